package org.fenvomex.banking.sep.online.cusCreate.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The identities of a new customer.
 *
 * <p>Java class for BkSoCustIdenFullRecoTab complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustIdenFullRecoTab", propOrder = {
    "array"
})
public class BkSoCustIdenFullRecoTab {

    @XmlElement(nillable = true)
    protected List<BkSoCustIdenFullRecoTypUser> array;

    /**
     * The live list (created on first access): add entries with getArray().add(item).
     */
    public List<BkSoCustIdenFullRecoTypUser> getArray() {
        if (array == null) {
            array = new ArrayList<BkSoCustIdenFullRecoTypUser>();
        }
        return this.array;
    }

}
