/*
 * Groups one payment's amounts restated between two currencies: fromCurrency, toCurrency,
 * exchangeRate, the total, bill, minimum and maximum due amounts, and three commission strings.
 * Payments holds it under foreignCurrencyAmounts. Implementing Serializable lets it travel inside
 * a serialized Payments object, which would otherwise fail. Every value is a String taken from
 * JSON unchanged, so no conversion, arithmetic or rounding happens in this class; callers that
 * need numbers must parse the text themselves.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DT class for within payment inquiry
 */
public class ForeignCurrencyAmounts implements Serializable {

    @SerializedName("fromCurrency")
    @Expose
    private String fromCurrency;
    @SerializedName("toCurrency")
    @Expose
    private String toCurrency;
    /**
     * Text, not a number; parsing it with BigDecimal rather than double keeps decimal input such
     * as "0.1" exact before any multiplication.
     */
    @SerializedName("exchangeRate")
    @Expose
    private String exchangeRate;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("billAmount")
    @Expose
    private String billAmount;
    /**
     * Minimum and maximum are both strings, so comparing them directly orders by characters, not
     * value: "9".compareTo("10") is positive, meaning "9" sorts after "10". Parse both before
     * checking a limit.
     */
    @SerializedName("minDueAmount")
    @Expose
    private String minDueAmount;
    @SerializedName("maxDueAmount")
    @Expose
    private String maxDueAmount;
    @SerializedName("commission")
    @Expose
    private String commission;
    /**
     * The JSON key is bankcommission in lower case, while ConfirmPaymentRespDT and ForexInfo use
     * bankCommission. Gson matches keys case-sensitively, so the two spellings are not
     * interchangeable.
     */
    @SerializedName("bankcommission")
    @Expose
    private String bankcommission;
    @SerializedName("transactionCommission")
    @Expose
    private String transactionCommission;

    public String getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getMinDueAmount() {
        return minDueAmount;
    }

    public void setMinDueAmount(String minDueAmount) {
        this.minDueAmount = minDueAmount;
    }

    public String getMaxDueAmount() {
        return maxDueAmount;
    }

    public void setMaxDueAmount(String maxDueAmount) {
        this.maxDueAmount = maxDueAmount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getBankcommission() {
        return bankcommission;
    }

    public void setBankcommission(String bankcommission) {
        this.bankcommission = bankcommission;
    }

    public String getTransactionCommission() {
        return transactionCommission;
    }

    public void setTransactionCommission(String transactionCommission) {
        this.transactionCommission = transactionCommission;
    }


    @Override
    public String toString() {
        // Log lines from this object begin with the label Payment{, so search logs for that
        // prefix. String fields are single-quoted, so a null prints as 'null'.
        return "Payment{" +
                "fromCurrency='" + fromCurrency + '\'' +
                ", toCurrency='" + toCurrency + '\'' +
                ", exchangeRate='" + exchangeRate + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", billAmount='" + billAmount + '\'' +
                ", minDueAmount='" + minDueAmount + '\'' +
                ", maxDueAmount='" + maxDueAmount + '\'' +
                ", commission='" + commission + '\'' +
                ", bankcommission='" + bankcommission + '\'' +
                ", transactionCommission='" + transactionCommission + '\'' +
                '}';
    }
}
