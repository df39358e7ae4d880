package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCreaCustIdenInUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCreaCustIdenInUser", propOrder = {
    "bankCode",
    "tokenKey",
    "customerIdentity"
})
public class BkSoCreaCustIdenInUser
    extends BkSoCreaCustIdenInBase
{

    // Elements go out in propOrder (bankCode, tokenKey, customerIdentity), not declaration order,
    // and after the elements of BkSoCreaCustIdenInBase. Each element is required and nillable, so
    // it is always written: a null field becomes an xsi:nil element instead of being left out.
    @XmlElement(nillable = true, required = true)
    protected String bankCode;
    @XmlElement(nillable = true, required = true)
    protected String tokenKey;
    // A null identity record is still sent, as a nil element, not dropped.
    @XmlElement(nillable = true, required = true)
    protected BkSoCustIdenFullRecoTab customerIdentity;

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
     * Gets the value of the tokenKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTokenKey() {
        return tokenKey;
    }

    /**
     * Sets the value of the tokenKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTokenKey(String value) {
        this.tokenKey = value;
    }

    /**
     * Gets the value of the customerIdentity property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoCustIdenFullRecoTab }
     *     
     */
    public BkSoCustIdenFullRecoTab getCustomerIdentity() {
        return customerIdentity;
    }

    /**
     * Sets the value of the customerIdentity property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoCustIdenFullRecoTab }
     *     
     */
    public void setCustomerIdentity(BkSoCustIdenFullRecoTab value) {
        this.customerIdentity = value;
    }

}
