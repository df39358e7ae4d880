/*
 * Plain request bean adding a branch code and a token key to the fields it inherits from
 * RequestCommonDT; unlike the JAXB types beside it, it has no XML annotations.
 */
package org.fenvomex.banking.sep.online.cusCreate.types;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BkSoCreaCustIdenInUserNew extends RequestCommonDT {
	
	private static final long serialVersionUID = 1L;
	
	private String branchCode;
	private String tokenKey;
	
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

}
