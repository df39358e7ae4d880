/*
 * Request object holding four text values: a branch code, a card number, a status and
 * transPassword. Each setter stores its argument as given.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardActivationReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String cardNumber;
    /**
     * status is free text here: any string, null or empty included, is stored exactly as passed.
     */
    private String status;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }
}
