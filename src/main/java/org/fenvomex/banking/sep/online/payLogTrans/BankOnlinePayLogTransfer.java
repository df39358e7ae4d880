package org.fenvomex.banking.sep.online.payLogTrans;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfRequestUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfResponseUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.ObjectFactory;

/**
 * The port type bank_online_pay_log_transfer of bank_online_pay_log_transfer.wsdl (rpc/literal):
 * payLogTrsf logs the bank's payment transfers of a statement date.
 * Every reply carries an errorCode ("0" when it succeeded) and an errorDescription.
 */
@WebService(name = "bank_online_pay_log_transfer", targetNamespace = "http://service/Bank_online_pay_log_transfer.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ ObjectFactory.class })
public interface BankOnlinePayLogTransfer {

    @WebMethod
    @WebResult(name = "result", partName = "result")
    BkSoPayLogTrsfResponseUser payLogTrsf(@WebParam(name = "request", partName = "request") BkSoPayLogTrsfRequestUser request);

}
