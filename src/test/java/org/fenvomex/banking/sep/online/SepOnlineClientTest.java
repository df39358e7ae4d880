/*
 * Runs each of the five SEP-online calls through SepOnlineExample and checks both the reply's
 * error code and the server's own state: its tokens, customers and transfers maps. The server is
 * started in start() and stopped in stop() around every test. The expected values assume the state
 * it begins with: two customers, holding SO1000001 and SO1000002. The error codes seen here are 0
 * for success, 1 for bad credentials, 2 for a bad token, 3 for an unknown customer, 4 for an
 * identity already registered and 5 for a transfer already logged.
 */
package org.fenvomex.banking.sep.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.fenvomex.banking.sep.online.auth.types.BkSoCustAuthOutUser;
import org.fenvomex.banking.sep.online.auth.types.Result;
import org.fenvomex.banking.sep.online.cusAdd.types.BkSoAddCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusCreate.types.BkSoCreaCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoInquCustIdenOutUser;
import org.fenvomex.banking.sep.online.cusInquiry.types.BkSoSepOnlineStatusTypUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoPayLogTrsfOutUser;
import org.fenvomex.banking.sep.online.payLogTrans.types.BkSoTransRecoLogTypUser;
import org.fenvomex.banking.sep.server.SepOnlineServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The SEP-online client's five calls through its own service classes and shipped WSDLs (made in SepOnlineExample),
 * against SepOnlineServer, and the rules they rest on.
 */
public class SepOnlineClientTest {

    SepOnlineServer sep;
    SepOnlineExample client;

    @Before
    public void start() throws Exception {
        sep = SepOnlineServer.start();
        client = new SepOnlineExample(sep);
    }

    @After
    public void stop() {
        sep.stop();
    }

    @Test
    public void authenticationGivesATokenKey() throws Exception {
        BkSoCustAuthOutUser out = client.signIn("101", "bank101", "Sep#101");
        assertEquals("0", out.getErrorCode());
        // tokens maps each token key to a pair of bank code and expiry date, and both are checked
        // against the reply.
        assertEquals("101", sep.tokens.get(out.getTokenKey())[0]);
        assertEquals(out.getExpiryDate(), sep.tokens.get(out.getTokenKey())[1]);

        // Building a JAXB context from the types package name and unmarshalling a bare result
        // element checks two things: that the package carries the binding metadata JAXB needs, and
        // that the element maps to Result.
        Result result = (Result) JAXBContext.newInstance(Result.class.getPackage().getName()).createUnmarshaller()
                .unmarshal(new StringReader("<result><paramOut/><signature>signed</signature></result>"));
        assertEquals("signed", result.getSignature());
    }

    @Test
    public void inquiryListsTheCustomersSepOnlineNumbers() {
        BkSoInquCustIdenOutUser out = client.inquire(client.token(), "PASSPORT", "N7788990", "SY");
        assertEquals("0", out.getErrorCode());
        BkSoSepOnlineStatusTypUser rec = out.getSepOnlineRec().getArray().get(0);
        assertEquals(List.of("101", "SO1000002", "ACTIVE"),
                List.of(rec.getBankCode(), rec.getSepOnlineNo(), rec.getSepOnlineNoStatus()));
    }

    @Test
    public void createCustomerGivesASepOnlineNumber() {
        BkSoCreaCustIdenOutUser out = client.create(client.token(), "NID", "4033445566", "Lina Haddad");
        assertEquals("0", out.getErrorCode());
        // The two starting customers hold SO1000001 and SO1000002, so the first new one gets
        // SO1000003.
        assertEquals("SO1000003", out.getSepOnlineNo());
        // Customers are looked up by idType/id/nation, and the nation is SY because create sends
        // it.
        SepOnlineServer.Customer c = sep.customer("NID/4033445566/SY");
        assertEquals("Lina Haddad", c.fullName);
        // sepOnlineNos maps each SEP-online number to the bank code that holds it.
        assertEquals("101", c.sepOnlineNos.get("SO1000003"));
    }

