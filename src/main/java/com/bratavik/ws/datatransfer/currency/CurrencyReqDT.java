/*
 * Request object carrying one currencyCode string on top of RequestCommonDT's members; it is null
 * until set and gets no format check.
 */
package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CurrencyReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
