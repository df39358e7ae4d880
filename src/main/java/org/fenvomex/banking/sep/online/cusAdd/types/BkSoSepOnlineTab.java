package org.fenvomex.banking.sep.online.cusAdd.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SEP online records (bank code and SEP-online number) of a customer.
 *
 * <p>Java class for BkSoSepOnlineTab complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineTab", propOrder = {
    "array"
})
public class BkSoSepOnlineTab {

    @XmlElement(nillable = true)
    protected List<BkSoSepOnlineTypUser> array;

    /**
     * The live list (created on first access): add entries with getArray().add(item).
     */
    public List<BkSoSepOnlineTypUser> getArray() {
        if (array == null) {
            array = new ArrayList<BkSoSepOnlineTypUser>();
        }
        return this.array;
    }

}
