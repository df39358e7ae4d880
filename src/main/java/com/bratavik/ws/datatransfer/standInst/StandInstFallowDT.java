/*
 * Serializable record of one standing instruction. It holds the instruction type, payment type and
 * instruction date, the start and end dates and frequency, the beneficiary and destination
 * account, the first, regular and last amounts, the debit/credit remarks, and the narratives for
 * both statements. Every field is a String that is set and read as given, so dates, frequency and
 * amounts get no format or range checks here. StandInstFallowRespDT returns a list of these
 * records.
 */
package com.bratavik.ws.datatransfer.standInst;

import java.io.Serializable;

public class StandInstFallowDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String drCrRemarks;
    /**
     * insDate, startDate and endDate are text, so this class does not enforce an order such as
     * start before end.
     */
    private String insDate;
    private String insType;
    private String payType;
    private String startDate;
    private String endDate;
    /**
     * frequency is free text; no set of allowed values is defined here.
     */
    private String frequency;
    private String beneficiaryName;
    private String destAccount;
    /**
     * firstAmount, regularAmount and lastAmount are separate strings; nothing here checks that
     * they are numeric or relates them to each other or to frequency.
     */
    private String firstAmount;
    private String regularAmount;
    private String lastAmount;
    /**
     * fromStatementNarrative and toStatementNarrative are independent, so setting one does not
     * fill the other.
     */
    private String fromStatementNarrative;
    private String toStatementNarrative;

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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getDestAccount() {
        return destAccount;
    }

    public void setDestAccount(String destAccount) {
        this.destAccount = destAccount;
    }

    public String getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(String firstAmount) {
        this.firstAmount = firstAmount;
    }

    public String getRegularAmount() {
        return regularAmount;
    }

    public void setRegularAmount(String regularAmount) {
        this.regularAmount = regularAmount;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public String getFromStatementNarrative() {
        return fromStatementNarrative;
    }

    public void setFromStatementNarrative(String fromStatementNarrative) {
        this.fromStatementNarrative = fromStatementNarrative;
    }

    public String getToStatementNarrative() {
        return toStatementNarrative;
    }

    public void setToStatementNarrative(String toStatementNarrative) {
        this.toStatementNarrative = toStatementNarrative;
    }
}
