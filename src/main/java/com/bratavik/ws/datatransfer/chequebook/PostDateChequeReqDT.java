/*
 * Request filter with an account, a cheque sequence, a status and a date range over
 * RequestCommonDT, every value stored as given.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class PostDateChequeReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String chequeSeq;
    private String chequeStatus;
    /**
     * fromDate and toDate are stored independently, so nothing here rejects a range whose start
     * follows its end, and either end may be null.
     */
    private String fromDate;
    private String toDate;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getChequeSeq() {
        return chequeSeq;
    }

    public void setChequeSeq(String chequeSeq) {
        this.chequeSeq = chequeSeq;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
