/*
 * Carries the inputs of a confirmation step for a transfer to another account. It holds a debit
 * account, both a credit account and a credit IBAN/BBAN, beneficiary name, nickname and category,
 * and a branch code, amount, currency and remarks. It also holds three String fields named as
 * flags. All fields are plain stored Strings that default to null. This class does not read the
 * flags or check that the fields they relate to are filled.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class TransInsideConfReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * The flag fields are Strings rather than booleans. Their accepted values, and whether null
     * counts as false, are defined by the code that fills and reads them, not here.
     */
    private String addByAcctIbanFlag;
    private String beneficiaryCat;
    private String beneficiaryName;
    private String beneficiaryNick;
    private String branchCode;
    private String creditAccount;
    /**
     * Stored independently of creditAccount. Nothing in this class keeps the two consistent or
     * requires that only one of them is set.
     */
    private String creditIbanBban;
    private String debitAccount;
    private String newBenfFlag;
    private String remarks;
    private String saveBeneficiary;
    private String transferAmount;
    private String transferCurrency;

    public String getAddByAcctIbanFlag() {
        return addByAcctIbanFlag;
    }

    public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
        this.addByAcctIbanFlag = addByAcctIbanFlag;
    }

    public String getBeneficiaryCat() {
        return beneficiaryCat;
    }

    public void setBeneficiaryCat(String beneficiaryCat) {
        this.beneficiaryCat = beneficiaryCat;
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

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getCreditIbanBban() {
        return creditIbanBban;
    }

    public void setCreditIbanBban(String creditIbanBban) {
        this.creditIbanBban = creditIbanBban;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getNewBenfFlag() {
        return newBenfFlag;
    }

    public void setNewBenfFlag(String newBenfFlag) {
        this.newBenfFlag = newBenfFlag;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSaveBeneficiary() {
        return saveBeneficiary;
    }

    public void setSaveBeneficiary(String saveBeneficiary) {
        this.saveBeneficiary = saveBeneficiary;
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
}
