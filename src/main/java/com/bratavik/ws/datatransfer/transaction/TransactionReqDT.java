/*
 * Adds a debit account, a transaction count and a filter string to RequestCommonDT, all stored
 * unchanged.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class TransactionReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String debitAccount;
    /**
     * numOfTransaction is text, so a value like "5" is not parsed or bounded here;
     * TransactionHistoryReqDT carries a similar count as numOfTra.
     */
    private String numOfTransaction;
    private String traFilter;

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getNumOfTransaction() {
        return numOfTransaction;
    }

    public void setNumOfTransaction(String numOfTransaction) {
        this.numOfTransaction = numOfTransaction;
    }

    public String getTraFilter() {
        return traFilter;
    }

    public void setTraFilter(String traFilter) {
        this.traFilter = traFilter;
    }
}
