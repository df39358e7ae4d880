/*
 * One chart data point with a description, a count and a sum, all kept as strings. Numeric use
 * needs transNum and transSum parsed first, and a value such as "1,250.00" would fail
 * Double.parseDouble because of its comma.
 */
package com.bratavik.ws.datatransfer.charts;

import java.io.Serializable;

public class ChartsDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transDesc;
    private String transNum;
    private String transSum;

    public String getTransDesc() {
        return transDesc;
    }

    public void setTransDesc(String transDesc) {
        this.transDesc = transDesc;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    public String getTransSum() {
        return transSum;
    }

    public void setTransSum(String transSum) {
        this.transSum = transSum;
    }
}
