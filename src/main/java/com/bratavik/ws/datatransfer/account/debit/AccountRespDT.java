/*
 * Reply carrying a list of AccountDT records plus two Strings, secCodeCurrList and secCodeRemark,
 * beside the inherited error fields.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.util.ArrayList;

public class AccountRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances. The
     * list is null until set and is stored by reference, not copied.
     */
    private ArrayList<AccountDT> accountList;
    private String secCodeCurrList;
    private String secCodeRemark;

    public ArrayList<AccountDT> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<AccountDT> accountList) {
        this.accountList = accountList;
    }

    public String getSecCodeCurrList() {
        return secCodeCurrList;
    }

    public void setSecCodeCurrList(String secCodeCurrList) {
        this.secCodeCurrList = secCodeCurrList;
    }

    public String getSecCodeRemark() {
        return secCodeRemark;
    }

    public void setSecCodeRemark(String secCodeRemark) {
        this.secCodeRemark = secCodeRemark;
    }
}
