/*
 * Gathers what a client needs to open an account: lists of existing accounts, branches, currencies
 * and ledgers, plus a minimum amount, a security code and terms-and-conditions text. All of it
 * sits on top of ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import java.util.List;

public class OpenAccountRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * Each list setter stores the caller's list reference, and each getter hands back that same
     * reference. Changing a returned list therefore changes this object, and a list that was never
     * set reads as null rather than empty.
     */
    private List<AccountDT> accountList;
    private List<BranchDT> branchDt;
    private List<CurrencyDT> currencyDt;
    private List<LedgerDT> ledgerDt;
    /**
     * minAmount is text; nothing here checks that it is numeric.
     */
    private String minAmount;
    private String secCode;
    private String termsAndConditions;

    public List<AccountDT> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountDT> accountList) {
        this.accountList = accountList;
    }

    public List<BranchDT> getBranchDt() {
        return branchDt;
    }

    public void setBranchDt(List<BranchDT> branchDt) {
        this.branchDt = branchDt;
    }

    public List<CurrencyDT> getCurrencyDt() {
        return currencyDt;
    }

    public void setCurrencyDt(List<CurrencyDT> currencyDt) {
        this.currencyDt = currencyDt;
    }

    public List<LedgerDT> getLedgerDt() {
        return ledgerDt;
    }

    public void setLedgerDt(List<LedgerDT> ledgerDt) {
        this.ledgerDt = ledgerDt;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
