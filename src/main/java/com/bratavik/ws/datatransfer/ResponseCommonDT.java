package com.bratavik.ws.datatransfer;

import java.io.Serializable;

/**
 * What every reply carries: errorCode "0" for success, otherwise the code and the message the
 * screen shows.
 */
public class ResponseCommonDT implements Serializable {

    private static final long serialVersionUID = 1L;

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
