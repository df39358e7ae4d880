/*
 * Describes one vendor as Gson reads it from JSON. It holds identity and display data (name, logo
 * URL, currency), the label and validator text for the customer-entered field, payment type,
 * category and type ids with their names, and nested Agreement and AllowedTopupAmts objects. All
 * scalar fields are Strings taken as sent; nothing is derived or checked, and an absent key leaves
 * its field null. Because the class is Serializable, Java serialization of a Vendor also requires
 * the nested objects to be serializable at run time.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream ID is computed from the class shape and changes
 * when fields are added, removed or retyped.
 */
public class Vendor implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("fieldLabel")
    private String fieldLabel;

    /**
     * Only stored as text; nothing in this class compiles or runs it.
     */
    @Expose
    @SerializedName("fieldValidator")
    private String fieldValidator;
    @Expose
    @SerializedName("validatorExplanation")
    private String validatorExplanation;
    /**
     * paymentType and paymentTypeName arrive as separate strings, and this class does not keep
     * them consistent with each other; the same holds for the category and type id and name pairs.
     */
    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("paymentTypeName")
    private String paymentTypeName;

    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("typeId")
    private String typeId;
    @Expose
    @SerializedName("typeName")
    private String typeName;

    /**
     * Nested object mapped by Gson from the agreement key; it is null when the key is missing, and
     * toString then prints null.
     */
    @Expose
    @SerializedName("agreement")
    private Agreement agreement;

    @Expose
    @SerializedName("allowedTopupAmts")
    private AllowedTopupAmts allowedTopupAmts;

    /**
     * Declared with the same nested type as allowedTopupAmts, so Gson expects a JSON object of
     * that shape under requireCustomerId; a value of another shape there makes Gson's read fail
     * with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("requireCustomerId")
    private AllowedTopupAmts requireCustomerId;

    public AllowedTopupAmts getRequireCustomerId() {
        return requireCustomerId;
    }

    public void setRequireCustomerId(AllowedTopupAmts requireCustomerId) {
        this.requireCustomerId = requireCustomerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public String getFieldValidator() {
        return fieldValidator;
    }

    public void setFieldValidator(String fieldValidator) {
        this.fieldValidator = fieldValidator;
    }

    public String getValidatorExplanation() {
        return validatorExplanation;
    }

    public void setValidatorExplanation(String validatorExplanation) {
        this.validatorExplanation = validatorExplanation;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    public AllowedTopupAmts getAllowedTopupAmts() {
        return allowedTopupAmts;
    }

    public void setAllowedTopupAmts(AllowedTopupAmts allowedTopupAmts) {
        this.allowedTopupAmts = allowedTopupAmts;
    }

    /**
     * Prints the fields from id through allowedTopupAmts, showing the two nested objects through
     * their own toString; requireCustomerId is not included.
     */
    @Override
    public String toString() {
        return "Vendor{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", currency='" + currency + '\'' +
                ", fieldLabel='" + fieldLabel + '\'' +
                ", fieldValidator='" + fieldValidator + '\'' +
                ", validatorExplanation='" + validatorExplanation + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", paymentTypeName='" + paymentTypeName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", agreement=" + agreement +
                ", allowedTopupAmts=" + allowedTopupAmts +
                '}';
    }
}
