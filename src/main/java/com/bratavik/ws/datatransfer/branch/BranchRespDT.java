/*
 * Response with the same BranchDT list as BranchRegRespDT but a cusShortName text field in place
 * of corpFlag; the two classes share no code, so a change to one does not reach the other.
 */
package com.bratavik.ws.datatransfer.branch;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class BranchRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<BranchDT> branchDT;
    private String cusShortName;

    public List<BranchDT> getBranchDT() {
        return branchDT;
    }

    public void setBranchDT(List<BranchDT> branchDT) {
        this.branchDT = branchDT;
    }

    public String getCusShortName() {
        return cusShortName;
    }

    public void setCusShortName(String cusShortName) {
        this.cusShortName = cusShortName;
    }
}
