/*
 * Request object with five text values, among them the card number, an isoRespCode and an
 * oppReason. Every setter stores its argument unchanged and every getter returns it.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChangeOppositionReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String cardNumber;
    /**
     * Kept as a string, so leading zeros survive; a code such as "05" would become 5 if converted
     * to a number.
     */
    private String isoRespCode;
    private String oppReason;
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

    public String getIsoRespCode() {
        return isoRespCode;
    }

    public void setIsoRespCode(String isoRespCode) {
        this.isoRespCode = isoRespCode;
    }

    public String getOppReason() {
        return oppReason;
    }

    public void setOppReason(String oppReason) {
        this.oppReason = oppReason;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }
}
