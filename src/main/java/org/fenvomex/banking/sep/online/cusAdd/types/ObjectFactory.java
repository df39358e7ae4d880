package org.fenvomex.banking.sep.online.cusAdd.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the org.fenvomex.banking.sep.online.cusAdd.types package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.fenvomex.banking.sep.online.cusAdd.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BkSoCustIdenIdTypUser }
     * 
     */
    public BkSoCustIdenIdTypUser createBkSoCustIdenIdTypUser() {
        // JAXB reads this registry to learn which classes it can bind when a context is built from
        // the package name. A new type in the package also needs a factory method here. Each
        // method calls only the no-argument constructor, so every field starts null and, if not
        // set, is sent as nil.
        return new BkSoCustIdenIdTypUser();
    }

    /**
     * Create an instance of {@link BkSoSepOnlineTab }
     * 
     */
    public BkSoSepOnlineTab createBkSoSepOnlineTab() {
        return new BkSoSepOnlineTab();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenRequestUser }
     * 
     */
    public BkSoAddCustIdenRequestUser createBkSoAddCustIdenRequestUser() {
        return new BkSoAddCustIdenRequestUser();
    }

    /**
     * Create an instance of {@link BkSoSepOnlineTypBase }
     * 
     */
    public BkSoSepOnlineTypBase createBkSoSepOnlineTypBase() {
        // The base types are also created here, which requires them to stay concrete with a
        // no-argument constructor. Making one abstract would break this method.
        return new BkSoSepOnlineTypBase();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenOutUser }
     * 
     */
    public BkSoAddCustIdenOutUser createBkSoAddCustIdenOutUser() {
        return new BkSoAddCustIdenOutUser();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenResponseBase }
     * 
     */
    public BkSoAddCustIdenResponseBase createBkSoAddCustIdenResponseBase() {
        return new BkSoAddCustIdenResponseBase();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenResponseUser }
     * 
     */
    public BkSoAddCustIdenResponseUser createBkSoAddCustIdenResponseUser() {
        return new BkSoAddCustIdenResponseUser();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenOutBase }
     * 
     */
    public BkSoAddCustIdenOutBase createBkSoAddCustIdenOutBase() {
        return new BkSoAddCustIdenOutBase();
    }

    /**
     * Create an instance of {@link BkSoCustIdenIdTypBase }
     * 
     */
    public BkSoCustIdenIdTypBase createBkSoCustIdenIdTypBase() {
        return new BkSoCustIdenIdTypBase();
    }

    /**
     * Create an instance of {@link BkSoSepOnlineTypUser }
     * 
     */
    public BkSoSepOnlineTypUser createBkSoSepOnlineTypUser() {
        return new BkSoSepOnlineTypUser();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenRequestBase }
     * 
     */
    public BkSoAddCustIdenRequestBase createBkSoAddCustIdenRequestBase() {
        return new BkSoAddCustIdenRequestBase();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenInBase }
     * 
     */
    public BkSoAddCustIdenInBase createBkSoAddCustIdenInBase() {
        return new BkSoAddCustIdenInBase();
    }

    /**
     * Create an instance of {@link BkSoAddCustIdenInUser }
     * 
     */
    public BkSoAddCustIdenInUser createBkSoAddCustIdenInUser() {
        // The User and Base variants are separate classes, so callers must choose the User type to
        // get its fields.
        return new BkSoAddCustIdenInUser();
    }

}
