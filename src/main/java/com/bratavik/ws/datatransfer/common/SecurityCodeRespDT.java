/*
 * Response object with a single text field, valueSecCode, on top of ResponseCommonDT's members;
 * the getter returns whatever the setter stored.
 */
package com.bratavik.ws.datatransfer.common;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class SecurityCodeRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String valueSecCode;

    public String getValueSecCode() {
        return valueSecCode;
    }

    public void setValueSecCode(String valueSecCode) {
        this.valueSecCode = valueSecCode;
    }
}
