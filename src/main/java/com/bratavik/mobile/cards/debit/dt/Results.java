/*
 * Declares no fields, so a serialized Results carries no data of its own.
 */
package com.bratavik.mobile.cards.debit.dt;

import java.io.Serializable;

public class Results implements Serializable {

    private static final long serialVersionUID = 1L;

}
