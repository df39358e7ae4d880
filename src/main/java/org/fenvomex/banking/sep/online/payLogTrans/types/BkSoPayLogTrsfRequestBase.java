package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoPayLogTrsfRequestBase complex type: the empty generated base of BkSoPayLogTrsfRequestUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfRequestBase")
public class BkSoPayLogTrsfRequestBase {

}
