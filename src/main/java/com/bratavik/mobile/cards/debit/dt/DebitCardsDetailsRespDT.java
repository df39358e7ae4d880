/*
 * Gson model for a card details response: the inherited common response fields plus a Results
 * object, a list of DebitCardAccount and one SingleDebitCardData. Each of the three stays null
 * when its key is missing from the JSON.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class DebitCardsDetailsRespDT extends ResponseCommonDT {

    @SerializedName("results")
    @Expose
    private Results results;

    /**
     * Each DebitCardAccount wraps its own acctList, so account entries are reached by iterating
     * two lists.
     */
    @SerializedName("accountList")
    @Expose
    private List<DebitCardAccount> accountList = null;

    @SerializedName("cardData")
    @Expose
    private SingleDebitCardData cardData;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public List<DebitCardAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<DebitCardAccount> accountList) {
        this.accountList = accountList;
    }

    public SingleDebitCardData getCardData() {
        return cardData;
    }

    public void setCardData(SingleDebitCardData cardData) {
        this.cardData = cardData;
    }

}
