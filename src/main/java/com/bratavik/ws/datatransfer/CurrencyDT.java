/*
 * Holds one currency's codes, description, language and several rates, all as unparsed Strings.
 * The class does no numeric checks, and any field the sender omits stays null. It appears as list
 * elements in JSONMessageDT, ApplicationInfoRespDT and RatesRespDT. Because it implements
 * Serializable, Java serialization writes every field below.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class CurrencyDT implements Serializable {

    /**
     * Fixed at 1L, so Java serialization still reads streams written before a field was added or
     * removed, filling missing fields with null and ignoring extra ones; a renamed field loses its
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * curCode and altCurCode are separate values, and nothing here links or checks them.
     */
    private String altCurCode;
    private String bankNoteBuyRate;
    private String bankNoteSellRate;
    private String buyRate;
    private String curCode;
    private String description;
    private String fixRate;
    /**
     * fromCurrency and toCurrency are independent of curCode, and the class requires neither pair
     * to be set.
     */
    private String fromCurrency;
    private String language;
    private String midRate;
    private String sellRate;
    private String toCurrency;

    public String getAltCurCode() {
        return altCurCode;
    }

    public void setAltCurCode(String altCurCode) {
        this.altCurCode = altCurCode;
    }

    public String getBankNoteBuyRate() {
        return bankNoteBuyRate;
    }

    public void setBankNoteBuyRate(String bankNoteBuyRate) {
        this.bankNoteBuyRate = bankNoteBuyRate;
    }

    public String getBankNoteSellRate() {
        return bankNoteSellRate;
    }

    public void setBankNoteSellRate(String bankNoteSellRate) {
        this.bankNoteSellRate = bankNoteSellRate;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFixRate() {
        return fixRate;
    }

    public void setFixRate(String fixRate) {
        this.fixRate = fixRate;
    }

    public String getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMidRate() {
        return midRate;
    }

    public void setMidRate(String midRate) {
        this.midRate = midRate;
    }

    public String getSellRate() {
        return sellRate;
    }

    public void setSellRate(String sellRate) {
        this.sellRate = sellRate;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
