/*
 * Holds the payment rules attached to a service as received in JSON. Gson fills the fields by
 * their serialized names, honouring @Expose when it is configured to require that annotation, and
 * Serializable lets an instance travel in an Intent extra. Apart from requireCustomerId, every
 * field is a String, so min and max values, delta and the has/requires flags arrive unparsed and
 * callers must convert or compare them as text.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Agreement implements Serializable {

    /**
     * These accessors sit above the field declarations. They read and write the only primitive
     * field, which stays false when the JSON omits its key.
     */
    public boolean getRequireCustomerId() {
        return requireCustomerId;
    }

    public void setRequireCustomerId(boolean requireCustomerId) {
        this.requireCustomerId = requireCustomerId;
    }

    @Expose
    @SerializedName("serviceType")
    private String serviceType;
    @Expose
    @SerializedName("minValue")
    private String minValue;
    @Expose
    @SerializedName("maxValue")
    private String maxValue;
    @Expose
    @SerializedName("delta")
    private String delta;
    @Expose
    @SerializedName("isoCurrency")
    private String isoCurrency;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * hasMinMaxPayment is text, not a boolean, so any check on it is a string comparison.
     */
    @Expose
    @SerializedName("hasMinMaxPayment")
    private String hasMinMaxPayment;
    /**
     * The serialized keys keep the spelling "requriresAmountInQuery" and "requriresQueryAuth". The
     * Java field can be renamed freely, but the annotation value must still match the key the
     * server sends, or Gson leaves the field null.
     */
    @Expose
    @SerializedName("requriresAmountInQuery")
    private String requriresAmountInQuery;
    @Expose
    @SerializedName("amountIsAcumulative")
    private String amountIsAcumulative;
    @Expose
    @SerializedName("requriresQueryAuth")
    private String requriresQueryAuth;
    @Expose
    @SerializedName("hasQueryCommission")
    private String hasQueryCommission;
    /**
     * As a primitive, this flag can never be null: it reads as false whenever the key is absent.
     */
    @Expose
    @SerializedName("requireCustomerId")
    private boolean requireCustomerId;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getIsoCurrency() {
        return isoCurrency;
    }

    public void setIsoCurrency(String isoCurrency) {
        this.isoCurrency = isoCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getHasMinMaxPayment() {
        return hasMinMaxPayment;
    }

    public void setHasMinMaxPayment(String hasMinMaxPayment) {
        this.hasMinMaxPayment = hasMinMaxPayment;
    }

    public String getRequriresAmountInQuery() {
        return requriresAmountInQuery;
    }

    public void setRequriresAmountInQuery(String requriresAmountInQuery) {
        this.requriresAmountInQuery = requriresAmountInQuery;
    }

    public String getAmountIsAcumulative() {
        return amountIsAcumulative;
    }

    public void setAmountIsAcumulative(String amountIsAcumulative) {
        this.amountIsAcumulative = amountIsAcumulative;
    }

    public String getRequriresQueryAuth() {
        return requriresQueryAuth;
    }

    public void setRequriresQueryAuth(String requriresQueryAuth) {
        this.requriresQueryAuth = requriresQueryAuth;
    }

    public String getHasQueryCommission() {
        return hasQueryCommission;
    }

    public void setHasQueryCommission(String hasQueryCommission) {
        this.hasQueryCommission = hasQueryCommission;
    }

    /**
     * Prints the String fields in declaration order, each wrapped in single quotes, so a null
     * value shows as 'null'. requireCustomerId is not included.
     */
    @Override
    public String toString() {
        return "Agreement{" +
                "serviceType='" + serviceType + '\'' +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", delta='" + delta + '\'' +
                ", isoCurrency='" + isoCurrency + '\'' +
                ", currency='" + currency + '\'' +
                ", hasMinMaxPayment='" + hasMinMaxPayment + '\'' +
                ", requriresAmountInQuery='" + requriresAmountInQuery + '\'' +
                ", amountIsAcumulative='" + amountIsAcumulative + '\'' +
                ", requriresQueryAuth='" + requriresQueryAuth + '\'' +
                ", hasQueryCommission='" + hasQueryCommission + '\'' +
                '}';
    }
}
