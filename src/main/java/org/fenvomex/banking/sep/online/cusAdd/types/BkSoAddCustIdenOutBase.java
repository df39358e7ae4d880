package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoAddCustIdenOutBase complex type: the empty generated base of BkSoAddCustIdenOutUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoAddCustIdenOutBase")
public class BkSoAddCustIdenOutBase {

}
