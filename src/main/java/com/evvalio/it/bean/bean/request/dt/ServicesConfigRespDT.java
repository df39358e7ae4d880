/*
 * Response holder with two independent lists on top of ResponseCommonDT: DenominationDT entries
 * and ServiceDT entries.
 */
package com.evvalio.it.bean.bean.request.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class ServicesConfigRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<DenominationDT> denomination;
    private List<ServiceDT> service;

    public List<DenominationDT> getDenomination() {
        return denomination;
    }

    /**
     * Both setters keep the caller's list reference. A list that was never set reads back as null,
     * not empty.
     */
    public void setDenomination(List<DenominationDT> denomination) {
        this.denomination = denomination;
    }

    public List<ServiceDT> getService() {
        return service;
    }

    public void setService(List<ServiceDT> service) {
        this.service = service;
    }
}
