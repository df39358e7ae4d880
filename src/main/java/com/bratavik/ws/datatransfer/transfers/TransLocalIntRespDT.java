/*
 * Adds no fields of its own; it carries only what ResponseCommonDT defines.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransLocalIntRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

}
