/*
 * Holds one denomination of a biller's service: the biller and service codes, a description, a
 * value kept as text and a sub-category, serializable with a fixed version id.
 */
package com.evvalio.it.bean.bean.request.dt;

import java.io.Serializable;

public class DenominationDT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billerCode;

    private String serviceCode;

    private String denomDesc;

    private String denomValue;

    private String subCat;

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDenomDesc() {
        return denomDesc;
    }

    public void setDenomDesc(String denomDesc) {
        this.denomDesc = denomDesc;
    }

    public String getDenomValue() {
        return denomValue;
    }

    public void setDenomValue(String denomValue) {
        // Null becomes an empty string on write, but getDenomValue can still return null if this
        // setter was never called.
        this.denomValue = denomValue == null ? new String() : denomValue;
    }

    public String getSubCat() {
        // The sub-category handles null on read instead, storing the empty string the first time
        // it is asked for.
        if (subCat == null)
            subCat = new String();
        return subCat;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }

}
