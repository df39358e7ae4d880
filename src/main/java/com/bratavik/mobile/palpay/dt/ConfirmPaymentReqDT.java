/*
 * Holds the values of a payment confirmation request on top of the common fields from
 * RequestCommonDT: a user token and mobile number, the otpType, customer account and service, an
 * amount with vendor, branch and commission settings, and a partial-payment flag. Each field is
 * declared on one line together with its Gson annotations. Callers create an instance with the
 * empty constructor and fill it through the setters. Every value except partialPaymentFlag is a
 * String, so amounts and commissions travel as text.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ConfirmPaymentReqDT extends RequestCommonDT {
    /**
     * With default Gson settings any field still null is left out when serializing, so unset
     * values do not appear in the request JSON.
     */
    @Expose @SerializedName("userGenToken") private String userGenToken;
    @Expose @SerializedName("mobileNum") private String mobileNum;
    @Expose @SerializedName("otpType") private String otpType;
    @Expose @SerializedName("cusAccNum") private String cusAccNum;
    @Expose @SerializedName("service") private String service;
    @Expose @SerializedName("amount") private String amount;
    /**
     * vendorId and vendorIsoCur use the same keys as ConfirmBillsPaymentReqDT, so both requests
     * name the vendor identically on the wire.
     */
    @Expose @SerializedName("vendorId") private  String vendorId;
    @Expose @SerializedName("vendorIsoCur") private String vendorIsoCur;
    @Expose @SerializedName("branchCode") private String branchCode;
    /**
     * commAmount is a separate key from the four commission fields below; setting one does not
     * fill any of the others.
     */
    @Expose @SerializedName("commAmount") private String commAmount;

    @Expose @SerializedName("commission") private String commission;
    @Expose @SerializedName("commissionOn") private String commissionOn;
    /**
     * This key has a capital C, "bankCommission", unlike "bankcommission" in the bill-payment
     * request.
     */
    @Expose @SerializedName("bankCommission") private String bankCommission;
    @Expose @SerializedName("transactionCommission") private String transactionCommission;
    /**
     * As a primitive, this flag is always serialized, as false unless setPartialPaymentFlag(true)
     * was called. The bill-payment request writes the same key from a field named partialFlag.
     */
    @Expose @SerializedName("partialPaymentFlag") private boolean partialPaymentFlag ;

 /**
  * This class declares no toString, so printing an instance uses the implementation it inherits.
  */
 public ConfirmPaymentReqDT() {
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCommAmount() {
        return commAmount;
    }

    public void setCommAmount(String commAmount) {
        this.commAmount = commAmount;
    }

    public String getVendorIsoCur() {
        return vendorIsoCur;
    }

    public void setVendorIsoCur(String vendorIsoCur) {
        this.vendorIsoCur = vendorIsoCur;
    }

    public String getUserGenToken() {
        return userGenToken;
    }

    public void setUserGenToken(String userGenToken) {
        this.userGenToken = userGenToken;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getCusAccNum() {
        return cusAccNum;
    }

    public void setCusAccNum(String cusAccNum) {
        this.cusAccNum = cusAccNum;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionOn() {
        return commissionOn;
    }

    public void setCommissionOn(String commissionOn) {
        this.commissionOn = commissionOn;
    }

    public String getBankCommission() {
        return bankCommission;
    }

    public void setBankCommission(String bankCommission) {
        this.bankCommission = bankCommission;
    }

    public String getTransactionCommission() {
        return transactionCommission;
    }

    public void setTransactionCommission(String transactionCommission) {
        this.transactionCommission = transactionCommission;
    }

    public boolean isPartialPaymentFlag() {
        return partialPaymentFlag;
    }

    public void setPartialPaymentFlag(boolean partialPaymentFlag) {
        this.partialPaymentFlag = partialPaymentFlag;
    }
}
