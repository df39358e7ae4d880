/*
 * Wraps the inquiry input and a signature string into one JAXB type, with paramIn written before
 * signature.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenRequestUser", propOrder = { "paramIn", "signature" })
public class BkSoInquCustIdenRequestUser
    extends BkSoInquCustIdenRequestBase
{

    // The nested input is marshalled as a child element carrying its own five fields; a null value
    // yields an xsi:nil element.
    @XmlElement(nillable = true, required = true)
    protected BkSoInquCustIdenInUser paramIn;
    @XmlElement(nillable = true, required = true)
    protected String signature;

    
    public BkSoInquCustIdenInUser getParamIn() {
		return paramIn;
	}
	public void setParamIn(BkSoInquCustIdenInUser paramIn) {
		this.paramIn = paramIn;
	}
	public String getSignature() {
        return signature;
    }
    public void setSignature(String value) {
        this.signature = value;
    }

}
