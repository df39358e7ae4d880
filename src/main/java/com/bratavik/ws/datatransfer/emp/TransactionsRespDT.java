/*
 * Response object holding a list of TransactionDT lines by reference. getTransactionDt returns the
 * exact list passed to setTransactionDt, or null before any set.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class TransactionsRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<TransactionDT> transactionDt;

    public List<TransactionDT> getTransactionDt() {
        return transactionDt;
    }

    public void setTransactionDt(List<TransactionDT> transactionDt) {
        this.transactionDt = transactionDt;
    }
}
