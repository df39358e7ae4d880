/*
 * Request with seven text fields over RequestCommonDT. It repeats the three fields of
 * ChequeBookFeesReqDT and adds branchCode, chequeBookModelFlag, receiverName and traPassword, yet
 * neither class extends the other, so moving values between them means copying each field.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChequeBookSuccReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String branchCode;
    private String chequeBookCode;
    /**
     * A flag kept as a String, so its allowed values, and whether null means off, are not fixed by
     * this class.
     */
    private String chequeBookModelFlag;
    private String numOfChequeBookTxt;
    private String receiverName;
    private String traPassword;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getChequeBookCode() {
        return chequeBookCode;
    }

    public void setChequeBookCode(String chequeBookCode) {
        this.chequeBookCode = chequeBookCode;
    }

    public String getChequeBookModelFlag() {
        return chequeBookModelFlag;
    }

    public void setChequeBookModelFlag(String chequeBookModelFlag) {
        this.chequeBookModelFlag = chequeBookModelFlag;
    }

    public String getNumOfChequeBookTxt() {
        return numOfChequeBookTxt;
    }

    public void setNumOfChequeBookTxt(String numOfChequeBookTxt) {
        this.numOfChequeBookTxt = numOfChequeBookTxt;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTraPassword() {
        return traPassword;
    }

    public void setTraPassword(String traPassword) {
        this.traPassword = traPassword;
    }
}
