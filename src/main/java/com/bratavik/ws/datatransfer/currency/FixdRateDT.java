/*
 * One band row of fixed rates with a period code and description. All five values are text, and
 * each has a plain getter and setter.
 */
package com.bratavik.ws.datatransfer.currency;

import java.io.Serializable;

public class FixdRateDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bandValUpp;
    /**
     * maxRate and minRate are independent strings. Nothing here keeps minRate at or below maxRate,
     * so a caller that needs that order must check it.
     */
    private String maxRate;
    private String minRate;
    private String periodCode;
    private String periodDesc;

    public String getBandValUpp() {
        return bandValUpp;
    }

    public void setBandValUpp(String bandValUpp) {
        this.bandValUpp = bandValUpp;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public String getMinRate() {
        return minRate;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }
}
