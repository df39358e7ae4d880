/*
 * Request body carrying an account number and a card token, which Gson writes under the keys
 * acctNum and cardToken next to the common fields inherited from RequestCommonDT.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChangeDebitCardsPrimaryAccReqDT extends RequestCommonDT {

    @SerializedName("acctNum")
    @Expose
    private String acctNum;
    /**
     * Uses the same JSON key as the cardToken read in DebitCardData and SingleDebitCardData.
     */
    @SerializedName("cardToken")
    @Expose
    private String cardToken;

    public String getAcctNum() {
        return acctNum;
    }

    public void setAcctNum(String acctNum) {
        this.acctNum = acctNum;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

}
