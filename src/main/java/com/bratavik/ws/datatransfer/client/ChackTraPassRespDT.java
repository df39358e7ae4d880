/*
 * Response adding globalPar and textMsg strings to ResponseCommonDT; both are returned exactly as
 * set, so callers have to handle null when a response leaves one unset.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ChackTraPassRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String globalPar;
    private String textMsg;

    public String getGlobalPar() {
        return globalPar;
    }

    public void setGlobalPar(String globalPar) {
        this.globalPar = globalPar;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }
}
