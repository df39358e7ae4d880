/*
 * Stand-in for the SEP-online service, the payment network's SOAP server that the SEP-online client library
 * (org.fenvomex.banking.sep.online) calls, which can't be had here. It publishes the five ports of the shipped
 * WSDLs (authentication, inquiry, create and add customer, payment transfer log) with the JAX-WS runtime's Endpoint
 * on the JDK's HTTP server, on 127.0.0.1 at a free port, and computes every reply from the request and a small
 * in-memory state: the banks that may sign in, the token keys given, the customers (their identities and
 * SEP-online numbers) and the logged transfers. Signatures are carried, not checked. The tests start it
 * in-process; main() runs it alone.
 */
package org.fenvomex.banking.sep.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpServer;

import org.fenvomex.banking.sep.online.auth.BankOnlineAuthentication;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthInUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthOutUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthRequestUser;
import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthResponseUser;
import org.fenvomex.banking.sep.online.cusAdd.BankOnlineAddCustomer;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenInUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoCustIdenIdTypUser;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoSepOnlineTypUser;
import org.fenvomex.banking.sep.online.cusCreate.BankOnlineCreateCustomer;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenInUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCustIdenFullRecoTypUser;
import org.fenvomex.banking.sep.online.cusInquiry.BankOnlineInquiryCustomer;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenInUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenRequestUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenResponseUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoSepOnlineStatusTab;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoSepOnlineStatusTypUser;
import org.fenvomex.banking.sep.online.payLogTrans.BankOnlinePayLogTransfer;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfInUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfOutUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfRequestUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfResponseUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoTransRecoLogTypUser;

public class SepOnlineServer {

    public static final String OK = "0", WRONG_LOGIN = "1", BAD_TOKEN = "2", UNKNOWN_CUSTOMER = "3",
            DUPLICATE_IDENTITY = "4", DUPLICATE_TRANSFER = "5";
    static final Map<String, String> MESSAGES = Map.of(OK, "Success", WRONG_LOGIN, "Wrong bank code, user or password",
            BAD_TOKEN, "Invalid or expired token key", UNKNOWN_CUSTOMER, "Unknown customer",
            DUPLICATE_IDENTITY, "The identity is already registered", DUPLICATE_TRANSFER, "The transfer is already logged");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A customer of SEP-online: its identities ("idType/id/nation") and SEP-online numbers (number -> bank code). */
    public static class Customer {
        public final String fullName;
        public final List<String> identities = new ArrayList<>();
        public final Map<String, String> sepOnlineNos = new LinkedHashMap<>();

        Customer(String fullName, String sepOnlineNo, String bankCode, String... identities) {
            this.fullName = fullName;
            sepOnlineNos.put(sepOnlineNo, bankCode);
            this.identities.addAll(List.of(identities));
        }
    }

    /** The banks that may sign in: bank code -> {user name, password}. */
    public final Map<String, String[]> banks = new LinkedHashMap<>(Map.of(
            "101", new String[] { "bank101", "Sep#101" }, "202", new String[] { "bank202", "Sep#202" }));
    /** The token keys given: key -> {bank code, expiry}. */
    public final Map<String, String[]> tokens = new LinkedHashMap<>();
    public final List<Customer> customers = new ArrayList<>(List.of(
            new Customer("Hana Saleh", "SO1000001", "101", "NID/4011223344/SY"),
            new Customer("Omar Nasser", "SO1000002", "101", "NID/4022334455/SY", "PASSPORT/N7788990/SY")));
    /** The logged transfers, by "bank code/bank transaction id". */
    public final Map<String, BkSoTransRecoLogTypUser> transfers = new LinkedHashMap<>();
    private int lastSepOnlineNo = 1000002;
    private HttpServer http;

    public static SepOnlineServer start() throws IOException {
        SepOnlineServer s = new SepOnlineServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Endpoint.create(s.new Auth()).publish(s.http.createContext("/sep-online/bank_online_authentication"));
        Endpoint.create(s.new Inquiry()).publish(s.http.createContext("/sep-online/bank_online_inquiry_customer"));
        Endpoint.create(s.new Create()).publish(s.http.createContext("/sep-online/bank_online_create_customer"));
        Endpoint.create(s.new Add()).publish(s.http.createContext("/sep-online/bank_online_add_customer"));
        Endpoint.create(s.new PayLog()).publish(s.http.createContext("/sep-online/bank_online_pay_log_transfer"));
        s.http.start();
        return s;
    }

