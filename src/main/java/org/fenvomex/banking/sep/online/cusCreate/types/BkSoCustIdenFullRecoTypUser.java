/*
 * JAXB type holding five strings per identity record, written in the order idType, id, nation,
 * fullName, birthDate. JAXB reads and writes them through the fields rather than the accessors.
 */
package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The full record of one identity of a customer: its type, number and nation, and the holder's name and birth date.
 *
 * <p>Java class for BkSoCustIdenFullRecoTypUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustIdenFullRecoTypUser", propOrder = {
    "idType",
    "id",
    "nation",
    "fullName",
    "birthDate"
})
public class BkSoCustIdenFullRecoTypUser
    extends BkSoCustIdenFullRecoTypBase {

    // The first three elements match BkSoCustIdenIdTypUser by name and order, but the two classes
    // share no base type. Moving a value between them means copying it field by field.
    @XmlElement(nillable = true, required = true)
    protected String idType;
    @XmlElement(nillable = true, required = true)
    protected String id;
    @XmlElement(nillable = true, required = true)
    protected String nation;
    @XmlElement(nillable = true, required = true)
    protected String fullName;
    // birthDate is a String, so no date format is parsed or enforced here. Whatever text is set is
    // marshalled unchanged, and a null value becomes xsi:nil.
    @XmlElement(nillable = true, required = true)
    protected String birthDate;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String value) {
        this.idType = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String value) {
        this.nation = value;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String value) {
        this.birthDate = value;
    }

}
