/*
 * Response object holding three text values on top of ResponseCommonDT's members. companyCode and
 * currCode share names with CardSettlementReqDT's fields, but mxpAccNo differs from that class's
 * mxpAccount.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardSettlementRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String companyCode;
    private String currCode;
    private String mxpAccNo;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCurrCode() {
        return currCode;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public String getMxpAccNo() {
        return mxpAccNo;
    }

    public void setMxpAccNo(String mxpAccNo) {
        this.mxpAccNo = mxpAccNo;
    }
}
