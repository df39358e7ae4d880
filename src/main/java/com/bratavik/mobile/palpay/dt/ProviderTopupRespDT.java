/*
 * Holds the limits for a provider top-up: minValue, maxValue and delta as strings, and
 * allowedAmounts as a list of Double, over the fields of ResponseCommonDT. Only allowedAmounts is
 * numeric; the other three stay as text.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

/**
 * DT class for provider top-up response
 */
public class ProviderTopupRespDT extends ResponseCommonDT {

    /**
     * Text, so comparing against maxValue or a user amount needs parsing; as strings "9" orders
     * after "10".
     */
    @SerializedName("minValue")
    @Expose
    private String minValue;
    @SerializedName("maxValue")
    @Expose
    private String maxValue;
    @SerializedName("delta")
    @Expose
    private String delta;
    /**
     * Gson reads JSON numbers into Double, and the list stays null, not empty, when the key is
     * missing. Double holds most decimal fractions only approximately, so 0.1 becomes the nearest
     * binary value; convert with BigDecimal.valueOf before money arithmetic.
     */
    @SerializedName("allowedAmounts")
    @Expose
    private List<Double> allowedAmounts = null;

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public List<Double> getAllowedAmounts() {
        return allowedAmounts;
    }

    public void setAllowedAmounts(List<Double> allowedAmounts) {
        this.allowedAmounts = allowedAmounts;
    }

    @Override
    public String toString() {
        // allowedAmounts prints via List.toString, e.g. [5.0, 10.0], with each value in Double's
        // format.
        return "ProviderTopupRespDT{" +
                "minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", delta='" + delta + '\'' +
                ", allowedAmounts=" + allowedAmounts +
                ", common req=" + super.toString() +
                '}';
    }
}
