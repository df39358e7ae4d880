/*
 * One feature row from the server, holding the imgNatLang and imgRefLang image strings. It is
 * Serializable with a fixed serialVersionUID so it can travel inside the response.
 */
package com.bratavik.mobile.home.dt;

import java.io.Serializable;

public class RowInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgNatLang;
    private String imgRefLang;

    public String getImgNatLang() {
        return imgNatLang;
    }

    public void setImgNatLang(String imgNatLang) {
        this.imgNatLang = imgNatLang;
    }

    public String getImgRefLang() {
        return imgRefLang;
    }

    public void setImgRefLang(String imgRefLang) {
        this.imgRefLang = imgRefLang;
    }
}
