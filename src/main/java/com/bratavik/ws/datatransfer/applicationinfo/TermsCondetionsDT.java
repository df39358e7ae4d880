/*
 * Holds text plus its own errorCode and errorMessage fields. It does not extend ResponseCommonDT,
 * so code written against ResponseCommonDT cannot take it, even though the error fields match by
 * name.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class TermsCondetionsDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorMessage;
    private String text;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
