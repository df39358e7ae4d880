/*
 * Holds conversion details nested under forexInfo in ConfirmPaymentRespDT: fromCurrency,
 * toCurrency, exchangeRate, amount, commission, commissionOn, transactionCommission and
 * bankCommission, all strings. It declares no accessors or toString, so its private fields are
 * only reached by reflection, such as Gson's.
 */
package com.bratavik.mobile.palpay.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DT class for within payment inquiry
 */
public class ForexInfo implements Serializable {

    @SerializedName("fromCurrency")
    @Expose
    private String fromCurrency;
    @SerializedName("toCurrency")
    @Expose
    private String toCurrency;
    @SerializedName("exchangeRate")
    @Expose
    private String exchangeRate;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("commissionOn")
    @Expose
    private String commissionOn;
    @SerializedName("transactionCommission")
    @Expose
    private String transactionCommission;
    @SerializedName("bankCommission")
    @Expose
    private String bankCommission;

}
