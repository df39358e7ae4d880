/*
 * Request body for a voucher submission. It names the vendor, dealer and product, the accounts,
 * the amount and currency, a mobile number and the commission figures. Gson writes each field
 * under its @SerializedName key alongside the RequestCommonDT fields. The fields are plain Strings
 * set one by one through setters with no checks, so a field never set stays null, and by default
 * Gson leaves it out of the JSON. The same confirmation inputs as the payment request,
 * userGenToken and otpPass, travel here too.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SubmitVoucherReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("vendorId")
    private String vendorId;
    /**
     * Together with vendorId and productId, this sets the voucher request apart from the payment
     * request, which carries fieldValue and payeeName instead.
     */
    @Expose
    @SerializedName("dealerId")
    private String dealerId;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("clientAccount")
    private String clientAccount;
    @Expose
    @SerializedName("cusAccNum")
    private String cusAccNum;
    /**
     * Sent as the exact text set, with no numeric conversion, so "5" and "5.00" reach the server
     * as different strings.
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
    /**
     * Passed through as set; this class neither creates nor checks the token.
     */
    @Expose
    @SerializedName("userGenToken")
    private String userGenToken;

    /** The one-time password the confirmation screen sends, encoded like the password. */
    @Expose
    @SerializedName("otpPass")
    private String otpPass;

    /**
     * commissionOn is held beside it as separate text; this class does not combine the two or
     * check that they agree.
     */
    @Expose
    @SerializedName("commission")
    private String commission;

    @Expose
    @SerializedName("commissionOn")
    private String commissionOn;

    /**
     * Uses the lower-case JSON key bankcommission, the same key as the payment request, so both
     * requests use one name for this value.
     */
    @Expose
    @SerializedName("bankcommission")
    private String bankcommission;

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

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    /**
     * Unlike the payment request's toString, this one includes userGenToken; otpPass is still left
     * out, and the RequestCommonDT text follows the local fields.
     */
    @Override
    public String toString() {
        return "SubmitVoucherReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", productId='" + productId + '\'' +
                ", clientAccount='" + clientAccount + '\'' +
                ", cusAccNum='" + cusAccNum + '\'' +
                ", amount='" + amount + '\'' +
                ", vendorIsoCur='" + vendorIsoCur + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", userGenToken='" + userGenToken + '\'' +
                ", commission='" + commission + '\'' +
                ", commissionOn='" + commissionOn + '\'' +
                ", bankcommission='" + bankcommission + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
