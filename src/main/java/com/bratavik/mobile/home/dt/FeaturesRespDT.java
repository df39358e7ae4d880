/*
 * Response to the features request: a list of RowInfo rows, null until set, on top of the common
 * response fields.
 */
package com.bratavik.mobile.home.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class FeaturesRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<RowInfo> rowInfo;

    public List<RowInfo> getRowInfo() {
        return rowInfo;
    }

    public void setRowInfo(List<RowInfo> rowInfo) {
        this.rowInfo = rowInfo;
    }
}
