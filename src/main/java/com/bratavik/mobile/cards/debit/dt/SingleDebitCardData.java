/*
 * Gson model for the single card object under cardData in DebitCardsDetailsRespDT, with the same
 * nine string fields and JSON keys as DebitCardData. The two classes are separate types, so one
 * cannot be passed where the other is expected, and a field added to one is not in the other.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SingleDebitCardData implements Serializable {

    /**
     * The token is kept as received; its key is the same as in ChangeDebitCardsPrimaryAccReqDT, so
     * a value read here can be set on that request.
     */
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("maskedCardNumber")
    @Expose
    private String maskedCardNumber;
    @SerializedName("embossingName")
    @Expose
    private String embossingName;
    /**
     * Expiry and issue dates stay strings, so any date logic must parse them elsewhere.
     */
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("cardTypeCode")
    @Expose
    private String cardTypeCode;
    @SerializedName("cardTypeDesc")
    @Expose
    private String cardTypeDesc;
    @SerializedName("issueDate")
    @Expose
    private String issueDate;
    /**
     * Code and description are read independently; nothing here checks that they agree.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("statusDesc")
    @Expose
    private String statusDesc;

    /**
     * Plain accessors; Gson sets the fields directly, so these run only when other code calls
     * them.
     */
    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getEmbossingName() {
        return embossingName;
    }

    public void setEmbossingName(String embossingName) {
        this.embossingName = embossingName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

}
