/*
 * Adds one list of TextTabAllParamsDT rows to ResponseCommonDT. The setter keeps the caller's list
 * and the getter returns that same list, which is null until set.
 */
package com.bratavik.ws.datatransfer.texttab;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.util.List;

public class TextTabAllParamsRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private List<TextTabAllParamsDT> textTabAllParamsDt;

    public List<TextTabAllParamsDT> getTextTabAllParamsDt() {
        return textTabAllParamsDt;
    }

    public void setTextTabAllParamsDt(List<TextTabAllParamsDT> textTabAllParamsDt) {
        this.textTabAllParamsDt = textTabAllParamsDt;
    }
}
