/*
 * One transaction entry with an amount, a currency, a points amount, two product descriptions and
 * a date as text, plus a numeric transactionType.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa;

import java.io.Serializable;

public class TransactionsDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * amount and pointsAmount are both text, so no arithmetic or rounding is done on them here.
     */
    private String amount;
    private String currency;
    private String pointsAmount;
    private String productDescription;
    /**
     * productDescription and productDescriptionAr are independent, and neither falls back to the
     * other, so a missing one stays null.
     */
    private String productDescriptionAr;
    private String transactionDate;
    /**
     * A boxed Integer, so it is null when unset. Unboxing it to an int in that case, for example
     * in a switch or an == comparison against an int, throws NullPointerException.
     */
    private Integer transactionType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(String pointsAmount) {
        this.pointsAmount = pointsAmount;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductDescriptionAr() {
        return productDescriptionAr;
    }

    public void setProductDescriptionAr(String productDescriptionAr) {
        this.productDescriptionAr = productDescriptionAr;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }
}
