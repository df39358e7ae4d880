/*
 * Request object with four text values: branchCode, cardNumber, mobileNumber and transPassword.
 * Each is stored and returned unchanged by its setter and getter.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChangeMobNoReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String cardNumber;
    /**
     * No format rule is applied, so a number with spaces, with a leading plus or with no digits at
     * all is kept exactly as passed.
     */
    private String mobileNumber;
    private String transPassword;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }
}
