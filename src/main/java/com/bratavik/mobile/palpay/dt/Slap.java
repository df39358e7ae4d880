/*
 * Holds a pair of amounts, one as the origin amount and one as its equivalent. The Gson
 * annotations map them to the JSON keys originAmount and equivalentAmount, and toString prints
 * both nested objects through their own toString.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes the stream ID
 * from the class shape; adding, removing or retyping a field changes that ID.
 */
public class Slap implements Serializable {

    @Expose
    @SerializedName("originAmount")
    private OriginAmount originAmount;
    @Expose
    @SerializedName("equivalentAmount")
    private EquivalentAmount equivalentAmount;


    public OriginAmount getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(OriginAmount originAmount) {
        this.originAmount = originAmount;
    }

    public EquivalentAmount getEquivalentAmount() {
        return equivalentAmount;
    }

    public void setEquivalentAmount(EquivalentAmount equivalentAmount) {
        this.equivalentAmount = equivalentAmount;
    }

    @Override
    public String toString() {
        return "Slap{" +
                "originAmount=" + originAmount +
                ", equivalentAmount=" + equivalentAmount +
                '}';
    }
}
