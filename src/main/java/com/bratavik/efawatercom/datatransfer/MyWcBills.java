/*
 * Holds one saved bill entry as six plain string fields (biller code and description, service type
 * and its description, billing number and a nickname), each reached through a getter and setter
 * that stores or returns the value without checks. It implements Serializable with a fixed version
 * id so the whole entry can be written and read back as one unit.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcBills implements Serializable {

	/**
	 * A fixed version id keeps serialized forms compatible as long as the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String billerCode;

	private String billerDesc;
	private String serviceType;
	private String serviceTypeDesc;
	private String billingNo;
	private String nickname;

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

	public String getBillerDesc() {
		return billerDesc;
	}

	public void setBillerDesc(String billerDesc) {
		this.billerDesc = billerDesc;
	}

	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}

	public void setServiceTypeDesc(String serviceTypeDesc) {
		this.serviceTypeDesc = serviceTypeDesc;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String toString() {
		// Any field that was never set prints as null here.
		return "MyWcBills [billerCode=" + billerCode + ", billerDesc=" + billerDesc + ", serviceType=" + serviceType
				+ ", serviceTypeDesc=" + serviceTypeDesc + ", billingNo=" + billingNo + ", nickname=" + nickname + "]";
	}

}
