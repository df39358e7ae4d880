/*
 * Request holder that adds a single categoryCode string to RequestCommonDT. The value is passed
 * through unchecked and stays null until set.
 */
package com.evvalio.it.bean.bean.request.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class BillerCategoryReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
