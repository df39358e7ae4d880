/*
 * Response to a voucher submission, read by Gson from the keys in each @SerializedName on top of
 * the ResponseCommonDT fields. It brings back the transaction identifiers and dates, amount,
 * commission and total strings for two currencies with an exchange rate, and the issued card's
 * product, serial number, scratch code and expiry. It also carries a code and message pair. Every
 * field is a String, so amounts, the rate and dates arrive as text and are never parsed or
 * recalculated here. A key absent from the JSON leaves its field null.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

/**
 * Extends ResponseCommonDT, so one Gson read fills both the inherited fields and these from the
 * same JSON object.
 */
public class SubmitVoucherRespDT extends ResponseCommonDT {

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

    /**
     * Gson matches the key formatedAmt exactly as spelled, so the Java field can be renamed
     * freely, but the annotation value must stay as it is.
     */
    @Expose
    @SerializedName("formatedAmt")
    private String formatedAmt;

    @Expose
    @SerializedName("formatedComm")
    private String formatedComm;

    /**
     * The total is taken as sent; this class does not add formatedAmt and formatedComm, so nothing
     * here checks that they sum to it.
     */
    @Expose
    @SerializedName("totFormated")
    private String totFormated;

    /**
     * Kept as text and never applied here; the equivalent amounts arrive as their own fields
     * instead of being computed from this rate.
     */
    @Expose
    @SerializedName("exchRate")
    private String exchRate;

    @Expose
    @SerializedName("equFormatedAmt")
    private String equFormatedAmt;

    @Expose
    @SerializedName("equFormatedComm")
    private String equFormatedComm;

    @Expose
    @SerializedName("totEquFormated")
    private String totEquFormated;

    @Expose
    @SerializedName("fromCurDesc")
    private String fromCurDesc;

    @Expose
    @SerializedName("toCurDesc")
    private String toCurDesc;

    /**
     * The key productID, with a capital ID, differs from the request's productId; Gson keys are
     * case-sensitive, so the two must not be swapped.
     */
    @Expose
    @SerializedName("productID")
    private String productID;

    @Expose
    @SerializedName("cardSerialNumber")
    private String cardSerialNumber;

    /**
     * Held as a plain String and printed by toString along with cardSerialNumber, so any log of
     * this object contains it.
     */
    @Expose
    @SerializedName("scratchCode")
    private String scratchCode;

    /**
     * Raw text with no date parsing; the format is whatever the server sent.
     */
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    /**
     * The key is referenceNumber here but referenceNum in the payment response, so code reading
     * both types must use the matching getter for each.
     */
    @Expose
    @SerializedName("referenceNumber")
    private String referenceNumber;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Gson reads a JSON number in this field as its text, so a code of 0 becomes "0".
     */
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("transId")
    private String transId;

    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;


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

    public String getFormatedAmt() {
        return formatedAmt;
    }

    public void setFormatedAmt(String formatedAmt) {
        this.formatedAmt = formatedAmt;
    }

    public String getFormatedComm() {
        return formatedComm;
    }

    public void setFormatedComm(String formatedComm) {
        this.formatedComm = formatedComm;
    }

    public String getTotFormated() {
        return totFormated;
    }

    public void setTotFormated(String totFormated) {
        this.totFormated = totFormated;
    }

    public String getExchRate() {
        return exchRate;
    }

    public void setExchRate(String exchRate) {
        this.exchRate = exchRate;
    }

    public String getEquFormatedAmt() {
        return equFormatedAmt;
    }

    public void setEquFormatedAmt(String equFormatedAmt) {
        this.equFormatedAmt = equFormatedAmt;
    }

    public String getEquFormatedComm() {
        return equFormatedComm;
    }

    public void setEquFormatedComm(String equFormatedComm) {
        this.equFormatedComm = equFormatedComm;
    }

    public String getTotEquFormated() {
        return totEquFormated;
    }

    public void setTotEquFormated(String totEquFormated) {
        this.totEquFormated = totEquFormated;
    }

    public String getFromCurDesc() {
        return fromCurDesc;
    }

    public void setFromCurDesc(String fromCurDesc) {
        this.fromCurDesc = fromCurDesc;
    }

    public String getToCurDesc() {
        return toCurDesc;
    }

    public void setToCurDesc(String toCurDesc) {
        this.toCurDesc = toCurDesc;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getCardSerialNumber() {
        return cardSerialNumber;
    }

    public void setCardSerialNumber(String cardSerialNumber) {
        this.cardSerialNumber = cardSerialNumber;
    }

    public String getScratchCode() {
        return scratchCode;
    }

    public void setScratchCode(String scratchCode) {
        this.scratchCode = scratchCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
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

    /**
     * Prints all local fields in declaration order but, unlike the payment response, does not
     * append super.toString(), so the ResponseCommonDT values do not appear in the text.
     */
    @Override
    public String toString() {
        return "SubmitVoucherRespDT{" +
                "traSeq='" + traSeq + '\'' +
                ", traDate='" + traDate + '\'' +
                ", bnkDate='" + bnkDate + '\'' +
                ", outTraID='" + outTraID + '\'' +
                ", formatedAmt='" + formatedAmt + '\'' +
                ", formatedComm='" + formatedComm + '\'' +
                ", totFormated='" + totFormated + '\'' +
                ", exchRate='" + exchRate + '\'' +
                ", equFormatedAmt='" + equFormatedAmt + '\'' +
                ", equFormatedComm='" + equFormatedComm + '\'' +
                ", totEquFormated='" + totEquFormated + '\'' +
                ", fromCurDesc='" + fromCurDesc + '\'' +
                ", toCurDesc='" + toCurDesc + '\'' +
                ", productID='" + productID + '\'' +
                ", cardSerialNumber='" + cardSerialNumber + '\'' +
                ", scratchCode='" + scratchCode + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", transId='" + transId + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                '}';
    }
}
