/*
 * Serializable holder for one workflow entry with a currency description, a function code and
 * name, a request date, a status description, a transaction amount, a beneficiary name, and
 * activity and process identifiers. Each field is a String whose getter and setter store and
 * return it unchanged. WorkflowRespDT holds a list of these entries.
 */
package com.bratavik.ws.datatransfer.workflow;

import java.io.Serializable;

public class WorkflowDT implements Serializable {

    /**
     * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String actCurrDesc;
    private String actFunctionCode;
    private String actFunctionName;
    /**
     * Kept as text; nothing here parses the date or checks its format, so it holds whatever the
     * setter received.
     */
    private String actRequstDate;
    private String actStatusDesc;
    /**
     * The amount is a String, so this class does no rounding or numeric checks on it.
     */
    private String actTransactionAmount;
    private String actZainBenefName;
    private String activityID;
    private String processID;

    public String getActCurrDesc() {
        return actCurrDesc;
    }

    public void setActCurrDesc(String actCurrDesc) {
        this.actCurrDesc = actCurrDesc;
    }

    public String getActFunctionCode() {
        return actFunctionCode;
    }

    public void setActFunctionCode(String actFunctionCode) {
        this.actFunctionCode = actFunctionCode;
    }

    public String getActFunctionName() {
        return actFunctionName;
    }

    public void setActFunctionName(String actFunctionName) {
        this.actFunctionName = actFunctionName;
    }

    public String getActRequstDate() {
        return actRequstDate;
    }

    public void setActRequstDate(String actRequstDate) {
        this.actRequstDate = actRequstDate;
    }

    public String getActStatusDesc() {
        return actStatusDesc;
    }

    public void setActStatusDesc(String actStatusDesc) {
        this.actStatusDesc = actStatusDesc;
    }

    public String getActTransactionAmount() {
        return actTransactionAmount;
    }

    public void setActTransactionAmount(String actTransactionAmount) {
        this.actTransactionAmount = actTransactionAmount;
    }

    public String getActZainBenefName() {
        return actZainBenefName;
    }

    public void setActZainBenefName(String actZainBenefName) {
        this.actZainBenefName = actZainBenefName;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }
}
