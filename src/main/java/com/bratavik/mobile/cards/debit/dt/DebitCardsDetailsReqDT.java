/*
 * Adds a card token to the inherited common request fields; the token is stored and returned as
 * given, without checks.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class DebitCardsDetailsReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String cardToken;

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }
}
