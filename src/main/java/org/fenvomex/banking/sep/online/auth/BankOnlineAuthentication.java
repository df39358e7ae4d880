package org.fenvomex.banking.sep.online.auth;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthRequestUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthResponseUser;
import org.fenvomex.banking.sep.online.auth.types.ObjectFactory;

/**
 * The port type bank_online_authentication of bank_online_authentication.wsdl (rpc/literal):
 * custAuth a bank signs in with its code, user name and password and gets the token key that the other ports take.
 * Every reply carries an errorCode ("0" when it succeeded) and an errorDescription.
 */
@WebService(name = "bank_online_authentication", targetNamespace = "http://service/Bank_online_authentication.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ ObjectFactory.class })
public interface BankOnlineAuthentication {

    @WebMethod
    @WebResult(name = "result", partName = "result")
    BkSoCustAuthResponseUser custAuth(@WebParam(name = "request", partName = "request") BkSoCustAuthRequestUser request);

}
