/*
 * Wraps one currCode String, null unless set; CurrencyTransRespDT carries these in its
 * currencyList.
 */
package com.bratavik.ws.datatransfer.account.debit;

import java.io.Serializable;

public class CurrencyTransDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String currCode;

    public String getCurrCode() {
        return currCode;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }
}
