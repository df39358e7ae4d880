package org.fenvomex.banking.sep.online.cusCreate.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the org.fenvomex.banking.sep.online.cusCreate.types package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


	
    public ObjectFactory() {
    }

    public  BkSoCustIdenFullRecoTypUser createBkSoCustIdenFullRecoTypUser() {
        return new BkSoCustIdenFullRecoTypUser();
    }
   
  public  BkSoCreaCustIdenRequestBase createBkSoCreaCustIdenRequestBase() {
        return new BkSoCreaCustIdenRequestBase();
    }
    
   public  BkSoCreaCustIdenRequestUser createBkSoCreaCustIdenRequestUser() {
        return new BkSoCreaCustIdenRequestUser();
    }

  public  BkSoCustIdenFullRecoTypBase createBkSoCustIdenFullRecoTypBase() {
        return new BkSoCustIdenFullRecoTypBase();
    }

  public  BkSoCreaCustIdenOutBase createBkSoCreaCustIdenOutBase() {
        return new BkSoCreaCustIdenOutBase();
    }

   public  BkSoCustIdenFullRecoTab createBkSoCustIdenFullRecoTab() {
        return new BkSoCustIdenFullRecoTab();
    }

   public  BkSoCreaCustIdenOutUser createBkSoCreaCustIdenOutUser() {
        return new BkSoCreaCustIdenOutUser();
    }

   public  BkSoCreaCustIdenResponseBase createBkSoCreaCustIdenResponseBase() {
        return new BkSoCreaCustIdenResponseBase();
    }

   public  BkSoCreaCustIdenInBase createBkSoCreaCustIdenInBase() {
        return new BkSoCreaCustIdenInBase();
    }

   public  BkSoCreaCustIdenResponseUser createBkSoCreaCustIdenResponseUser() {
        return new BkSoCreaCustIdenResponseUser();
    }

   public  BkSoCreaCustIdenInUser createBkSoCreaCustIdenInUser() {
        return new BkSoCreaCustIdenInUser();
    }

   
  

}
