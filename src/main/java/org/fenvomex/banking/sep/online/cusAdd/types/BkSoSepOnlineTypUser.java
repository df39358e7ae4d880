package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SEP online table
 * 
 * <p>Java class for BkSoSepOnlineTypUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineTypUser", propOrder = {
    "bankCode",
    "sepOnlineNo"
})
public class BkSoSepOnlineTypUser
    extends BkSoSepOnlineTypBase {

    // bankCode is written before sepOnlineNo, after any elements from BkSoSepOnlineTypBase. A null
    // value is sent as xsi:nil, never left out.
    @XmlElement(nillable = true, required = true)
    protected String bankCode;
    @XmlElement(nillable = true, required = true)
    protected String sepOnlineNo;

    /**
     * Gets the value of the bankCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * Sets the value of the bankCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBankCode(String value) {
        this.bankCode = value;
    }

    /**
     * Gets the value of the sepOnlineNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSepOnlineNo() {
        return sepOnlineNo;
    }

    /**
     * Sets the value of the sepOnlineNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSepOnlineNo(String value) {
        // Stored unchanged; nothing here checks the format or length.
        this.sepOnlineNo = value;
    }

}
