/*
 * Inputs for the first registration step: it extends RequestCommonDT with seven strings covering
 * birth date, branch code, national number, IP address, current time and two flags. Dates, time
 * and flags are all held as text with no parsing. Their formats and allowed values are therefore
 * decided by whoever fills and reads the object, not by this class.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class RegistrationStepOneReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String birthDate;
    private String branchCode;
    /**
     * corpRetailFlag and onlRegForgPassFlag are plain Strings rather than booleans or enums, so
     * any value, null included, is accepted.
     */
    private String corpRetailFlag;
    private String currentTime;
    private String ipAddress;
    private String nationalNumber;
    private String onlRegForgPassFlag;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCorpRetailFlag() {
        return corpRetailFlag;
    }

    public void setCorpRetailFlag(String corpRetailFlag) {
        this.corpRetailFlag = corpRetailFlag;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

    public void setNationalNumber(String nationalNumber) {
        this.nationalNumber = nationalNumber;
    }

    public String getOnlRegForgPassFlag() {
        return onlRegForgPassFlag;
    }

    public void setOnlRegForgPassFlag(String onlRegForgPassFlag) {
        this.onlRegForgPassFlag = onlRegForgPassFlag;
    }
}
