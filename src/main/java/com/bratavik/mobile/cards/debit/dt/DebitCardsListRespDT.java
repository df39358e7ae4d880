/*
 * Gson model for a card list response: the common response fields plus a Results object and a list
 * of DebitCard, each of which wraps its own cardDataList of DebitCardData.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class DebitCardsListRespDT extends ResponseCommonDT {

    @SerializedName("results")
    @Expose
    private Results results;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("cardList")
    @Expose
    private List<DebitCard> cardList = null;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public List<DebitCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<DebitCard> cardList) {
        this.cardList = cardList;
    }

}
