/*
 * One branch record of twelve String fields: code, name, address, coordinates, postal details,
 * telNum, tlxNum and workHours, plus corporateService and eliteCenter. All values are kept as
 * given, unparsed and unchecked. Even the coordinates and codes arrive as text and default to
 * null.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class BranchDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * Separate from the branchCode fields in LoginRespDT and AccountDebitReqDT; this class does
     * not relate them.
     */
    private String branchCode;
    private String branchName;
    private String corporateService;
    private String eliteCenter;
    /**
     * latitude and longitude are plain Strings, as in AtmsDT. Either may be null on its own, so
     * callers must check both before parsing.
     */
    private String latitude;
    private String longitude;
    /**
     * postBoxNum and postCode are distinct fields; neither is derived from the other.
     */
    private String postBoxNum;
    private String postCode;
    private String telNum;
    private String tlxNum;
    /**
     * workHours is free text, and no structure such as opening and closing times is imposed on it.
     */
    private String workHours;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCorporateService() {
        return corporateService;
    }

    public void setCorporateService(String corporateService) {
        this.corporateService = corporateService;
    }

    public String getEliteCenter() {
        return eliteCenter;
    }

    public void setEliteCenter(String eliteCenter) {
        this.eliteCenter = eliteCenter;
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

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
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
}
