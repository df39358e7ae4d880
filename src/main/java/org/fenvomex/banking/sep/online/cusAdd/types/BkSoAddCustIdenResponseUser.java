package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Response details for Web Service
 * (User Purposes)
 * 
 * <p>Java class for BkSoAddCustIdenResponseUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "result")
@XmlType(name = "BkSoAddCustIdenResponseUser", propOrder = {
    "paramOut",
    "signature"
})
public class BkSoAddCustIdenResponseUser
    extends BkSoAddCustIdenResponseBase {

    // @XmlRootElement lets this type be marshalled and unmarshalled directly as a top-level result
    // element. The request types have no such annotation.
    @XmlElement(nillable = true, required = true)
    protected BkSoAddCustIdenOutUser paramOut;
    // signature is a separate element after paramOut. Both are always written, with null sent as
    // nil.
    @XmlElement(nillable = true, required = true)
    protected String signature;

    /**
     * Gets the value of the paramOut property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoAddCustIdenOutUser }
     *     
     */
    public BkSoAddCustIdenOutUser getParamOut() {
        return paramOut;
    }

    /**
     * Sets the value of the paramOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoAddCustIdenOutUser }
     *     
     */
    public void setParamOut(BkSoAddCustIdenOutUser value) {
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

}
