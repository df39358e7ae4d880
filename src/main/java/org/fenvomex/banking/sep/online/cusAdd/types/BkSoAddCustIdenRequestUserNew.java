/*
 * Plain request bean, extending RequestCommonDT, that carries six string fields for an
 * add-customer call: bank and branch codes, the SEP online record, token key, account number and
 * operation flag. Unlike the JAXB types it has no XML annotations, and the online record is a
 * single String rather than a table object.
 */
package org.fenvomex.banking.sep.online.cusAdd.types;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BkSoAddCustIdenRequestUserNew extends RequestCommonDT {

	/**
	 * Fixed, so Java serialization compares this value instead of one computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	
	private String bankCode;
	private String branchCode;
	private String sepOnlineRec;
	private String tokenKey;
	private String accountNum;
	private String operationFlag;
	
	
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankcode) {
		this.bankCode = bankcode;
	}
	public String getSepOnlineRec() {
		return sepOnlineRec;
	}
	public void setSepOnlineRec(String bkSoSepOnlineTab) {
		this.sepOnlineRec = bkSoSepOnlineTab;
	}
	public String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(String bankBranchCode) {
		this.branchCode = bankBranchCode;
	}
	public String getTokenKey() {
		return tokenKey;
	}
	public void setTokenKey(String basCusIdn) {
		this.tokenKey = basCusIdn;
	}
	public String getAccountNum() {
		return accountNum;
	}
	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
	public String getOperationFlag() {
		return operationFlag;
	}
	public void setOperationFlag(String operation_flag) {
		this.operationFlag = operation_flag;
	}
	
	
	@Override
	public String toString() {
		// Prints every field, null ones as "null", then appends the RequestCommonDT
		// representation.
		return "BkSoAddCustIdenRequestUserNew [bankCode=" + bankCode + ", branchCode=" + branchCode + ", sepOnlineRec="
				+ sepOnlineRec + ", tokenKey=" + tokenKey + ", accountNum=" + accountNum + ", operationFlag="
				+ operationFlag + ", toString()=" + super.toString() + "]";
	}

}
