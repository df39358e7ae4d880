package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Java class for BkSoPayLogTrsfRequestUser complex type.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfRequestUser", propOrder = {
    "paramIn",
    "signature",
    "branchCode",
    "tokenKey"
})
public class BkSoPayLogTrsfRequestUser
    extends BkSoPayLogTrsfRequestBase
{

    // paramIn and signature are written in the order propOrder lists them. Reordering the fields
    // in the class does not change that order.
    @XmlElement(required = true, nillable = true)
    protected BkSoPayLogTrsfInUser paramIn;
    @XmlElement(required = true, nillable = true)
    protected String signature;
    @XmlElement(required = true, nillable = true)
    protected String branchCode;
    // This tokenKey is separate from the one inside paramIn. Setting one leaves the other
    // unchanged.
    @XmlElement(required = true, nillable = true)
    protected String tokenKey;

    /**
     * Gets the value of the paramIn property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoPayLogTrsfInUser }
     *     
     */
    public BkSoPayLogTrsfInUser getParamIn() {
        return paramIn;
    }

    /**
     * Sets the value of the paramIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoPayLogTrsfInUser }
     *     
     */
    public void setParamIn(BkSoPayLogTrsfInUser value) {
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

    /**
     * Gets the value of the branchCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBranchCode() {
        return branchCode;
    }

    /**
     * Sets the value of the branchCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBranchCode(String value) {
        this.branchCode = value;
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

    // Prints every field by reflection, so signature, branchCode and tokenKey appear as plain
    // text. paramIn is printed through its own toString.
    public String toString() {
        return  ToStringBuilder.reflectionToString(this );
    }

}
