/*
 * Carries a client's contact and nationality details in a response object. Each of the seven text
 * fields is set and read through its own getter and setter pair, and nothing ties one field to
 * another.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

/**
 * Extends ResponseCommonDT, so an instance carries that base type's members alongside these seven.
 * Each field here is a plain reference that stays null until its setter runs.
 */
public class ClientProfileRespDT extends ResponseCommonDT {

    /**
     * Fixed at 1L; changing it makes Java deserialization reject instances written under the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private String mobileNum;
    private String nationality;
    private String nationalityNum;
    private String secondNationality;
    private String telNum;
    private String userEmail;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalityNum() {
        return nationalityNum;
    }

    public void setNationalityNum(String nationalityNum) {
        this.nationalityNum = nationalityNum;
    }

    public String getSecondNationality() {
        return secondNationality;
    }

    public void setSecondNationality(String secondNationality) {
        this.secondNationality = secondNationality;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
