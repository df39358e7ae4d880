/*
 * Receives the reply to a bill-payment confirmation. Gson fills these fields by their serialized
 * keys, on top of the common response fields from ResponseCommonDT. Every field is a String,
 * including the dates, the rate and the amounts, so values arrive exactly as the server formatted
 * them and are shown or compared as text. The formatted, equivalent and total amount groups sit
 * beside from and to currency descriptions, which callers join for display.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ConfirmBillsPaymentRespDT extends ResponseCommonDT {

    /**
     * Gson can build instances through this no-argument constructor. Every field starts null until
     * the JSON supplies a value for its key.
     */
    public ConfirmBillsPaymentRespDT() {
    }

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("referenceNum")
    private String referenceNum;
    @Expose
    @SerializedName("receiptNum")
    private String receiptNum;
    @Expose
    @SerializedName("transId")
    private String transId;
    /**
     * bnkDate, traDate and paymentDate are three separate date strings. Nothing here parses them,
     * so their format is whatever the server sends.
     */
    @Expose
    @SerializedName("bnkDate")
    private String bnkDate;
    /**
     * exchRate is text, so a rate such as "3.6500" is displayed exactly as received and never
     * recalculated here.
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
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("formatedAmt")
    private String formatedAmt;
    @Expose
    @SerializedName("formatedComm")
    private String formatedComm;
    @Expose
    @SerializedName("totFormated")
    private String totFormated;
    @Expose
    @SerializedName("traDate")
    private String traDate;
    /**
     * The reply key is "traSeq", while ConfirmBillsPaymentReqDT sends "transSeqId". Because the
     * keys differ, JSON written by one class does not fill this value in the other.
     */
    @Expose
    @SerializedName("traSeq")
    private String traSeq;
    /**
     * payeeRef uses the same key as in the request, so the value in a reply can be compared
     * directly with the one that was sent.
     */
    @Expose
    @SerializedName("payeeRef")
    private String payeeRef;
    /**
     * The key ends in a capital "ID". Gson matches keys case-sensitively, so a server key spelled
     * "outTraId" would leave this field null.
     */
    @Expose
    @SerializedName("outTraID")
    private String outTraID;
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

    public String getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(String receiptNum) {
        this.receiptNum = receiptNum;
    }

    public String getPayeeRef() {
        return payeeRef;
    }

    public void setPayeeRef(String payeeRef) {
        this.payeeRef = payeeRef;
    }
}
