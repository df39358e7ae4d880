/*
 * Adds no fields; it carries only what ResponseCommonDT defines.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class RegistrationStepThreeRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

}
