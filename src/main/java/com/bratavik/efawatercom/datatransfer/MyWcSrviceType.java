/*
 * Describes one service type with a code, description, label, two flags and a list of
 * denominations, adding to the fields it inherits from ResponseCommonDT. The denomination list is
 * created on first read, so getDenominationList and addDenominationList never hand back or add to
 * null. setDenominationList can store null again, and the next read then replaces it with a fresh
 * empty list.
 */
package com.bratavik.efawatercom.datatransfer;

import java.util.ArrayList;
import java.util.List;

public class MyWcSrviceType extends ResponseCommonDT {

	private static final long serialVersionUID = 1L;

	private String code;
	private String desc;
	private String label;
	private boolean denoFlag;
	private boolean billingNoFlag;

	private List<MyWcDeno> denominationList;

	public void setDenominationList(List<MyWcDeno> denominationList) {
		this.denominationList = denominationList;
	}

	public List<MyWcDeno> getDenominationList() {
		if (denominationList == null)
			denominationList = new ArrayList<MyWcDeno>();
		return denominationList;
	}

	/**
	 * Appends through the getter so that the first add creates the list; a list passed to the
	 * setter gets the item added to that same object.
	 */
	public void addDenominationList(MyWcDeno item) {
		getDenominationList().add(item);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isDenoFlag() {
		return denoFlag;
	}

	public void setDenoFlag(boolean denoFlag) {
		this.denoFlag = denoFlag;
	}

	public boolean isBillingNoFlag() {
		return billingNoFlag;
	}

	public void setBillingNoFlag(boolean billingNoFlag) {
		this.billingNoFlag = billingNoFlag;
	}

	@Override
	public String toString() {
		// Reads the field directly, so it shows null if the list was never read or added to.
		return "MyWcSrviceType [code=" + code + ", desc=" + desc + ", label=" + label + ", denoFlag=" + denoFlag
				+ ", billingNoFlag=" + billingNoFlag + ", denominationList=" + denominationList + "]";
	}

}
