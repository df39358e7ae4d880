package org.fenvomex.banking.sep.online.cusAdd;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusAdd.types.ObjectFactory;

/**
 * The port type bank_online_add_customer of bank_online_add_customer.wsdl (rpc/literal):
 * addCustIden adds an identity to the customer who holds the given SEP-online numbers.
 * Every reply carries an errorCode ("0" when it succeeded) and an errorDescription.
 */
@WebService(name = "bank_online_add_customer", targetNamespace = "http://service/Bank_online_add_customer.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ ObjectFactory.class })
public interface BankOnlineAddCustomer {

    @WebMethod
    @WebResult(name = "result", partName = "result")
    BkSoAddCustIdenResponseUser addCustIden(@WebParam(name = "request", partName = "request") BkSoAddCustIdenRequestUser request);

}
