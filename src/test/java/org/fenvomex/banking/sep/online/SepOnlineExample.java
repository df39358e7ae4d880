/*
 * Builds each SEP-online request from the generated JAXB types and wraps it in its request object
 * as paramIn. It then sends the request through a port created from the service's WSDL on the
 * classpath and returns the reply's paramOut. Every call goes through at(), which redirects the
 * port to the address the given SepOnlineServer reports for that service name. signIn yields the
 * token key the other four calls need. Those four always send bank code 101, so the token must
 * come from bank 101's sign-in, which is what token() does. main runs the calls in a fixed order,
 * because add and logTransfer use the number that create returns.
 */
package org.fenvomex.banking.sep.online;

import java.math.BigDecimal;
import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.fenvomex.banking.sep.online.auth.BankOnlineAuthentication_Service;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthInUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthOutUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthRequestUser;
import org.fenvomex.banking.sep.online.cusAdd.BankOnlineAddCustomer_Service;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenInUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoCustIdenIdTypUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoSepOnlineTab;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoSepOnlineTypUser;
import org.fenvomex.banking.sep.online.cusCreate.BankOnlineCreateCustomer_Service;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenInUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCustIdenFullRecoTab;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCustIdenFullRecoTypUser;
import org.fenvomex.banking.sep.online.cusInquiry.BankOnlineInquiryCustomer_Service;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenInUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenRequestUser;
import org.fenvomex.banking.sep.online.payLogTrans.BankOnlinePayLogTransfer_Service;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfInUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfOutUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfRequestUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoTransRecoLogTab;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoTransRecoLogTypUser;
import org.fenvomex.banking.sep.server.SepOnlineServer;

/**
 * The README's example: each of the five SEP-online calls, through its service's URL constructor with the shipped
 * WSDL, against the stand-in SepOnlineServer (the tests make their calls through these methods too).
 */
public class SepOnlineExample {

    /**
     * Supplies each service's endpoint address through address(service). Only main starts and
     * stops it; otherwise the caller owns it.
     */
    final SepOnlineServer sep;

    public SepOnlineExample(SepOnlineServer sep) {
        this.sep = sep;
    }

    public static void main(String[] args) throws Exception {
        SepOnlineServer sep = SepOnlineServer.start();
        SepOnlineExample client = new SepOnlineExample(sep);
        // Every later call needs this token key, and a failed sign-in returns none.
        String token = client.signIn("101", "bank101", "Sep#101").getTokenKey();
        System.out.println("1. authenticate: token key " + token);
        System.out.println("2. inquire NID 4011223344: SEP-online no "
                + client.inquire(token, "NID", "4011223344", "SY").getSepOnlineRec().getArray().get(0).getSepOnlineNo());
        // With the starting data this is SO1000003, and the two calls below attach to it.
        String sepOnlineNo = client.create(token, "NID", "4033445566", "Lina Haddad").getSepOnlineNo();
        System.out.println("3. create a customer: SEP-online no " + sepOnlineNo);
        System.out.println("4. add a passport: " + client.add(token, "PASSPORT", "P1234567", sepOnlineNo).getErrorDescription());
        System.out.println("5. log a transfer: " + client.logTransfer(token, "BT-1", sepOnlineNo).getErrorDescription());
        sep.stop();
    }

