/*
 * Holds the reply to a confirmation step for a transfer to another account: currency descriptions,
 * an exchange rate, a target amount, a formatted transfer amount and a flag. Compared with the
 * two-account confirmation reply, it has no charge totals, debit currency code, remarks or
 * secCodePassType, and like that reply it computes nothing itself.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransInsideConfRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String creditCurrencyDescription;
    private String debitCurrencyDescription;
    private String exchangeRate;
    /**
     * Stays false when the code building the reply never sets it, since a primitive boolean cannot
     * be null.
     */
    private boolean otpFlag;
    /**
     * Unlike transferAmountFormatted, this name has no Formatted suffix, but both are plain
     * Strings stored exactly as given.
     */
    private String targetAmount;
    private String transferAmountFormatted;

    public String getCreditCurrencyDescription() {
        return creditCurrencyDescription;
    }

    public void setCreditCurrencyDescription(String creditCurrencyDescription) {
        this.creditCurrencyDescription = creditCurrencyDescription;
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

    public boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getTransferAmountFormatted() {
        return transferAmountFormatted;
    }

    public void setTransferAmountFormatted(String transferAmountFormatted) {
        this.transferAmountFormatted = transferAmountFormatted;
    }
}
