/*
 * Carries the request fields as plain text, each with a getter and setter. Nothing is validated or
 * derived, so every field goes out exactly as the caller set it, and unset fields stay null.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

/**
 * The common request fields for the eFAWATEERcom calls; the same set as
 * com.bratavik.ws.datatransfer.RequestCommonDT, which MyRetrofit.authMethod fills in the same way.
 */
public class RequestCommonDT implements Serializable {

    /**
     * Fixed at 1, so serialized copies still read back after changes that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String brand;
    private String channelId;
    private String clientId;
    private String customerNo;
    private String deviceName;
    private String functionName;
    /**
     * Stored as given; this class computes no hash, so whatever fills the request must set it
     * itself.
     */
    private String hashValue;
    private String lang;
    private String model;
    private String osRelease;
    /**
     * Held as given in the object and written out with it on serialization, since the field is not
     * transient.
     */
    private String password;
    private String serialDevice;
    private String wsMethod;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsRelease() {
        return osRelease;
    }

    public void setOsRelease(String osRelease) {
        this.osRelease = osRelease;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSerialDevice() {
        return serialDevice;
    }

    public void setSerialDevice(String serialDevice) {
        this.serialDevice = serialDevice;
    }

    public String getWsMethod() {
        return wsMethod;
    }

    public void setWsMethod(String wsMethod) {
        this.wsMethod = wsMethod;
    }
}
