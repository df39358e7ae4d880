/*
 * Response object that reaches card records through two levels, this wrapper and then its list, so
 * a reader must null-check both getCardDataTypeUserArray and getCardDataTypeUser.
 */
package com.bratavik.ws.datatransfer.emp.cardinfo;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardInfoRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private CardDataTypeUserArray cardDataTypeUserArray;

    public CardDataTypeUserArray getCardDataTypeUserArray() {
        return cardDataTypeUserArray;
    }

    public void setCardDataTypeUserArray(CardDataTypeUserArray cardDataTypeUserArray) {
        this.cardDataTypeUserArray = cardDataTypeUserArray;
    }
}
