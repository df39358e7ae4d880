/*
 * Provides a JAX-WS client for the pay-log transfer service: it ties a fixed WSDL URL and service
 * QName to the standard Service machinery and hands out typed BankOnlinePayLogTransfer proxies.
 * The static block parses the built-in URL once when the class loads. A parse failure is stored,
 * not thrown, and __getWsdlLocation rethrows it only when a constructor that relies on the
 * built-in URL runs.
 */
package org.fenvomex.banking.sep.online.payLogTrans;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "bank_online_pay_log_transfer",
                  targetNamespace = "http://service/Bank_online_pay_log_transfer.wsdl",
                  wsdlLocation = "file:/C:/Users/user/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_pay_log_transfer.wsdl")
public class BankOnlinePayLogTransfer_Service
    extends Service {

    /**
     * Set once by the static block; exactly one of this and the exception field is non-null.
     */
    private final static URL BANKONLINEPAYLOGTRANSFER_WSDL_LOCATION;
    private final static WebServiceException BANKONLINEPAYLOGTRANSFER_EXCEPTION;
    private final static QName BANKONLINEPAYLOGTRANSFER_QNAME = new QName("http://service/Bank_online_pay_log_transfer.wsdl", "bank_online_pay_log_transfer");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/user/Desktop/syria/SEP%20ON-LINE/SEP-Online%20Package_15122021/Bank_WSDL_SepOnline_Files_v2.0/to_be_deployed_by_Sep/bank_online_pay_log_transfer.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping the error instead of throwing lets the class still load, so constructors
            // given their own URL keep working even if the built-in one is malformed.
            e = new WebServiceException(ex);
        }
        BANKONLINEPAYLOGTRANSFER_WSDL_LOCATION = url;
        BANKONLINEPAYLOGTRANSFER_EXCEPTION = e;
    }

    public BankOnlinePayLogTransfer_Service() {
        // __getWsdlLocation runs before the superclass constructor, so a stored parse failure
        // surfaces here as a WebServiceException.
        super(__getWsdlLocation(), BANKONLINEPAYLOGTRANSFER_QNAME);
    }

    public BankOnlinePayLogTransfer_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), BANKONLINEPAYLOGTRANSFER_QNAME, features);
    }

    /**
     * Uses the caller's URL, which skips the built-in location and any stored failure.
     */
    public BankOnlinePayLogTransfer_Service(URL wsdlLocation) {
        super(wsdlLocation, BANKONLINEPAYLOGTRANSFER_QNAME);
    }

    public BankOnlinePayLogTransfer_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, BANKONLINEPAYLOGTRANSFER_QNAME, features);
    }

    /**
     * Lets the caller replace the service QName as well, which must then match a service declared
     * in that WSDL.
     */
    public BankOnlinePayLogTransfer_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public BankOnlinePayLogTransfer_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns BankOnlinePayLogTransfer
     */
    @WebEndpoint(name = "bank_online_pay_log_transferPort")
    public BankOnlinePayLogTransfer getBankOnlinePayLogTransferPort() {
        // The port QName must match the port name in the WSDL.
        return super.getPort(new QName("http://service/Bank_online_pay_log_transfer.wsdl", "bank_online_pay_log_transferPort"), BankOnlinePayLogTransfer.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BankOnlinePayLogTransfer
     */
    @WebEndpoint(name = "bank_online_pay_log_transferPort")
    public BankOnlinePayLogTransfer getBankOnlinePayLogTransferPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://service/Bank_online_pay_log_transfer.wsdl", "bank_online_pay_log_transferPort"), BankOnlinePayLogTransfer.class, features);
    }

    private static URL __getWsdlLocation() {
        // Every call rethrows the same stored exception instance.
        if (BANKONLINEPAYLOGTRANSFER_EXCEPTION!= null) {
            throw BANKONLINEPAYLOGTRANSFER_EXCEPTION;
        }
        return BANKONLINEPAYLOGTRANSFER_WSDL_LOCATION;
    }

}
