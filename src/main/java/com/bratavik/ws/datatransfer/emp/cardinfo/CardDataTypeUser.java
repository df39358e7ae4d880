/*
 * One card record inside CardDataTypeUserArray, with six text values: cardcode, cardstatus,
 * creditlimit, the monthly internet and mail limits, and pan.
 */
package com.bratavik.ws.datatransfer.emp.cardinfo;

import java.io.Serializable;

public class CardDataTypeUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field names are all lowercase, so the JavaBeans property names match them exactly;
     * getCardcode maps to the property cardcode, not cardCode as in CardInfoReqDT.
     */
    private String cardcode;
    private String cardstatus;
    private String creditlimit;
    /**
     * The monthly limit names here differ from internetLimit and mailLimit in
     * InternetMailOrderMngReqDT, so moving values between the two classes needs explicit mapping.
     */
    private String monthlyinternetlimit;
    private String monthlymaillimit;
    private String pan;

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getCreditlimit() {
        return creditlimit;
    }

    public void setCreditlimit(String creditlimit) {
        this.creditlimit = creditlimit;
    }

    public String getMonthlyinternetlimit() {
        return monthlyinternetlimit;
    }

    public void setMonthlyinternetlimit(String monthlyinternetlimit) {
        this.monthlyinternetlimit = monthlyinternetlimit;
    }

    public String getMonthlymaillimit() {
        return monthlymaillimit;
    }

    public void setMonthlymaillimit(String monthlymaillimit) {
        this.monthlymaillimit = monthlymaillimit;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
