/*
 * Request carrying accountNumber and traPassword as strings over RequestCommonDT; the class stores
 * both exactly as given and checks neither, so a null or empty value passes through.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChequeBookReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String traPassword;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTraPassword() {
        return traPassword;
    }

    public void setTraPassword(String traPassword) {
        this.traPassword = traPassword;
    }
}
