/*
 * One status row of the inquiry result, holding a bank code, a number and that number's status as
 * strings; rows sit in the lists of BkSoSepOnlineStatusTab and BkSoInquCustOnlineResponse.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the three private fields by name, and propOrder writes them in the order
 * bankCode, sepOnlineNo, sepOnlineNoStatus.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineStatusTypUser", propOrder = {
    "bankCode",
    "sepOnlineNo",
    "sepOnlineNoStatus"
})
public class BkSoSepOnlineStatusTypUser
	extends BkSoSepOnlineStatusTypBase
	implements Serializable
{
	private static final long serialVersionUID = 1L;
	// All three are required yet nillable, so an unset value still appears as an xsi:nil element.
	@XmlElement(nillable = true, required = true)
    private String bankCode;
	@XmlElement(nillable = true, required = true)
    private String sepOnlineNo;
	@XmlElement(nillable = true, required = true)
    private String sepOnlineNoStatus;

    /**
     * @return the bankCode
     */
    public String getBankCode() {
        return bankCode;
    }
    /**
     * @param value
     *            the bankCode to set
     */
    public void setBankCode(String value) {
        this.bankCode = value;
    }
    
    /**
     * @return the sepOnlineNo
     */
    public String getSepOnlineNo() {
        return sepOnlineNo;
    }
    /**
     * @param value
     *            the sepOnlineNo to set
     */
    public void setSepOnlineNo(String value) {
        this.sepOnlineNo = value;
    }
    
    /**
     * @return the sepOnlineNoStatus
     */
    public String getSepOnlineNoStatus() {
        return sepOnlineNoStatus;
    }
    /**
     * @param value
     *            the sepOnlineNoStatus to set
     */
    public void setSepOnlineNoStatus(String value) {
        this.sepOnlineNoStatus = value;
    }
	@Override
	public String toString() {
		// Lists the three fields, then the base class's toString text.
		return "BkSoSepOnlineStatusTypUser [bankCode=" + bankCode + ", sepOnlineNo=" + sepOnlineNo
				+ ", sepOnlineNoStatus=" + sepOnlineNoStatus + ", toString()=" + super.toString() + "]";
	}

    
}
