/*
 * Has no fields of its own, so instances differ only by object identity.
 */
package com.bratavik.ws.datatransfer.cardless;

import java.io.Serializable;

public class CardBenefListDT implements Serializable {

    private static final long serialVersionUID = 1L;

}