    /** Points a port made from the shipped WSDL at the stand-in. */
    <T> T at(T port, String service) {
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, sep.address(service));
        return port;
    }

    /**
     * Only this call takes the bank code from its caller. A wrong bank code, user or password
     * comes back as error 1 with no token key.
     */
    public BkSoCustAuthOutUser signIn(String bankCode, String user, String password) {
        BkSoCustAuthInUser in = new BkSoCustAuthInUser();
        in.setBankCode(bankCode);
        in.setUserName(user);
        in.setPassword(password);
        BkSoCustAuthRequestUser request = new BkSoCustAuthRequestUser();
        request.setParamIn(in);
        // The WSDL is read as a resource beside the service class, and at() then overrides the
        // address it declares.
        URL wsdl = BankOnlineAuthentication_Service.class.getResource("bank_online_authentication.wsdl");
        return at(new BankOnlineAuthentication_Service(wsdl).getBankOnlineAuthenticationPort(),
                "bank_online_authentication").custAuth(request).getParamOut();
    }

    /**
     * Signs in again as bank 101 each time it is called rather than reusing an earlier key.
     */
    public String token() {
        return signIn("101", "bank101", "Sep#101").getTokenKey();
    }

    /**
     * The reply lists each SEP-online number the customer holds, with its bank code and status. An
     * unknown identity gets error 3 and no list.
     */
    public BkSoInquCustIdenOutUser inquire(String token, String idType, String id, String nation) {
        BkSoInquCustIdenInUser in = new BkSoInquCustIdenInUser();
        in.setBankCode("101");
        in.setTokenKey(token);
        in.setIdType(idType);
        in.setId(id);
        in.setNation(nation);
        BkSoInquCustIdenRequestUser request = new BkSoInquCustIdenRequestUser();
        request.setParamIn(in);
        URL wsdl = BankOnlineInquiryCustomer_Service.class.getResource("bank_online_inquiry_customer.wsdl");
        return at(new BankOnlineInquiryCustomer_Service(wsdl).getBankOnlineInquiryCustomerPort(),
                "bank_online_inquiry_customer").inquCustIden(request).getParamOut();
    }

    /**
     * Sends one full identity record with nation SY and a fixed birth date filled in, so a
     * customer created here is keyed as idType/id/SY.
     */
    public BkSoCreaCustIdenOutUser create(String token, String idType, String id, String fullName) {
        BkSoCustIdenFullRecoTypUser identity = new BkSoCustIdenFullRecoTypUser();
        identity.setIdType(idType);
        identity.setId(id);
        identity.setNation("SY");
        identity.setFullName(fullName);
        identity.setBirthDate("1990-04-12");
        BkSoCreaCustIdenInUser in = new BkSoCreaCustIdenInUser();
        in.setBankCode("101");
        in.setTokenKey(token);
        in.setCustomerIdentity(new BkSoCustIdenFullRecoTab());
        in.getCustomerIdentity().getArray().add(identity);
        BkSoCreaCustIdenRequestUser request = new BkSoCreaCustIdenRequestUser();
        request.setParamIn(in);
        URL wsdl = BankOnlineCreateCustomer_Service.class.getResource("bank_online_create_customer.wsdl");
        return at(new BankOnlineCreateCustomer_Service(wsdl).getBankOnlineCreateCustomerPort(),
                "bank_online_create_customer").creaCustIden(request).getParamOut();
    }

    /**
     * Joins a further identity to whoever holds sepOnlineNo. The reply is error 3 if nobody holds
     * it and 4 if the identity is already registered to someone.
     */
    public BkSoAddCustIdenOutUser add(String token, String idType, String id, String sepOnlineNo) {
        BkSoCustIdenIdTypUser identity = new BkSoCustIdenIdTypUser();
        identity.setIdType(idType);
        identity.setId(id);
        identity.setNation("SY");
        BkSoSepOnlineTypUser rec = new BkSoSepOnlineTypUser();
        rec.setBankCode("101");
        rec.setSepOnlineNo(sepOnlineNo);
        BkSoAddCustIdenInUser in = new BkSoAddCustIdenInUser();
        in.setBankCode("101");
        in.setTokenKey(token);
        in.setCustomerIdentity(identity);
        in.setSepOnlineRec(new BkSoSepOnlineTab());
        in.getSepOnlineRec().getArray().add(rec);
        BkSoAddCustIdenRequestUser request = new BkSoAddCustIdenRequestUser();
        request.setParamIn(in);
        URL wsdl = BankOnlineAddCustomer_Service.class.getResource("bank_online_add_customer.wsdl");
        return at(new BankOnlineAddCustomer_Service(wsdl).getBankOnlineAddCustomerPort(),
                "bank_online_add_customer").addCustIden(request).getParamOut();
    }

    /**
     * Only the bank transaction id and SEP-online number vary. Merchant M-77, invoice INV-5,
     * status PAID and 250.00 USD debited as 251.50 are fixed.
     */
    public BkSoPayLogTrsfOutUser logTransfer(String token, String bankTrxId, String sepOnlineNo) {
        BkSoTransRecoLogTypUser rec = new BkSoTransRecoLogTypUser();
        rec.setMerchantCode("M-77");
        rec.setSepOnlineNo(sepOnlineNo);
        rec.setBankTrxId(bankTrxId);
        // The SEP transaction id is derived from the bank's, so BT-1 becomes ST-BT-1.
        rec.setSepTrxId("ST-" + bankTrxId);
        rec.setInvoiceId("INV-5");
        rec.setPmtStatus("PAID");
        rec.setProcessDate("2024-05-02");
        // Built from the string so that the scale is 2. The test compares with BigDecimal.equals,
        // under which 250.00 and 250.0 differ.
        rec.setTrxAmount(new BigDecimal("250.00"));
        rec.setTotalDebitedAmount(new BigDecimal("251.50"));
        rec.setCurrency("USD");
        BkSoPayLogTrsfInUser in = new BkSoPayLogTrsfInUser();
        in.setBankCode("101");
        in.setTokenKey(token);
        in.setStmtDate("2024-05-02");
        in.setTransRec(new BkSoTransRecoLogTab());
        in.getTransRec().getArray().add(rec);
        BkSoPayLogTrsfRequestUser request = new BkSoPayLogTrsfRequestUser();
        request.setParamIn(in);
        URL wsdl = BankOnlinePayLogTransfer_Service.class.getResource("bank_online_pay_log_transfer.wsdl");
        return at(new BankOnlinePayLogTransfer_Service(wsdl).getBankOnlinePayLogTransferPort(),
                "bank_online_pay_log_transfer").payLogTrsf(request).getParamOut();
    }
}
