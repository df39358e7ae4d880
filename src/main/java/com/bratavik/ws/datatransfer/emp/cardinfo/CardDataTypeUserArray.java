/*
 * Wraps a list of CardDataTypeUser records so CardInfoRespDT can hold them one level down. The
 * list is stored and returned by reference.
 */
package com.bratavik.ws.datatransfer.emp.cardinfo;

import java.io.Serializable;
import java.util.List;

public class CardDataTypeUserArray implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CardDataTypeUser> cardDataTypeUser;

    public List<CardDataTypeUser> getCardDataTypeUser() {
        return cardDataTypeUser;
    }

    public void setCardDataTypeUser(List<CardDataTypeUser> cardDataTypeUser) {
        this.cardDataTypeUser = cardDataTypeUser;
    }
}
