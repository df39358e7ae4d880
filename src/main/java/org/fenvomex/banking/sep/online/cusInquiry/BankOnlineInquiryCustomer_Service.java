/*
 * Builds JAX-WS client proxies for the customer-inquiry web service, in the same way as the
 * customer-creation client. When the class loads, a static block turns a fixed file URL into the
 * WSDL location and keeps any parse error instead of throwing it. The no-URL constructors fetch
 * the location through __getWsdlLocation, which raises that error, while the others take a
 * caller-supplied WSDL URL. After construction, getBankOnlineInquiryCustomerPort returns a
 * BankOnlineInquiryCustomer proxy for the named port.
 */
package org.fenvomex.banking.sep.online.cusInquiry;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * The name and targetNamespace must agree with the service QName and the port QNames in this
 * class.
 */
@WebServiceClient(name = "bank_online_inquiry_customer", targetNamespace = "http://service/Bank_online_inquiry_customer.wsdl", wsdlLocation = "file:/C:/Users/devuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_inquiry_customer.wsdl")
public class BankOnlineInquiryCustomer_Service
    extends Service
{

    /**
     * Null when the fixed URL failed to parse; written only in the static block.
     */
    private final static URL BANKONLINEINQUIRYCUSTOMER_WSDL_LOCATION;
    /**
     * Holds the parse error so that loading the class never fails; only the no-URL constructors
     * rethrow it.
     */
    private final static WebServiceException BANKONLINEINQUIRYCUSTOMER_EXCEPTION;
    /**
     * Its namespace is also the one used for the port name in getPort.
     */
    private final static QName BANKONLINEINQUIRYCUSTOMER_QNAME = new QName("http://service/Bank_online_inquiry_customer.wsdl", "bank_online_inquiry_customer");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // Only the URL syntax is checked here; the file is read later, when Service is
            // constructed.
            url = new URL("file:/C:/Users/devuser/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_inquiry_customer.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping the error in WebServiceException lets it be thrown from a constructor as an
            // unchecked exception.
            e = new WebServiceException(ex);
        }
        BANKONLINEINQUIRYCUSTOMER_WSDL_LOCATION = url;
        BANKONLINEINQUIRYCUSTOMER_EXCEPTION = e;
    }

    /**
     * Fails with the stored exception if the built-in URL did not parse.
     */
    public BankOnlineInquiryCustomer_Service() {
        super(__getWsdlLocation(), BANKONLINEINQUIRYCUSTOMER_QNAME);
    }

    public BankOnlineInquiryCustomer_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), BANKONLINEINQUIRYCUSTOMER_QNAME, features);
    }

    /**
     * Constructors given a URL never touch the stored exception.
     */
    public BankOnlineInquiryCustomer_Service(URL wsdlLocation) {
        super(wsdlLocation, BANKONLINEINQUIRYCUSTOMER_QNAME);
    }

    public BankOnlineInquiryCustomer_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, BANKONLINEINQUIRYCUSTOMER_QNAME, features);
    }

    /**
     * The given service QName overrides the built-in name and must exist in the given WSDL.
     */
    public BankOnlineInquiryCustomer_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public BankOnlineInquiryCustomer_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns BankOnlineInquiryCustomer
     */
    @WebEndpoint(name = "bank_online_inquiry_customerPort")
    public BankOnlineInquiryCustomer getBankOnlineInquiryCustomerPort() {
        // The port QName must name a port of the service in the WSDL, or binding the proxy fails.
        return super.getPort(new QName("http://service/Bank_online_inquiry_customer.wsdl", "bank_online_inquiry_customerPort"), BankOnlineInquiryCustomer.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BankOnlineInquiryCustomer
     */
    @WebEndpoint(name = "bank_online_inquiry_customerPort")
    public BankOnlineInquiryCustomer getBankOnlineInquiryCustomerPort(WebServiceFeature... features) {
        // The features configure only the proxy returned here.
        return super.getPort(new QName("http://service/Bank_online_inquiry_customer.wsdl", "bank_online_inquiry_customerPort"), BankOnlineInquiryCustomer.class, features);
    }

    private static URL __getWsdlLocation() {
        if (BANKONLINEINQUIRYCUSTOMER_EXCEPTION!= null) {
            // Each no-URL construction rethrows this same stored exception.
            throw BANKONLINEINQUIRYCUSTOMER_EXCEPTION;
        }
        return BANKONLINEINQUIRYCUSTOMER_WSDL_LOCATION;
    }

}
