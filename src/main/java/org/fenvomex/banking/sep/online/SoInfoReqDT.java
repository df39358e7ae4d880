/*
 * Request data holder for a lookup by merchant code and online number, adding a password to the
 * common request fields inherited from RequestCommonDT.
 */
package org.fenvomex.banking.sep.online;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SoInfoReqDT extends RequestCommonDT {

	protected String merchantCode;
	protected String sepOnlineNo;
	/**
	 * The overridden getPassword and setPassword read and write this field.
	 */
	protected String password;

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

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The password is printed as **** when set and as null when unset, so logging the request
	 * never shows the value; super.toString() appends the inherited fields.
	 */
	@Override
	public String toString() {
		return "SoInfoDT [merchantCode=" + merchantCode + ", sepOnlineNo=" + sepOnlineNo + ", " + "password="
				+ (password == null ? null : "****") + ", " + "toString()=" + super.toString() + "]";
	}

}
