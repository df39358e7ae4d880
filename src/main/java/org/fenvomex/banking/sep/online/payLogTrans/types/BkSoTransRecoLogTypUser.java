package org.fenvomex.banking.sep.online.payLogTrans.types;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Java class for BkSoTransRecoLogTypUser complex type.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoTransRecoLogTypUser", propOrder = {
    "merchantCode",
    "sepOnlineNo",
    "bankTrxId",
    "sepTrxId",
    "invoiceId",
    "pmtStatus",
    "processDate",
    "trxAmount",
    "totalDebitedAmount",
    "currency"
})
public class BkSoTransRecoLogTypUser
    extends BkSoTransRecoLogTypBase
{

    // Every field is required and nillable, so all ten elements are always written and a null
    // becomes xsi:nil. Wire order comes from propOrder, not from the order of the fields.
    @XmlElement(required = true, nillable = true)
    protected String merchantCode;
    // The identifiers are kept as Strings, so leading zeros survive. For example, "00123" is sent
    // as "00123", not as 123.
    @XmlElement(required = true, nillable = true)
    protected String sepOnlineNo;
    @XmlElement(required = true, nillable = true)
    protected String bankTrxId;
    @XmlElement(required = true, nillable = true)
    protected String sepTrxId;
    @XmlElement(required = true, nillable = true)
    protected String invoiceId;
    // The allowed values of pmtStatus are not restricted in this class.
    @XmlElement(required = true, nillable = true)
    protected String pmtStatus;
    // processDate is a String. It is neither parsed nor checked for format here.
    @XmlElement(required = true, nillable = true)
    protected String processDate;
    // BigDecimal keeps its scale: 10.50 and 10.5 are not equal under equals, although compareTo
    // returns 0. Use compareTo when matching amounts.
    @XmlElement(required = true, nillable = true)
    protected BigDecimal trxAmount;
    // Nothing here ties totalDebitedAmount to trxAmount. For example, 100.00 with 101.50 is stored
    // as given, with no check of the difference.
    @XmlElement(required = true, nillable = true)
    protected BigDecimal totalDebitedAmount;
    // Currency is a free String that is not checked against any code list. The amounts carry no
    // currency of their own, so read them together with this field.
    @XmlElement(required = true, nillable = true)
    protected String currency;

    // Prints all ten fields plus the inherited ones. BigDecimal uses its own toString, so a value
    // with negative scale can appear in exponent form, such as 1E+3.
    public String toString() {
        return  ToStringBuilder.reflectionToString(this );
    }

    /**
     * Gets the value of the merchantCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * Sets the value of the merchantCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMerchantCode(String value) {
        this.merchantCode = value;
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
        this.sepOnlineNo = value;
    }

    /**
     * Gets the value of the bankTrxId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBankTrxId() {
        return bankTrxId;
    }

    /**
     * Sets the value of the bankTrxId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBankTrxId(String value) {
        this.bankTrxId = value;
    }

    /**
     * Gets the value of the sepTrxId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSepTrxId() {
        return sepTrxId;
    }

    /**
     * Sets the value of the sepTrxId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSepTrxId(String value) {
        this.sepTrxId = value;
    }

    /**
     * Gets the value of the invoiceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    /**
     * Sets the value of the invoiceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvoiceId(String value) {
        this.invoiceId = value;
    }

    /**
     * Gets the value of the pmtStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPmtStatus() {
        return pmtStatus;
    }

    /**
     * Sets the value of the pmtStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPmtStatus(String value) {
        this.pmtStatus = value;
    }

    /**
     * Gets the value of the processDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * Sets the value of the processDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessDate(String value) {
        this.processDate = value;
    }

    /**
     * Gets the value of the trxAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTrxAmount() {
        return trxAmount;
    }

    /**
     * Sets the value of the trxAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTrxAmount(BigDecimal value) {
        this.trxAmount = value;
    }

    /**
     * Gets the value of the totalDebitedAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalDebitedAmount() {
        return totalDebitedAmount;
    }

    /**
     * Sets the value of the totalDebitedAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalDebitedAmount(BigDecimal value) {
        this.totalDebitedAmount = value;
    }

    /**
     * Gets the value of the currency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrency(String value) {
        this.currency = value;
    }

}
