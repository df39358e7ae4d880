/*
 * Response object adding one text field, result, to ResponseCommonDT's members; the getter returns
 * what the setter stored, or null.
 */
package com.bratavik.ws.datatransfer.emp.internetMailOrder;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class InternetMailordMngV2PciResponse extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
