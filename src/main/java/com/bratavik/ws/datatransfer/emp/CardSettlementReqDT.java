/*
 * Request object for a card settlement carrying eight text values: account, amount, branch, card
 * number, company code, currency code, mxpAccount and transPassword. Nothing links or validates
 * the fields; each setter stores its argument and each getter returns it.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardSettlementReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNum;
    /**
     * amount is text, so nothing here rounds it or loses precision; a value such as "10.50"
     * reaches the getter exactly as set, and any numeric check falls to the caller.
     */
    private String amount;
    private String branchCode;
    private String cardNumber;
    private String companyCode;
    private String currCode;
    /**
     * Named mxpAccount here but mxpAccNo in CardSettlementRespDT, so copying between the two
     * classes needs an explicit mapping for this value.
     */
    private String mxpAccount;
    private String transPassword;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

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

    public String getMxpAccount() {
        return mxpAccount;
    }

    public void setMxpAccount(String mxpAccount) {
        this.mxpAccount = mxpAccount;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }
}
