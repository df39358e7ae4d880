/*
 * Serializable holder for one biller entry made of five string fields. Each field is stored and
 * returned as given, with no checks, defaults or conversions.
 */
package com.evvalio.it.bean.bean.request.dt;

import java.io.Serializable;

public class BillersDT implements Serializable {

    /**
     * Version stamp for Java serialization. If it changes, streams written with the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String billerCode;
    private String billerName;
    private String billerShortName;
    private String mainId;
    /**
     * paymentType is free text here; this class enforces no set of allowed values.
     */
    private String paymentType;

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public String getBillerShortName() {
        return billerShortName;
    }

    public void setBillerShortName(String billerShortName) {
        this.billerShortName = billerShortName;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
