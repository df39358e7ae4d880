/*
 * Carries a provider vouchers request: branchCode, userGenToken, vendorId, dealerId and service
 * strings. Gson serializes them under their @SerializedName keys together with the fields of
 * RequestCommonDT. The class only stores and returns values and sets no defaults, so any field the
 * caller leaves unset stays null.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * DT class for provider vouchers request
 */
public class ProviderVouchersReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("userGenToken")
    @Expose
    private String userGenToken;
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    /**
     * Plain text identifier; nothing here checks it against vendorId or any list.
     */
    @SerializedName("dealerId")
    @Expose
    private String dealerId;
    /**
     * Free text; no set of allowed values is enforced in this class.
     */
    @SerializedName("service")
    @Expose
    private String service;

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

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public String toString() {
        // Own fields are single-quoted, so a null prints as 'null'. The parent's output follows
        // "common req=", and userGenToken appears exactly as stored.
        return "ProviderVouchersReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", userGenToken='" + userGenToken + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", service='" + service + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
