/*
 * Request for the dashboard features; it adds the table id to the common request fields.
 */
package com.bratavik.mobile.home.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class FeaturesReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String tableId;

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
