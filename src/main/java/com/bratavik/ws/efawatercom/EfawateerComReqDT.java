/*
 * Request object holding nine Strings (billerCode, billingNo, branchCode, category, connModel,
 * mType, nickName, projectModel and serviceType) on top of the efawatercom RequestCommonDT. Each
 * is set and read through a plain accessor pair with no checks.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.RequestCommonDT;

public class EfawateerComReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String billerCode;
    private String billingNo;
    private String branchCode;
    private String category;
    private String connModel;
    private String mType;
    private String nickName;
    private String projectModel;
    /**
     * Like billerCode and billingNo, serviceType is passed through as text, with no lookup or
     * validation.
     */
    private String serviceType;

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillingNo() {
        return billingNo;
    }

    public void setBillingNo(String billingNo) {
        this.billingNo = billingNo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getConnModel() {
        return connModel;
    }

    public void setConnModel(String connModel) {
        this.connModel = connModel;
    }

    /**
     * The getter is named getmType, which JavaBeans introspection maps to the property mType.
     * Renaming it to getMType would yield the property MType instead, because decapitalization
     * leaves names that start with two capitals unchanged.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(String projectModel) {
        this.projectModel = projectModel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
