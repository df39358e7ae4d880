package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoPayLogTrsfResponseBase complex type: the empty generated base of BkSoPayLogTrsfResponseUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoPayLogTrsfResponseBase")
public class BkSoPayLogTrsfResponseBase {

}
