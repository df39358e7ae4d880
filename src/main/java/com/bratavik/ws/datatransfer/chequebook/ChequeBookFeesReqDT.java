/*
 * Request with an account number, a cheque book code and a count, all as strings over
 * RequestCommonDT, stored without checks.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChequeBookFeesReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String chequeBookCode;
    /**
     * The count is text, so "02" and "2" are distinct values and a non-numeric entry is stored
     * without complaint; it must be parsed before any arithmetic.
     */
    private String numOfChequeBookTxt;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getChequeBookCode() {
        return chequeBookCode;
    }

    public void setChequeBookCode(String chequeBookCode) {
        this.chequeBookCode = chequeBookCode;
    }

    public String getNumOfChequeBookTxt() {
        return numOfChequeBookTxt;
    }

    public void setNumOfChequeBookTxt(String numOfChequeBookTxt) {
        this.numOfChequeBookTxt = numOfChequeBookTxt;
    }
}
