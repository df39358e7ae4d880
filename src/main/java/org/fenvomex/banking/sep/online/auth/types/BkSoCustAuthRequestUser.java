/*
 * JAXB-bound request wrapper that pairs the authentication input parameters with a signature
 * string, written as paramIn then signature.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthRequestUser", propOrder = { "paramIn", "signature" })
public class BkSoCustAuthRequestUser extends BkSoCustAuthRequestBase {

	// Both elements are always written even when null, so an unset signature is sent as xsi:nil.
	@XmlElement(nillable = true, required = true)
	protected BkSoCustAuthInUser paramIn;
	@XmlElement(nillable = true, required = true)
	protected String signature;


	// Reflection printing shows the signature and the nested paramIn object.
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	public BkSoCustAuthInUser getParamIn() {
		return paramIn;
	}

	public void setParamIn(BkSoCustAuthInUser paramIn) {
		this.paramIn = paramIn;
	}


	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

}
