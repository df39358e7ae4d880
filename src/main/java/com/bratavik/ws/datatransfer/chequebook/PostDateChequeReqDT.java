package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class PostDateChequeReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String chequeSeq;
    private String chequeStatus;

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
}
