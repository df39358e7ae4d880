package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCustAuthRequestBase complex type: the empty generated base of BkSoCustAuthRequestUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustAuthRequestBase")
public class BkSoCustAuthRequestBase {

}
