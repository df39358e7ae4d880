/*
 * JAXB binds the three fields straight to XML elements in the order bankCode, userName, password.
 * The accessors only read and write those fields, with no checks.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Incoming data of the authentication: the bank's code and its SEP-online user name and password.
 *
 * <p>Java class for BkSoCustAuthInUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthInUser", propOrder = {
    "bankCode",
    "userName",
    "password"
})
public class BkSoCustAuthInUser
    extends BkSoCustAuthInBase {

    // required=true marks each element as mandatory in the generated schema. nillable=true means a
    // null field is written as an element with xsi:nil="true" rather than left out.
    @XmlElement(nillable = true, required = true)
    protected String bankCode;
    @XmlElement(nillable = true, required = true)
    protected String userName;
    @XmlElement(nillable = true, required = true)
    protected String password;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String value) {
        this.bankCode = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

}
