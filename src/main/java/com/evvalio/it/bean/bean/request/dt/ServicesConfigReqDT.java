/*
 * Request holder that adds four strings to RequestCommonDT: billerCode, serviceType and the two
 * flags configFlag and denoFlag.
 */
package com.evvalio.it.bean.bean.request.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ServicesConfigReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String billerCode;
    /**
     * The flags are plain strings, not booleans. This class neither checks them nor ties one flag
     * to the other, so any combination, including null, is kept as set.
     */
    private String configFlag;
    private String denoFlag;
    private String serviceType;

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getConfigFlag() {
        return configFlag;
    }

    public void setConfigFlag(String configFlag) {
        this.configFlag = configFlag;
    }

    public String getDenoFlag() {
        return denoFlag;
    }

    public void setDenoFlag(String denoFlag) {
        this.denoFlag = denoFlag;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
