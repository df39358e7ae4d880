/*
 * Request object holding, for one card code, an action and a limit for internet and for mail, plus
 * a periodicity. All six values are text.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class InternetMailOrderMngReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String cardCode;
    /**
     * Each channel has its own action and limit fields, so the internet pair and the mail pair can
     * be set independently. No setter checks that a limit comes with its action.
     */
    private String internetAction;
    private String internetLimit;
    private String mailAction;
    private String mailLimit;
    /**
     * Stored as text like the other fields; no allowed values are enforced here.
     */
    private String periodicity;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getInternetAction() {
        return internetAction;
    }

    public void setInternetAction(String internetAction) {
        this.internetAction = internetAction;
    }

    public String getInternetLimit() {
        return internetLimit;
    }

    public void setInternetLimit(String internetLimit) {
        this.internetLimit = internetLimit;
    }

    public String getMailAction() {
        return mailAction;
    }

    public void setMailAction(String mailAction) {
        this.mailAction = mailAction;
    }

    public String getMailLimit() {
        return mailLimit;
    }

    public void setMailLimit(String mailLimit) {
        this.mailLimit = mailLimit;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }
}
