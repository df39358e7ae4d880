/*
 * Carries the inputs of a transfer between two accounts: a debit account, a credit account, an
 * amount, a currency and free-text remarks. Each setter stores its argument and each getter
 * returns it, so every field stays null until set and nothing is checked here.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class TransBetAccountConfReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String creditAccount;
    private String debitAccount;
    private String remarks;
    /**
     * The amount is kept as text, so no parsing or rounding happens here and a malformed or empty
     * value passes through unchanged.
     */
    private String transferAmount;
    private String transferCurrency;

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
