/*
 * JAXB registry for this package: a JAXBContext built on the package uses it to create instances
 * while unmarshalling. Each method returns a new, empty object with every field null.
 */
package org.fenvomex.banking.sep.online.auth.types;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


	/**
	 * JAXB needs a public no-argument constructor to instantiate the registry.
	 */
	public ObjectFactory() {
	}

	public BkSoCustAuthOutUser createBkSoCustAuthOutUser() {
		return new BkSoCustAuthOutUser();
	}

	public BkSoCustAuthResponseBase createBkSoCustAuthResponseBase() {
		return new BkSoCustAuthResponseBase();
	}

	public BkSoCustAuthInBase createBkSoCustAuthInBase() {
		return new BkSoCustAuthInBase();
	}

	public BkSoCustAuthResponseUser createBkSoCustAuthResponseUser() {
		return new BkSoCustAuthResponseUser();
	}

	public BkSoCustAuthRequestBase createBkSoCustAuthRequestBase() {
		return new BkSoCustAuthRequestBase();
	}

	public BkSoCustAuthRequestUser createBkSoCustAuthRequestUser() {
		return new BkSoCustAuthRequestUser();
	}

	public BkSoCustAuthInUser createBkSoCustAuthInUser() {
		return new BkSoCustAuthInUser();
	}

	public BkSoCustAuthOutBase createBkSoCustAuthOutBase() {
		return new BkSoCustAuthOutBase();
	}

	public Result createResult() {
		return new Result();
	}

}
