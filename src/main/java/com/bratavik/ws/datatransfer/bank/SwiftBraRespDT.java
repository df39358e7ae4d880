/*
 * Reply wrapping a list of SwiftDT entries beside the inherited error fields. The list is null
 * until set and is not copied.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class SwiftBraRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<SwiftDT> swiftBraListDt;

    public List<SwiftDT> getSwiftBraListDt() {
        return swiftBraListDt;
    }

    public void setSwiftBraListDt(List<SwiftDT> swiftBraListDt) {
        this.swiftBraListDt = swiftBraListDt;
    }
}
