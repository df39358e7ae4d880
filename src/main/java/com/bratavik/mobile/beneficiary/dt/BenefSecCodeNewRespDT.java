/*
 * Carries a server reply on top of the common ResponseCommonDT fields: two security-code values, a
 * label, a message, a list of TextTabDT entries and a beneficiary-address code. Each field is set
 * and read only through its own getter and setter.
 */
package com.bratavik.mobile.beneficiary.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.List;

public class BenefSecCodeNewRespDT extends ResponseCommonDT {

    /**
     * An explicit UID makes Java serialization compare this value rather than one computed from
     * the class members.
     */
    private static final long serialVersionUID = 1L;
    private String valueSecCode;
    private String labelStr;
    private String msgStr;
    private List<TextTabDT> txtTabDt;
    private String benefAddressSecCode;


    /**
     * Kept apart from valueSecCode, and printed last by toString.
     */
    private String valueSecCode37;

    public String getValueSecCode37() {
        return valueSecCode37;
    }

    public void setValueSecCode37(String valueSecCode37) {
        this.valueSecCode37 = valueSecCode37;
    }

    public String getValueSecCode() {
        return valueSecCode;
    }

    public void setValueSecCode(String valueSecCode) {
        this.valueSecCode = valueSecCode;
    }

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

    public String getBenefAddressSecCode() {
        return benefAddressSecCode;
    }

    public void setBenefAddressSecCode(String benefAddressSecCode) {
        this.benefAddressSecCode = benefAddressSecCode;
    }

    @Override
    public String toString() {
        return "BenefSecCodeNewRespDT{" +
                "valueSecCode='" + valueSecCode + '\'' +
                ", labelStr='" + labelStr + '\'' +
                ", msgStr='" + msgStr + '\'' +
                ", txtTabDt=" + txtTabDt +
                ", benefAddressSecCode='" + benefAddressSecCode + '\'' +
                ", valueSecCode37='" + valueSecCode37 + '\'' +
                '}';
    }
}
