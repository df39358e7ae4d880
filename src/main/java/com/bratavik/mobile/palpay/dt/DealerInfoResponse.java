/*
 * Response body that adds a single string id to the common response fields inherited from
 * ResponseCommonDT.
 */
package com.bratavik.mobile.palpay.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class DealerInfoResponse extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
