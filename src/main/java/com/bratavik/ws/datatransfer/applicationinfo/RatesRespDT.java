/*
 * Reply with two lists, CurrencyDT rows and FixdRateDT rows, beside the inherited error fields.
 * Either list may be null on its own, and the setters store the given references without copying.
 * The CurrencyDT rates remain Strings.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.currency.FixdRateDT;
import java.util.List;

public class RatesRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<CurrencyDT> currencyDT;
    private List<FixdRateDT> fixdRateList;

    public List<CurrencyDT> getCurrencyDT() {
        return currencyDT;
    }

    public void setCurrencyDT(List<CurrencyDT> currencyDT) {
        this.currencyDT = currencyDT;
    }

    public List<FixdRateDT> getFixdRateList() {
        return fixdRateList;
    }

    public void setFixdRateList(List<FixdRateDT> fixdRateList) {
        this.fixdRateList = fixdRateList;
    }
}
