/*
 * Carries one category's code, short name, full name and logo image reference as serializable
 * strings with plain accessors.
 */
package com.evvalio.it.bean.bean.request.dt;

import java.io.Serializable;

public class CategoryDT implements Serializable {

    private String cateCod;

    private String cateShortname;

    private String cateName;

    private String imgLogo;

    public String getCateCod() {
        return cateCod;
    }

    public void setCateCod(String cateCod) {
        this.cateCod = cateCod;
    }

    public String getCateShortname() {
        return cateShortname;
    }

    public void setCateShortname(String cateShortname) {
        this.cateShortname = cateShortname;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getImgLogo() {
        // Replaces a missing logo with an empty string and stores it, so callers get non-null
        // text; setImgLogo(null) brings the null back until the next read.
        if (imgLogo == null)
            imgLogo = new String();
        return imgLogo;
    }

    public void setImgLogo(String imgLogo) {
        this.imgLogo = imgLogo;
    }

    @Override
    public String toString() {
        // Uses the field rather than the getter, so a missing logo that was never read prints as
        // null.
        return "CategoryDT [cateCod=" + cateCod + ", cateShortname="
                + cateShortname + ", cateName=" + cateName + ", imgLogo="
                + imgLogo + "]";
    }


}
