/*
 * One row of a rate listing with three text values; because it is Serializable, it can travel
 * inside a serialized list such as AccountRateRespDT's.
 */
package com.bratavik.ws.datatransfer.currency;

import java.io.Serializable;

public class AccountRateDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * bandUpperVal and intrestRate are kept as text, so callers must parse them before comparing
     * or sorting bands numerically.
     */
    private String bandUpperVal;
    private String intrestRate;
    private String ledDesc;

    public String getBandUpperVal() {
        return bandUpperVal;
    }

    public void setBandUpperVal(String bandUpperVal) {
        this.bandUpperVal = bandUpperVal;
    }

    public String getIntrestRate() {
        return intrestRate;
    }

    public void setIntrestRate(String intrestRate) {
        this.intrestRate = intrestRate;
    }

    public String getLedDesc() {
        return ledDesc;
    }

    public void setLedDesc(String ledDesc) {
        this.ledDesc = ledDesc;
    }
}
