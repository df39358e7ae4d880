package org.fenvomex.banking.sep.online.cusInquiry;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.ObjectFactory;

/**
 * The port type bank_online_inquiry_customer of bank_online_inquiry_customer.wsdl (rpc/literal):
 * inquCustIden finds a customer by one of its identities and lists its SEP-online numbers with their status.
 * Every reply carries an errorCode ("0" when it succeeded) and an errorDescription.
 */
@WebService(name = "bank_online_inquiry_customer", targetNamespace = "http://service/Bank_online_inquiry_customer.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ ObjectFactory.class })
public interface BankOnlineInquiryCustomer {

    @WebMethod
    @WebResult(name = "result", partName = "result")
    BkSoInquCustIdenResponseUser inquCustIden(@WebParam(name = "request", partName = "request") BkSoInquCustIdenRequestUser request);

}
