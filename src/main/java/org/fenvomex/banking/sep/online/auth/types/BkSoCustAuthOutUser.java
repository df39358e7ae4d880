/*
 * JAXB-bound output parameters of the customer authentication call: an error code and description,
 * a token key and its expiry. With field access and the given propOrder, the four fields map to
 * elements in that fixed order.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthOutUser", propOrder = { "errorCode", "errorDescription", "tokenKey", "expiryDate" })
public class BkSoCustAuthOutUser extends BkSoCustAuthOutBase {

	// nillable and required together mean the element is always written, and a null field is
	// marked xsi:nil instead of being left out.
	@XmlElement(nillable = true, required = true)
	protected String errorCode;
	@XmlElement(nillable = true, required = true)
	protected String errorDescription;
	@XmlElement(nillable = true, required = true)
	protected String tokenKey;
	@XmlElement(nillable = true, required = true)
	protected String expiryDate;


	// reflectionToString prints every field, the token key included.
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}


	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}


	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}


	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

}
