/*
 * Describes an OTP page with three boolean flags, for the page itself, mail and mobile, plus
 * masked forms of the mail address and the mobile number. It extends ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.otp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class OtpPageRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * The mask strings are stored as given; this class does no masking of its own.
     */
    private String mailAddressMask;
    /**
     * The flags are primitive booleans, so an unset flag reads as false, and a caller cannot tell
     * "never set" apart from false.
     */
    private boolean mailFlag;
    private boolean mobileFlag;
    private String mobileNumberMask;
    private boolean otpPageFlag;

    public String getMailAddressMask() {
        return mailAddressMask;
    }

    public void setMailAddressMask(String mailAddressMask) {
        this.mailAddressMask = mailAddressMask;
    }

    public boolean isMailFlag() {
        return mailFlag;
    }

    public void setMailFlag(boolean mailFlag) {
        this.mailFlag = mailFlag;
    }

    public boolean isMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(boolean mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public String getMobileNumberMask() {
        return mobileNumberMask;
    }

    public void setMobileNumberMask(String mobileNumberMask) {
        this.mobileNumberMask = mobileNumberMask;
    }

    public boolean isOtpPageFlag() {
        return otpPageFlag;
    }

    public void setOtpPageFlag(boolean otpPageFlag) {
        this.otpPageFlag = otpPageFlag;
    }
}
