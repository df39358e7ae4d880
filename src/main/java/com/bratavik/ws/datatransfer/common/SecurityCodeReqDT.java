/*
 * Request object with a single text field, secCodeNum, which its setter stores and its getter
 * returns unchanged; it is null until set.
 */
package com.bratavik.ws.datatransfer.common;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SecurityCodeReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String secCodeNum;

    public String getSecCodeNum() {
        return secCodeNum;
    }

    public void setSecCodeNum(String secCodeNum) {
        this.secCodeNum = secCodeNum;
    }
}
