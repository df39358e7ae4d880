/*
 * Minimal account record of number, currency code, currency description and desEng, all Strings
 * that stay null until set. Because AccountDT extends it, code that takes an AccountPickerDT also
 * accepts an AccountDT but sees only these four fields.
 */
package com.bratavik.ws.datatransfer.account;

import java.io.Serializable;

public class AccountPickerDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String currencyCode;
    private String currencyDesc;
    private String desEng;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getDesEng() {
        return desEng;
    }

    public void setDesEng(String desEng) {
        this.desEng = desEng;
    }
}
