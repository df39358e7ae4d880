/*
 * Response carrying eleven text fields for a single cheque. It keeps accountNo, chequeDate, traAmt
 * and traDate from a PostDateChequeDT row and adds bankName, curCode, docNum, draName,
 * draOnBraCode, proCode and proDate, but it carries no chequeSeq, so on its own it cannot be
 * matched back to a row by sequence.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class PostDateChequeSuccRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String bankName;
    private String chequeDate;
    /**
     * curCode is separate from traAmt; the amount string carries no currency of its own, so the
     * two have to be read together to interpret it.
     */
    private String curCode;
    private String docNum;
    private String draName;
    private String draOnBraCode;
    private String proCode;
    /**
     * proDate, chequeDate and traDate are three independent date strings with no format or order
     * enforced between them.
     */
    private String proDate;
    private String traAmt;
    private String traDate;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getDraName() {
        return draName;
    }

    public void setDraName(String draName) {
        this.draName = draName;
    }

    public String getDraOnBraCode() {
        return draOnBraCode;
    }

    public void setDraOnBraCode(String draOnBraCode) {
        this.draOnBraCode = draOnBraCode;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getTraAmt() {
        return traAmt;
    }

    public void setTraAmt(String traAmt) {
        this.traAmt = traAmt;
    }

    public String getTraDate() {
        return traDate;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }
}
