/*
 * Reply carrying one text String beside the inherited error code and message; text stays null if
 * unset.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class InformationRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
