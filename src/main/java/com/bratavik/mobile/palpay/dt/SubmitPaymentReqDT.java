/*
 * Request body for submitting a payment to a vendor. The caller fills the fields through setters,
 * and Gson writes each one under the key in its @SerializedName, next to the fields from
 * RequestCommonDT. Every value, amounts and commissions included, is carried as a String, so
 * nothing here parses, rounds or range-checks it, and the text goes out exactly as set. A field
 * that is never set stays null, and by default Gson leaves null fields out of its output.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SubmitPaymentReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("vendorId")
    private String vendorId;
    @Expose
    @SerializedName("fieldValue")
    private String fieldValue;
    @Expose
    @SerializedName("payeeName")
    private String payeeName;
    @Expose
    @SerializedName("clientAccount")
    private String clientAccount;
    @Expose
    @SerializedName("cusAccNum")
    private String cusAccNum;
    /**
     * Kept as text and sent unchanged, so its format is whatever the caller produced; for example,
     * "12.50" goes out as the JSON string "12.50", not as a number.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("vendorIsoCur")
    private String vendorIsoCur;
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("commission")
    private String commission;

    @Expose
    @SerializedName("commissionOn")
    private String commissionOn;

    @Expose
    @SerializedName("bankcommission")
    private String bankcommission;

    @Expose
    @SerializedName("userGenToken")
    private String userGenToken;

    /** The one-time password the confirmation screen sends, encoded like the password. */
    @Expose
    @SerializedName("otpPass")
    private String otpPass;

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

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getClientAccount() {
        return clientAccount;
    }

    public void setClientAccount(String clientAccount) {
        this.clientAccount = clientAccount;
    }

    public String getCusAccNum() {
        return cusAccNum;
    }

    public void setCusAccNum(String cusAccNum) {
        this.cusAccNum = cusAccNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVendorIsoCur() {
        return vendorIsoCur;
    }

    public void setVendorIsoCur(String vendorIsoCur) {
        this.vendorIsoCur = vendorIsoCur;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public String getBankcommission() {
        return bankcommission;
    }

    public void setBankcommission(String bankcommission) {
        this.bankcommission = bankcommission;
    }

    public String getUserGenToken() {
        return userGenToken;
    }

    public void setUserGenToken(String userGenToken) {
        this.userGenToken = userGenToken;
    }

    public String getOtpPass() {
        return otpPass;
    }

    public void setOtpPass(String otpPass) {
        this.otpPass = otpPass;
    }

    /**
     * Lists the fields from branchCode to bankcommission and then the parent's toString under the
     * label common req; userGenToken and otpPass are not part of the text, so logging this object
     * does not print them.
     */
    @Override
    public String toString() {
        return "SubmitPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", clientAccount='" + clientAccount + '\'' +
                ", cusAccNum='" + cusAccNum + '\'' +
                ", amount='" + amount + '\'' +
                ", vendorIsoCur='" + vendorIsoCur + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", commission='" + commission + '\'' +
                ", commissionOn='" + commissionOn + '\'' +
                ", bankcommission='" + bankcommission + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
