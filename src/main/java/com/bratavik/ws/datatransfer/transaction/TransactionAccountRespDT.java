/*
 * Describes one account together with its transactions. It holds the account number, nickname,
 * description and status, the branch and currency, the ibanBban value, the opening date, the
 * current and available balances, and a list of TransactionDT entries, all on top of
 * ResponseCommonDT. Every scalar is a String, so balances and dates are carried as text and any
 * arithmetic or comparison needs parsing by the caller.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class TransactionAccountRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountDesc;
    private String accountNickname;
    private String accountNumber;
    private String accountStatus;
    /**
     * The transaction list is stored and returned by reference. A caller that adds to the returned
     * list changes this response, and an unset list reads as null rather than empty.
     */
    private List<TransactionDT> accountTransactionDt;
    /**
     * availableBalance and crentBal are two independent strings; nothing here derives one from the
     * other or checks that they agree.
     */
    private String availableBalance;
    private String branchName;
    private String crentBal;
    private String currencyDesc;
    private String ibanBban;
    /**
     * openingDate is not parsed, so its format is whatever the producer supplies.
     */
    private String openingDate;

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public List<TransactionDT> getAccountTransactionDt() {
        return accountTransactionDt;
    }

    public void setAccountTransactionDt(List<TransactionDT> accountTransactionDt) {
        this.accountTransactionDt = accountTransactionDt;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCrentBal() {
        return crentBal;
    }

    public void setCrentBal(String crentBal) {
        this.crentBal = crentBal;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getIbanBban() {
        return ibanBban;
    }

    public void setIbanBban(String ibanBban) {
        this.ibanBban = ibanBban;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }
}
