/*
 * Describes one due payment inside DuePaymentsRespDT.payments: total, bill, minimum and maximum
 * due amounts, commission fields, payeeRef, paymentDate, billingCycle, accumulative, overdue, and
 * an optional nested ForeignCurrencyAmounts. Gson fills each field from the JSON key in its
 * annotation. Every scalar stays a String, so dates, flags and amounts are never parsed here. Java
 * serialization works because the only non-String field, ForeignCurrencyAmounts, is Serializable
 * too; a non-null field of a non-serializable type would make writing a Payments throw
 * NotSerializableException.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DT class for within payment inquiry
 */
public class Payments implements Serializable {

    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    @SerializedName("billAmount")
    @Expose
    private String billAmount;

    /**
     * Kept as text exactly as received, so any range check against billAmount or totalAmount needs
     * both sides parsed first.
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

    @SerializedName("transactionCommission")
    @Expose
    private String transactionCommission;

    @SerializedName("commissionOn")
    @Expose
    private String commissionOn;

    @SerializedName("payeeRef")
    @Expose
    private String payeeRef;

    /**
     * Whatever date text the server sends is stored unchanged; nothing here validates or parses
     * its format.
     */
    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;

    @SerializedName("billingCycle")
    @Expose
    private String billingCycle;

    /**
     * A String, not a Boolean. If it is read with Boolean.parseBoolean, only "true" in any case
     * gives true, while values like "Y" or "1" give false.
     */
    @SerializedName("accumulative")
    @Expose
    private String accumulative;

    /**
     * Null when the JSON has no foreignCurrencyAmounts object, so callers must check before
     * reading its amounts.
     */
    @SerializedName("foreignCurrencyAmounts")
    @Expose
    private ForeignCurrencyAmounts foreignCurrencyAmounts;

    /**
     * Lower-case key bankcommission, matching ForeignCurrencyAmounts; Gson ignores a
     * bankCommission key here because keys are case-sensitive.
     */
    @SerializedName("bankcommission")
    @Expose
    private String bankcommission;

    /**
     * Stored as text like accumulative, so the same parsing caution applies when it is treated as
     * a flag.
     */
    @SerializedName("overdue")
    @Expose
    private String overdue;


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

    public String getTransactionCommission() {
        return transactionCommission;
    }

    public void setTransactionCommission(String transactionCommission) {
        this.transactionCommission = transactionCommission;
    }

    public String getCommissionOn() {
        return commissionOn;
    }

    public void setCommissionOn(String commissionOn) {
        this.commissionOn = commissionOn;
    }

    public String getPayeeRef() {
        return payeeRef;
    }

    public void setPayeeRef(String payeeRef) {
        this.payeeRef = payeeRef;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public String getAccumulative() {
        return accumulative;
    }

    public void setAccumulative(String accumulative) {
        this.accumulative = accumulative;
    }

    public ForeignCurrencyAmounts getForeignCurrencyAmounts() {
        return foreignCurrencyAmounts;
    }

    public void setForeignCurrencyAmounts(ForeignCurrencyAmounts foreignCurrencyAmounts) {
        this.foreignCurrencyAmounts = foreignCurrencyAmounts;
    }

    public String getBankcommission() {
        return bankcommission;
    }

    public void setBankcommission(String bankcommission) {
        this.bankcommission = bankcommission;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    @Override
    public String toString() {
        // The nested amounts print through ForeignCurrencyAmounts.toString, giving e.g.
        // foreignCurrencyAmounts=Payment{fromCurrency='...'}, or foreignCurrencyAmounts=null
        // unquoted when absent.
        return "Payments{" +
                "totalAmount='" + totalAmount + '\'' +
                ", billAmount='" + billAmount + '\'' +
                ", minDueAmount='" + minDueAmount + '\'' +
                ", maxDueAmount='" + maxDueAmount + '\'' +
                ", commission='" + commission + '\'' +
                ", transactionCommission='" + transactionCommission + '\'' +
                ", commissionOn='" + commissionOn + '\'' +
                ", payeeRef='" + payeeRef + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", billingCycle='" + billingCycle + '\'' +
                ", accumulative='" + accumulative + '\'' +
                ", foreignCurrencyAmounts=" + foreignCurrencyAmounts +
                ", bankcommission='" + bankcommission + '\'' +
                ", overdue='" + overdue + '\'' +
                '}';
    }
}
