package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCustIdenFullRecoTypBase complex type: the empty generated base of BkSoCustIdenFullRecoTypUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustIdenFullRecoTypBase")
public class BkSoCustIdenFullRecoTypBase {

}
