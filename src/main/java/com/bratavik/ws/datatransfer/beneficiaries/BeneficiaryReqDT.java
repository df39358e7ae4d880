/*
 * Carries the input for a beneficiary request as fourteen text fields added to what
 * RequestCommonDT supplies. Its fields overlap with BeneficiaryDT, but neither class refers to the
 * other: this one adds benfType, branchCode and clearingNum and lacks BeneficiaryDT's description,
 * currency and date fields. Every accessor only reads or replaces its field, so missing or
 * malformed input passes through as null or exactly as given.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BeneficiaryReqDT extends RequestCommonDT {

    /**
     * Each class keeps its own serialVersionUID; this one does not take on the value declared in
     * RequestCommonDT.
     */
    private static final long serialVersionUID = 1L;

    private String bankBIC;
    private String bankName;
    private String bankNumber;
    private String beneficiaryAccount;
    private String beneficiaryAddress1;
    private String beneficiaryCat;
    /**
     * Like every field here it starts as null, and a caller reading it has to handle that case,
     * since no constructor or default sets it.
     */
    private String beneficiaryId;
    private String beneficiaryName;
    private String beneficiaryNick;
    private String benfType;
    private String branchCode;
    /**
     * clearingCode and clearingNum are two separate fields; setting one never fills the other.
     */
    private String clearingCode;
    private String clearingNum;
    /**
     * Country is free text here; no list of allowed codes is checked.
     */
    private String country;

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

    public String getBenfType() {
        return benfType;
    }

    public void setBenfType(String benfType) {
        this.benfType = benfType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getClearingCode() {
        return clearingCode;
    }

    public void setClearingCode(String clearingCode) {
        this.clearingCode = clearingCode;
    }

    public String getClearingNum() {
        return clearingNum;
    }

    public void setClearingNum(String clearingNum) {
        this.clearingNum = clearingNum;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
