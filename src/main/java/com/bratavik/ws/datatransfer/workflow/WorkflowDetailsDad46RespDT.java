/*
 * Response object with activity descriptions, a transaction reference, bill numbers, charges and
 * total amounts, customer, company and service data, a debit account and the initiating client ID,
 * on top of the fields inherited from ResponseCommonDT. All eighteen fields are Strings with plain
 * getter and setter pairs. None is computed from another, so whoever builds the response must fill
 * each field it needs.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class WorkflowDetailsDad46RespDT extends ResponseCommonDT {

    /**
     * Stays at 1 so that serialized copies remain compatible; altering it breaks reading of
     * previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private String actCurrDesc;
    private String actFunctionName;
    private String actNextDesc;
    /**
     * The date is text as received; no parsing or format check happens here.
     */
    private String actRequstDate;
    private String actStatusDesc;
    private String actTransactionReference;
    /**
     * billNo and billNoVal are separate fields, and setting one leaves the other untouched.
     */
    private String billNo;
    private String billNoVal;
    /**
     * chargesAmount and totalAmount are independent strings; this class never sums them or checks
     * one against the other, so any total that includes charges must be computed by whoever fills
     * them.
     */
    private String chargesAmount;
    private String companyName;
    /**
     * customerId and customerNum are stored separately and never cross-checked.
     */
    private String customerId;
    private String customerNum;
    private String debitAccount;
    /**
     * Held as a String like every other field; a null here just means the setter was never called.
     */
    private String initiatorClientID;
    /**
     * serviceId, serviceName and serviceNum are independent strings with no lookup between them.
     */
    private String serviceId;
    private String serviceName;
    private String serviceNum;
    private String totalAmount;

    public String getActCurrDesc() {
        return actCurrDesc;
    }

    public void setActCurrDesc(String actCurrDesc) {
        this.actCurrDesc = actCurrDesc;
    }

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

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillNoVal() {
        return billNoVal;
    }

    public void setBillNoVal(String billNoVal) {
        this.billNoVal = billNoVal;
    }

    public String getChargesAmount() {
        return chargesAmount;
    }

    public void setChargesAmount(String chargesAmount) {
        this.chargesAmount = chargesAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
