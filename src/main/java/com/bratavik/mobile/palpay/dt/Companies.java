/*
 * Serializable holder of a list of Vendor objects; it is the element type of VendorsListRespDT's
 * list, so vendors arrive nested two levels deep.
 */
package com.bratavik.mobile.palpay.dt;

import java.io.Serializable;
import java.util.List;

public class Companies implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Vendor> vendors;

    public List<Vendor> getVendors() {
        return vendors;
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }
}
