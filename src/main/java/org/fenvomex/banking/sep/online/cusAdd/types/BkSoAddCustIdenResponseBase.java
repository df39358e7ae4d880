package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoAddCustIdenResponseBase complex type: the empty generated base of BkSoAddCustIdenResponseUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenResponseBase")
public class BkSoAddCustIdenResponseBase {

}
