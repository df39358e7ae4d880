/*
 * Request holding six strings for a password change, including the current value, a new value and
 * its repeat. No comparison happens here: newPassword and verifyNewPassword may differ, and either
 * may be null, so any match check has to happen in the code that reads them.
 */
package com.bratavik.ws.datatransfer.changepassword;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChangePassReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String currPassword;
    /**
     * The email address is stored as given, with no format check.
     */
    private String cusEmail;
    private String newPassword;
    /**
     * passwordType is free text; which kinds of password exist is decided by whoever sets it, not
     * by this class.
     */
    private String passwordType;
    private String userName;
    private String verifyNewPassword;

    public String getCurrPassword() {
        return currPassword;
    }

    public void setCurrPassword(String currPassword) {
        this.currPassword = currPassword;
    }

    public String getCusEmail() {
        return cusEmail;
    }

    public void setCusEmail(String cusEmail) {
        this.cusEmail = cusEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerifyNewPassword() {
        return verifyNewPassword;
    }

    public void setVerifyNewPassword(String verifyNewPassword) {
        this.verifyNewPassword = verifyNewPassword;
    }
}
