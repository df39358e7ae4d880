/*
 * Wraps an ArrayList of StandInstFallowDT entries on top of ResponseCommonDT; the list is stored
 * and returned by reference and is null until set.
 */
package com.bratavik.ws.datatransfer.standInst;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.ArrayList;

public class StandInstFallowRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private ArrayList<StandInstFallowDT> standInstFallowList;

    public ArrayList<StandInstFallowDT> getStandInstFallowList() {
        return standInstFallowList;
    }

    public void setStandInstFallowList(ArrayList<StandInstFallowDT> standInstFallowList) {
        this.standInstFallowList = standInstFallowList;
    }
}
