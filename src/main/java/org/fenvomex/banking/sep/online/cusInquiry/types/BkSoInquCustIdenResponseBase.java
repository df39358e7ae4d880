package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoInquCustIdenResponseBase complex type: the empty generated base of BkSoInquCustIdenResponseUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenResponseBase")
public class BkSoInquCustIdenResponseBase {

}
