/*
 * Reply holding a list of BankDT entries beside the inherited error fields; the list is null if
 * unset and is stored by reference.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class BankRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<BankDT> bankDt;

    public List<BankDT> getBankDt() {
        return bankDt;
    }

    public void setBankDt(List<BankDT> bankDt) {
        this.bankDt = bankDt;
    }
}
