/*
 * Extends ResponseCommonDT with one value, offersDT, which is a plain String stored and returned
 * unchanged.
 */
package com.bratavik.ws.datatransfer.offers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class OffersRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String offersDT;

    public String getOffersDT() {
        return offersDT;
    }

    public void setOffersDT(String offersDT) {
        this.offersDT = offersDT;
    }
}
