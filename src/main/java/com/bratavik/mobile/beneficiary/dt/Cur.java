/*
 * Pairs a currency code with its description as text, with plain accessors and no checks; the two
 * are set independently, so either may be null.
 */
package com.bratavik.mobile.beneficiary.dt;

import java.io.Serializable;

public class Cur implements Serializable {

    private static final long serialVersionUID = 1L;

    private String curCode;
    private String curDesc;

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public String getCurDesc() {
        return curDesc;
    }

    public void setCurDesc(String curDesc) {
        this.curDesc = curDesc;
    }
}
