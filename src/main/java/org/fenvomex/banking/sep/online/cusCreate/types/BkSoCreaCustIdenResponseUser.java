package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCreaCustIdenResponseUser complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCreaCustIdenResponseUser", propOrder = {
    "paramOut",
    "signature"
})
@XmlRootElement(name = "result")
public class BkSoCreaCustIdenResponseUser
    extends BkSoCreaCustIdenResponseBase
{

    // Because this type is the root element "result", it can be unmarshalled directly as a whole
    // document. paramOut comes before signature. Either may arrive nil, so both getters can return
    // null.
    @XmlElement(nillable = true, required = true)
    protected BkSoCreaCustIdenOutUser paramOut;
    // JAXB does not enforce "required" when unmarshalling, so a missing signature also reads back
    // as null.
    @XmlElement(nillable = true, required = true)
    protected String signature;

    /**
     * Gets the value of the paramOut property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoCreaCustIdenOutUser }
     *     
     */
    public BkSoCreaCustIdenOutUser getParamOut() {
        return paramOut;
    }

    /**
     * Sets the value of the paramOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoCreaCustIdenOutUser }
     *     
     */
    public void setParamOut(BkSoCreaCustIdenOutUser value) {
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
