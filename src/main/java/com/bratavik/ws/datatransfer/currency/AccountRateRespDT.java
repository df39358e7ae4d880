package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class AccountRateRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List accountRateDT;

    public List getAccountRateDT() {
        return accountRateDT;
    }

    public void setAccountRateDT(List accountRateDT) {
        this.accountRateDT = accountRateDT;
    }
}
