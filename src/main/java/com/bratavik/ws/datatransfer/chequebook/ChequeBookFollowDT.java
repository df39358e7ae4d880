/*
 * One entry in a list of cheque book records: account, request date, request source and status,
 * all free text. No status values or date format are defined here, so both come from whatever
 * fills the object, and each field is null until its setter runs.
 */
package com.bratavik.ws.datatransfer.chequebook;

import java.io.Serializable;

public class ChequeBookFollowDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNum;
    private String requestDate;
    private String requestSource;
    private String status;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
