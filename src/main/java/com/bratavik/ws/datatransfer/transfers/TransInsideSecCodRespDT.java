/*
 * Holds two String values for a reply, a currency and a remark. Each is stored and returned
 * unchanged and is null until set.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransInsideSecCodRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String currencySecCode;
    private String remarkSecCode;

    public String getCurrencySecCode() {
        return currencySecCode;
    }

    public void setCurrencySecCode(String currencySecCode) {
        this.currencySecCode = currencySecCode;
    }

    public String getRemarkSecCode() {
        return remarkSecCode;
    }

    public void setRemarkSecCode(String remarkSecCode) {
        this.remarkSecCode = remarkSecCode;
    }
}
