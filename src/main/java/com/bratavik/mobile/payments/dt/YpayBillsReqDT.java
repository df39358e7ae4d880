/*
 * Holds the request values for a bill payment call as plain strings, added to the fields inherited
 * from RequestCommonDT. Callers fill it through the setters and read it back through the getters.
 * No value is parsed, checked or defaulted here, so amounts, dates and codes keep exactly the text
 * the caller set.
 */
package com.bratavik.mobile.payments.dt;

import com.bratavik.efawatercom.datatransfer.RequestCommonDT;

public class YpayBillsReqDT extends RequestCommonDT {

    /**
     * Twenty String fields are declared in one statement; each stays null until its setter is
     * called, because the class declares no constructor or initial values.
     */
    private String accountNum, billerCode, projectModel, billingNo, serviceType, billFlag, paidAmount, refNum, transType, branchCode,
            paymentType, subsribercNumber, mainId, subsribercDetails,
            traDetails, bankDate, denomValue, denoFlag, otpType, otpPass;

    /**
     * Accessors follow no field order, so a field's position in the declaration says nothing about
     * where its getter or setter is.
     */
    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(String projectModel) {
        this.projectModel = projectModel;
    }

    public String getBillingNo() {
        return billingNo;
    }

    public void setBillingNo(String billingNo) {
        this.billingNo = billingNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getBillFlag() {
        return billFlag;
    }

    public void setBillFlag(String billFlag) {
        this.billFlag = billFlag;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    /**
     * The amount is kept as text; nothing here checks that it is numeric or fixes its decimal
     * places, so the caller must send the form the receiving side expects.
     */
    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getSubsribercNumber() {
        return subsribercNumber;
    }

    public void setSubsribercNumber(String subsribercNumber) {
        this.subsribercNumber = subsribercNumber;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSubsribercDetails() {
        return subsribercDetails;
    }

    public void setSubsribercDetails(String subsribercDetails) {
        this.subsribercDetails = subsribercDetails;
    }

    public String getTraDetails() {
        return traDetails;
    }

    public void setTraDetails(String traDetails) {
        this.traDetails = traDetails;
    }

    public String getBankDate() {
        return bankDate;
    }

    /**
     * The date is stored as given, with no format enforced, so callers must agree on its layout
     * among themselves.
     */
    public void setBankDate(String bankDate) {
        this.bankDate = bankDate;
    }

    public String getDenomValue() {
        return denomValue;
    }

    public void setDenomValue(String denomValue) {
        this.denomValue = denomValue;
    }

    public String getDenoFlag() {
        return denoFlag;
    }

    /**
     * Like the other flags in this class, denoFlag is a String rather than a boolean, so any text,
     * or null, can be stored.
     */
    public void setDenoFlag(String denoFlag) {
        this.denoFlag = denoFlag;
    }

    public String getOtpType() {
        return otpType;
    }

    /**
     * The OTP type and the OTP value are set separately and stored as given; nothing here ties one
     * to the other.
     */
    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getOtpPass() {
        return otpPass;
    }

    /**
     * Overwrites any value set earlier; the class keeps only the last one.
     */
    public void setOtpPass(String otpPass) {
        this.otpPass = otpPass;
    }
}
