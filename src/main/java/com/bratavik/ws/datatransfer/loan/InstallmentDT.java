/*
 * One loan installment with a sequence, a status, a maturity date and four balances, all held as
 * text.
 */
package com.bratavik.ws.datatransfer.loan;

import java.io.Serializable;

public class InstallmentDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * installmentBalance is stored on its own. The class does not sum principleBalance,
     * interestBalance and insuranceBalance into it, so any total must be set by the caller and may
     * disagree with the parts.
     */
    private String installmentBalance;
    /**
     * Held as text rather than a number, so sorting installments by this field as strings puts
     * "10" before "2"; parse it first to get numeric order.
     */
    private String installmentSequence;
    private String installmentStatus;
    private String insuranceBalance;
    private String interestBalance;
    private String maturityDate;
    /**
     * The field name principleBalance fixes the accessor names getPrincipleBalance and
     * setPrincipleBalance, and the bean property of the same name.
     */
    private String principleBalance;

    public String getInstallmentBalance() {
        return installmentBalance;
    }

    public void setInstallmentBalance(String installmentBalance) {
        this.installmentBalance = installmentBalance;
    }

    public String getInstallmentSequence() {
        return installmentSequence;
    }

    public void setInstallmentSequence(String installmentSequence) {
        this.installmentSequence = installmentSequence;
    }

    public String getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public String getInsuranceBalance() {
        return insuranceBalance;
    }

    public void setInsuranceBalance(String insuranceBalance) {
        this.insuranceBalance = insuranceBalance;
    }

    public String getInterestBalance() {
        return interestBalance;
    }

    public void setInterestBalance(String interestBalance) {
        this.interestBalance = interestBalance;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getPrincipleBalance() {
        return principleBalance;
    }

    public void setPrincipleBalance(String principleBalance) {
        this.principleBalance = principleBalance;
    }
}
