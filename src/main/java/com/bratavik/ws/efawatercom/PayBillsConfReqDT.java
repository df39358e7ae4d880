/*
 * Request object holding thirteen Strings on top of the efawatercom RequestCommonDT. They are an
 * account number, billFlag and denoFlag, the biller, billing and branch fields, connModel,
 * projectModel, serviceType, denomValue, and the due, fees and paid amounts. Each field has a
 * plain getter and setter with no checks or conversions.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.RequestCommonDT;

public class PayBillsConfReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNum;
    /**
     * billFlag and denoFlag are Strings rather than booleans, so any text is accepted here.
     */
    private String billFlag;
    private String billerCode;
    private String billingNo;
    private String branchCode;
    private String connModel;
    private String denoFlag;
    /**
     * denomValue is kept apart from the amount fields and is not checked against denoFlag.
     */
    private String denomValue;
    /**
     * dueAmount, feesAmount and paidAmount are independent strings. This class never adds fees to
     * the due amount or compares the paid amount with either, so no arithmetic or rounding happens
     * here.
     */
    private String dueAmount;
    private String feesAmount;
    private String paidAmount;
    private String projectModel;
    private String serviceType;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBillFlag() {
        return billFlag;
    }

    public void setBillFlag(String billFlag) {
        this.billFlag = billFlag;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillingNo() {
        return billingNo;
    }

    public void setBillingNo(String billingNo) {
        this.billingNo = billingNo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getConnModel() {
        return connModel;
    }

    public void setConnModel(String connModel) {
        this.connModel = connModel;
    }

    public String getDenoFlag() {
        return denoFlag;
    }

    public void setDenoFlag(String denoFlag) {
        this.denoFlag = denoFlag;
    }

    public String getDenomValue() {
        return denomValue;
    }

    public void setDenomValue(String denomValue) {
        this.denomValue = denomValue;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(String projectModel) {
        this.projectModel = projectModel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
