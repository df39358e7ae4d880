/*
 * Serializable record of one transaction: credit, debit and transaction amounts, remarks, and two
 * date strings, theDate and transactionDate. It is the element type of the lists in
 * TransactionAccountRespDT and TransactionHistoryRespDT.
 */
package com.bratavik.ws.datatransfer.transaction;

import java.io.Serializable;

public class TransactionDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three amounts are independent strings. Nothing here requires that only one of credit or
     * debit is set, or that transactionAmount matches either of them.
     */
    private String creditAmount;
    private String debitAmount;
    private String remarks;
    /**
     * theDate and transactionDate are stored separately and are never compared or kept in sync.
     */
    private String theDate;
    private String transactionAmount;
    private String transactionDate;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTheDate() {
        return theDate;
    }

    public void setTheDate(String theDate) {
        this.theDate = theDate;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
