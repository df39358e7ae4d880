/*
 * Request naming an account and a chart period, both as unchecked strings; no accepted period
 * values are defined here, so any string, including null, is stored as given.
 */
package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChartsReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNum;
    private String chartPeriod;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getChartPeriod() {
        return chartPeriod;
    }

    public void setChartPeriod(String chartPeriod) {
        this.chartPeriod = chartPeriod;
    }
}
