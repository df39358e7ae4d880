package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoInquCustIdenOutBase complex type: the empty generated base of BkSoInquCustIdenOutUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoInquCustIdenOutBase")
public class BkSoInquCustIdenOutBase {

}
