package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Request details for Web Service
 * (User Purposes)
 * 
 * <p>Java class for BkSoAddCustIdenRequestUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenRequestUser", propOrder = {
    "paramIn",
    "signature"
})
public class BkSoAddCustIdenRequestUser
    extends BkSoAddCustIdenRequestBase {

    // paramIn is written before signature. Both are always present, with null sent as xsi:nil.
    // This type has no root-element annotation, so it is marshalled as part of an enclosing
    // element.
    @XmlElement(nillable = true, required = true)
    protected BkSoAddCustIdenInUser paramIn;
    @XmlElement(nillable = true, required = true)
    protected String signature;

    /**
     * Gets the value of the paramIn property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoAddCustIdenInUser }
     *     
     */
    public BkSoAddCustIdenInUser getParamIn() {
        return paramIn;
    }

    /**
     * Sets the value of the paramIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoAddCustIdenInUser }
     *     
     */
    public void setParamIn(BkSoAddCustIdenInUser value) {
        // Stores the reference; the nested object is not copied.
        this.paramIn = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignature(String value) {
        this.signature = value;
    }

}
