/*
 * Response object wrapping a list of AccountRateDT rows. The setter stores the caller's list
 * reference and the getter hands back that same list, so later changes to it show through.
 */
package com.bratavik.ws.datatransfer.currency;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class AccountRateRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<AccountRateDT> accountRateDT;

    public List<AccountRateDT> getAccountRateDT() {
        return accountRateDT;
    }

    public void setAccountRateDT(List<AccountRateDT> accountRateDT) {
        this.accountRateDT = accountRateDT;
    }
}
