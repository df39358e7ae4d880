/*
 * Collects the inputs of a card-to-account transfer request as eight strings over RequestCommonDT.
 * Amounts and limits are text, so no arithmetic, rounding or range check happens here, and
 * comparing amount with openToBuy or cardLimit would need parsing first. Every field starts null,
 * and each setter replaces it without validation.
 */
package com.bratavik.ws.datatransfer.cardToAccTra;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardToAccountTraReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    /**
     * As text, "100" and "100.00" are different values, so two amounts must be parsed before they
     * can be compared for equality.
     */
    private String amount;
    private String branchCode;
    /**
     * cardLimit and openToBuy are separate fields; setting one neither derives nor updates the
     * other.
     */
    private String cardLimit;
    private String cardNumber;
    private String custId;
    private String openToBuy;
    private String transPassword;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCardLimit() {
        return cardLimit;
    }

    public void setCardLimit(String cardLimit) {
        this.cardLimit = cardLimit;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getOpenToBuy() {
        return openToBuy;
    }

    public void setOpenToBuy(String openToBuy) {
        this.openToBuy = openToBuy;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }
}
