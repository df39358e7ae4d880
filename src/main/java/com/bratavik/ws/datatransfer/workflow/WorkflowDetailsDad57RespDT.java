/*
 * Response object with activity descriptions, an exchange rate, a transaction reference, a bank
 * BIC and branch description, and beneficiary account, address, bank, category, city, country,
 * email, name, nickname, street, AML type description and zip code. It also holds a country
 * description and the initiating client ID, on top of ResponseCommonDT. All twenty-three fields
 * are Strings whose getter and setter pairs store and return values unchanged, and no field is
 * derived from another.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class WorkflowDetailsDad57RespDT extends ResponseCommonDT {

    /**
     * Fixed at 1; a different value would make previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String actCurrDesc;
    /**
     * The rate is text; nothing here converts an amount with it or checks that it is a number.
     */
    private String actExchangeRate;
    private String actFunctionName;
    private String actNextDesc;
    /**
     * The date is text as received and is not parsed.
     */
    private String actRequstDate;
    private String actStatusDesc;
    private String actTransactionReference;
    /**
     * JavaBeans introspection turns getBankBIC into the property name bankBIC, because
     * decapitalizing BankBIC lowers only the first letter.
     */
    private String bankBIC;
    private String bankBraDesc;
    private String benefAccount;
    /**
     * benefAddress is stored apart from benefStreet, benefCityName, benefZipCode and benefCountry,
     * and none of them is assembled from the others here.
     */
    private String benefAddress;
    private String benefBankName;
    private String benefCat;
    private String benefCityName;
    /**
     * benefCountry and countryDesc are separate fields, and this class has no mapping between
     * them.
     */
    private String benefCountry;
    /**
     * The email is stored as given; no format check is applied.
     */
    private String benefEmail;
    private String benefName;
    private String benefNick;
    private String benefStreet;
    /**
     * Plain text like the other fields; it is null when the setter was never called.
     */
    private String benefTypeAmlDesc;
    private String benefZipCode;
    private String countryDesc;
    /**
     * Same field name and type as initiatorClientID in WorkflowDetailsDad46RespDT and
     * WorkflowDetailsDad47RespDT.
     */
    private String initiatorClientID;

    public String getActCurrDesc() {
        return actCurrDesc;
    }

    public void setActCurrDesc(String actCurrDesc) {
        this.actCurrDesc = actCurrDesc;
    }

    public String getActExchangeRate() {
        return actExchangeRate;
    }

    public void setActExchangeRate(String actExchangeRate) {
        this.actExchangeRate = actExchangeRate;
    }

    public String getActFunctionName() {
        return actFunctionName;
    }

    public void setActFunctionName(String actFunctionName) {
        this.actFunctionName = actFunctionName;
    }

    public String getActNextDesc() {
        return actNextDesc;
    }

    public void setActNextDesc(String actNextDesc) {
        this.actNextDesc = actNextDesc;
    }

    public String getActRequstDate() {
        return actRequstDate;
    }

    public void setActRequstDate(String actRequstDate) {
        this.actRequstDate = actRequstDate;
    }

    public String getActStatusDesc() {
        return actStatusDesc;
    }

    public void setActStatusDesc(String actStatusDesc) {
        this.actStatusDesc = actStatusDesc;
    }

    public String getActTransactionReference() {
        return actTransactionReference;
    }

    public void setActTransactionReference(String actTransactionReference) {
        this.actTransactionReference = actTransactionReference;
    }

    public String getBankBIC() {
        return bankBIC;
    }

    public void setBankBIC(String bankBIC) {
        this.bankBIC = bankBIC;
    }

    public String getBankBraDesc() {
        return bankBraDesc;
    }

    public void setBankBraDesc(String bankBraDesc) {
        this.bankBraDesc = bankBraDesc;
    }

    public String getBenefAccount() {
        return benefAccount;
    }

    public void setBenefAccount(String benefAccount) {
        this.benefAccount = benefAccount;
    }

    public String getBenefAddress() {
        return benefAddress;
    }

    public void setBenefAddress(String benefAddress) {
        this.benefAddress = benefAddress;
    }

    public String getBenefBankName() {
        return benefBankName;
    }

    public void setBenefBankName(String benefBankName) {
        this.benefBankName = benefBankName;
    }

    public String getBenefCat() {
        return benefCat;
    }

    public void setBenefCat(String benefCat) {
        this.benefCat = benefCat;
    }

    public String getBenefCityName() {
        return benefCityName;
    }

    public void setBenefCityName(String benefCityName) {
        this.benefCityName = benefCityName;
    }

    public String getBenefCountry() {
        return benefCountry;
    }

    public void setBenefCountry(String benefCountry) {
        this.benefCountry = benefCountry;
    }

    public String getBenefEmail() {
        return benefEmail;
    }

    public void setBenefEmail(String benefEmail) {
        this.benefEmail = benefEmail;
    }

    public String getBenefName() {
        return benefName;
    }

    public void setBenefName(String benefName) {
        this.benefName = benefName;
    }

    public String getBenefNick() {
        return benefNick;
    }

    public void setBenefNick(String benefNick) {
        this.benefNick = benefNick;
    }

    public String getBenefStreet() {
        return benefStreet;
    }

    public void setBenefStreet(String benefStreet) {
        this.benefStreet = benefStreet;
    }

    public String getBenefTypeAmlDesc() {
        return benefTypeAmlDesc;
    }

    public void setBenefTypeAmlDesc(String benefTypeAmlDesc) {
        this.benefTypeAmlDesc = benefTypeAmlDesc;
    }

    public String getBenefZipCode() {
        return benefZipCode;
    }

    public void setBenefZipCode(String benefZipCode) {
        this.benefZipCode = benefZipCode;
    }

    public String getCountryDesc() {
        return countryDesc;
    }

    public void setCountryDesc(String countryDesc) {
        this.countryDesc = countryDesc;
    }

    public String getInitiatorClientID() {
        return initiatorClientID;
    }

    public void setInitiatorClientID(String initiatorClientID) {
        this.initiatorClientID = initiatorClientID;
    }
}
