/*
 * Holds one beneficiary record as eighteen independent text fields, and BeneficiaryRespDT gathers
 * such records into a list. Every setter stores the given value as is and every getter returns it,
 * so nothing here checks that currencyCode agrees with currencyDesc or that ibanBbanNum is well
 * formed. Because the class is Serializable and holds only String fields, standard Java
 * serialization can write an instance whole.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import java.io.Serializable;

public class BeneficiaryDT implements Serializable {

    /**
     * A fixed serialVersionUID keeps already-serialized records readable after compatible edits
     * such as adding a field; without it the JVM derives an ID from the class shape, and any
     * member change would make old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored as a String, not a boolean, so the flag's encoding is left to the code that fills it;
     * it stays null, not false, when never set.
     */
    private String addByAcctIbanFlag;
    private String bankBIC;
    private String bankName;
    private String bankNumber;
    private String beneficiaryAccount;
    private String beneficiaryAddress1;
    /**
     * The category and its description are separate fields with no link kept between them, so
     * updating one leaves the other unchanged.
     */
    private String beneficiaryCat;
    private String beneficiaryCatDesc;
    private String beneficiaryId;
    private String beneficiaryName;
    private String beneficiaryNick;
    private String clearingCode;
    private String country;
    private String countryDesc;
    private String currencyCode;
    private String currencyDesc;
    private String ibanBbanNum;
    /**
     * The date is plain text, so no parsing, time zone or format rule is applied here; comparing
     * two of these values as Strings compares characters, not dates.
     */
    private String requestDate;

    public String getAddByAcctIbanFlag() {
        return addByAcctIbanFlag;
    }

    public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
        this.addByAcctIbanFlag = addByAcctIbanFlag;
    }

    public String getBankBIC() {
        return bankBIC;
    }

    public void setBankBIC(String bankBIC) {
        this.bankBIC = bankBIC;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryAddress1() {
        return beneficiaryAddress1;
    }

    public void setBeneficiaryAddress1(String beneficiaryAddress1) {
        this.beneficiaryAddress1 = beneficiaryAddress1;
    }

    public String getBeneficiaryCat() {
        return beneficiaryCat;
    }

    public void setBeneficiaryCat(String beneficiaryCat) {
        this.beneficiaryCat = beneficiaryCat;
    }

    public String getBeneficiaryCatDesc() {
        return beneficiaryCatDesc;
    }

    public void setBeneficiaryCatDesc(String beneficiaryCatDesc) {
        this.beneficiaryCatDesc = beneficiaryCatDesc;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryNick() {
        return beneficiaryNick;
    }

    public void setBeneficiaryNick(String beneficiaryNick) {
        this.beneficiaryNick = beneficiaryNick;
    }

    public String getClearingCode() {
        return clearingCode;
    }

    public void setClearingCode(String clearingCode) {
        this.clearingCode = clearingCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryDesc() {
        return countryDesc;
    }

    public void setCountryDesc(String countryDesc) {
        this.countryDesc = countryDesc;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getIbanBbanNum() {
        return ibanBbanNum;
    }

    public void setIbanBbanNum(String ibanBbanNum) {
        this.ibanBbanNum = ibanBbanNum;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }
}
