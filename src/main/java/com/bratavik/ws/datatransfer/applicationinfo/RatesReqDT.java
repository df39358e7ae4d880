/*
 * Request that adds curCode and dataMode to the inherited common fields. AppInfoReq and
 * SysInfoReqDT carry only dataMode, while this class also carries curCode.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class RatesReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String curCode;
    private String dataMode;

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public String getDataMode() {
        return dataMode;
    }

    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }
}
