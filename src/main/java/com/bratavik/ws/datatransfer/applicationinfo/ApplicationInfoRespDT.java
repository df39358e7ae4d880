/*
 * Reply bundling ATM, bank info, branch, currency and FAQ lists with the inherited error code and
 * message. It holds the same element types as JSONMessageDT under other names, so neither type can
 * be assigned to the other.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class ApplicationInfoRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * Each list stays null, not empty, when the reply omits it, and each setter keeps the caller's
     * list rather than a copy.
     */
    private List<AtmsDT> atmList;
    private List<BankInfoDT> bankInfoList;
    private List<BranchDT> branchList;
    private List<CurrencyDT> currencyDTList;
    private List<FAQsDT> faqList;

    public List<AtmsDT> getAtmList() {
        return atmList;
    }

    public void setAtmList(List<AtmsDT> atmList) {
        this.atmList = atmList;
    }

    public List<BankInfoDT> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfoDT> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public List<BranchDT> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BranchDT> branchList) {
        this.branchList = branchList;
    }

    public List<CurrencyDT> getCurrencyDTList() {
        return currencyDTList;
    }

    public void setCurrencyDTList(List<CurrencyDT> currencyDTList) {
        this.currencyDTList = currencyDTList;
    }

    public List<FAQsDT> getFaqList() {
        return faqList;
    }

    public void setFaqList(List<FAQsDT> faqList) {
        this.faqList = faqList;
    }
}