    /** The address of a port, by its service name (e.g. "bank_online_authentication"). */
    public String address(String service) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/sep-online/" + service;
    }

    public void stop() {
        http.stop(0);
    }

    public Customer customer(String identity) {
        return customers.stream().filter(c -> c.identities.contains(identity)).findFirst().orElse(null);
    }

    Customer bySepOnlineNo(String bankCode, String sepOnlineNo) {
        return customers.stream().filter(c -> bankCode != null && bankCode.equals(c.sepOnlineNos.get(sepOnlineNo)))
                .findFirst().orElse(null);
    }

    /** null when the token key was given to this bank and has not expired, else BAD_TOKEN. */
    String checkToken(String bankCode, String tokenKey) {
        String[] t = tokenKey == null ? null : tokens.get(tokenKey);
        boolean ok = t != null && t[0].equals(bankCode) && LocalDateTime.parse(t[1], TIME).isAfter(LocalDateTime.now());
        return ok ? null : BAD_TOKEN;
    }

    static String code(String error) {
        return error == null ? OK : error;
    }

    static String message(String error) {
        return MESSAGES.get(code(error));
    }

    @WebService(serviceName = "bank_online_authentication", portName = "bank_online_authenticationPort",
            targetNamespace = "http://service/Bank_online_authentication.wsdl",
            endpointInterface = "org.fenvomex.banking.sep.online.auth.BankOnlineAuthentication",
            wsdlLocation = "org/fenvomex/banking/sep/online/auth/bank_online_authentication.wsdl")
    public class Auth implements BankOnlineAuthentication {
        @Override
        public BkSoCustAuthResponseUser custAuth(BkSoCustAuthRequestUser request) {
            BkSoCustAuthInUser in = request.getParamIn();
            String[] login = banks.get(in.getBankCode());
            String error = login != null && login[0].equals(in.getUserName()) && login[1].equals(in.getPassword())
                    ? null : WRONG_LOGIN;
            BkSoCustAuthOutUser out = new BkSoCustAuthOutUser();
            if (error == null) {
                out.setTokenKey(UUID.randomUUID().toString());
                out.setExpiryDate(LocalDateTime.now().plusMinutes(30).format(TIME));
                tokens.put(out.getTokenKey(), new String[] { in.getBankCode(), out.getExpiryDate() });
            }
            out.setErrorCode(code(error));
            out.setErrorDescription(message(error));
            BkSoCustAuthResponseUser response = new BkSoCustAuthResponseUser();
            response.setParamOut(out);
            return response;
        }
    }

    @WebService(serviceName = "bank_online_inquiry_customer", portName = "bank_online_inquiry_customerPort",
            targetNamespace = "http://service/Bank_online_inquiry_customer.wsdl",
            endpointInterface = "org.fenvomex.banking.sep.online.cusInquiry.BankOnlineInquiryCustomer",
            wsdlLocation = "org/fenvomex/banking/sep/online/cusInquiry/bank_online_inquiry_customer.wsdl")
    public class Inquiry implements BankOnlineInquiryCustomer {
        @Override
        public BkSoInquCustIdenResponseUser inquCustIden(BkSoInquCustIdenRequestUser request) {
            BkSoInquCustIdenInUser in = request.getParamIn();
            String error = checkToken(in.getBankCode(), in.getTokenKey());
            Customer c = customer(in.getIdType() + "/" + in.getId() + "/" + in.getNation());
            BkSoInquCustIdenOutUser out = new BkSoInquCustIdenOutUser();
            if (error == null && c == null) {
                error = UNKNOWN_CUSTOMER;
            } else if (error == null) {
                BkSoSepOnlineStatusTab tab = new BkSoSepOnlineStatusTab();
                c.sepOnlineNos.forEach((no, bank) -> {
                    BkSoSepOnlineStatusTypUser rec = new BkSoSepOnlineStatusTypUser();
                    rec.setBankCode(bank);
                    rec.setSepOnlineNo(no);
                    rec.setSepOnlineNoStatus("ACTIVE");
                    tab.getArray().add(rec);
                });
                out.setSepOnlineRec(tab);
            }
            out.setErrorCode(code(error));
            out.setErrorDescription(message(error));
            BkSoInquCustIdenResponseUser response = new BkSoInquCustIdenResponseUser();
            response.setParamOut(out);
            return response;
        }
    }

    @WebService(serviceName = "bank_online_create_customer", portName = "bank_online_create_customerPort",
            targetNamespace = "http://service/Bank_online_create_customer.wsdl",
            endpointInterface = "org.fenvomex.banking.sep.online.cusCreate.BankOnlineCreateCustomer",
            wsdlLocation = "org/fenvomex/banking/sep/online/cusCreate/bank_online_create_customer.wsdl")
    public class Create implements BankOnlineCreateCustomer {
        @Override
        public BkSoCreaCustIdenResponseUser creaCustIden(BkSoCreaCustIdenRequestUser request) {
            BkSoCreaCustIdenInUser in = request.getParamIn();
            String error = checkToken(in.getBankCode(), in.getTokenKey());
            List<String> identities = new ArrayList<>();
            for (BkSoCustIdenFullRecoTypUser r : in.getCustomerIdentity().getArray()) {
                identities.add(r.getIdType() + "/" + r.getId() + "/" + r.getNation());
            }
            if (error == null && identities.stream().anyMatch(i -> customer(i) != null)) {
                error = DUPLICATE_IDENTITY;
            }
            BkSoCreaCustIdenOutUser out = new BkSoCreaCustIdenOutUser();
            if (error == null) {
                out.setSepOnlineNo("SO" + ++lastSepOnlineNo);
                customers.add(new Customer(in.getCustomerIdentity().getArray().get(0).getFullName(),
                        out.getSepOnlineNo(), in.getBankCode(), identities.toArray(new String[0])));
            }
            out.setErrorCode(code(error));
            out.setErrorDescription(message(error));
            BkSoCreaCustIdenResponseUser response = new BkSoCreaCustIdenResponseUser();
            response.setParamOut(out);
            return response;
        }
    }

    @WebService(serviceName = "bank_online_add_customer", portName = "bank_online_add_customerPort",
            targetNamespace = "http://service/Bank_online_add_customer.wsdl",
            endpointInterface = "org.fenvomex.banking.sep.online.cusAdd.BankOnlineAddCustomer",
            wsdlLocation = "org/fenvomex/banking/sep/online/cusAdd/bank_online_add_customer.wsdl")
    public class Add implements BankOnlineAddCustomer {
        @Override
        public BkSoAddCustIdenResponseUser addCustIden(BkSoAddCustIdenRequestUser request) {
            BkSoAddCustIdenInUser in = request.getParamIn();
            String error = checkToken(in.getBankCode(), in.getTokenKey());
            Customer owner = null;
            boolean unknown = in.getSepOnlineRec().getArray().isEmpty();
            for (BkSoSepOnlineTypUser rec : in.getSepOnlineRec().getArray()) {
                Customer c = bySepOnlineNo(rec.getBankCode(), rec.getSepOnlineNo());
                unknown |= c == null || owner != null && owner != c;
                owner = c;
            }
            BkSoCustIdenIdTypUser id = in.getCustomerIdentity();
            String identity = id.getIdType() + "/" + id.getId() + "/" + id.getNation();
            if (error == null && unknown) {
                error = UNKNOWN_CUSTOMER;
            } else if (error == null && customer(identity) != null) {
                error = DUPLICATE_IDENTITY;
            } else if (error == null) {
                owner.identities.add(identity);
            }
            BkSoAddCustIdenOutUser out = new BkSoAddCustIdenOutUser();
            out.setErrorCode(code(error));
            out.setErrorDescription(message(error));
            BkSoAddCustIdenResponseUser response = new BkSoAddCustIdenResponseUser();
            response.setParamOut(out);
            return response;
        }
    }

    @WebService(serviceName = "bank_online_pay_log_transfer", portName = "bank_online_pay_log_transferPort",
            targetNamespace = "http://service/Bank_online_pay_log_transfer.wsdl",
            endpointInterface = "org.fenvomex.banking.sep.online.payLogTrans.BankOnlinePayLogTransfer",
            wsdlLocation = "org/fenvomex/banking/sep/online/payLogTrans/bank_online_pay_log_transfer.wsdl")
    public class PayLog implements BankOnlinePayLogTransfer {
        @Override
        public BkSoPayLogTrsfResponseUser payLogTrsf(BkSoPayLogTrsfRequestUser request) {
            BkSoPayLogTrsfInUser in = request.getParamIn();
            String error = checkToken(in.getBankCode(), in.getTokenKey());
            List<BkSoTransRecoLogTypUser> recs = in.getTransRec().getArray();
            for (BkSoTransRecoLogTypUser rec : recs) {
                if (error == null && bySepOnlineNo(in.getBankCode(), rec.getSepOnlineNo()) == null) {
                    error = UNKNOWN_CUSTOMER;
                } else if (error == null && transfers.containsKey(in.getBankCode() + "/" + rec.getBankTrxId())) {
                    error = DUPLICATE_TRANSFER;
                }
            }
            if (error == null) {
                recs.forEach(rec -> transfers.put(in.getBankCode() + "/" + rec.getBankTrxId(), rec));
            }
            BkSoPayLogTrsfOutUser out = new BkSoPayLogTrsfOutUser();
            out.setErrorCode(code(error));
            out.setErrorDescription(message(error));
            BkSoPayLogTrsfResponseUser response = new BkSoPayLogTrsfResponseUser();
            response.setParamOut(out);
            return response;
        }
    }

    public static void main(String[] args) throws IOException {
        SepOnlineServer s = start();
        for (String service : new String[] { "bank_online_authentication", "bank_online_inquiry_customer",
                "bank_online_create_customer", "bank_online_add_customer", "bank_online_pay_log_transfer" }) {
            System.out.println(s.address(service));
        }
        System.out.println("banks (code user password): 101 bank101 Sep#101, 202 bank202 Sep#202");
    }
}
