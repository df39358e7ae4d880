/*
 * Root element "result" with the same two children as the response wrapper, a paramOut holding the
 * authentication output and a signature. It is not a subclass of the response base, so it can be
 * bound as a whole document.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "result")
@XmlType(name = "result", propOrder = { "paramOut", "signature" })
public class Result {

	@XmlElement(nillable = true, required = true)
	protected BkSoCustAuthOutUser paramOut;
	
	@XmlElement(nillable = true, required = true)
	protected String signature;


	// Reflection printing includes the nested paramOut and its token key.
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
