/*
 * Response with a list of ChequeBookFollowDT entries, an otpFlag and a secCodePassType string, all
 * returned exactly as set.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class ChequeBookFollowRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<ChequeBookFollowDT> chequeBookDt;
    /**
     * A Boolean object, so it has three states: true, false, and null when never set. Unboxing it
     * while null throws NullPointerException, for example if (resp.getOtpFlag()) on a fresh
     * object.
     */
    private Boolean otpFlag;
    private String secCodePassType;

    public List<ChequeBookFollowDT> getChequeBookDt() {
        return chequeBookDt;
    }

    public void setChequeBookDt(List<ChequeBookFollowDT> chequeBookDt) {
        this.chequeBookDt = chequeBookDt;
    }

    public Boolean getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(Boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public String getSecCodePassType() {
        return secCodePassType;
    }

    public void setSecCodePassType(String secCodePassType) {
        this.secCodePassType = secCodePassType;
    }
}
