/*
 * One card entry in a card listing, with eighteen text values covering the card, its account and
 * currency, dates, limits, balances and holder; CardsRespDT carries a list of these. Every value
 * is a String that stays null until set. No method parses, formats or cross-checks them, so
 * creditLimit, usedBal and openToBuy sit side by side with nothing enforcing a relation between
 * them.
 */
package com.bratavik.ws.datatransfer.emp;

import java.io.Serializable;

public class CardsDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The accessor names follow the field spelling bounusPoints, so the bean property is
     * bounusPoints; renaming the field alone leaves getBounusPoints and setBounusPoints unchanged.
     */
    private String bounusPoints;
    private String cardAcc;
    /**
     * cardAccCurr and cardAccCurrDesc are set independently. The description is not looked up from
     * the code, so both must be filled.
     */
    private String cardAccCurr;
    private String cardAccCurrDesc;
    private String cardIssueDate;
    private String cardNo;
    private String cardType;
    private String creditLimit;
    private String custIDNo;
    /**
     * expiryDate and expiryDateFormat are two separate strings. Neither is derived from the other
     * here, so updating one leaves the other as it was.
     */
    private String expiryDate;
    private String expiryDateFormat;
    /**
     * cardNo and hashCardNo are separate strings, and this class computes no hash, so hashCardNo
     * holds only what a caller stores.
     */
    private String hashCardNo;
    private String holderName;
    private String openToBuy;
    private String payDueAmt;
    private String payDueDate;
    private String status;
    private String usedBal;

    public String getBounusPoints() {
        return bounusPoints;
    }

    public void setBounusPoints(String bounusPoints) {
        this.bounusPoints = bounusPoints;
    }

    public String getCardAcc() {
        return cardAcc;
    }

    public void setCardAcc(String cardAcc) {
        this.cardAcc = cardAcc;
    }

    public String getCardAccCurr() {
        return cardAccCurr;
    }

    public void setCardAccCurr(String cardAccCurr) {
        this.cardAccCurr = cardAccCurr;
    }

    public String getCardAccCurrDesc() {
        return cardAccCurrDesc;
    }

    public void setCardAccCurrDesc(String cardAccCurrDesc) {
        this.cardAccCurrDesc = cardAccCurrDesc;
    }

    public String getCardIssueDate() {
        return cardIssueDate;
    }

    public void setCardIssueDate(String cardIssueDate) {
        this.cardIssueDate = cardIssueDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * JavaBeans decapitalizing gives the property name custIDNo, because "CustIDNo" starts with an
     * uppercase C followed by a lowercase u, so only the first letter is lowered.
     */
    public String getCustIDNo() {
        return custIDNo;
    }

    public void setCustIDNo(String custIDNo) {
        this.custIDNo = custIDNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDateFormat() {
        return expiryDateFormat;
    }

    public void setExpiryDateFormat(String expiryDateFormat) {
        this.expiryDateFormat = expiryDateFormat;
    }

    public String getHashCardNo() {
        return hashCardNo;
    }

    public void setHashCardNo(String hashCardNo) {
        this.hashCardNo = hashCardNo;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getOpenToBuy() {
        return openToBuy;
    }

    public void setOpenToBuy(String openToBuy) {
        this.openToBuy = openToBuy;
    }

    public String getPayDueAmt() {
        return payDueAmt;
    }

    public void setPayDueAmt(String payDueAmt) {
        this.payDueAmt = payDueAmt;
    }

    public String getPayDueDate() {
        return payDueDate;
    }

    public void setPayDueDate(String payDueDate) {
        this.payDueDate = payDueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsedBal() {
        return usedBal;
    }

    public void setUsedBal(String usedBal) {
        this.usedBal = usedBal;
    }
}
