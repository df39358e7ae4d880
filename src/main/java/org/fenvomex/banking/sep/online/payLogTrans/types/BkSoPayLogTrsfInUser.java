package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Java class for BkSoPayLogTrsfInUser complex type.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfInUser", propOrder = {
    "bankCode",
    "tokenKey",
    "stmtDate",
    "transRec"
})
public class BkSoPayLogTrsfInUser
    extends BkSoPayLogTrsfInBase
{

    // Every field is required and nillable. The element is always written, and a null value goes
    // out as an xsi:nil element rather than being left out.
    @XmlElement(required = true, nillable = true)
    protected String bankCode;
    @XmlElement(required = true, nillable = true)
    protected String tokenKey;
    // stmtDate is a plain String, so no date format is checked here and the value is sent exactly
    // as given.
    @XmlElement(required = true, nillable = true)
    protected String stmtDate;
    // A null transRec sends the whole element as nil. An empty table sends the element with no
    // entries in it.
    @XmlElement(required = true, nillable = true)
    protected BkSoTransRecoLogTab transRec;

    // Lists every field by reflection, tokenKey and inherited fields included. The nested transRec
    // is printed through its own toString.
    public String toString() {
        return  ToStringBuilder.reflectionToString(this );
    }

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
     * Gets the value of the stmtDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStmtDate() {
        return stmtDate;
    }

    /**
     * Sets the value of the stmtDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStmtDate(String value) {
        this.stmtDate = value;
    }

    /**
     * Gets the value of the transRec property.
     * 
     * @return
     *     possible object is
     *     {@link BkSoTransRecoLogTab }
     *     
     */
    public BkSoTransRecoLogTab getTransRec() {
        return transRec;
    }

    /**
     * Sets the value of the transRec property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkSoTransRecoLogTab }
     *     
     */
    public void setTransRec(BkSoTransRecoLogTab value) {
        this.transRec = value;
    }

}
