/*
 * Response object pairing an inquiry reference number with a list of MyWcBill entries, on top of
 * the efawatercom ResponseCommonDT.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import java.util.List;

public class BillInquiryRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String inqRefNo;
    private List<MyWcBill> wcBillInquiryList;

    public String getInqRefNo() {
        return inqRefNo;
    }

    public void setInqRefNo(String inqRefNo) {
        this.inqRefNo = inqRefNo;
    }

    public List<MyWcBill> getWcBillInquiryList() {
        return wcBillInquiryList;
    }

    /**
     * Keeps the caller's list reference without copying; both fields are null until their setters
     * run.
     */
    public void setWcBillInquiryList(List<MyWcBill> wcBillInquiryList) {
        this.wcBillInquiryList = wcBillInquiryList;
    }
}
