/*
 * Holds one past bill record as four text fields with plain accessors and no checks.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcHisBill implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Due and paid amounts are separate text values that nothing here compares or parses.
     */
    private String dueAmount;
    private String paidAmount;
    private String pmtStatus;
    /**
     * Kept as text in whatever form it arrives; no date parsing or format check is done.
     */
    private String processDate;

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPmtStatus() {
        return pmtStatus;
    }

    public void setPmtStatus(String pmtStatus) {
        this.pmtStatus = pmtStatus;
    }

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
}
