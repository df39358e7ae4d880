/*
 * Holds one branch's details as strings, together with a numeric distance and its display text.
 * convertWSBranchDT fills this object from a BranchDT and returns it, so it can be chained after
 * the constructor. convertBranchToWS builds a fresh BranchDT from the same twelve fields. Neither
 * conversion touches dist or strDist, so a round trip through BranchDT drops the distance.
 */
package com.bratavik.mobile.main;

import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;

public class Branch {

	/**
	 * Numeric distance set by the caller. BranchLocator stores 0 here when the distance text
	 * cannot be parsed.
	 */
	private Double dist;

	private String address;
	private String branchCode;
	private String branchName;
	private String corporateService;
	private String eliteCenter;
	private String postBoxNum;
	private String postCode;
	private String telNum;
	private String tlxNum;
	private String workHours;

	/**
	 * Coordinates stay as strings and are passed through unparsed. BranchDetails hands them to the
	 * map and directions intents.
	 */
	private String longitude;
	private String latitude;

	/**
	 * Distance text exactly as it is shown in the list row, kept beside the parsed number.
	 */
	private String strDist;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostBoxNum() {
		return postBoxNum;
	}

	public void setPostBoxNum(String postBoxNum) {
		this.postBoxNum = postBoxNum;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getTlxNum() {
		return tlxNum;
	}

	public void setTlxNum(String tlxNum) {
		this.tlxNum = tlxNum;
	}

	public String getWorkHours() {
		return workHours;
	}

	public void setWorkHours(String workHours) {
		this.workHours = workHours;
	}

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getEliteCenter() {
		return eliteCenter;
	}

	public void setEliteCenter(String eliteCenter) {
		this.eliteCenter = eliteCenter;
	}

	public String getCorporateService() {
		return corporateService;
	}

	public void setCorporateService(String corporateService) {
		this.corporateService = corporateService;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Overwrites all twelve shared fields on this instance, including with nulls, and returns
	 * this. A null wsBranch throws NullPointerException at the first getter.
	 */
	public Branch convertWSBranchDT(BranchDT wsBranch) {
		this.setLongitude(wsBranch.getLongitude());
		this.setLatitude(wsBranch.getLatitude());
		this.setAddress(wsBranch.getAddress());
		this.setBranchCode(wsBranch.getBranchCode());
		this.setBranchName(wsBranch.getBranchName());
		this.setCorporateService(wsBranch.getCorporateService());
		this.setEliteCenter(wsBranch.getEliteCenter());
		this.setPostBoxNum(wsBranch.getPostBoxNum());
		this.setPostCode(wsBranch.getPostCode());
		this.setTelNum(wsBranch.getTelNum());
		this.setTlxNum(wsBranch.getTlxNum());
		this.setWorkHours(wsBranch.getWorkHours());
		return this;
	}

	/**
	 * Creates a new BranchDT on every call, so changing the result does not affect this Branch.
	 */
	public BranchDT convertBranchToWS() {
		BranchDT wsBranch = new BranchDT();
		wsBranch.setLongitude(this.getLongitude());
		wsBranch.setLatitude(this.getLatitude());
		wsBranch.setAddress(this.getAddress());
		wsBranch.setBranchCode(this.getBranchCode());
		wsBranch.setBranchName(this.getBranchName());
		wsBranch.setCorporateService(this.getCorporateService());
		wsBranch.setEliteCenter(this.getEliteCenter());
		wsBranch.setPostBoxNum(this.getPostBoxNum());
		wsBranch.setPostCode(this.getPostCode());
		wsBranch.setTelNum(this.getTelNum());
		wsBranch.setTlxNum(this.getTlxNum());
		wsBranch.setWorkHours(this.getWorkHours());

		return wsBranch;
	}

	public Double getDist() {
		return dist;
	}

	public void setDist(Double dist) {
		this.dist = dist;
	}

	public String getStrDist() {
		return strDist;
	}

	public void setStrDist(String strDist) {
		this.strDist = strDist;
	}

}
