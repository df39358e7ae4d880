package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoPayLogTrsfInBase complex type: the empty generated base of BkSoPayLogTrsfInUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfInBase")
public class BkSoPayLogTrsfInBase {

}
