/*
 * Request object adding two text values, branchCode and cardCurr, to RequestCommonDT's members.
 * Both stay null until their setters run and are stored without checks.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardAccountReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    private String cardCurr;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCardCurr() {
        return cardCurr;
    }

    public void setCardCurr(String cardCurr) {
        this.cardCurr = cardCurr;
    }
}
