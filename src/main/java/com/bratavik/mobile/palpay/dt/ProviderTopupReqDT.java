/*
 * Carries a provider top-up request: branchCode, userGenToken and billerId strings, each sent by
 * Gson under its @SerializedName key alongside the fields inherited from RequestCommonDT.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * DT class for provider top-up request
 */
public class ProviderTopupReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("userGenToken")
    @Expose
    private String userGenToken;
    /**
     * Among the request classes here, billerId is the only key of its kind; DuePaymentsReqDT,
     * GetOtpReqDT and ProviderVouchersReqDT send vendorId instead.
     */
    @SerializedName("billerId")
    @Expose
    private String billerId;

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

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    @Override
    public String toString() {
        // Quotes each own field, so null shows as 'null', and appends the parent's output after
        // "common req=".
        return "ProviderTopupReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", userGenToken='" + userGenToken + '\'' +
                ", billerId='" + billerId + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
