/*
 * Holds the output of a customer identification inquiry: an error code and description plus a
 * table of status rows in sepOnlineRec, bound by JAXB from its private fields in that order;
 * BkSoInquCustIdenResponseUser carries it as paramOut.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenOutUser", propOrder = {
		"errorCode",
		"errorDescription",
		"sepOnlineRec"
})
public class BkSoInquCustIdenOutUser extends BkSoInquCustIdenOutBase implements Serializable {

	
	private static final long serialVersionUID = 1L;
	// Required and nillable, so a null value is written as an xsi:nil element instead of being
	// dropped.
	@XmlElement(nillable = true, required = true)
	private String errorCode;
	@XmlElement(nillable = true, required = true)
	private String errorDescription;
	
	// Nested BkSoSepOnlineStatusTab whose array element holds the BkSoSepOnlineStatusTypUser rows.
	@XmlElement(nillable = true, required = true)
	private BkSoSepOnlineStatusTab sepOnlineRec;
	
	
	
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
	public BkSoSepOnlineStatusTab getSepOnlineRec() {
		return sepOnlineRec;
	}
	public void setSepOnlineRec(BkSoSepOnlineStatusTab sepOnlineRec) {
		this.sepOnlineRec = sepOnlineRec;
	}

}
