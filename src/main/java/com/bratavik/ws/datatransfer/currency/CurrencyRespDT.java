/*
 * Response object holding a list of CurrencyDT entries by reference, so changes made to the list
 * after setCurrencyDT show through getCurrencyDT.
 */
package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class CurrencyRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<CurrencyDT> currencyDT;

    public List<CurrencyDT> getCurrencyDT() {
        return currencyDT;
    }

    public void setCurrencyDT(List<CurrencyDT> currencyDT) {
        this.currencyDT = currencyDT;
    }
}
