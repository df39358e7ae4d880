/*
 * Holds a provider vouchers response: a list of DealerProduct entries under dealerProductList,
 * plus the fields of ResponseCommonDT.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

/**
 * DT class for provider vouchers response
 */
public class ProviderVouchersRespDT extends ResponseCommonDT {

    /**
     * Stays null rather than empty when the JSON lacks this key, so check before iterating.
     */
    @SerializedName("dealerProductList")
    @Expose
    private List<DealerProduct> dealerProductList = null;

    public List<DealerProduct> getDealerProductList() {
        return dealerProductList;
    }

    public void setDealerProductList(List<DealerProduct> dealerProductList) {
        this.dealerProductList = dealerProductList;
    }

    @Override
    public String toString() {
        // The list prints each DealerProduct through its own toString, and the parent's output
        // follows "common req=".
        return "ProviderVouchersRespDT{" +
                "dealerProductList=" + dealerProductList +
                ", common req=" + super.toString() +
                '}';
    }
}
