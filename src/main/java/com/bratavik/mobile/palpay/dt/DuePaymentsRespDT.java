/*
 * Holds a due payments response: a list of Payments entries, one fPayeRefNo string, and the fields
 * from ResponseCommonDT.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

/**
 * DT class for getting due payments info
 */
public class DuePaymentsRespDT extends ResponseCommonDT {

    /**
     * Stays null, not empty, when the JSON has no payments key.
     */
    @SerializedName("payments")
    @Expose
    private List<Payments> payments = null;
    @SerializedName("fPayeRefNo")
    @Expose
    private String fPayeRefNo;

    public List<Payments> getPayments() {
        return payments;
    }

    public void setPayments(List<Payments> payments) {
        this.payments = payments;
    }

    public String getfPayeRefNo() {
        return fPayeRefNo;
    }

    public void setfPayeRefNo(String fPayeRefNo) {
        this.fPayeRefNo = fPayeRefNo;
    }

    @Override
    public String toString() {
        // fPayeRefNo is printed unquoted, and the list renders each element through
        // Payments.toString.
        return "DuePaymentsRespDT{" +
                "fPayeRefNo=" + fPayeRefNo +
                ", payments=" + payments +
                ", common req=" + super.toString() +
                '}';
    }
}
