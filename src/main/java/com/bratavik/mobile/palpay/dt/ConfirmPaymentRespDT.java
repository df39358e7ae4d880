/*
 * Holds the reply to a payment confirmation call as Gson maps it from JSON: an OTP flag, formatted
 * amount, commission and total strings, and their equivalents in a second currency. It also
 * carries the exchange rate, two currency descriptions, a nested ForexInfo, commission breakdown
 * strings and a list of DealerInfoResponse entries. Each field is bound to the JSON key in its
 * @SerializedName, so renaming a Java field is harmless but editing an annotation value breaks the
 * mapping. Fields shared by responses come from ResponseCommonDT, and every amount stays the
 * pre-formatted text the server sent.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

/**
 * DT class for confirm payment response
 */
public class ConfirmPaymentRespDT extends ResponseCommonDT {

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing from the
     * JSON; unboxing a null into a primitive boolean, as in if (getOtpFlag()), throws
     * NullPointerException.
     */
    @SerializedName("otpFlag")
    @Expose
    private Boolean otpFlag;
    @SerializedName("formatedAmt")
    @Expose
    private String formatedAmt;
    @SerializedName("formatedComm")
    @Expose
    private String formatedComm;
    @SerializedName("totFormated")
    @Expose
    private String totFormated;
    @SerializedName("exchRate")
    @Expose
    private String exchRate;
    /**
     * Declared as Object rather than String, so Gson fills it with whatever JSON type arrives: a
     * String for text, a Double for a number, a map for an object or a list for an array.
     */
    @SerializedName("equFormatedAmt")
    @Expose
    private Object equFormatedAmt;
    @SerializedName("equFormatedComm")
    @Expose
    private String equFormatedComm;
    @SerializedName("totEquFormated")
    @Expose
    private String totEquFormated;
    @SerializedName("fromCurDesc")
    @Expose
    private String fromCurDesc;
    @SerializedName("toCurDesc")
    @Expose
    private String toCurDesc;
    /**
     * Nested JSON object mapped by ForexInfo's own field annotations; left null when the key is
     * absent.
     */
    @SerializedName("forexInfo")
    @Expose
    private ForexInfo forexInfo;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("commissionOn")
    @Expose
    private String commissionOn;
    @SerializedName("bankCommission")
    @Expose
    private String bankCommission;
    @SerializedName("transactionCommission")
    @Expose
    private String transactionCommission;
    /**
     * The explicit null matches the default: when the JSON has no dealerInfoResponse key the list
     * stays null rather than empty, so callers must check before iterating.
     */
    @SerializedName("dealerInfoResponse")
    @Expose
    private List<DealerInfoResponse> dealerInfoResponse = null;
    @SerializedName("amount")
    @Expose
    private String amount;

    public Boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(Boolean otpFlag) {
        this.otpFlag = otpFlag;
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

    /**
     * Because the field is Object, callers must test its runtime type before casting; a cast to
     * String fails with ClassCastException when the server sent a number.
     */
    public Object getEquFormatedAmt() {
        return equFormatedAmt;
    }

    public void setEquFormatedAmt(Object equFormatedAmt) {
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

    public ForexInfo getForexInfo() {
        return forexInfo;
    }

    public void setForexInfo(ForexInfo forexInfo) {
        this.forexInfo = forexInfo;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<DealerInfoResponse> getDealerInfoResponse() {
        return dealerInfoResponse;
    }

    public void setDealerInfoResponse(List<DealerInfoResponse> dealerInfoResponse) {
        this.dealerInfoResponse = dealerInfoResponse;
    }

    @Override
    public String toString() {
        // String fields are single-quoted, so a missing value prints as formatedAmt='null'.
        // otpFlag, equFormatedAmt and forexInfo print unquoted, and forexInfo uses Object's
        // default class-name-and-hash form because ForexInfo declares no toString.
        return "ConfirmPaymentRespDT{" +
                "otpFlag=" + otpFlag +
                ", formatedAmt='" + formatedAmt + '\'' +
                ", formatedComm='" + formatedComm + '\'' +
                ", totFormated='" + totFormated + '\'' +
                ", exchRate='" + exchRate + '\'' +
                ", equFormatedAmt=" + equFormatedAmt +
                ", equFormatedComm='" + equFormatedComm + '\'' +
                ", totEquFormated='" + totEquFormated + '\'' +
                ", fromCurDesc='" + fromCurDesc + '\'' +
                ", toCurDesc='" + toCurDesc + '\'' +
                ", forexInfo=" + forexInfo +
                ", commission='" + commission + '\'' +
                ", commissionOn='" + commissionOn + '\'' +
                ", bankCommission='" + bankCommission + '\'' +
                ", transactionCommission='" + transactionCommission + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
