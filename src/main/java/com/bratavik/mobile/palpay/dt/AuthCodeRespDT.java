/*
 * Response body that adds an access token to the common response fields of ResponseCommonDT; the
 * token is kept as an opaque string.
 */
package com.bratavik.mobile.palpay.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class AuthCodeRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
