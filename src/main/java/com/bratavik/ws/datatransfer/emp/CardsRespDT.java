/*
 * Response object holding CardsDT entries in a field typed as ArrayList, so setCardsDt accepts no
 * other List kind. The list is shared with the caller, not copied.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.ArrayList;

public class CardsRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private ArrayList<CardsDT> cardsDt;

    public ArrayList<CardsDT> getCardsDt() {
        return cardsDt;
    }

    public void setCardsDt(ArrayList<CardsDT> cardsDt) {
        this.cardsDt = cardsDt;
    }
}
