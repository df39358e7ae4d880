/*
 * The JAXB-bound outgoing payload of the payment transfer log call, built on an empty base type
 * and marshalled from its fields: errorCode first, then errorDescription, as propOrder fixes.
 */
package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Outgoing data of the payment transfer log call: the error code and description.
 *
 * <p>Java class for BkSoPayLogTrsfOutUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfOutUser", propOrder = {
    "errorCode",
    "errorDescription"
})
public class BkSoPayLogTrsfOutUser
    extends BkSoPayLogTrsfOutBase {

    // Both elements are required by the schema but nillable, so under JAXB a null value is written
    // as an explicit nil element rather than left out.
    @XmlElement(nillable = true, required = true)
    protected String errorCode;
    @XmlElement(nillable = true, required = true)
    protected String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

}
