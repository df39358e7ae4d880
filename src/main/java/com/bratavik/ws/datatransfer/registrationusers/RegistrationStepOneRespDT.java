/*
 * Returns a masked mobile number, an OTP timeout and a security code from the first registration
 * step, all as strings, on top of ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class RegistrationStepOneRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String mobileNumberMasked;
    /**
     * otpTimeout is text; a caller that needs a number must parse it and handle null.
     */
    private String otpTimeout;
    private String secCodeForTraPass;

    public String getMobileNumberMasked() {
        return mobileNumberMasked;
    }

    public void setMobileNumberMasked(String mobileNumberMasked) {
        this.mobileNumberMasked = mobileNumberMasked;
    }

    public String getOtpTimeout() {
        return otpTimeout;
    }

    public void setOtpTimeout(String otpTimeout) {
        this.otpTimeout = otpTimeout;
    }

    public String getSecCodeForTraPass() {
        return secCodeForTraPass;
    }

    public void setSecCodeForTraPass(String secCodeForTraPass) {
        this.secCodeForTraPass = secCodeForTraPass;
    }
}
