/*
 * Response carrying a list of ChartsDT points under numOfTransChartDt; the getter returns the
 * stored list itself, and it is null until set.
 */
package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class ChartsRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<ChartsDT> numOfTransChartDt;

    public List<ChartsDT> getNumOfTransChartDt() {
        return numOfTransChartDt;
    }

    public void setNumOfTransChartDt(List<ChartsDT> numOfTransChartDt) {
        this.numOfTransChartDt = numOfTransChartDt;
    }
}
