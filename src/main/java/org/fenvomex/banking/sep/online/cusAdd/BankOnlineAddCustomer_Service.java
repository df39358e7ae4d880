/*
 * Client-side JAX-WS entry point for the add-customer web service. A static initializer parses the
 * built-in WSDL URL once per class load and keeps either the URL or the parse error. Constructors
 * without a URL reach it through __getWsdlLocation, which rethrows that error, while constructors
 * given a URL never touch it. Each port getter asks the base Service for a BankOnlineAddCustomer
 * proxy bound to the one port name, optionally configured with WebServiceFeatures.
 */
package org.fenvomex.banking.sep.online.cusAdd;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "bank_online_add_customer",
                  wsdlLocation = "file:/C:/Users/devuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_add_customer.wsdl",
                  targetNamespace = "http://service/Bank_online_add_customer.wsdl")
public class BankOnlineAddCustomer_Service extends Service {

    /**
     * After the static block exactly one of these two fields is non-null: the parsed URL on
     * success, or the wrapped parse error on failure.
     */
    private final static URL WSDL_LOCATION;
    private final static WebServiceException WSDL_EXCEPTION;

    /**
     * Namespace and local name must match the service declared in the WSDL that the base class
     * loads.
     */
    private final static QName SERVICE = new QName("http://service/Bank_online_add_customer.wsdl", "bank_online_add_customer");
    private final static QName bank_online_add_customerPort = new QName("http://service/Bank_online_add_customer.wsdl", "bank_online_add_customerPort");
    static {
        URL url = null;
        WebServiceException exception = null;
        try {
            // The URL constructor only checks syntax; whether the file exists is found out later,
            // when a constructor loads the WSDL.
            url = new URL("file:/C:/Users/devuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_add_customer.wsdl");
        } catch (MalformedURLException e) {
            // Kept rather than thrown, so class loading succeeds and constructors that take their
            // own URL still work.
            exception = new WebServiceException(e);
        }
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = exception;
    }

    public BankOnlineAddCustomer_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public BankOnlineAddCustomer_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public BankOnlineAddCustomer_Service() {
        super(__getWsdlLocation(), SERVICE);
    }

    public BankOnlineAddCustomer_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), SERVICE, features);
    }

    public BankOnlineAddCustomer_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public BankOnlineAddCustomer_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns BankOnlineAddCustomer
     */
    @WebEndpoint(name = "bank_online_add_customerPort")
    public BankOnlineAddCustomer getBankOnlineAddCustomerPort() {
        // The port name must exist in the loaded WSDL; the returned proxy sends each interface
        // call to the endpoint that port declares.
        return super.getPort(bank_online_add_customerPort, BankOnlineAddCustomer.class);
    }

    /**
     *
     * @param features
     * A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BankOnlineAddCustomer
     */
    @WebEndpoint(name = "bank_online_add_customerPort")
    public BankOnlineAddCustomer getBankOnlineAddCustomerPort(WebServiceFeature... features) {
        return super.getPort(bank_online_add_customerPort, BankOnlineAddCustomer.class, features);
    }

    // Fails with the stored error if the built-in WSDL location could not be parsed.
    private static URL __getWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
