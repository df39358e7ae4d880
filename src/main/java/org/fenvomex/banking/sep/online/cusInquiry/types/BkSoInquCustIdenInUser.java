/*
 * Holds the customer identification input of an inquiry for JAXB binding;
 * BkSoInquCustIdenRequestUser carries it as its paramIn element beside a signature.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB reads the fields, not the getters, so a field's name is its element name;
 * propOrder fixes the order in which the elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenInUser", propOrder = {
    "bankCode",
    "tokenKey",
    "idType",
    "id",
    "nation"
})
public class BkSoInquCustIdenInUser
    extends BkSoInquCustIdenInBase
    implements Serializable
{

    // Each element is required but nillable, so a null field is still written, as an element
    // marked xsi:nil, rather than left out.
    @XmlElement(nillable = true, required = true)
    protected String bankCode;
    @XmlElement(nillable = true, required = true)
    protected String tokenKey;
    @XmlElement(nillable = true, required = true)
    protected String idType;
    @XmlElement(nillable = true, required = true)
    protected String id;
    @XmlElement(nillable = true, required = true)
    protected String nation;

    public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getTokenKey() {
		return tokenKey;
	}
	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}
	public String getIdType() {
		return idType;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	@Override
	public String toString() {
		// Appends the base class's own toString text after the five fields.
		return "BkSoInquCustIdenInUser [bankCode=" + bankCode + ", tokenKey=" + tokenKey + ", idType=" + idType
				+ ", id=" + id + ", nation=" + nation + ", toString()=" + super.toString() + "]";
	}

    
}
