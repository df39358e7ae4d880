/*
 * Response adding a commission string and an otpFlag to ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ChequeBookFeesRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String commission;
    /**
     * A primitive boolean, so it reads false until set and cannot express "unknown", unlike the
     * Boolean otpFlag in ChequeBookFollowRespDT, which starts null.
     */
    private boolean otpFlag;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(boolean otpFlag) {
        this.otpFlag = otpFlag;
    }
}
