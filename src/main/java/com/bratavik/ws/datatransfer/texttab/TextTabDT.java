/*
 * Serializable pair of a description and a tabEng string, both null until set; TextTabRespDT
 * carries a list of these.
 */
package com.bratavik.ws.datatransfer.texttab;

import java.io.Serializable;

public class TextTabDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private String tabEng;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTabEng() {
        return tabEng;
    }

    public void setTabEng(String tabEng) {
        this.tabEng = tabEng;
    }
}
