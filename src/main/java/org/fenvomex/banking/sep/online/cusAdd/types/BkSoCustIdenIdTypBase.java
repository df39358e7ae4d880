package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCustIdenIdTypBase complex type: the empty generated base of BkSoCustIdenIdTypUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCustIdenIdTypBase")
public class BkSoCustIdenIdTypBase {

}
