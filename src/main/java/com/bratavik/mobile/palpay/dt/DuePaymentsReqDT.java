/*
 * Carries a due payments request made of eight strings: branchCode, userGenToken, vendorId,
 * fieldValue, amounts, authCode, currency and payeeName. Gson writes each one under the key in its
 * @SerializedName, alongside whatever fields RequestCommonDT contributes. The class only stores
 * and returns values; no step here checks, formats or defaults them.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * DT class for getting due payments info
 */
public class DuePaymentsReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("userGenToken")
    @Expose
    private String userGenToken;
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("fieldValue")
    @Expose
    private String fieldValue;
    /**
     * A single String despite the plural key, so any format the server expects for several amounts
     * must be built by the caller before setting it.
     */
    @SerializedName("amounts")
    @Expose
    private String amounts;
    @SerializedName("authCode")
    @Expose
    private String authCode;
    /**
     * Free text; nothing here restricts it to a currency code or checks it against other fields.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("payeeName")
    @Expose
    private String payeeName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getUserGenToken() {
        return userGenToken;
    }

    public void setUserGenToken(String userGenToken) {
        this.userGenToken = userGenToken;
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

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    @Override
    public String toString() {
        // Each own field is single-quoted, so a null shows as 'null', and the parent's toString
        // follows the label "common req=", giving output like DuePaymentsReqDT{branchCode='01',
        // ..., common req=...}. userGenToken and authCode are printed as they are stored.
        return "DuePaymentsReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", userGenToken='" + userGenToken + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", amounts='" + amounts + '\'' +
                ", authCode='" + authCode + '\'' +
                ", currency='" + currency + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
