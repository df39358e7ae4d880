/*
 * JAXB type for one customer identity, with three required, nillable string elements in the order
 * idType, id, nation. The accessors hold no logic, so no format rule for any of them is checked
 * here.
 */
package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One identity of a customer: its type, number and nation.
 *
 * <p>Java class for BkSoCustIdenIdTypUser complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustIdenIdTypUser", propOrder = {
    "idType",
    "id",
    "nation"
})
public class BkSoCustIdenIdTypUser
    extends BkSoCustIdenIdTypBase {

    // Reordering these fields does not change the XML order, which propOrder fixes. Renaming one
    // does change its element name, since @XmlElement gives no name and the field name is used.
    @XmlElement(nillable = true, required = true)
    protected String idType;
    @XmlElement(nillable = true, required = true)
    protected String id;
    @XmlElement(nillable = true, required = true)
    protected String nation;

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

}
