/*
 * Response body whose vendor list holds Companies entries, each with its own list of Vendor
 * objects; the list is stored and returned as given.
 */
package com.bratavik.mobile.palpay.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class VendorsListRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<Companies> vendorList;

    public List<Companies> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<Companies> vendorList) {
        this.vendorList = vendorList;
    }
}
