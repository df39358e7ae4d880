/*
 * Carries an OTP request with four strings, userGenToken, vendorId, fieldValue and payeeName,
 * which Gson writes under their @SerializedName keys next to the fields of RequestCommonDT. These
 * four keys are spelled the same as in DuePaymentsReqDT.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * DT class for getting OTP info
 */
public class GetOtpReqDT extends RequestCommonDT {

    @SerializedName("userGenToken")
    @Expose
    private String userGenToken;
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("fieldValue")
    @Expose
    private String fieldValue;
    @SerializedName("payeeName")
    @Expose
    private String payeeName;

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

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    @Override
    public String toString() {
        // Own fields are single-quoted, so a null prints as 'null', and the parent's output
        // follows "common req=". userGenToken appears exactly as stored.
        return "GetOtpReqDT{" +
                "userGenToken='" + userGenToken + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
