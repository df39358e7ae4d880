package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCustAuthResponseBase complex type: the empty generated base of BkSoCustAuthResponseUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthResponseBase")
public class BkSoCustAuthResponseBase {

}
