/*
 * Wraps the list of BkSoSepOnlineStatusTypUser status rows that BkSoInquCustIdenOutUser sends as
 * sepOnlineRec, each row marshalled as a repeated array element.
 */
package org.fenvomex.banking.sep.online.cusInquiry.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineStatusTab", propOrder = { "array" })
public class BkSoSepOnlineStatusTab  implements Serializable
{

	private static final long serialVersionUID = 1L;
    @XmlElement(nillable = true)
    private List<BkSoSepOnlineStatusTypUser> array;

    /**
     * @return the array
     */
    public List<BkSoSepOnlineStatusTypUser> getArray() {
        // Creating the list on demand means getArray never returns null and callers can add rows
        // to the returned live list directly.
        if (array == null) {
            array = new ArrayList<BkSoSepOnlineStatusTypUser>();
        }
        return this.array;
    }
    /**
     * @param array
     *            the array to set
     */
    public void setArray(List<BkSoSepOnlineStatusTypUser> array) {
        this.array = array;
    }
	@Override
	public String toString() {
		// Reads the field, so before the first getArray it prints null.
		return "BkSoSepOnlineStatusTab [array=" + array + ", toString()=" + super.toString() + "]";
	}
    
}
