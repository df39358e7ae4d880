/*
 * JAX-WS client entry point for the bank online authentication SOAP service. A static initializer
 * parses the built-in WSDL location once, when the class loads. The constructors pass that
 * location, or one the caller supplies, together with the service QName to javax.xml.ws.Service.
 * The getPort methods then return a BankOnlineAuthentication proxy bound to the
 * bank_online_authenticationPort endpoint. If the built-in location fails to parse, the error is
 * kept and thrown only by the constructors that do not take a URL.
 */
package org.fenvomex.banking.sep.online.auth;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * The wsdlLocation here matches the URL parsed in the static block; the constructors without a URL
 * read the WSDL from that local file when the service is created.
 */
@WebServiceClient(name = "bank_online_authentication", targetNamespace = "http://service/Bank_online_authentication.wsdl", wsdlLocation = "file:/C:/Users/appuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_authentication.wsdl")
public class BankOnlineAuthentication_Service extends Service {

	/**
	 * Exactly one of these two is non-null after class loading: the parsed URL on success, or the
	 * wrapped parse error on failure.
	 */
	private final static URL BANKONLINEAUTHENTICATION_WSDL_LOCATION;
	private final static WebServiceException BANKONLINEAUTHENTICATION_EXCEPTION;
	private final static QName BANKONLINEAUTHENTICATION_QNAME = new QName(
			"http://service/Bank_online_authentication.wsdl", "bank_online_authentication");


	static {
		URL url = null;
		WebServiceException e = null;
		
		try {
			url = new URL(
					"file:/C:/Users/appuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_authentication.wsdl");
		} catch (MalformedURLException ex) {
			// Keeping the error instead of throwing it stops a bad URL from failing class
			// initialisation, so constructors that take an explicit URL stay usable.
			e = new WebServiceException(ex);
		}
		
		BANKONLINEAUTHENTICATION_WSDL_LOCATION = url;
		BANKONLINEAUTHENTICATION_EXCEPTION = e;
	}

	/**
	 * Throws the saved WebServiceException if the built-in location could not be parsed.
	 */
	public BankOnlineAuthentication_Service() {
		super(__getWsdlLocation(), BANKONLINEAUTHENTICATION_QNAME);
	}

	public BankOnlineAuthentication_Service(WebServiceFeature... features) {
		super(__getWsdlLocation(), BANKONLINEAUTHENTICATION_QNAME, features);
	}

	/**
	 * These constructors skip the built-in location, so pass a reachable WSDL URL wherever the
	 * local file is absent.
	 */
	public BankOnlineAuthentication_Service(URL wsdlLocation) {
		super(wsdlLocation, BANKONLINEAUTHENTICATION_QNAME);
	}

	public BankOnlineAuthentication_Service(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, BANKONLINEAUTHENTICATION_QNAME, features);
	}

	public BankOnlineAuthentication_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public BankOnlineAuthentication_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}


	/**
	 *
	 * @return returns BankOnlineAuthentication
	 */
	@WebEndpoint(name = "bank_online_authenticationPort")
	public BankOnlineAuthentication getBankOnlineAuthenticationPort() {
		// Each call builds the port QName afresh and asks Service for a new proxy implementing
		// BankOnlineAuthentication.
		return (BankOnlineAuthentication) super.getPort(
				new QName("http://service/Bank_online_authentication.wsdl", "bank_online_authenticationPort"),
				BankOnlineAuthentication.class);
	}

	/**
	 *
	 * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *                 on the proxy. Supported features not in the
	 *                 <code>features</code> parameter will have their default values.
	 * @return returns BankOnlineAuthentication
	 */
	@WebEndpoint(name = "bank_online_authenticationPort")
	public BankOnlineAuthentication getBankOnlineAuthenticationPort(WebServiceFeature... features) {
		return (BankOnlineAuthentication) super.getPort(
				new QName("http://service/Bank_online_authentication.wsdl", "bank_online_authenticationPort"),
				BankOnlineAuthentication.class, features);
	}


	/**
	 * Rethrows the same stored exception instance on every call while the built-in URL is
	 * unusable.
	 */
	private static URL __getWsdlLocation() {
		if (BANKONLINEAUTHENTICATION_EXCEPTION != null) {
			throw BANKONLINEAUTHENTICATION_EXCEPTION;
		}
		return BANKONLINEAUTHENTICATION_WSDL_LOCATION;
	}
}
