/*
 * Holds one bill's details as text fields, each with a plain getter and setter and no checks. Any
 * value, null included, is stored and returned as given. The object only carries data to be filled
 * in, serialized and read back.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcBill implements Serializable {

    /**
     * Fixed at 1, so serialized copies still read back after changes that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String billNo;
    private String billStatus;
    /**
     * Amounts are held as text, so this class does no parsing, rounding or currency formatting.
     */
    private String dueAmount;
    private String feesAmt;
    private String lower;
    private String mCurrency;
    private String serviceType;
    private String upper;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getFeesAmt() {
        return feesAmt;
    }

    public void setFeesAmt(String feesAmt) {
        this.feesAmt = feesAmt;
    }

    public String getLower() {
        return lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public String getmCurrency() {
        return mCurrency;
    }

    public void setmCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUpper() {
        return upper;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }
}
