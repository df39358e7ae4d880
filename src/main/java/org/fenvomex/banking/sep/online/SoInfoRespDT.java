/*
 * Response data holder that returns the client id, customer number, account number, merchant code,
 * online number and branch code found for a request, alongside the error code and message
 * inherited from ResponseCommonDT.
 */
package org.fenvomex.banking.sep.online;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class SoInfoRespDT extends ResponseCommonDT {

	protected String cliId;
	protected String cusNo;
	protected String accNo;
	protected String merchantCode;
	protected String sepOnlineNo;
	/**
	 * Unlike the other fields this one is private, so subclasses must reach it through
	 * getBranchCode and setBranchCode.
	 */
	private String branchCode;

	public String getCliId() {
		return cliId;
	}

	public void setCliId(String cliId) {
		this.cliId = cliId;
	}

	public String getCusNo() {
		return cusNo;
	}

	public void setCusNo(String cusNo) {
		this.cusNo = cusNo;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getSepOnlineNo() {
		return sepOnlineNo;
	}

	public void setSepOnlineNo(String sepOnlineNo) {
		this.sepOnlineNo = sepOnlineNo;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * Uses getErrorMessage() and getErrorCode() instead of super.toString(), so only those two
	 * inherited values appear, after the six local fields.
	 */
	@Override
	public String toString() {
		return "SoInfoRespDT [branchCode=" + branchCode + ", merchantCode=" + merchantCode + ", sepOnlineNo="
				+ sepOnlineNo + ", cliId=" + cliId + ", cusNo=" + cusNo + ", accNo=" + accNo + ", getErrorMessage()="
				+ getErrorMessage() + ", getErrorCode()=" + getErrorCode() + "]";
	}

}
