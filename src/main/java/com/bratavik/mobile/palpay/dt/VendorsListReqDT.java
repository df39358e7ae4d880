/*
 * Request body for a vendor list that adds a branch code and a user-generated token to the common
 * request fields of RequestCommonDT; neither value is checked or formatted here.
 */
package com.bratavik.mobile.palpay.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class VendorsListReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String userGenToken;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getUserGenToken() {
        return userGenToken;
    }

    public void setUserGenToken(String userGenToken) {
        this.userGenToken = userGenToken;
    }
}
