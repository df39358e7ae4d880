/*
 * Adds a branch code to the inherited common request fields, so one object carries both; the code
 * is stored as given.
 */
package com.bratavik.mobile.beneficiary.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class RetrieveInsCusInfoReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String braCode;

    public String getBraCode() {
        return braCode;
    }

    public void setBraCode(String braCode) {
        this.braCode = braCode;
    }
}
