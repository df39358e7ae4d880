/*
 * Request object with four String inputs (a field value, a payee ID number, a user-generated token
 * and a vendor ID), set through plain setters on top of the RequestCommonDT fields.
 */
package com.bratavik.mobile.palpay.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ValidateCustomerIdRequest extends RequestCommonDT {

    private String fieldValue;
    private String payeeIdNum;
    private String userGenToken;
    private String vendorId;

    public String getUserGenToken() {
        return userGenToken;
    }

    public void setUserGenToken(String userGenToken) {
        this.userGenToken = userGenToken;
    }

    public String getPayeeIdNum() {
        return payeeIdNum;
    }

    public void setPayeeIdNum(String payeeIdNum) {
        this.payeeIdNum = payeeIdNum;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
