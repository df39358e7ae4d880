package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoAddCustIdenRequestBase complex type: the empty generated base of BkSoAddCustIdenRequestUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenRequestBase")
public class BkSoAddCustIdenRequestBase {

}
