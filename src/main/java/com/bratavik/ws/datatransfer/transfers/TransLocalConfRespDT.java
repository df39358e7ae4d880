/*
 * Holds the reply to a confirmation step for a beneficiary-bank transfer. It carries a breakdown
 * of charges by kind (bank and branch commission, corresponding, exchange, exchange permit,
 * post/telex, stamps, SWIFT and VAT), their total, and the total debit and pay amounts. It also
 * holds currency descriptions, the exchange rate, a debit IBAN/BBAN and a flag. Every value except
 * the flag is a String set from outside. Nothing here sums the separate charges into totalCharges
 * or checks that the totals agree.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransLocalConfRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * "Commision" is spelled the same way in the getter and setter names. Code or mappings that
     * refer to these properties by name must use that spelling.
     */
    private String bankCommisionCharges;
    private String branchCommisionCharges;
    private String chargeCurrencyDescription;
    private String correspondingCharges;
    private String debitIbanBban;
    private String exchangeCharges;
    private String exchangePermitCharges;
    private String exchangeRate;
    /**
     * A primitive boolean, so it is false until a setter changes it, while every String field here
     * starts as null.
     */
    private boolean otpFlag;
    private String paymentCurrencyDescription;
    private String postTelexCharges;
    private String stampsCharges;
    private String swiftCharges;
    /**
     * totalCharges, totalDebitAmount and totalPayAmnt are independent fields. For example, charges
     * of 5.00 and 1.50 do not make totalCharges 6.50 unless the code filling this object sets it
     * so.
     */
    private String totalCharges;
    private String totalDebitAmount;
    private String totalPayAmnt;
    private String transferAmountFormatted;
    /**
     * The transfer, payment and charge currency descriptions are separate fields, so each can
     * carry a different currency text.
     */
    private String transferCurrencyDescription;
    /**
     * The VAT charge is stored as text like the other charges. No rate or base is kept here to
     * recompute it.
     */
    private String vatCharges;

    public String getBankCommisionCharges() {
        return bankCommisionCharges;
    }

    public void setBankCommisionCharges(String bankCommisionCharges) {
        this.bankCommisionCharges = bankCommisionCharges;
    }

    public String getBranchCommisionCharges() {
        return branchCommisionCharges;
    }

    public void setBranchCommisionCharges(String branchCommisionCharges) {
        this.branchCommisionCharges = branchCommisionCharges;
    }

    public String getChargeCurrencyDescription() {
        return chargeCurrencyDescription;
    }

    public void setChargeCurrencyDescription(String chargeCurrencyDescription) {
        this.chargeCurrencyDescription = chargeCurrencyDescription;
    }

    public String getCorrespondingCharges() {
        return correspondingCharges;
    }

    public void setCorrespondingCharges(String correspondingCharges) {
        this.correspondingCharges = correspondingCharges;
    }

    public String getDebitIbanBban() {
        return debitIbanBban;
    }

    public void setDebitIbanBban(String debitIbanBban) {
        this.debitIbanBban = debitIbanBban;
    }

    public String getExchangeCharges() {
        return exchangeCharges;
    }

    public void setExchangeCharges(String exchangeCharges) {
        this.exchangeCharges = exchangeCharges;
    }

    public String getExchangePermitCharges() {
        return exchangePermitCharges;
    }

    public void setExchangePermitCharges(String exchangePermitCharges) {
        this.exchangePermitCharges = exchangePermitCharges;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public String getPaymentCurrencyDescription() {
        return paymentCurrencyDescription;
    }

    public void setPaymentCurrencyDescription(String paymentCurrencyDescription) {
        this.paymentCurrencyDescription = paymentCurrencyDescription;
    }

    public String getPostTelexCharges() {
        return postTelexCharges;
    }

    public void setPostTelexCharges(String postTelexCharges) {
        this.postTelexCharges = postTelexCharges;
    }

    public String getStampsCharges() {
        return stampsCharges;
    }

    public void setStampsCharges(String stampsCharges) {
        this.stampsCharges = stampsCharges;
    }

    public String getSwiftCharges() {
        return swiftCharges;
    }

    public void setSwiftCharges(String swiftCharges) {
        this.swiftCharges = swiftCharges;
    }

    public String getTotalCharges() {
        return totalCharges;
    }

    public void setTotalCharges(String totalCharges) {
        this.totalCharges = totalCharges;
    }

    public String getTotalDebitAmount() {
        return totalDebitAmount;
    }

    public void setTotalDebitAmount(String totalDebitAmount) {
        this.totalDebitAmount = totalDebitAmount;
    }

    public String getTotalPayAmnt() {
        return totalPayAmnt;
    }

    public void setTotalPayAmnt(String totalPayAmnt) {
        this.totalPayAmnt = totalPayAmnt;
    }

    public String getTransferAmountFormatted() {
        return transferAmountFormatted;
    }

    public void setTransferAmountFormatted(String transferAmountFormatted) {
        this.transferAmountFormatted = transferAmountFormatted;
    }

    public String getTransferCurrencyDescription() {
        return transferCurrencyDescription;
    }

    public void setTransferCurrencyDescription(String transferCurrencyDescription) {
        this.transferCurrencyDescription = transferCurrencyDescription;
    }

    public String getVatCharges() {
        return vatCharges;
    }

    public void setVatCharges(String vatCharges) {
        this.vatCharges = vatCharges;
    }
}
