package org.fenvomex.banking.sep.online.payLogTrans.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the types package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: types
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfOutBase }
     *
     */
    public BkSoPayLogTrsfOutBase createBkSoPayLogTrsfOutBase() {
        // The XmlRegistry annotation lets JAXB find these methods when it creates instances during
        // unmarshalling. Each call returns a new, empty object.
        return new BkSoPayLogTrsfOutBase();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfOutUser }
     *
     */
    public BkSoPayLogTrsfOutUser createBkSoPayLogTrsfOutUser() {
        return new BkSoPayLogTrsfOutUser();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfRequestBase }
     *
     */
    public BkSoPayLogTrsfRequestBase createBkSoPayLogTrsfRequestBase() {
        return new BkSoPayLogTrsfRequestBase();
    }

    /**
     * Create an instance of {@link BkSoTransRecoLogTypUser }
     *
     */
    public BkSoTransRecoLogTypUser createBkSoTransRecoLogTypUser() {
        return new BkSoTransRecoLogTypUser();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfInUser }
     *
     */
    public BkSoPayLogTrsfInUser createBkSoPayLogTrsfInUser() {
        // Every field starts null. Marshalled as is, each required element would be written as
        // nil.
        return new BkSoPayLogTrsfInUser();
    }

    /**
     * Create an instance of {@link BkSoTransRecoLogTypBase }
     *
     */
    public BkSoTransRecoLogTypBase createBkSoTransRecoLogTypBase() {
        return new BkSoTransRecoLogTypBase();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfInBase }
     *
     */
    public BkSoPayLogTrsfInBase createBkSoPayLogTrsfInBase() {
        return new BkSoPayLogTrsfInBase();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfResponseUser }
     *
     */
    public BkSoPayLogTrsfResponseUser createBkSoPayLogTrsfResponseUser() {
        return new BkSoPayLogTrsfResponseUser();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfRequestUser }
     *
     */
    public BkSoPayLogTrsfRequestUser createBkSoPayLogTrsfRequestUser() {
        // paramIn and signature start null and would be sent as nil elements until they are set.
        return new BkSoPayLogTrsfRequestUser();
    }

    /**
     * Create an instance of {@link BkSoTransRecoLogTab }
     *
     */
    public BkSoTransRecoLogTab createBkSoTransRecoLogTab() {
        // The new table holds no list until getArray is first called.
        return new BkSoTransRecoLogTab();
    }

    /**
     * Create an instance of {@link BkSoPayLogTrsfResponseBase }
     *
     */
    public BkSoPayLogTrsfResponseBase createBkSoPayLogTrsfResponseBase() {
        return new BkSoPayLogTrsfResponseBase();
    }

}
