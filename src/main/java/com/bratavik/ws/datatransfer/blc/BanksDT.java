/*
 * Serializable holder for one bank description string, read and replaced only through its accessor
 * pair, and null until set.
 */
package com.bratavik.ws.datatransfer.blc;

import java.io.Serializable;

public class BanksDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankDesc;

    public String getBankDesc() {
        return bankDesc;
    }

    public void setBankDesc(String bankDesc) {
        this.bankDesc = bankDesc;
    }
}
