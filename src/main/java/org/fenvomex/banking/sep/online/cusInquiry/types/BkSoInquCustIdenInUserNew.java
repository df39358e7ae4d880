/*
 * Plain request object, without JAXB annotations, that adds a branch code and token key to the
 * common request fields inherited from RequestCommonDT.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BkSoInquCustIdenInUserNew extends RequestCommonDT {

	private static final long serialVersionUID = 1L;
	private String branchCode ;
	private String tokenKey ;
	
	
	public String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public String getTokenKey() {
		return tokenKey;
	}
	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}
	@Override
	public String toString() {
		// Lists both fields, then the text of RequestCommonDT's toString.
		return "BkSoInquCustIdenInUserNew [branchCode=" + branchCode + ", tokenKey=" + tokenKey + ", toString()="
				+ super.toString() + "]";
	}

	
}
