/*
 * Adds a currency code and a ledger code to the fields inherited from RequestCommonDT; both stay
 * null until set and are not validated.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class OpenAccountReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String currencyCode;
    private String ledgerCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLedgerCode() {
        return ledgerCode;
    }

    public void setLedgerCode(String ledgerCode) {
        this.ledgerCode = ledgerCode;
    }
}
