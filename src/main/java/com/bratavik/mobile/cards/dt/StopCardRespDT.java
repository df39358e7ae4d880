/*
 * Adds a card status, as text, to the inherited error code and message; it stays null until set.
 */
package com.bratavik.mobile.cards.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class StopCardRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String cardStatus;

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
