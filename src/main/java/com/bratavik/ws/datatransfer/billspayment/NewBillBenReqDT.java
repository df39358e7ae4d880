/*
 * Adds a single branchCode text field to RequestCommonDT; the value is stored as given, with null
 * allowed and no format check.
 */
package com.bratavik.ws.datatransfer.billspayment;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class NewBillBenReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
