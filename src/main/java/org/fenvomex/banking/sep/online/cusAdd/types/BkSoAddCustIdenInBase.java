package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoAddCustIdenInBase complex type: the empty generated base of BkSoAddCustIdenInUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenInBase")
public class BkSoAddCustIdenInBase {

}
