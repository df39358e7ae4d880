/*
 * Response object with activity descriptions, a transaction reference, a company description, a
 * debit account, the initiating client ID, a salary type description, a formatted total amount and
 * an employee count, on top of ResponseCommonDT. All eleven fields are Strings with plain accessor
 * pairs, and none holds a derived value.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class WorkflowDetailsDad47RespDT extends ResponseCommonDT {

    /**
     * Kept at 1 so that earlier serialized forms still read back; changing it causes
     * InvalidClassException on them.
     */
    private static final long serialVersionUID = 1L;

    private String actFunctionName;
    private String actNextDesc;
    /**
     * The date is free text; no parsing is done.
     */
    private String actRequstDate;
    private String actStatusDesc;
    private String actTransactionReference;
    private String companyDesc;
    private String debitAccount;
    private String initiatorClientID;
    private String salTypeDesc;
    /**
     * Holds the amount already formatted as text, so callers show it as is; this class does no
     * formatting or parsing.
     */
    private String totalAmntFormatted;
    /**
     * The count is a String; nothing here checks that it is numeric or non-negative.
     */
    private String totalEmpNo;

    public String getActFunctionName() {
        return actFunctionName;
    }

    public void setActFunctionName(String actFunctionName) {
        this.actFunctionName = actFunctionName;
    }

    public String getActNextDesc() {
        return actNextDesc;
    }

    public void setActNextDesc(String actNextDesc) {
        this.actNextDesc = actNextDesc;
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

    public String getActTransactionReference() {
        return actTransactionReference;
    }

    public void setActTransactionReference(String actTransactionReference) {
        this.actTransactionReference = actTransactionReference;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getInitiatorClientID() {
        return initiatorClientID;
    }

    public void setInitiatorClientID(String initiatorClientID) {
        this.initiatorClientID = initiatorClientID;
    }

    public String getSalTypeDesc() {
        return salTypeDesc;
    }

    public void setSalTypeDesc(String salTypeDesc) {
        this.salTypeDesc = salTypeDesc;
    }

    public String getTotalAmntFormatted() {
        return totalAmntFormatted;
    }

    public void setTotalAmntFormatted(String totalAmntFormatted) {
        this.totalAmntFormatted = totalAmntFormatted;
    }

    public String getTotalEmpNo() {
        return totalEmpNo;
    }

    public void setTotalEmpNo(String totalEmpNo) {
        this.totalEmpNo = totalEmpNo;
    }
}
