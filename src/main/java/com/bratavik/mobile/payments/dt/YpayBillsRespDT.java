/*
 * Holds the reply to a bill payment call, filled by Gson from JSON on top of the fields in
 * ResponseCommonDT. Each field carries @SerializedName with a key equal to its own name, plus
 * @Expose. Every value except otpFlag is a String, including amounts, dates and decimal places, so
 * any parsing or formatting is left to the caller. The getters and setters only read and write the
 * fields.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class YpayBillsRespDT extends ResponseCommonDT {


    @SerializedName("customerName")
    @Expose
    private String customerName;

    @SerializedName("nationalityDesc")
    @Expose
    private String nationalityDesc;

    @SerializedName("mobNumber")
    @Expose
    private String mobNumber;

    @SerializedName("telphonNum")
    @Expose
    private String telphonNum;

    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    /**
     * This is a Boolean wrapper, so a missing or null JSON value leaves it null; unboxing it into
     * a boolean would then throw NullPointerException.
     */
    @SerializedName("otpFlag")
    @Expose
    private Boolean otpFlag;

    @SerializedName("natId")
    @Expose
    private String natId;

    @SerializedName("currencyDesc")
    @Expose
    private String currencyDesc;

    @SerializedName("vIdType")
    @Expose
    private String vIdType;

    @SerializedName("traSeq")
    @Expose
    private String traSeq;

    /**
     * The *Format amount fields hold text as it arrives and are never converted to numbers here.
     */
    @SerializedName("paidAmountFormat")
    @Expose
    private String paidAmountFormat;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;

    /**
     * The key here is "bnkDate", which differs from the request's bankDate field, so the two
     * cannot be mapped by name.
     */
    @SerializedName("bnkDate")
    @Expose
    private String bnkDate;

    @SerializedName("dueAmountFormat")
    @Expose
    private String dueAmountFormat;

    /**
     * totalAmount has no Format suffix but is still a String, like the formatted amounts.
     */
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    @SerializedName("traDate")
    @Expose
    private String traDate;

    @SerializedName("feesAmountFormat")
    @Expose
    private String feesAmountFormat;

    @SerializedName("validationCode")
    @Expose
    private String validationCode;


    @SerializedName("address")
    @Expose
    private String address;

    /**
     * decimalPlaces is a String; a caller needing a number must parse it, and Integer.parseInt
     * throws NumberFormatException on null or on non-digit text.
     */
    @SerializedName("decimalPlaces")
    @Expose
    private String decimalPlaces;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Getters return the stored reference as is; a key missing from the JSON gives null.
     */
    public String getPaidAmountFormat() {
        return paidAmountFormat;
    }

    public void setPaidAmountFormat(String paidAmountFormat) {
        this.paidAmountFormat = paidAmountFormat;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNatId() {
        return natId;
    }

    public void setNatId(String natId) {
        this.natId = natId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Callers should compare with Boolean.TRUE or check for null before using the result as a
     * condition.
     */
    public Boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(Boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public String getBnkDate() {
        return bnkDate;
    }

    public void setBnkDate(String bnkDate) {
        this.bnkDate = bnkDate;
    }

    public String getDueAmountFormat() {
        return dueAmountFormat;
    }

    public void setDueAmountFormat(String dueAmountFormat) {
        this.dueAmountFormat = dueAmountFormat;
    }

    /**
     * The accessor keeps the field's lowercase v directly after get and set.
     */
    public String getvIdType() {
        return vIdType;
    }

    public void setvIdType(String vIdType) {
        this.vIdType = vIdType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNationalityDesc() {
        return nationalityDesc;
    }

    public void setNationalityDesc(String nationalityDesc) {
        this.nationalityDesc = nationalityDesc;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getMobNumber() {
        return mobNumber;
    }

    public void setMobNumber(String mobNumber) {
        this.mobNumber = mobNumber;
    }

    public String getTelphonNum() {
        return telphonNum;
    }

    public void setTelphonNum(String telphonNum) {
        this.telphonNum = telphonNum;
    }

    public String getFeesAmountFormat() {
        return feesAmountFormat;
    }

    public void setFeesAmountFormat(String feesAmountFormat) {
        this.feesAmountFormat = feesAmountFormat;
    }

    public String getTraDate() {
        return traDate;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public String getTraSeq() {
        return traSeq;
    }

    public void setTraSeq(String traSeq) {
        this.traSeq = traSeq;
    }
}
