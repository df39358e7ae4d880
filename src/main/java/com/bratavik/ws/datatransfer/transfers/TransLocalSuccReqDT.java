/*
 * Carries the inputs of the final step of a beneficiary-bank transfer. It holds the beneficiary's
 * identity, address, country, bank code, bank name and BIC, plus two telephone fields. It also
 * holds the accounts, amount, currency and currency description, charge type, narrative, purpose,
 * payment details and a transfer password. It only stores values, each null until set, and
 * enforces no rule among them.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * No field is marked or checked as required, so a request with null accounts, amount or password
 * is still built without error.
 */
public class TransLocalSuccReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String bankBra;
    private String beneficiaryAddress;
    private String beneficiaryBankCode;
    private String beneficiaryBankName;
    private String beneficiaryBicCode;
    private String beneficiaryCat;
    private String beneficiaryCountry;
    private String beneficiaryId;
    private String beneficiaryName;
    private String beneficiaryNickName;
    /**
     * Two separate phone fields. Nothing here requires the second when the first is set, or checks
     * the format of either.
     */
    private String benfTel1;
    private String benfTel2;
    private String branchCode;
    private String chargeType;
    private String creditAccount;
    private String debitAccount;
    private String funFlag;
    /**
     * The confirmation request has no paymentDetails, transferPurpose, telephone or
     * currency-description fields, so a by-name copy from it leaves all of them null here.
     */
    private String paymentDetails;
    /**
     * saveBeneficiary is kept, but there is no newBenfFlag here, so any rule tying saving to a new
     * beneficiary must use other data.
     */
    private String saveBeneficiary;
    private String sourceNarr;
    /**
     * traType has the same name as in the confirmation request, so a by-name copy carries it over.
     */
    private String traType;
    /**
     * An empty string and null are both stored as given. Conversion and rejection must happen
     * wherever the amount is parsed.
     */
    private String transferAmount;
    /**
     * transferCurrency and transferCurrencyDescription are stored separately. Setting one does not
     * update the other, so they can disagree.
     */
    private String transferCurrency;
    private String transferCurrencyDescription;
    /**
     * Held as a plain String property with no masking here. Logging or serializing the bean's
     * properties would include it as set.
     */
    private String transferPassword;
    private String transferPurpose;

    public String getBankBra() {
        return bankBra;
    }

    public void setBankBra(String bankBra) {
        this.bankBra = bankBra;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public String getBeneficiaryBicCode() {
        return beneficiaryBicCode;
    }

    public void setBeneficiaryBicCode(String beneficiaryBicCode) {
        this.beneficiaryBicCode = beneficiaryBicCode;
    }

    public String getBeneficiaryCat() {
        return beneficiaryCat;
    }

    public void setBeneficiaryCat(String beneficiaryCat) {
        this.beneficiaryCat = beneficiaryCat;
    }

    public String getBeneficiaryCountry() {
        return beneficiaryCountry;
    }

    public void setBeneficiaryCountry(String beneficiaryCountry) {
        this.beneficiaryCountry = beneficiaryCountry;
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

    public String getBeneficiaryNickName() {
        return beneficiaryNickName;
    }

    public void setBeneficiaryNickName(String beneficiaryNickName) {
        this.beneficiaryNickName = beneficiaryNickName;
    }

    public String getBenfTel1() {
        return benfTel1;
    }

    public void setBenfTel1(String benfTel1) {
        this.benfTel1 = benfTel1;
    }

    public String getBenfTel2() {
        return benfTel2;
    }

    public void setBenfTel2(String benfTel2) {
        this.benfTel2 = benfTel2;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getFunFlag() {
        return funFlag;
    }

    public void setFunFlag(String funFlag) {
        this.funFlag = funFlag;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getSaveBeneficiary() {
        return saveBeneficiary;
    }

    public void setSaveBeneficiary(String saveBeneficiary) {
        this.saveBeneficiary = saveBeneficiary;
    }

    public String getSourceNarr() {
        return sourceNarr;
    }

    public void setSourceNarr(String sourceNarr) {
        this.sourceNarr = sourceNarr;
    }

    public String getTraType() {
        return traType;
    }

    public void setTraType(String traType) {
        this.traType = traType;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getTransferCurrency() {
        return transferCurrency;
    }

    public void setTransferCurrency(String transferCurrency) {
        this.transferCurrency = transferCurrency;
    }

    public String getTransferCurrencyDescription() {
        return transferCurrencyDescription;
    }

    public void setTransferCurrencyDescription(String transferCurrencyDescription) {
        this.transferCurrencyDescription = transferCurrencyDescription;
    }

    public String getTransferPassword() {
        return transferPassword;
    }

    /**
     * Stores the reference directly. Because String is immutable, the caller cannot change the
     * stored value afterwards.
     */
    public void setTransferPassword(String transferPassword) {
        this.transferPassword = transferPassword;
    }

    public String getTransferPurpose() {
        return transferPurpose;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }
}
