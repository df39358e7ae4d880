/*
 * Response object holding a list of MyWcHisBill entries, on top of the efawatercom
 * ResponseCommonDT.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcHisBill;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import java.util.List;

public class BillHistRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<MyWcHisBill> wcBillHistList;

    public List<MyWcHisBill> getWcBillHistList() {
        return wcBillHistList;
    }

    /**
     * Stores the list reference as passed, without copying; the field is null until this runs.
     */
    public void setWcBillHistList(List<MyWcHisBill> wcBillHistList) {
        this.wcBillHistList = wcBillHistList;
    }
}
