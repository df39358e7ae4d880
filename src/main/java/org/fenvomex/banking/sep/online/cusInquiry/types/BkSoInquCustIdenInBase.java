package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoInquCustIdenInBase complex type: the empty generated base of BkSoInquCustIdenInUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenInBase")
public class BkSoInquCustIdenInBase {

}
