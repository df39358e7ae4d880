/*
 * Gson model for one account entry: five string fields read from the keys accountNum, accountType,
 * accountCurr, accountBranch and accountRelation, with plain getters and setters.
 */
package com.bratavik.mobile.cards.debit.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DebitCardAcct implements Serializable {

    /**
     * Every field is kept as the raw string the server sends; nothing here parses or validates it,
     * and a missing key leaves the field null.
     */
    @SerializedName("accountNum")
    @Expose
    private String accountNum;
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("accountCurr")
    @Expose
    private String accountCurr;
    @SerializedName("accountBranch")
    @Expose
    private String accountBranch;
    @SerializedName("accountRelation")
    @Expose
    private String accountRelation;

    /**
     * Getters return the stored value unchanged, including null, so callers formatting numbers or
     * currencies must handle that case.
     */
    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountCurr() {
        return accountCurr;
    }

    public void setAccountCurr(String accountCurr) {
        this.accountCurr = accountCurr;
    }

    public String getAccountBranch() {
        return accountBranch;
    }

    public void setAccountBranch(String accountBranch) {
        this.accountBranch = accountBranch;
    }

    public String getAccountRelation() {
        return accountRelation;
    }

    public void setAccountRelation(String accountRelation) {
        this.accountRelation = accountRelation;
    }

}
