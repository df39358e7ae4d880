/*
 * Holds the fields of one bill-payment request as a mutable bean that adds its own fields to the
 * common request fields it inherits. The own fields cover the account and branch, the biller
 * header, the bill amounts, transaction references, subscriber and denomination details, and an
 * OTP type. Every getter returns its field as stored and every setter stores its argument
 * unchanged, with no defaults, checks or conversion. As a result, any field left unset reads as
 * null.
 */
package com.bratavik.ws.datatransfer.yamanpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.math.BigDecimal;

public class YpayBillsReqDT extends RequestCommonDT {

	/**
	 * Fixing the version means Java serialization does not derive one from the class shape, so
	 * adding or removing fields keeps earlier streams readable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String branchCode;
	private String accountNum;
	
	// Header
	private String billerCode;
	private String projectModel;
	private String billingNo;
	private String serviceType;
	
	// Body	
    private String billNo;
    private String billFlag;
	/**
	 * Amounts are BigDecimal, so they keep their exact decimal scale, for example 12.500 stays
	 * 12.500 rather than becoming a binary fraction; an unset amount is null, not zero.
	 */
	private BigDecimal dueAmount;
	private BigDecimal paidAmount;
	private BigDecimal feesAmount;

	private String refNum;
	private String transType;
	private String paymentType;

	/**
	 * Subscriber, transaction and denomination values are free text; nothing here parses or
	 * validates them.
	 */
	private String subsribercNumber;
	private String mainId;
	private String subsribercDetails;
	private String traDetails;
	/**
	 * bankDate is kept as a string, so its format is whatever the caller supplies and no date
	 * parsing happens here.
	 */
	private String bankDate;
	private String denomValue;
	private String denoFlag;
	
	//OTP
	private String otpType;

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

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getBillFlag() {
		return billFlag;
	}

	public void setBillFlag(String billFlag) {
		this.billFlag = billFlag;
	}

	public BigDecimal getDueAmount() {
		return dueAmount;
	}

	/**
	 * BigDecimal is immutable, so keeping the caller's instance without copying cannot let later
	 * caller code alter the stored amount.
	 */
	public void setDueAmount(BigDecimal dueAmount) {
		this.dueAmount = dueAmount;
	}

	public BigDecimal getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(BigDecimal paidAmount) {
		this.paidAmount = paidAmount;
	}

	public BigDecimal getFeesAmount() {
		return feesAmount;
	}

	public void setFeesAmount(BigDecimal feesAmount) {
		this.feesAmount = feesAmount;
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

	public void setDenoFlag(String denoFlag) {
		this.denoFlag = denoFlag;
	}

	public String getOtpType() {
		return otpType;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	/**
	 * Fields are read directly and joined by string concatenation, so unset fields print as
	 * "null". The parent's own text comes last, under the label "toString()=", which nests its
	 * output inside these brackets.
	 */
	@Override
	public String toString() {
		return "YpayBillsReqDT [branchCode=" + branchCode + ", accountNum=" + accountNum + ", billerCode=" + billerCode
				+ ", projectModel=" + projectModel + ", billingNo=" + billingNo + ", serviceType=" + serviceType
				+ ", billNo=" + billNo + ", billFlag=" + billFlag + ", dueAmount=" + dueAmount + ", paidAmount="
				+ paidAmount + ", feesAmount=" + feesAmount + ", refNum=" + refNum + ", transType=" + transType
				+ ", paymentType=" + paymentType + ", subsribercNumber=" + subsribercNumber + ", mainId=" + mainId
				+ ", subsribercDetails=" + subsribercDetails + ", traDetails=" + traDetails + ", bankDate=" + bankDate
				+ ", denomValue=" + denomValue + ", denoFlag=" + denoFlag + ", otpType=" + otpType + ", toString()="
				+ super.toString() + "]";
	}
}
