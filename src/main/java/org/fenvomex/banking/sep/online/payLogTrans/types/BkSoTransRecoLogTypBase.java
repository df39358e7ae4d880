package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoTransRecoLogTypBase complex type: the empty generated base of BkSoTransRecoLogTypUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoTransRecoLogTypBase")
public class BkSoTransRecoLogTypBase {

}
