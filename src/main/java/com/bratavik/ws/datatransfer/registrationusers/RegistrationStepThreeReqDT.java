/*
 * Inputs for the third registration step: it extends RequestCommonDT with nine strings, namely
 * branch code, IP address, a flag, a selected image id, verification text, and a user password and
 * a transaction password, each paired with a confirmation value. The class only stores these
 * values. It never compares a password with its confirmation or checks any field, so that must
 * happen wherever the request is handled.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class RegistrationStepThreeReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    /**
     * Each confirmation is held apart from its password, and equality between the two is never
     * tested here.
     */
    private String confirmTransPwd;
    private String confirmUserPwd;
    private String imgId;
    private String ipAddress;
    /**
     * This field has the same name and type as onlRegForgPassFlag in RegistrationStepOneReqDT, but
     * nothing here links the two.
     */
    private String onlRegForgPassFlag;
    private String textVerf;
    private String transactionPwd;
    private String userPwd;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getConfirmTransPwd() {
        return confirmTransPwd;
    }

    public void setConfirmTransPwd(String confirmTransPwd) {
        this.confirmTransPwd = confirmTransPwd;
    }

    public String getConfirmUserPwd() {
        return confirmUserPwd;
    }

    public void setConfirmUserPwd(String confirmUserPwd) {
        this.confirmUserPwd = confirmUserPwd;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getOnlRegForgPassFlag() {
        return onlRegForgPassFlag;
    }

    public void setOnlRegForgPassFlag(String onlRegForgPassFlag) {
        this.onlRegForgPassFlag = onlRegForgPassFlag;
    }

    public String getTextVerf() {
        return textVerf;
    }

    public void setTextVerf(String textVerf) {
        this.textVerf = textVerf;
    }

    public String getTransactionPwd() {
        return transactionPwd;
    }

    public void setTransactionPwd(String transactionPwd) {
        this.transactionPwd = transactionPwd;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
