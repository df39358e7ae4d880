/*
 * Top-level response of the customer identification inquiry: pairs the paramOut result with a
 * signature string and is bound by JAXB from its private fields.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlRootElement lets JAXB marshal or unmarshal this type on its own as a result element, which
 * the nested types without it cannot do.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "result")
@XmlType(name = "BkSoInquCustIdenResponseUser", propOrder = {
		"paramOut",
		"signature"
})
public class BkSoInquCustIdenResponseUser extends BkSoInquCustIdenResponseBase implements Serializable {

	private static final long serialVersionUID = 1L;
	@XmlElement(nillable = true, required = true)
	private BkSoInquCustIdenOutUser paramOut;
	@XmlElement(nillable = true, required = true)
	private String signature;

	public BkSoInquCustIdenOutUser getParamOut() {
		return paramOut;
	}

	public void setParamOut(BkSoInquCustIdenOutUser paramOut) {
		this.paramOut = paramOut;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	@Override
	public String toString() {
		// Includes paramOut's toString, which is inherited, since BkSoInquCustIdenOutUser declares
		// none of its own.
		return "BkSoInquCustIdenResponseUser [paramOut=" + paramOut + ", signature=" + signature + ", toString()="
				+ super.toString() + "]";
	}
}
