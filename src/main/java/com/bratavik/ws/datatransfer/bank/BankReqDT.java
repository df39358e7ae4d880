/*
 * Request that adds bankCode, benfType, braCode and countryCode to the inherited common fields.
 * Each is an independent String, null unless set, and the class requires no particular combination
 * of them. BenefInsideReqDT declares its own separate benfType field.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BankReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String bankCode;
    private String benfType;
    private String braCode;
    private String countryCode;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBenfType() {
        return benfType;
    }

    public void setBenfType(String benfType) {
        this.benfType = benfType;
    }

    public String getBraCode() {
        return braCode;
    }

    public void setBraCode(String braCode) {
        this.braCode = braCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
