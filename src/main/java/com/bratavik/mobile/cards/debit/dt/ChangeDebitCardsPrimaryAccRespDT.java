/*
 * Adds no fields: this reply carries only the inherited error code and message.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ChangeDebitCardsPrimaryAccRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

}
