package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Java class for BkSoPayLogTrsfResponseUser complex type.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfResponseUser", propOrder = {
    "paramOut",
    "signature"
})
public class BkSoPayLogTrsfResponseUser
    extends BkSoPayLogTrsfResponseBase
{

    // Both elements are required and nillable. A response can carry a nil paramOut, which
    // unmarshals to null, so getParamOut needs a null check before use.
    @XmlElement(required = true, nillable = true)
    protected BkSoPayLogTrsfOutUser paramOut;
    @XmlElement(required = true, nillable = true)
    protected String signature;

    /**
     * Gets the value of the paramOut property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoPayLogTrsfOutUser }
     *     
     */
    public BkSoPayLogTrsfOutUser getParamOut() {
        return paramOut;
    }

    /**
     * Sets the value of the paramOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoPayLogTrsfOutUser }
     *     
     */
    public void setParamOut(BkSoPayLogTrsfOutUser value) {
        this.paramOut = value;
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

    // Prints paramOut through its own toString and the signature as plain text.
    public String toString() {
        return  ToStringBuilder.reflectionToString(this );
    }

}
