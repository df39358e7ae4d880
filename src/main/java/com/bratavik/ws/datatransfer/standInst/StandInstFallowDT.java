package com.bratavik.ws.datatransfer.standInst;

import java.io.Serializable;

public class StandInstFallowDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String drCrRemarks;
    private String insDate;
    private String insType;
    private String payType;

    public String getDrCrRemarks() {
        return drCrRemarks;
    }

    public void setDrCrRemarks(String drCrRemarks) {
        this.drCrRemarks = drCrRemarks;
    }

    public String getInsDate() {
        return insDate;
    }

    public void setInsDate(String insDate) {
        this.insDate = insDate;
    }

    public String getInsType() {
        return insType;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
