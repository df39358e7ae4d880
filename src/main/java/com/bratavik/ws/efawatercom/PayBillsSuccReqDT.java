/*
 * Holds the fields of one bill-payment success request as a mutable bean on top of the inherited
 * common request fields; all amounts and limits here are plain strings. A few fields carry
 * defaults: otpType "2", payFromCard "false" and mCurrency "JOD". Some accessors also fill in
 * values, and they do so in different ways. The getters for otpType, connModel, projectModel and
 * payFromCard write a default back into the field when it is missing. By contrast, mCurrency gets
 * its fallback only in its setter. The other accessors pass values through as given.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.RequestCommonDT;

public class PayBillsSuccReqDT extends RequestCommonDT {

	private static final long serialVersionUID = 1L;

	/** PAY BILL SUCCESS REQUEST **/
	
	// Header
	private String billerCode;
	private String serviceType;
	private String serviceTypeDesc;
	
	// Body	
	private String billingNo;
    private String billNo;  
	private String branchCode;          
	private String accountNum;         
	/**
	 * Amounts and limits are strings, so no numeric format, scale or range is enforced; callers
	 * must parse them.
	 */
	private String dueAmount;
	private String paidAmount;
	private String feesAmount;
	private String transPassword;
	private String inqRefNo;
	private String connModel;
	private String projectModel;
	private String validationCode;
	private String denoFlag;
    private String billFlag;
    private String denomValue;
    private String transSeq;
    private String minAmount;
    private String maxAmount;
    
    /**
     * Initial default; setOtpType can still overwrite it with null or "", which getOtpType then
     * repairs.
     */
    private String otpType = "2";
    
    private String payFromCard = "false";
    
    /**
     * JOD is the ISO 4217 code for the Jordanian dinar, used when no currency is given.
     */
    private String mCurrency="JOD";

	public PayBillsSuccReqDT() {
		super();
	}

	/**
	 * This getter has a side effect: a null or empty otpType is replaced by "2" and stored. For
	 * example, after setOtpType("") a call to getOtpType() returns "2", and the field keeps "2"
	 * from then on.
	 */
	public String getOtpType() {
		if(otpType == null || otpType.equals("")) {
			otpType = "2";
		}
		return otpType;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getBillerCode() {
		return billerCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getBillingNo() {
		return billingNo;
	}

	public void setBillingNo(String billingNo) {
		this.billingNo = billingNo;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}

	public void setServiceTypeDesc(String serviceTypeDesc) {
		this.serviceTypeDesc = serviceTypeDesc;
	}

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

	public String getDueAmount() {
		return dueAmount;
	}

	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getFeesAmount() {
		return feesAmount;
	}

	public void setFeesAmount(String feesAmount) {
		this.feesAmount = feesAmount;
	}

	public String getTransPassword() {
		return transPassword;
	}

	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}

	public String getInqRefNo() {
		return inqRefNo;
	}

	public void setInqRefNo(String inqRefNo) {
		this.inqRefNo = inqRefNo;
	}

	/**
	 * A null connModel is replaced with a new empty string and stored, so callers never receive
	 * null. An empty value set explicitly is returned as is.
	 */
	public String getConnModel() {
		if(connModel == null)
			connModel = new String();
		return connModel;
	}

	public void setConnModel(String connModel) {
		this.connModel = connModel;
	}

	/**
	 * Same lazy fill as connModel: null becomes a stored empty string, so later reads return "".
	 */
	public String getProjectModel() {
		if(projectModel == null)
			projectModel = new String();
		return projectModel;
	}

	public void setProjectModel(String projectModel) {
		this.projectModel = projectModel;
	}

	public String getDenoFlag() {
		return denoFlag;
	}

	public void setDenoFlag(String denoFlag) {
		this.denoFlag = denoFlag;
	}

	public String getValidationCode() {
		return validationCode;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}

	public String getBillFlag() {
		return billFlag;
	}

	public void setBillFlag(String billFlag) {
		this.billFlag = billFlag;
	}

	public String getDenomValue() {
		return denomValue;
	}

	public void setDenomValue(String denomValue) {
		this.denomValue = denomValue;
	}

	public String getTransSeq() {
		return transSeq;
	}

	public void setTransSeq(String transSeq) {
		this.transSeq = transSeq;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	/**
	 * Only null is repaired to "false"; an empty string or any other text is returned unchanged.
	 * This differs from getOtpType, which also treats "" as missing.
	 */
	public String getPayFromCard() {
		if(payFromCard == null) {
			payFromCard = "false";
		}
		return payFromCard;
	}

	public void setPayFromCard(String payFromCard) {
		this.payFromCard = payFromCard;
	}
	
	
	/**
	 * No fallback here: the value is only as good as the field. That field starts at "JOD" and can
	 * change only through the setter, which never stores null or "".
	 */
	public String getmCurrency() {
		return mCurrency;
	}

	public void setmCurrency(String mCurrency) {
		// Null or "" becomes "JOD"; any other text, such as "USD", is stored unchanged without
		// checking it against known codes.
		this.mCurrency = (mCurrency == null || mCurrency.equals(""))?"JOD":mCurrency;
	}

	/**
	 * Fields are read directly rather than through their getters. A null otpType, connModel,
	 * projectModel or payFromCard therefore prints as null unless its getter has already run and
	 * stored the default. The actual transPassword is never included; its entry always shows the
	 * same fixed text.
	 */
	@Override
	public String toString() {
		return "PayBillsSuccReqDT [billerCode=" + billerCode + ", serviceType=" + serviceType + ", serviceTypeDesc="
				+ serviceTypeDesc + ", billingNo=" + billingNo + ", billNo=" + billNo + ", branchCode=" + branchCode
				+ ", accountNum=" + accountNum + ", dueAmount=" + dueAmount + ", paidAmount=" + paidAmount
				+ ", feesAmount=" + feesAmount + ", transPassword=ABCDE" + ", inqRefNo=" + inqRefNo 
				+ ", connModel=" + connModel + ", projectModel=" + projectModel + ", validationCode=" + validationCode
				+ ", denoFlag=" + denoFlag + ", billFlag=" + billFlag + ", denomValue=" + denomValue + ", transSeq="
				+ transSeq + ", minAmount=" + minAmount + ", maxAmount=" + maxAmount + ", otpType=" + otpType 
				+ ", payFromCard=" + payFromCard + ", mCurrency=" + mCurrency + ", toString()=" + super.toString() + "]";
	}

}
