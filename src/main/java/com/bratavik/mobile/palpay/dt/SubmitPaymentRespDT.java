/*
 * Response to a payment submission, filled by Gson from the keys in each @SerializedName, with
 * ResponseCommonDT supplying the shared response fields. It carries the payment's identifiers
 * (referenceNum, transId, traSeq, outTraID), its dates and a code and message pair. All of these
 * are plain Strings that are never parsed, so dates and codes keep whatever format the server
 * sent. A key missing from the JSON leaves its field null.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class SubmitPaymentRespDT extends ResponseCommonDT {

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The key here is referenceNum, while the voucher response uses referenceNumber, so code that
     * reads both types must use each type's own getter.
     */
    @Expose
    @SerializedName("referenceNum")
    private String referenceNum;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Kept as a String; Gson reads a JSON number into a String field as its text, so a code of 0
     * arrives as "0" and must be compared as text.
     */
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("transId")
    private String transId;

    /**
     * Taken as raw text with no date parsing, so the format and any time zone are exactly what the
     * server wrote.
     */
    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;

    @Expose
    @SerializedName("traSeq")
    private String traSeq;

    @Expose
    @SerializedName("traDate")
    private String traDate;

    @Expose
    @SerializedName("bnkDate")
    private String bnkDate;

    @Expose
    @SerializedName("outTraID")
    private String outTraID;


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReferenceNum() {
        return referenceNum;
    }

    public void setReferenceNum(String referenceNum) {
        this.referenceNum = referenceNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getTraSeq() {
        return traSeq;
    }

    public void setTraSeq(String traSeq) {
        this.traSeq = traSeq;
    }

    public String getTraDate() {
        return traDate;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }

    public String getBnkDate() {
        return bnkDate;
    }

    public void setBnkDate(String bnkDate) {
        this.bnkDate = bnkDate;
    }

    public String getOutTraID() {
        return outTraID;
    }

    public void setOutTraID(String outTraID) {
        this.outTraID = outTraID;
    }

    /**
     * Prints every local field in declaration order, then appends the ResponseCommonDT text under
     * the label common req.
     */
    @Override
    public String toString() {
        return "SubmitPaymentRespDT{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", referenceNum='" + referenceNum + '\'' +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", transId='" + transId + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", traSeq='" + traSeq + '\'' +
                ", traDate='" + traDate + '\'' +
                ", bnkDate='" + bnkDate + '\'' +
                ", outTraID='" + outTraID + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
