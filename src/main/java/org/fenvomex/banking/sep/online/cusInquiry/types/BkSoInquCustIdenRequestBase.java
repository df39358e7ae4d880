package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoInquCustIdenRequestBase complex type: the empty generated base of BkSoInquCustIdenRequestUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenRequestBase")
public class BkSoInquCustIdenRequestBase {

}
