/*
 * Carries a response that adds three text values and a list of TextTabDT entries to what
 * ResponseCommonDT holds; each accessor pair only reads or replaces one field, with no checks or
 * conversion.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import java.util.List;

public class BenefSecCodRespDT extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

    private String labelStr;
    private String msgStr;
    /**
     * The getter hands back this same list object rather than a copy, so changes a caller makes to
     * it show up in this response; it is null until set.
     */
    private List<TextTabDT> txtTabDt;
    private String valueSecCode;

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public List<TextTabDT> getTxtTabDt() {
        return txtTabDt;
    }

    public void setTxtTabDt(List<TextTabDT> txtTabDt) {
        this.txtTabDt = txtTabDt;
    }

    public String getValueSecCode() {
        return valueSecCode;
    }

    public void setValueSecCode(String valueSecCode) {
        this.valueSecCode = valueSecCode;
    }
}
