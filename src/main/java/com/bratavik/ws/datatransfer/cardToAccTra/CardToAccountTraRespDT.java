/*
 * Response adding two strings, cardCurrencyDisc and fromattedAmount, to ResponseCommonDT; neither
 * is computed here, so whatever text the setter receives is returned unchanged.
 */
package com.bratavik.ws.datatransfer.cardToAccTra;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardToAccountTraRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String cardCurrencyDisc;
    private String fromattedAmount;

    public String getCardCurrencyDisc() {
        return cardCurrencyDisc;
    }

    public void setCardCurrencyDisc(String cardCurrencyDisc) {
        this.cardCurrencyDisc = cardCurrencyDisc;
    }

    public String getFromattedAmount() {
        return fromattedAmount;
    }

    public void setFromattedAmount(String fromattedAmount) {
        this.fromattedAmount = fromattedAmount;
    }
}
