/*
 * JAXB type with three string elements, errorCode, errorDescription and sepOnlineNo, marshalled in
 * that order and bound through the fields. The accessors store and return values unchanged.
 */
package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Outgoing data of the create-customer call: the error code and description, and the SEP-online number given.
 *
 * <p>Java class for BkSoCreaCustIdenOutUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCreaCustIdenOutUser", propOrder = {
    "errorCode",
    "errorDescription",
    "sepOnlineNo"
})
public class BkSoCreaCustIdenOutUser
    extends BkSoCreaCustIdenOutBase {

    @XmlElement(nillable = true, required = true)
    protected String errorCode;
    @XmlElement(nillable = true, required = true)
    protected String errorDescription;
    // sepOnlineNo is an element of its own, so a reply can carry the error fields and a number
    // together. Nothing here clears it or checks it against errorCode, and a null number is sent
    // as xsi:nil.
    @XmlElement(nillable = true, required = true)
    protected String sepOnlineNo;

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

    public String getSepOnlineNo() {
        return sepOnlineNo;
    }

    public void setSepOnlineNo(String value) {
        this.sepOnlineNo = value;
    }

}
