package org.fenvomex.banking.sep.online.cusCreate;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusCreate.types.ObjectFactory;

/**
 * The port type bank_online_create_customer of bank_online_create_customer.wsdl (rpc/literal):
 * creaCustIden creates a customer from the full records of its identities and gives it a SEP-online number at the bank.
 * Every reply carries an errorCode ("0" when it succeeded) and an errorDescription.
 */
@WebService(name = "bank_online_create_customer", targetNamespace = "http://service/Bank_online_create_customer.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ ObjectFactory.class })
public interface BankOnlineCreateCustomer {

    @WebMethod
    @WebResult(name = "result", partName = "result")
    BkSoCreaCustIdenResponseUser creaCustIden(@WebParam(name = "request", partName = "request") BkSoCreaCustIdenRequestUser request);

}
