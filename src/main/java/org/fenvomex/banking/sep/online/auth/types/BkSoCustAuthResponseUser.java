/*
 * JAXB-bound response wrapper holding the authentication output parameters and a signature string,
 * read in the order paramOut then signature.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthResponseUser", propOrder = { "paramOut", "signature" })
public class BkSoCustAuthResponseUser extends BkSoCustAuthResponseBase {

	// paramOut carries the error code, token key and expiry that the caller inspects after the
	// call.
	@XmlElement(nillable = true, required = true)
	protected BkSoCustAuthOutUser paramOut;
	
	@XmlElement(nillable = true, required = true)
	protected String signature;


	// Reflection printing includes the nested paramOut and therefore its token key.
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	public BkSoCustAuthOutUser getParamOut() {
		return paramOut;
	}

	public void setParamOut(BkSoCustAuthOutUser paramOut) {
		this.paramOut = paramOut;
	}


	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

}
