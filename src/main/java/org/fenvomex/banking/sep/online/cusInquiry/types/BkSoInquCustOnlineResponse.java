/*
 * Keeps a list of BkSoSepOnlineStatusTypUser rows created on first use, so getmArray never returns
 * null and addmArray can append at once.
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
public class BkSoInquCustOnlineResponse implements Serializable
{

    @XmlElement(nillable = true)
    private List<BkSoSepOnlineStatusTypUser> mArray;

    /**
     * @return the array
     */
    public List<BkSoSepOnlineStatusTypUser> getmArray() {
        // A list that was never set, or was set to null, is replaced by a new empty one; on a
        // fresh object, addmArray(row) thus yields a list of one row.
        if (mArray == null) {
        	mArray = new ArrayList < BkSoSepOnlineStatusTypUser> ();
        }
        return this.mArray;
    }
    /**
     * @param array
     *            the array to set
     */
    public void setmArray(List<BkSoSepOnlineStatusTypUser> array) {
        this.mArray = array;
    }
    
    public void addmArray(BkSoSepOnlineStatusTypUser user) {
    	getmArray().add(user);
        
    }
	@Override
	public String toString() {
		// Reads the field, so it shows null before the list exists.
		return "BkSoInquCustOnlineResponse [ mArray =" + mArray + ", toString()="
				+ super.toString() + "]";
	}
    
}
