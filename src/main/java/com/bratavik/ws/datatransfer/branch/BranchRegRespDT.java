/*
 * Response holding a list of BranchDT items plus a corpFlag string. The flag is text rather than a
 * boolean, so its encoding is fixed by whoever sets it; the list is returned by reference and is
 * null until set.
 */
package com.bratavik.ws.datatransfer.branch;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class BranchRegRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<BranchDT> branchDT;
    private String corpFlag;

    public List<BranchDT> getBranchDT() {
        return branchDT;
    }

    public void setBranchDT(List<BranchDT> branchDT) {
        this.branchDT = branchDT;
    }

    public String getCorpFlag() {
        return corpFlag;
    }

    public void setCorpFlag(String corpFlag) {
        this.corpFlag = corpFlag;
    }
}
