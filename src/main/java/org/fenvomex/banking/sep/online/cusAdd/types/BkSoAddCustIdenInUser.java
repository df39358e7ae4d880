package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Incoming data details for Web Service
 * (User Purposes)
 * 
 * <p>Java class for BkSoAddCustIdenInUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenInUser", propOrder = {
    "bankCode",
    "tokenKey",
    "customerIdentity",
    "sepOnlineRec"
})
public class BkSoAddCustIdenInUser
    extends BkSoAddCustIdenInBase {

    // With field access, JAXB binds these fields directly, not the getters. Renaming a field
    // renames its XML element. propOrder writes bankCode, tokenKey, customerIdentity, sepOnlineRec
    // in that order, after anything inherited from BkSoAddCustIdenInBase.
    @XmlElement(nillable = true, required = true)
    protected String bankCode;
    // required plus nillable means the element is always written. A null value goes out as
    // xsi:nil="true" rather than being left out, and a nil element reads back as null.
    @XmlElement(nillable = true, required = true)
    protected String tokenKey;
    @XmlElement(nillable = true, required = true)
    protected BkSoCustIdenIdTypUser customerIdentity;
    @XmlElement(nillable = true, required = true)
    protected BkSoSepOnlineTab sepOnlineRec;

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
     *     {@link BkSoCustIdenIdTypUser }
     *     
     */
    public BkSoCustIdenIdTypUser getCustomerIdentity() {
        return customerIdentity;
    }

    /**
     * Sets the value of the customerIdentity property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoCustIdenIdTypUser }
     *     
     */
    public void setCustomerIdentity(BkSoCustIdenIdTypUser value) {
        // Only the reference is stored, so later changes to the passed object show up in this
        // request.
        this.customerIdentity = value;
    }

    /**
     * Gets the value of the sepOnlineRec property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoSepOnlineTab }
     *     
     */
    public BkSoSepOnlineTab getSepOnlineRec() {
        return sepOnlineRec;
    }

    /**
     * Sets the value of the sepOnlineRec property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoSepOnlineTab }
     *     
     */
    public void setSepOnlineRec(BkSoSepOnlineTab value) {
        this.sepOnlineRec = value;
    }

}
