/*
 * Holds the reply to a two-account transfer: currency descriptions for both sides, an exchange
 * rate, charge and debit totals, a formatted amount, remarks and a flag. Every property is a
 * stored value with a plain getter and setter. Nothing is computed here, so whoever fills the
 * object decides how the totals relate to the amount and the rate.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransBetAccountConfRespDT extends ResponseCommonDT {

    /**
     * Fixed at 1 so Java serialization reads objects written by earlier builds. Changing it makes
     * previously serialized instances fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String creditCurrencyDescription;
    private String debitCurrencyCode;
    private String debitCurrencyDescription;
    /**
     * The rate and every amount below are Strings. Any arithmetic between them, such as a total
     * debit from an amount plus a charge, must parse them outside this class.
     */
    private String exchangeRate;
    /**
     * Unlike the String fields, this primitive starts as false rather than null, so an unset flag
     * cannot be told apart from an explicit false.
     */
    private boolean otpFlag;
    private String remarks;
    private String secCodePassType;
    private String targetAmount;
    private String totalCharge;
    private String totalDebitAmt;
    private String transferAmountFormatted;

    public String getCreditCurrencyDescription() {
        return creditCurrencyDescription;
    }

    public void setCreditCurrencyDescription(String creditCurrencyDescription) {
        this.creditCurrencyDescription = creditCurrencyDescription;
    }

    public String getDebitCurrencyCode() {
        return debitCurrencyCode;
    }

    public void setDebitCurrencyCode(String debitCurrencyCode) {
        this.debitCurrencyCode = debitCurrencyCode;
    }

    public String getDebitCurrencyDescription() {
        return debitCurrencyDescription;
    }

    public void setDebitCurrencyDescription(String debitCurrencyDescription) {
        this.debitCurrencyDescription = debitCurrencyDescription;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Uses the get prefix for a boolean. JavaBeans introspection accepts it as the read method, so
     * the property is still exposed as otpFlag.
     */
    public boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSecCodePassType() {
        return secCodePassType;
    }

    public void setSecCodePassType(String secCodePassType) {
        this.secCodePassType = secCodePassType;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getTotalDebitAmt() {
        return totalDebitAmt;
    }

    public void setTotalDebitAmt(String totalDebitAmt) {
        this.totalDebitAmt = totalDebitAmt;
    }

    public String getTransferAmountFormatted() {
        return transferAmountFormatted;
    }

    public void setTransferAmountFormatted(String transferAmountFormatted) {
        this.transferAmountFormatted = transferAmountFormatted;
    }
}
