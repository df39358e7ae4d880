/*
 * Bank contact record of URL, bankInfo, email, phoneNum and tollFree, all Strings stored without
 * validation and each null until set.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class BankInfoDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field is named URL in capitals, so its accessors are getURL and setURL, and Java
     * serialization writes it under that exact name.
     */
    private String URL;
    private String bankInfo;
    private String email;
    private String phoneNum;
    private String tollFree;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getTollFree() {
        return tollFree;
    }

    public void setTollFree(String tollFree) {
        this.tollFree = tollFree;
    }
}
