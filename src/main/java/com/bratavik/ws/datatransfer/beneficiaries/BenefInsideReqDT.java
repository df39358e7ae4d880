/*
 * Request that adds eight String fields to the inherited common ones: beneficiaryAccount,
 * beneficiaryCat, beneficiaryName, beneficiaryNick, benfType, branchCode, ibanBbanNum and
 * addByAcctIbanFlag. No field is checked or derived from another. The object holds whatever
 * combination the caller sets, including both or neither of beneficiaryAccount and ibanBbanNum.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BenefInsideReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * A String rather than a boolean, so its allowed values are left to the caller, and it reads
     * null when unset.
     */
    private String addByAcctIbanFlag;
    private String beneficiaryAccount;
    private String beneficiaryCat;
    private String beneficiaryName;
    private String beneficiaryNick;
    private String benfType;
    /**
     * This class's own field, separate from the branchCode in AccountDebitReqDT.
     */
    private String branchCode;
    private String ibanBbanNum;

    public String getAddByAcctIbanFlag() {
        return addByAcctIbanFlag;
    }

    public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
        this.addByAcctIbanFlag = addByAcctIbanFlag;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryCat() {
        return beneficiaryCat;
    }

    public void setBeneficiaryCat(String beneficiaryCat) {
        this.beneficiaryCat = beneficiaryCat;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryNick() {
        return beneficiaryNick;
    }

    public void setBeneficiaryNick(String beneficiaryNick) {
        this.beneficiaryNick = beneficiaryNick;
    }

    public String getBenfType() {
        return benfType;
    }

    public void setBenfType(String benfType) {
        this.benfType = benfType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getIbanBbanNum() {
        return ibanBbanNum;
    }

    public void setIbanBbanNum(String ibanBbanNum) {
        this.ibanBbanNum = ibanBbanNum;
    }
}
