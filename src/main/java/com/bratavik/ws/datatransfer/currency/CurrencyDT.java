/*
 * One currency entry with two code fields and a description, all text; CurrencyRespDT uses it as
 * the element type of its list.
 */
package com.bratavik.ws.datatransfer.currency;

import java.io.Serializable;

public class CurrencyDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept separately from currencyCode. The class never derives one from the other, so both must
     * be set explicitly.
     */
    private String altCurrencyCode;
    private String currencyCode;
    private String description;

    public String getAltCurrencyCode() {
        return altCurrencyCode;
    }

    public void setAltCurrencyCode(String altCurrencyCode) {
        this.altCurrencyCode = altCurrencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
