package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkSoCreaCustIdenInBase complex type: the empty generated base of BkSoCreaCustIdenInUser.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkSoCreaCustIdenInBase")
public class BkSoCreaCustIdenInBase {

}
