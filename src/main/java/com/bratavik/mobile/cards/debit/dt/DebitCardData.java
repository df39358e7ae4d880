/*
 * Gson model for one card inside a DebitCard's cardDataList, with nine string fields for token,
 * masked number, embossing name, dates, type and status. It shares its field set and JSON keys
 * with SingleDebitCardData but no type, so a change to one does not reach the other.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DebitCardData implements Serializable {

    /**
     * The token is stored as given; its key matches the cardToken sent in
     * ChangeDebitCardsPrimaryAccReqDT.
     */
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    /**
     * Holds the number exactly as received; nothing here masks or unmasks it.
     */
    @SerializedName("maskedCardNumber")
    @Expose
    private String maskedCardNumber;
    @SerializedName("embossingName")
    @Expose
    private String embossingName;
    /**
     * Expiry and issue dates are plain strings with no parsing, so their format is whatever the
     * server sends.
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
     * Status arrives as a code and a separate description; the two are not tied together in this
     * class.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("statusDesc")
    @Expose
    private String statusDesc;


    /**
     * Accessors only read and write the fields; Gson fills the fields directly when it
     * deserializes.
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
