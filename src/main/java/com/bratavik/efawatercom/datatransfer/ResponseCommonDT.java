/*
 * Holds a reply's error code and message as text with plain accessors; both stay null until set,
 * so readers must allow for null.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

/**
 * The eFAWATEERcom replies' error code and message, as com.bratavik.ws.datatransfer.ResponseCommonDT.
 */
public class ResponseCommonDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so compare it as a string, not a number.
     */
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
