/*
 * Holds six text values for a rename-account request, branchCode through title. Each value is
 * reachable only through its own getter and setter, and no setter checks or trims its argument.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.RequestCommonDT;

/**
 * Extends RequestCommonDT, so the request also carries that base type's members; the fields
 * declared here stay null until set.
 */
public class RenameAccountReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String currencyCode;
    private String custNo;
    private String ledCode;
    private String subAcctCode;
    /**
     * Stored as given, so an empty or blank title passes through unchanged.
     */
    private String title;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getLedCode() {
        return ledCode;
    }

    public void setLedCode(String ledCode) {
        this.ledCode = ledCode;
    }

    public String getSubAcctCode() {
        return subAcctCode;
    }

    public void setSubAcctCode(String subAcctCode) {
        this.subAcctCode = subAcctCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
