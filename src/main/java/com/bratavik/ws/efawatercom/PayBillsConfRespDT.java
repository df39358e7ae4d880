/*
 * Response object holding currDesc, cxrRate, dueAmount, feesAmount, paidAmountFormat,
 * targetAmount, toCurDesc and validationCode as Strings, on top of the efawatercom
 * ResponseCommonDT. Each has a plain accessor pair, and none is derived from another.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;

public class PayBillsConfRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String currDesc;
    /**
     * The rate is stored as text; this class does not compute targetAmount from it or from any
     * amount field.
     */
    private String cxrRate;
    private String dueAmount;
    private String feesAmount;
    /**
     * Returned exactly as set; this class applies no formatting.
     */
    private String paidAmountFormat;
    private String targetAmount;
    private String toCurDesc;
    /**
     * The validation code is stored as received; nothing here checks or generates it.
     */
    private String validationCode;

    public String getCurrDesc() {
        return currDesc;
    }

    public void setCurrDesc(String currDesc) {
        this.currDesc = currDesc;
    }

    public String getCxrRate() {
        return cxrRate;
    }

    public void setCxrRate(String cxrRate) {
        this.cxrRate = cxrRate;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public String getPaidAmountFormat() {
        return paidAmountFormat;
    }

    public void setPaidAmountFormat(String paidAmountFormat) {
        this.paidAmountFormat = paidAmountFormat;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getToCurDesc() {
        return toCurDesc;
    }

    public void setToCurDesc(String toCurDesc) {
        this.toCurDesc = toCurDesc;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }
}
