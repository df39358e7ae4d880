/*
 * Gson model holding a list of DebitCardAcct under the key acctList; DebitCardsDetailsRespDT keeps
 * a list of these, so accounts arrive nested two lists deep.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DebitCardAccount implements Serializable {

    /**
     * Null unless the JSON has an acctList entry.
     */
    @SerializedName("acctList")
    @Expose
    private List<DebitCardAcct> acctList = null;

    public List<DebitCardAcct> getAcctList() {
        return acctList;
    }

    public void setAcctList(List<DebitCardAcct> acctList) {
        this.acctList = acctList;
    }

}
