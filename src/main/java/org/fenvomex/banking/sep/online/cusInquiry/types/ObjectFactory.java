package org.fenvomex.banking.sep.online.cusInquiry.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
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
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenRequestUser }
	 * 
	 */
	public BkSoInquCustIdenRequestUser createBkSoInquCustIdenRequestUser() {
		return new BkSoInquCustIdenRequestUser();
	}

	/**
	 * Create an instance of {@link BkSoSepOnlineStatusTab }
	 * 
	 */
	public BkSoSepOnlineStatusTab createBkSoSepOnlineStatusTab() {
		return new BkSoSepOnlineStatusTab();
	}

	/**
	 * Create an instance of {@link BkSoSepOnlineStatusTypBase }
	 * 
	 */
	public BkSoSepOnlineStatusTypBase createBkSoSepOnlineStatusTypBase() {
		// The base types are concrete classes with no-argument constructors, which both these
		// factory methods and JAXB unmarshalling need.
		return new BkSoSepOnlineStatusTypBase();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenOutUser }
	 * 
	 */
	public BkSoInquCustIdenOutUser createBkSoInquCustIdenOutUser() {
		return new BkSoInquCustIdenOutUser();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenInBase }
	 * 
	 */
	public BkSoInquCustIdenInBase createBkSoInquCustIdenInBase() {
		return new BkSoInquCustIdenInBase();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenOutBase }
	 * 
	 */
	public BkSoInquCustIdenOutBase createBkSoInquCustIdenOutBase() {
		return new BkSoInquCustIdenOutBase();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenRequestBase }
	 * 
	 */
	public BkSoInquCustIdenRequestBase createBkSoInquCustIdenRequestBase() {
		return new BkSoInquCustIdenRequestBase();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenResponseBase }
	 * 
	 */
	public BkSoInquCustIdenResponseBase createBkSoInquCustIdenResponseBase() {
		return new BkSoInquCustIdenResponseBase();
	}

	/**
	 * Create an instance of {@link BkSoInquCustIdenResponseUser }
	 * 
	 */
	public BkSoInquCustIdenResponseUser createBkSoInquCustIdenResponseUser() {
		return new BkSoInquCustIdenResponseUser();
	}

	/**
	 * A JAXB context built from this package name finds the bound classes through this registry. A
	 * new bound class therefore needs a create method here as well.
	 */
	public BkSoInquCustIdenInUser createBkSoInquCustIdenInUser() {
		return new BkSoInquCustIdenInUser();
	}

	/**
	 * Each call returns a new, empty entry. Its fields stay null until set and are then written as
	 * nil.
	 */
	public BkSoSepOnlineStatusTypUser createBkSoSepOnlineStatusTypUser() {
		return new BkSoSepOnlineStatusTypUser();
	}
}
