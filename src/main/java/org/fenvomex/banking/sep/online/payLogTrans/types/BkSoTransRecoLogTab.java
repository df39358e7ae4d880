package org.fenvomex.banking.sep.online.payLogTrans.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Java class for BkSoTransRecoLogTab complex type.</p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoTransRecoLogTab", propOrder = {
    "array"
})
public class BkSoTransRecoLogTab {

    // The element has no required flag, so a null or empty list writes no array elements. Null
    // entries in the list are written as nil elements.
    @XmlElement(nillable = true)
    protected List<BkSoTransRecoLogTypUser> array;

    public String toString() {
        return  ToStringBuilder.reflectionToString(this );
    }

    /**
     * Gets the value of the array property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     *
     * <pre>
     *    getArray().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link BkSoTransRecoLogTypUser }</p>
     */
    public List<BkSoTransRecoLogTypUser> getArray() {
        // The list is created on first access so callers can add without a null check. setArray
        // replaces the field, and a list obtained earlier is then detached from this object.
        if (array== null) {
            array = new ArrayList<BkSoTransRecoLogTypUser>();
        }
        return this.array;
    }

    /**
     * Sets the value of the array property.
     *
     * @param array
     *     allowed object is a list of
     *     {@link BkSoTransRecoLogTypUser }
     *
     */
    public void setArray(List<BkSoTransRecoLogTypUser> array) {
        this.array = array;
    }
}
