/*
 * Returned for an account-opening confirmation, this extends ResponseCommonDT with six strings:
 * descriptions for the statement language and for the debit and credit currencies, an exchange
 * rate, a minimum amount and a security code. All of them are set and read without conversion.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class OpenAccountConfRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String acctStatLangDesc;
    private String creditCurDesc;
    private String debitCurDesc;
    /**
     * exhRate and minAmt are kept as text, so any caller that computes with them must parse them
     * and handle null or malformed values itself.
     */
    private String exhRate;
    private String minAmt;
    private String secCode;

    public String getAcctStatLangDesc() {
        return acctStatLangDesc;
    }

    public void setAcctStatLangDesc(String acctStatLangDesc) {
        this.acctStatLangDesc = acctStatLangDesc;
    }

    public String getCreditCurDesc() {
        return creditCurDesc;
    }

    public void setCreditCurDesc(String creditCurDesc) {
        this.creditCurDesc = creditCurDesc;
    }

    public String getDebitCurDesc() {
        return debitCurDesc;
    }

    public void setDebitCurDesc(String debitCurDesc) {
        this.debitCurDesc = debitCurDesc;
    }

    public String getExhRate() {
        return exhRate;
    }

    public void setExhRate(String exhRate) {
        this.exhRate = exhRate;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }
}
