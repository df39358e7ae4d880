package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCreaCustIdenRequestUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCreaCustIdenRequestUser", propOrder = {
    "paramIn",
    "signature"
})
public class BkSoCreaCustIdenRequestUser
    extends BkSoCreaCustIdenRequestBase
{

    // paramIn and signature follow the base type's elements, in that order. A null value is
    // written as a nil element, never omitted.
    @XmlElement(nillable = true, required = true)
    protected BkSoCreaCustIdenInUser paramIn;
    // The signature travels as a plain string beside paramIn. Nothing in this class computes or
    // checks it against the payload.
    @XmlElement(nillable = true, required = true)
    protected String signature;

    /**
     * Gets the value of the paramIn property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoCreaCustIdenInUser }
     *     
     */
    public BkSoCreaCustIdenInUser getParamIn() {
        return paramIn;
    }

    /**
     * Sets the value of the paramIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoCreaCustIdenInUser }
     *     
     */
    public void setParamIn(BkSoCreaCustIdenInUser value) {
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
