/*
 * Login reply that combines the inherited error code and message with the user's details, masked
 * contact values and three booleans. The primitive boolean flags read false when never set, while
 * the String fields read null. A caller therefore cannot tell an absent flag from a false one.
 */
package com.bratavik.ws.datatransfer;


public class LoginRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String branchCode;
    /**
     * Shares its name with RequestCommonDT.customerNo but is a separate field, so setting one does
     * not set the other.
     */
    private String customerNo;
    private String lastLoginDate;
    /**
     * mailAddressMask and mobileNumberMask are stored exactly as received; no masking happens in
     * this class.
     */
    private String mailAddressMask;
    private boolean mailFlag;
    private boolean mobileFlag;
    private String mobileNumberMask;
    private boolean otpPageFlag;
    /**
     * The field and its accessors are spelled sesstionNum. Renaming the field changes the name
     * Java serialization writes, so older streams would lose this value.
     */
    private String sesstionNum;
    private String userEmail;
    private String userName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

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

    public String getSesstionNum() {
        return sesstionNum;
    }

    public void setSesstionNum(String sesstionNum) {
        this.sesstionNum = sesstionNum;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
