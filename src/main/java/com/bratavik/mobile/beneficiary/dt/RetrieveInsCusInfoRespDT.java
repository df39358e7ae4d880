/*
 * Adds two Gson-mapped lists to the common response: braList of BranchCustomDT and curList of Cur.
 * Both start as null, so a reply that lacks a key leaves its getter returning null rather than an
 * empty list.
 */
package com.bratavik.mobile.beneficiary.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class RetrieveInsCusInfoRespDT extends ResponseCommonDT {

    @SerializedName("braList")
    @Expose
    private List<BranchCustomDT> braList = null;
    @SerializedName("curList")
    @Expose
    private List<Cur> curList = null;


    public List<BranchCustomDT> getBraList() {
        return braList;
    }


    public void setBraList(List<BranchCustomDT> braList) {
        this.braList = braList;
    }

    public List<Cur> getCurList() {
        return curList;
    }

    public void setCurList(List<Cur> curList) {
        this.curList = curList;
    }

}
