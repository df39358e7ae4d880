/*
 * Holds the request values for a bill-payment confirmation: a user token, vendor and payee
 * details, an amount, the client account, commission settings and a partial-payment flag. These
 * sit on top of the common request fields inherited from RequestCommonDT. Gson writes each field
 * under its serialized name, so the JSON keys, not the Java names, form the wire contract. Callers
 * create an instance with the empty constructor and fill it through the setters.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ConfirmBillsPaymentReqDT extends RequestCommonDT {
    /**
     * With default Gson settings any field still null is left out when serializing, so unset
     * values simply do not appear in the request JSON.
     */
    @Expose
    @SerializedName("userGenToken")
    private String userGenToken;
    @Expose
    @SerializedName("vendorId")
    private String vendorId;
    @Expose
    @SerializedName("fieldValue")
    private String fieldValue;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("payeeName")
    private String payeeName;
    @Expose
    @SerializedName("billingCycle")
    private String billingCycle;

    @Expose
    @SerializedName("payeeRef")
    private String payeeRef;
    @Expose
    @SerializedName("transSeqId")
    private String transSeqId;
    @Expose
    @SerializedName("clientAccount")
    private String clientAccount;
    @Expose
    @SerializedName("vendorIsoCur")
    private String vendorIsoCur;
    @Expose
    @SerializedName("commission")
    private String commission;
    @Expose
    @SerializedName("commissionOn")
    private String commissionOn;
    /**
     * The key is all lower case, "bankcommission", unlike "bankCommission" in ConfirmPaymentReqDT,
     * so the two request types do not share this key on the wire.
     */
    @Expose
    @SerializedName("bankcommission")
    private String bankcommission;
    /**
     * The Java field partialFlag is serialized as "partialPaymentFlag". Being a primitive, it is
     * always written, as false unless it was set.
     */
    @Expose
    @SerializedName("partialPaymentFlag")
    private boolean partialFlag;

    /**
     * Every field starts null, or false for partialFlag, until a setter fills it.
     */
    public ConfirmBillsPaymentReqDT() {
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }


    public String getPayeeRef() {
        return payeeRef;
    }

    public void setPayeeRef(String payeeRef) {
        this.payeeRef = payeeRef;
    }

    public String getTransSeqId() {
        return transSeqId;
    }

    public void setTransSeqId(String transSeqId) {
        this.transSeqId = transSeqId;
    }

    public String getClientAccount() {
        return clientAccount;
    }

    public void setClientAccount(String clientAccount) {
        this.clientAccount = clientAccount;
    }

    public String getVendorIsoCur() {
        return vendorIsoCur;
    }

    public void setVendorIsoCur(String vendorIsoCur) {
        this.vendorIsoCur = vendorIsoCur;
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

    public boolean isPartialFlag() {
        return partialFlag;
    }

    public void setPartialFlag(boolean partialFlag) {
        this.partialFlag = partialFlag;
    }

    /**
     * Lists the identity, payee and amount fields and then appends the superclass string.
     * vendorIsoCur, commission, commissionOn, bankcommission and partialFlag are not printed.
     */
    @Override
    public String toString() {
        return "ConfirmBillsPaymentReqDT{" +
                "userGenToken='" + userGenToken + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", amount='" + amount + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", billingCycle='" + billingCycle + '\'' +
                ", payeeRef='" + payeeRef + '\'' +
                ", transSeqId='" + transSeqId + '\'' +
                ", clientAccount='" + clientAccount + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
