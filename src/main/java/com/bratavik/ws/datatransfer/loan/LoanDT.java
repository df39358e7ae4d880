/*
 * One loan summary with an amount, two descriptions, installment counts and a refKey, all held as
 * text.
 */
package com.bratavik.ws.datatransfer.loan;

import java.io.Serializable;

public class LoanDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amount;
    private String loanDescription;
    private String loanLedgerDesc;
    /**
     * numberOfInstallment and numberOfSettledIns are separate strings, and nothing keeps settled
     * at or below the total. Remaining installments, say 12 minus 5 giving 7, must be computed by
     * the caller after parsing both.
     */
    private String numberOfInstallment;
    private String numberOfSettledIns;
    /**
     * refKey is only stored and returned. No lookup happens here, and InstallmentDT has no
     * matching field.
     */
    private String refKey;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLoanDescription() {
        return loanDescription;
    }

    public void setLoanDescription(String loanDescription) {
        this.loanDescription = loanDescription;
    }

    public String getLoanLedgerDesc() {
        return loanLedgerDesc;
    }

    public void setLoanLedgerDesc(String loanLedgerDesc) {
        this.loanLedgerDesc = loanLedgerDesc;
    }

    public String getNumberOfInstallment() {
        return numberOfInstallment;
    }

    public void setNumberOfInstallment(String numberOfInstallment) {
        this.numberOfInstallment = numberOfInstallment;
    }

    public String getNumberOfSettledIns() {
        return numberOfSettledIns;
    }

    public void setNumberOfSettledIns(String numberOfSettledIns) {
        this.numberOfSettledIns = numberOfSettledIns;
    }

    public String getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }
}
