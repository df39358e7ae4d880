/*
 * Holds the reply to a completed two-account transfer: currency descriptions for both sides, the
 * exchange rate, source and target amounts, a remark, and a date and sequence for the transaction.
 * Each value is stored exactly as set. No formatting is done by this class, even where a field
 * name says "Formatted".
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransBetAccountSuccRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String creditCurrencyDescription;
    private String debitCurrencyDescription;
    private String exchangeRate;
    /**
     * Named remark, in the singular, while the requests and the confirmation reply use remarks. A
     * copy that matches properties by name will therefore not carry a value into or out of this
     * field.
     */
    private String remark;
    private String targetAmountFormatted;
    /**
     * The date and the sequence are text with no format enforced here, so their layout is whatever
     * the setter received.
     */
    private String traDate;
    private String traSeq;
    private String transAmountFormatted;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTargetAmountFormatted() {
        return targetAmountFormatted;
    }

    public void setTargetAmountFormatted(String targetAmountFormatted) {
        this.targetAmountFormatted = targetAmountFormatted;
    }

    public String getTraDate() {
        return traDate;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }

    public String getTraSeq() {
        return traSeq;
    }

    public void setTraSeq(String traSeq) {
        this.traSeq = traSeq;
    }

    public String getTransAmountFormatted() {
        return transAmountFormatted;
    }

    public void setTransAmountFormatted(String transAmountFormatted) {
        this.transAmountFormatted = transAmountFormatted;
    }
}
