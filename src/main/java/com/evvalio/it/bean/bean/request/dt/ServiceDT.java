/*
 * Serializable holder for one entry in the service list of ServicesConfigRespDT, made of three
 * plain strings.
 */
package com.evvalio.it.bean.bean.request.dt;

import java.io.Serializable;

public class ServiceDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The two has-fields are String rather than boolean, so nothing here fixes which text means
     * yes. Any value, including null, is accepted and returned unchanged.
     */
    private String hasDenomination;
    private String hasInptConfg;
    private String serviceCode;

    public String getHasDenomination() {
        return hasDenomination;
    }

    public void setHasDenomination(String hasDenomination) {
        this.hasDenomination = hasDenomination;
    }

    public String getHasInptConfg() {
        return hasInptConfg;
    }

    public void setHasInptConfg(String hasInptConfg) {
        this.hasInptConfg = hasInptConfg;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
