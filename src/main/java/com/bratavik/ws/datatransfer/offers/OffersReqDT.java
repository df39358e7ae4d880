/*
 * Adds one free-form mode string to the fields inherited from RequestCommonDT; mode is null unless
 * it has been set.
 */
package com.bratavik.ws.datatransfer.offers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class OffersReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
