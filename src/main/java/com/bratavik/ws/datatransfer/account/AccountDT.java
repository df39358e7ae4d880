/*
 * Account record that extends AccountPickerDT with an available balance and preferCurDesc, both
 * Strings. The balance is not parsed, so formatting and arithmetic are left to callers.
 */
package com.bratavik.ws.datatransfer.account;


public class AccountDT extends AccountPickerDT {

    private static final long serialVersionUID = 1L;

    private String availableBalance;
    private String preferCurDesc;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getPreferCurDesc() {
        return preferCurDesc;
    }

    public void setPreferCurDesc(String preferCurDesc) {
        this.preferCurDesc = preferCurDesc;
    }
}
