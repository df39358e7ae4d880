/*
 * Request that adds one String, currencyMode, to the inherited common fields; this class defines
 * no allowed values for it.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CurrencyTransReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String currencyMode;

    public String getCurrencyMode() {
        return currencyMode;
    }

    public void setCurrencyMode(String currencyMode) {
        this.currencyMode = currencyMode;
    }
}
