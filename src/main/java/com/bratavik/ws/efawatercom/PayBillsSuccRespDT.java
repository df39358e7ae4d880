/*
 * Carries the result of a bill payment on top of what ResponseCommonDT holds: three formatted
 * amounts, a total and traId. All five are set and read through paired accessors with no logic
 * between them.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;

public class PayBillsSuccRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * All five values are kept as String, so nothing here parses, rounds or checks an amount. Each
     * field stays null until its setter runs.
     */
    private String dueAmountFormat;
    private String feesAmountFormat;
    private String paidAmountFormat;
    private String totalAmount;
    private String traId;

    public String getDueAmountFormat() {
        return dueAmountFormat;
    }

    public void setDueAmountFormat(String dueAmountFormat) {
        this.dueAmountFormat = dueAmountFormat;
    }

    public String getFeesAmountFormat() {
        return feesAmountFormat;
    }

    public void setFeesAmountFormat(String feesAmountFormat) {
        this.feesAmountFormat = feesAmountFormat;
    }

    public String getPaidAmountFormat() {
        return paidAmountFormat;
    }

    public void setPaidAmountFormat(String paidAmountFormat) {
        this.paidAmountFormat = paidAmountFormat;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
    }
}
