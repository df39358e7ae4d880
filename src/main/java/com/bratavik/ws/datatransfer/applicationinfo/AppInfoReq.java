/*
 * Request that adds dataMode to the inherited common fields; RatesReqDT and SysInfoReqDT each
 * declare their own field of the same name.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class AppInfoReq extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String dataMode;

    public String getDataMode() {
        return dataMode;
    }

    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }
}
