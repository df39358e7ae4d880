/*
 * Carries the inputs for confirming an account opening: it adds seven strings to RequestCommonDT
 * for branch, currency, ledger, debit account, minimum amount, statement language and a password.
 * Every value is stored exactly as given, with no parsing or checks, so any format rules must be
 * applied by the code that fills or reads it.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class OpenAccountConfReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String acctStatLang;
    private String branchCode;
    private String currencyCode;
    private String debitAccount;
    private String ledgerCode;
    /**
     * minAmt is a String, so no numeric format or range is checked here.
     */
    private String minAmt;
    private String traPassword;

    public String getAcctStatLang() {
        return acctStatLang;
    }

    public void setAcctStatLang(String acctStatLang) {
        this.acctStatLang = acctStatLang;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getLedgerCode() {
        return ledgerCode;
    }

    public void setLedgerCode(String ledgerCode) {
        this.ledgerCode = ledgerCode;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getTraPassword() {
        return traPassword;
    }

    public void setTraPassword(String traPassword) {
        this.traPassword = traPassword;
    }
}
