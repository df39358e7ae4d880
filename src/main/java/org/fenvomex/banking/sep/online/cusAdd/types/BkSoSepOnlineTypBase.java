package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoSepOnlineTypBase complex type: the empty generated base of BkSoSepOnlineTypUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoSepOnlineTypBase")
public class BkSoSepOnlineTypBase {

}
