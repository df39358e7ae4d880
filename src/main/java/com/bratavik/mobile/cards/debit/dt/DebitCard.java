/*
 * Gson model for one entry of a card list response, holding only a list of DebitCardData under the
 * key cardDataList; being Serializable lets it be placed in a Bundle.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DebitCard implements Serializable {

    /**
     * Stays null when the key is absent from the JSON, so readers must check before iterating.
     */
    @SerializedName("cardDataList")
    @Expose
    private List<DebitCardData> cardDataList = null;

    public List<DebitCardData> getCardDataList() {
        return cardDataList;
    }

    public void setCardDataList(List<DebitCardData> cardDataList) {
        this.cardDataList = cardDataList;
    }
}
