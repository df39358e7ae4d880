/*
 * Serializable holder for one account entry: an account number, a pay amount, a number of
 * payments, a total with charges and a total payment amount. Each is a String with a plain getter
 * and setter.
 */
package com.bratavik.ws.datatransfer.workflow;

import java.io.Serializable;

public class WorkflowDetailsDad50AccountArrayDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String payAmount;
    /**
     * The count and both totals are stored independently; none is derived from payAmount or
     * checked against the others here.
     */
    private String totalNumberOfPayments;
    private String totalPayWithChrgs;
    private String totalPaymentAmount;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getTotalNumberOfPayments() {
        return totalNumberOfPayments;
    }

    public void setTotalNumberOfPayments(String totalNumberOfPayments) {
        this.totalNumberOfPayments = totalNumberOfPayments;
    }

    public String getTotalPayWithChrgs() {
        return totalPayWithChrgs;
    }

    public void setTotalPayWithChrgs(String totalPayWithChrgs) {
        this.totalPayWithChrgs = totalPayWithChrgs;
    }

    public String getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    public void setTotalPaymentAmount(String totalPaymentAmount) {
        this.totalPaymentAmount = totalPaymentAmount;
    }
}
