/*
 * One bank entry of address, bankCode and bankName Strings, each null until set. BankRespDT
 * carries a list of these, and the class has no behavior beyond its accessors.
 */
package com.bratavik.ws.datatransfer.bank;

import java.io.Serializable;

public class BankDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String bankCode;
    private String bankName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
