/*
 * Two-field JAXB type whose elements are marshalled in propOrder order, errorCode first. The
 * accessors only store the strings, so deciding success from errorCode is left to the caller.
 */
package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Outgoing data of the add-customer-identity call: the error code and description.
 *
 * <p>Java class for BkSoAddCustIdenOutUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenOutUser", propOrder = {
    "errorCode",
    "errorDescription"
})
public class BkSoAddCustIdenOutUser
    extends BkSoAddCustIdenOutBase {

    // With field access, JAXB reads and writes this field directly and bypasses the setter.
    // Because it is nillable, a null code marshals as xsi:nil instead of disappearing.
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
