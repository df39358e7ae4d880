/*
 * Adds a single password string to RequestCommonDT; the value is stored as given and is null until
 * set.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class RegistrationStepTwoReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String traPassword;

    public String getTraPassword() {
        return traPassword;
    }

    public void setTraPassword(String traPassword) {
        this.traPassword = traPassword;
    }
}
