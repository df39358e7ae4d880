/*
 * One row of cheque data with account, cheque date, sequence, amount and transaction date, all as
 * strings. chequeDate and traDate are separate values with no order enforced between them, and
 * traAmt is not parsed, so a list of these rows sorts only as text unless callers convert the
 * fields.
 */
package com.bratavik.ws.datatransfer.chequebook;

import java.io.Serializable;

public class PostDateChequeDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String chequeDate;
    private String chequeSeq;
    private String traAmt;
    private String traDate;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getChequeSeq() {
        return chequeSeq;
    }

    public void setChequeSeq(String chequeSeq) {
        this.chequeSeq = chequeSeq;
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
