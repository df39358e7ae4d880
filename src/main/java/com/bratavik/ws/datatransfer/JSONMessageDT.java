/*
 * Groups five lists: ATMs, bank info, branches, currencies and FAQsDT entries. It holds the same
 * element types as ApplicationInfoRespDT but under other field names and without the inherited
 * error fields, so the two types are not interchangeable.
 */
package com.bratavik.ws.datatransfer;

import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import java.io.Serializable;
import java.util.List;

public class JSONMessageDT implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every list is null until its setter runs, and each setter keeps the caller's list reference,
     * so later changes to that list show here.
     */
    private List<AtmsDT> atmsDT;
    private List<BankInfoDT> bankInfoDT;
    private List<BranchDT> branchDT;
    private List<CurrencyDT> currencyDT;
    private List<FAQsDT> fAQsDT;

    public List<AtmsDT> getAtmsDT() {
        return atmsDT;
    }

    public void setAtmsDT(List<AtmsDT> atmsDT) {
        this.atmsDT = atmsDT;
    }

    public List<BankInfoDT> getBankInfoDT() {
        return bankInfoDT;
    }

    public void setBankInfoDT(List<BankInfoDT> bankInfoDT) {
        this.bankInfoDT = bankInfoDT;
    }

    public List<BranchDT> getBranchDT() {
        return branchDT;
    }

    public void setBranchDT(List<BranchDT> branchDT) {
        this.branchDT = branchDT;
    }

    public List<CurrencyDT> getCurrencyDT() {
        return currencyDT;
    }

    public void setCurrencyDT(List<CurrencyDT> currencyDT) {
        this.currencyDT = currencyDT;
    }

    /**
     * The getter and setter keep the field's lowercase f, giving getfAQsDT and setfAQsDT.
     */
    public List<FAQsDT> getfAQsDT() {
        return fAQsDT;
    }

    public void setfAQsDT(List<FAQsDT> fAQsDT) {
        this.fAQsDT = fAQsDT;
    }
}
