/*
 * Adds a customer id to the inherited request fields; it is separate from the inherited
 * customerNo, and neither is filled from the other.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class DebitCardsListReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
