/*
 * Carries the filters for a transaction history query on one account, on top of RequestCommonDT.
 * These are a date range, an amount range, single equal, greater and less amounts, a transaction
 * count, a transaction type and two filter selectors. All of them are strings stored without
 * checks, so which combination is meaningful, and how each value is parsed, is decided where the
 * request is processed.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class TransactionHistoryReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String amountEqual;
    /**
     * amountFilter sits beside amountEqual, amountGreater, amountLess and the fromAmount/toAmount
     * pair. This class lets all of them be set at once and does not choose between them.
     */
    private String amountFilter;
    private String amountGreater;
    private String amountLess;
    private String fromAmount;
    /**
     * fromDate and toDate are text; nothing here ensures that both are present or that fromDate
     * comes before toDate.
     */
    private String fromDate;
    /**
     * numOfTra is a String, so a count such as "10" is neither parsed nor range-checked here.
     */
    private String numOfTra;
    private String toAmount;
    private String toDate;
    private String traFilter;
    private String traType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmountEqual() {
        return amountEqual;
    }

    public void setAmountEqual(String amountEqual) {
        this.amountEqual = amountEqual;
    }

    public String getAmountFilter() {
        return amountFilter;
    }

    public void setAmountFilter(String amountFilter) {
        this.amountFilter = amountFilter;
    }

    public String getAmountGreater() {
        return amountGreater;
    }

    public void setAmountGreater(String amountGreater) {
        this.amountGreater = amountGreater;
    }

    public String getAmountLess() {
        return amountLess;
    }

    public void setAmountLess(String amountLess) {
        this.amountLess = amountLess;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getNumOfTra() {
        return numOfTra;
    }

    public void setNumOfTra(String numOfTra) {
        this.numOfTra = numOfTra;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getTraFilter() {
        return traFilter;
    }

    public void setTraFilter(String traFilter) {
        this.traFilter = traFilter;
    }

    public String getTraType() {
        return traType;
    }

    public void setTraType(String traType) {
        this.traType = traType;
    }
}
