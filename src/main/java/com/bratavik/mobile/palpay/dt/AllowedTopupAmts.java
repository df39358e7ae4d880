/*
 * Wraps the list of Slap entries that Gson reads from the "slap" key. The list stays null when
 * that key is absent, and toString prints it through the list's own toString.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllowedTopupAmts implements Serializable {

    @Expose
    @SerializedName("slap")
    private List<Slap> slap = null;

    public List<Slap> getSlap() {
        return slap;
    }

    public void setSlap(List<Slap> slap) {
        this.slap = slap;
    }

    @Override
    public String toString() {
        return "AllowedTopupAmts{" +
                "slap=" + slap +
                '}';
    }
}
