/*
 * Response object holding a list of MyWcBills entries, on top of the efawatercom ResponseCommonDT.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import java.util.List;

public class GetRegBillingRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<MyWcBills> regBillsList;

    public List<MyWcBills> getRegBillsList() {
        return regBillsList;
    }

    /**
     * Stores the passed list itself; the getter returns null until this runs.
     */
    public void setRegBillsList(List<MyWcBills> regBillsList) {
        this.regBillsList = regBillsList;
    }
}
