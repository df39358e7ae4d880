/*
 * Request object naming a card by cardCode plus two flag strings. The flags are text rather than
 * booleans, so any value passes through.
 */
package com.bratavik.ws.datatransfer.emp;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardInfoReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String cardCode;
    private String getCardsFlag;
    private String pciFlag;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    /**
     * Because the field is named getCardsFlag, JavaBeans naming gives this accessor a doubled
     * prefix, and stripping "get" yields the property name getCardsFlag.
     */
    public String getGetCardsFlag() {
        return getCardsFlag;
    }

    public void setGetCardsFlag(String getCardsFlag) {
        this.getCardsFlag = getCardsFlag;
    }

    public String getPciFlag() {
        return pciFlag;
    }

    public void setPciFlag(String pciFlag) {
        this.pciFlag = pciFlag;
    }
}
