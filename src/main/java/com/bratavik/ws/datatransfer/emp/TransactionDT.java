/*
 * One transaction line with an amount, a billing amount, a currency, a merchant name and location,
 * two dates and an amount type, all held as text. TransactionsRespDT carries a list of these.
 */
package com.bratavik.ws.datatransfer.emp;

import java.io.Serializable;

public class TransactionDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * amt and billingAmt are independent strings. No conversion between them happens here, so both
     * must be filled by whoever builds the object.
     */
    private String amt;
    private String billingAmt;
    private String curr;
    private String merNameAndLoc;
    /**
     * postDate and transDate are unparsed text, so comparing them as strings orders them by
     * characters; that matches date order only for fixed-width, year-first formats.
     */
    private String postDate;
    private String traAmtType;
    private String transDate;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getBillingAmt() {
        return billingAmt;
    }

    public void setBillingAmt(String billingAmt) {
        this.billingAmt = billingAmt;
    }

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public String getMerNameAndLoc() {
        return merNameAndLoc;
    }

    public void setMerNameAndLoc(String merNameAndLoc) {
        this.merNameAndLoc = merNameAndLoc;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getTraAmtType() {
        return traAmtType;
    }

    public void setTraAmtType(String traAmtType) {
        this.traAmtType = traAmtType;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }
}