    @Test
    public void addCustomerIdentityJoinsItToTheHolderOfTheSepOnlineNumber() {
        BkSoAddCustIdenOutUser out = client.add(client.token(), "PASSPORT", "P1234567", "SO1000001");
        assertEquals("0", out.getErrorCode());
        // The passport is appended after the holder's existing NID, and the same customer is now
        // found under the passport's key.
        assertEquals(List.of("NID/4011223344/SY", "PASSPORT/P1234567/SY"), sep.customer("PASSPORT/P1234567/SY").identities);
    }

    @Test
    public void payLogTransferLogsTheTransfers() {
        BkSoPayLogTrsfOutUser out = client.logTransfer(client.token(), "BT-1", "SO1000001");
        assertEquals("0", out.getErrorCode());
        // Transfers are keyed by bank code and bank transaction id, here 101 and BT-1; 250.00 is
        // the fixed amount logTransfer sends.
        BkSoTransRecoLogTypUser logged = sep.transfers.get("101/BT-1");
        assertEquals("SO1000001", logged.getSepOnlineNo());
        assertEquals(new BigDecimal("250.00"), logged.getTrxAmount());
    }

    @Test
    public void anUnknownCustomerIsRefused() {
        String token = client.token();
        BkSoInquCustIdenOutUser inquiry = client.inquire(token, "NID", "4099999999", "SY");
        assertEquals(List.of("3", "Unknown customer"), List.of(inquiry.getErrorCode(), inquiry.getErrorDescription()));
        assertNull(inquiry.getSepOnlineRec());
        assertEquals("3", client.add(token, "PASSPORT", "P1234567", "SO9999999").getErrorCode());
        // A refused add or log must leave no partial record behind.
        assertNull(sep.customer("PASSPORT/P1234567/SY"));
        assertEquals("3", client.logTransfer(token, "BT-1", "SO9999999").getErrorCode());
        assertTrue(sep.transfers.isEmpty());
    }

    @Test
    public void aDuplicateIdentityOrTransferIsRefused() {
        String token = client.token();
        BkSoCreaCustIdenOutUser created = client.create(token, "NID", "4011223344", "Someone Else");
        assertEquals(List.of("4", "The identity is already registered"),
                List.of(created.getErrorCode(), created.getErrorDescription()));
        assertNull(created.getSepOnlineNo());
        // Still only the two starting customers, because the refused create added none.
        assertEquals(2, sep.customers.size());
        // N7788990 already belongs to the holder of SO1000002, as the inquiry test shows, so it
        // cannot be joined to SO1000001's holder.
        assertEquals("4", client.add(token, "PASSPORT", "N7788990", "SO1000001").getErrorCode());
        assertEquals(List.of("NID/4011223344/SY"), sep.customer("NID/4011223344/SY").identities);
        assertEquals("0", client.logTransfer(token, "BT-1", "SO1000001").getErrorCode());
        // The transfer key ignores the SEP-online number, so BT-1 sent again is a duplicate even
        // for another customer, and the first record stays.
        assertEquals("5", client.logTransfer(token, "BT-1", "SO1000002").getErrorCode());
        assertEquals("SO1000001", sep.transfers.get("101/BT-1").getSepOnlineNo());
    }

    @Test
    public void aWrongPasswordOrTokenKeyIsRefused() {
        BkSoCustAuthOutUser out = client.signIn("101", "bank101", "wrong");
        assertEquals(List.of("1", "Wrong bank code, user or password"), List.of(out.getErrorCode(), out.getErrorDescription()));
        assertNull(out.getTokenKey());
        // A failed sign-in leaves no token in the server's map.
        assertTrue(sep.tokens.isEmpty());
        assertEquals("2", client.inquire("made-up", "NID", "4011223344", "SY").getErrorCode());
        String otherBanks = client.signIn("202", "bank202", "Sep#202").getTokenKey();
        // This is a genuine token, but it was issued for bank 202. inquire sends bank code 101, so
        // the server refuses it with code 2.
        assertEquals("2", client.inquire(otherBanks, "NID", "4011223344", "SY").getErrorCode());
    }
}
