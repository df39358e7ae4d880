/*
 * Response holder that pairs a list of BillersDT with a list of CategoryDT on top of
 * ResponseCommonDT. The two lists are set independently of each other.
 */
package com.evvalio.it.bean.bean.request.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class BillerCategoryRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<BillersDT> biller;
    private List<CategoryDT> category;

    public List<BillersDT> getBiller() {
        return biller;
    }

    /**
     * Keeps the caller's list itself, as setCategory does too. A null argument stays null.
     */
    public void setBiller(List<BillersDT> biller) {
        this.biller = biller;
    }

    public List<CategoryDT> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryDT> category) {
        this.category = category;
    }
}
