package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoSepOnlineStatusTypBase complex type: the empty generated base of BkSoSepOnlineStatusTypUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineStatusTypBase")
public class BkSoSepOnlineStatusTypBase {

}
