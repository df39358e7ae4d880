/*
 * Serializable holder for a single card number string, kept exactly as given and null until
 * setCardNumber is called.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.cardlist;

import java.io.Serializable;

public class CardsTypeUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
