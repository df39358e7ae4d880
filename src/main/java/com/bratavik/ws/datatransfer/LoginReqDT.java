/*
 * Login request carrying all RequestCommonDT fields plus otpPass and otpType, both Strings left
 * null unless set; nothing here checks their format.
 */
package com.bratavik.ws.datatransfer;


public class LoginReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String otpPass;
    private String otpType;

    public String getOtpPass() {
        return otpPass;
    }

    public void setOtpPass(String otpPass) {
        this.otpPass = otpPass;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }
}
