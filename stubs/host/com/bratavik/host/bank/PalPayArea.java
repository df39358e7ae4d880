/*
 * The bank replacement's endpoints for the providers' bill payment, mobile top-up and vouchers
 * (see BankServer): an access token, the providers, a subscription's check and its bills due, the
 * allowed top-up amounts, a dealer's products, and the two-step payment of each.
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.Transaction;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.palpay.dt.AuthCodeReqDT;
import com.bratavik.mobile.palpay.dt.AuthCodeRespDT;
import com.bratavik.mobile.palpay.dt.Companies;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentRespDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.DealerInfoResponse;
import com.bratavik.mobile.palpay.dt.DealerProduct;
import com.bratavik.mobile.palpay.dt.DuePaymentsReqDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsRespDT;
import com.bratavik.mobile.palpay.dt.GetOtpReqDT;
import com.bratavik.mobile.palpay.dt.Payments;
import com.bratavik.mobile.palpay.dt.ProviderTopupRespDT;
import com.bratavik.mobile.palpay.dt.ProviderVouchersReqDT;
import com.bratavik.mobile.palpay.dt.ProviderVouchersRespDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentReqDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentRespDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherReqDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherRespDT;
import com.bratavik.mobile.palpay.dt.ValidateCustomerIdRequest;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.palpay.dt.VendorsListReqDT;
import com.bratavik.mobile.palpay.dt.VendorsListRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PalPayArea {

    /** A subscription with a bills provider and the bills due on it. */
    static class Subscription {
        String vendorId;
        String number;
        /** The national number checked for a provider whose agreement requires the customer's id. */
        String nationalId;
        List<Payments> payments = new ArrayList<>();
    }

    /** A product that a dealer sells for a vouchers provider, priced in the provider's currency. */
    static class Product {
        String vendorId;
        String dealerId;
        String id;
        String name;
        BigDecimal sellPrice;
    }

    static class Data {
        List<Companies> companies = new ArrayList<>();
        List<Subscription> subscriptions = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        /** One unit of each currency (by ISO code) in local currency: converts a provider's amounts to an account's. */
        Map<String, BigDecimal> rates = new HashMap<>();
    }

    /** due-payment serves both getDuePayments and getTopup; a top-up request names its provider as billerId. */
    static class DueRequest extends DuePaymentsReqDT {
        String billerId;
    }

    /** A payment checked against the state: what it pays in the provider's currency, and what the account gives. */
    private static class Payment {
        Vendor vendor;
        Account account;
        Subscription subscription;
        Payments bill;
        Product product;
        BigDecimal amount;
        BigDecimal commission = BigDecimal.ZERO;
        BigDecimal rate;
        BigDecimal equivalent;
        BigDecimal total;
    }

    private static final String BILLS = "bills", TOP_UP = "topup", VOUCHERS = "vouchers";
    /** The path the bills screen gives confirmTopUpPayment, which posts to query-commission-topup. */
    private static final String BILLS_QUOTE = "hbtf-palpay/validation-payment";

    private final BankState state;
    private final SecureRandom random = new SecureRandom();
    /** The access token each customer was given, by customer number. */
    private final Map<String, String> tokens = new HashMap<>();
    /** The one-time password last sent to each customer, by customer number, until it is used. */
    private final Map<String, String> otps = new HashMap<>();

    PalPayArea(BankServer server) {
        state = server.state;
        server.on("hbtf-palpay/get-auth", AuthCodeReqDT.class, this::authenticate);
        server.on("hbtf-palpay/vendor-list", VendorsListReqDT.class, this::vendors);
        server.on("hbtf-palpay/validate-id", ValidateCustomerIdRequest.class, this::validateId);
        server.on("hbtf-palpay/query-auth", GetOtpReqDT.class, this::queryAuth);
        server.on("hbtf-palpay/due-payment", DueRequest.class, r -> r.billerId != null ? topUpAmounts(r) : duePayments(r));
        server.on("hbtf-palpay/dealer-product", ProviderVouchersReqDT.class, this::products);
        server.on("otp/checkOtpPage", OtpPageReqDT.class, this::otpChannels);
        server.on("hbtf-palpay/query-commission-topup", ConfirmPaymentReqDT.class, this::quote);
        server.on("hbtf-palpay/add-payment", ConfirmBillsPaymentReqDT.class, this::payBill);
        server.on("hbtf-palpay/do-topup", SubmitPaymentReqDT.class, this::topUp);
        server.on("hbtf-palpay/do-voucher", SubmitVoucherReqDT.class, this::buyVoucher);
    }

    private Data data() {
        return state.section("palpay", Data.class);
    }

    /** The customer of the request's session who holds the token; null (and the reply says why) otherwise. */
    private Customer customer(RequestCommonDT request, String token, ResponseCommonDT response) {
        Customer c = SessionArea.session(state, request, response);
        if (c != null && (token == null || !token.equals(tokens.get(c.customerNo)))) {
            SessionArea.reply(response, "9", "Your access to the payment service has ended. Open the providers again.");
            return null;
        }
        return c;
    }

    private static <T> T fail(ResponseCommonDT response, String code, String message) {
        SessionArea.reply(response, code, message);
        return null;
    }

    private Vendor vendor(String id) {
        for (Companies company : data().companies) {
            if (company.getVendors() == null) continue;
            for (Vendor v : company.getVendors()) {
                if (v.getId().equals(id)) return v;
            }
        }
        return null;
    }

    private static String kind(Vendor v) {
        switch (v.getPaymentType()) {
            case "2": return TOP_UP;
            case "4": return VOUCHERS;
            default: return BILLS;
        }
    }

    /** A provider of the kind, or null (and the reply says so). */
    private Vendor vendor(String id, String kind, ResponseCommonDT response) {
        Vendor v = vendor(id);
        return v != null && kind(v).equals(kind) ? v : fail(response, "1", "No such provider.");
    }

    /** The number against the provider's rule, as the app writes it (doubled backslashes stand for one). */
    private static boolean matches(Vendor v, String number) {
        return number != null && number.trim().matches(v.getFieldValidator().replace("\\\\", "\\"));
    }

    private Subscription subscription(Vendor v, String number) {
        for (Subscription s : data().subscriptions) {
            if (s.vendorId.equals(v.getId()) && s.number.equals(number)) return s;
        }
        return null;
    }

    private Product product(Vendor v, String id) {
        for (Product p : data().products) {
            if (p.vendorId.equals(v.getId()) && p.id.equals(id)) return p;
        }
        return null;
    }

    /** The amounts a top-up provider takes: from its minimum to its maximum in steps of its delta. */
    private static List<BigDecimal> allowed(Vendor v) {
        List<BigDecimal> amounts = new ArrayList<>();
        BigDecimal max = new BigDecimal(v.getAgreement().getMaxValue()), delta = new BigDecimal(v.getAgreement().getDelta());
        for (BigDecimal a = new BigDecimal(v.getAgreement().getMinValue()); a.compareTo(max) <= 0; a = a.add(delta)) amounts.add(a);
        return amounts;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void sendOtp(Customer c) {
        String otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        otps.put(c.customerNo, otp);
        state.outbox.add(otp);
    }

    /** The secret typed on a confirmation screen: the one-time password sent, or else the transfer password. */
    private boolean secretPassed(Customer c, String secret, ResponseCommonDT response) {
        String otp = otps.get(c.customerNo);
        if (otp != null ? otp.equals(secret) : secret.equals(c.transferPassword)) {
            otps.remove(c.customerNo);
            return true;
        }
        SessionArea.reply(response, "5", otp != null ? "The one-time password is wrong." : "The transfer password is wrong.");
        return false;
    }

    private AuthCodeRespDT authenticate(AuthCodeReqDT request) {
        AuthCodeRespDT response = new AuthCodeRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        String token = Long.toHexString(random.nextLong());
        tokens.put(c.customerNo, token);
        response.setAccessToken(token);
        return SessionArea.ok(response);
    }

    private VendorsListRespDT vendors(VendorsListReqDT request) {
        VendorsListRespDT response = new VendorsListRespDT();
        if (customer(request, request.getUserGenToken(), response) == null) return response;
        response.setVendorList(data().companies);
        return SessionArea.ok(response);
    }

    /** Checks the national number given with a subscription of a provider that requires it. */
    private ResponseCommonDT validateId(ValidateCustomerIdRequest request) {
        ResponseCommonDT response = new ResponseCommonDT();
        if (customer(request, request.getUserGenToken(), response) == null) return response;
        Vendor v = vendor(request.getVendorId(), BILLS, response);
        if (v == null) return response;
        if (!matches(v, request.getFieldValue())) return SessionArea.reply(response, "2", "The number does not match the provider's format.");
        Subscription s = subscription(v, request.getFieldValue().trim());
        if (s == null) return SessionArea.reply(response, "3", "No subscription has this number.");
        if (s.nationalId == null || !s.nationalId.equals(request.getPayeeIdNum())) {
            return SessionArea.reply(response, "4", "The national number does not match this subscription.");
        }
        return SessionArea.ok(response);
    }

    /** Sends the one-time password that a provider asking for query authorisation wants before its bills are shown. */
    private ResponseCommonDT queryAuth(GetOtpReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Vendor v = vendor(request.getVendorId(), BILLS, response);
        if (v == null) return response;
        if (!"true".equals(v.getAgreement().getRequriresQueryAuth())) return SessionArea.reply(response, "2", "This provider does not ask for a one-time password.");
        sendOtp(c);
        return SessionArea.ok(response);
    }

    private DuePaymentsRespDT duePayments(DueRequest request) {
        DuePaymentsRespDT response = new DuePaymentsRespDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Vendor v = vendor(request.getVendorId(), BILLS, response);
        if (v == null) return response;
        if (!matches(v, request.getFieldValue())) return SessionArea.reply(response, "2", "The number does not match the provider's format.");
        if ("true".equals(v.getAgreement().getRequriresQueryAuth())) {
            String otp = otps.get(c.customerNo);
            if (otp == null || !otp.equals(request.getAuthCode())) return SessionArea.reply(response, "5", "The one-time password is wrong.");
            otps.remove(c.customerNo);
        }
        Subscription s = subscription(v, request.getFieldValue().trim());
        if (s == null || s.payments.isEmpty()) return SessionArea.reply(response, "3", "No bills are due on this subscription.");
        response.setPayments(s.payments);
        response.setfPayeRefNo(s.number);
        return SessionArea.ok(response);
    }

    private ProviderTopupRespDT topUpAmounts(DueRequest request) {
        ProviderTopupRespDT response = new ProviderTopupRespDT();
        if (customer(request, request.getUserGenToken(), response) == null) return response;
        Vendor v = vendor(request.billerId, TOP_UP, response);
        if (v == null) return response;
        List<Double> amounts = new ArrayList<>();
        for (BigDecimal a : allowed(v)) amounts.add(a.doubleValue());
        response.setMinValue(v.getAgreement().getMinValue());
        response.setMaxValue(v.getAgreement().getMaxValue());
        response.setDelta(v.getAgreement().getDelta());
        response.setAllowedAmounts(amounts);
        return SessionArea.ok(response);
    }

    private ProviderVouchersRespDT products(ProviderVouchersReqDT request) {
        ProviderVouchersRespDT response = new ProviderVouchersRespDT();
        if (customer(request, request.getUserGenToken(), response) == null) return response;
        Vendor v = vendor(request.getVendorId(), VOUCHERS, response);
        if (v == null) return response;
        List<DealerProduct> list = new ArrayList<>();
        for (Product p : data().products) {
            if (!p.vendorId.equals(v.getId()) || !p.dealerId.equals(request.getDealerId())) continue;
            DealerProduct dt = new DealerProduct();
            dt.setId(p.id);
            dt.setName(p.name);
            dt.setSellPrice(p.sellPrice.toPlainString());
            list.add(dt);
        }
        response.setDealerProductList(list);
        return SessionArea.ok(response);
    }

    /** Where the customer can receive a one-time password; with both, the screen lets them choose. */
    private OtpPageRespDT otpChannels(OtpPageReqDT request) {
        OtpPageRespDT response = new OtpPageRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        response.setMobileFlag(c.mobile != null);
        response.setMailFlag(c.email != null);
        response.setOtpPageFlag(c.mobile != null && c.email != null);
        response.setMobileNumberMask(c.mobile == null ? null : "****" + c.mobile.substring(c.mobile.length() - 3));
        response.setMailAddressMask(c.email == null ? null : c.email.charAt(0) + "****" + c.email.substring(c.email.indexOf('@')));
        return SessionArea.reply(response, "0", "Choose where to receive the one-time password.");
    }

    /**
     * A payment of the kind checked against the state: a bill due on the subscription (of that
     * amount, and of that cycle where one is named), an allowed top-up amount for a number that
     * fits the provider's rule, or one of the provider's products; then the account's balance for
     * it, converted to the account's currency.
     */
    private Payment payment(Customer c, String kind, String vendorId, String encodedAccount, String number, String amount,
                            String cycle, ResponseCommonDT response) {
        Payment p = new Payment();
        p.vendor = vendor(vendorId, kind, response);
        if (p.vendor == null) return null;
        p.account = state.accountOf(c, MyBase.decode(encodedAccount));
        if (p.account == null) return fail(response, "1", "Choose one of your accounts.");
        BigDecimal asked = amount == null ? null : decimal(amount);
        if (kind.equals(BILLS)) {
            p.subscription = subscription(p.vendor, number);
            for (Payments b : p.subscription == null ? new ArrayList<Payments>() : p.subscription.payments) {
                if (asked != null && new BigDecimal(b.getBillAmount()).compareTo(asked) == 0
                        && (cycle == null || cycle.equals(b.getBillingCycle()))) p.bill = b;
            }
            if (p.bill == null) return fail(response, "2", "No bill of this amount is due on this subscription.");
            p.amount = asked;
            p.commission = new BigDecimal(p.bill.getCommission());
        } else if (kind.equals(TOP_UP)) {
            if (!matches(p.vendor, number)) return fail(response, "2", "The number does not match the provider's format.");
            if (asked == null || allowed(p.vendor).stream().noneMatch(a -> a.compareTo(asked) == 0)) {
                return fail(response, "3", "Choose one of the allowed amounts.");
            }
            p.amount = asked;
        } else {
            p.product = product(p.vendor, number);
            if (p.product == null) return fail(response, "2", "No such voucher.");
            p.amount = p.product.sellPrice;
        }
        Map<String, BigDecimal> rates = data().rates;
        p.rate = rates.get(p.vendor.getAgreement().getIsoCurrency())
                .divide(rates.get(p.account.currencyCode), 6, RoundingMode.HALF_UP).stripTrailingZeros();
        p.equivalent = p.amount.multiply(p.rate).setScale(2, RoundingMode.HALF_UP);
        p.total = p.amount.add(p.commission).multiply(p.rate).setScale(2, RoundingMode.HALF_UP);
        if (p.total.compareTo(p.account.balance) > 0) return fail(response, "4", "The account's balance is not enough for this payment.");
        return p;
    }

    /**
     * confirmTopUpPayment: the quote of a bill payment (posted by the bills screen, whose path the
     * request's wsMethod carries), of a top-up or of a voucher. It sends a one-time password to a
     * customer who can receive one; the confirmation then asks for it instead of the transfer password.
     */
    private ConfirmPaymentRespDT quote(ConfirmPaymentReqDT request) {
        ConfirmPaymentRespDT response = new ConfirmPaymentRespDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Vendor v = vendor(request.getVendorId());
        String kind = BILLS_QUOTE.equals(request.getWsMethod()) ? BILLS : v != null && kind(v).equals(VOUCHERS) ? VOUCHERS : TOP_UP;
        Payment p = payment(c, kind, request.getVendorId(), request.getCusAccNum(), request.getMobileNum(), request.getAmount(), null, response);
        if (p == null) return response;
        response.setAmount(money(p.amount));
        response.setFormatedAmt(money(p.amount));
        response.setToCurDesc(p.vendor.getAgreement().getCurrency());
        response.setExchRate(p.rate.toPlainString());
        response.setTotEquFormated(money(p.equivalent));
        response.setCommission(money(p.commission));
        response.setCommissionOn("0");
        response.setBankCommission("0");
        response.setTotFormated(money(p.total));
        response.setFromCurDesc(p.account.currencyDesc);
        if (p.product != null) {
            DealerInfoResponse dealer = new DealerInfoResponse();
            dealer.setId(p.product.dealerId);
            List<DealerInfoResponse> dealers = new ArrayList<>();
            dealers.add(dealer);
            response.setDealerInfoResponse(dealers);
        }
        boolean otp = c.mobile != null || c.email != null;
        if (otp) sendOtp(c);
        else otps.remove(c.customerNo);
        response.setOtpFlag(otp);
        return SessionArea.ok(response);
    }

    private Transaction pay(Payment p, String description) {
        return state.post(p.account, p.total.negate(), p.vendor.getName() + " " + description);
    }

    private ConfirmBillsPaymentRespDT payBill(ConfirmBillsPaymentReqDT request) {
        ConfirmBillsPaymentRespDT response = new ConfirmBillsPaymentRespDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Payment p = payment(c, BILLS, request.getVendorId(), request.getClientAccount(), request.getFieldValue(),
                request.getAmount(), request.getBillingCycle(), response);
        if (p == null || !secretPassed(c, MyBase.decode(request.getPassword()), response)) return response;
        Transaction t = pay(p, p.subscription.number + " " + p.bill.getBillingCycle());
        p.subscription.payments.remove(p.bill);
        response.setOutTraID(t.reference);
        response.setPayeeRef(p.bill.getPayeeRef());
        return SessionArea.reply(response, "0", "The bill has been paid.");
    }

    private SubmitPaymentRespDT topUp(SubmitPaymentReqDT request) {
        SubmitPaymentRespDT response = new SubmitPaymentRespDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Payment p = payment(c, TOP_UP, request.getVendorId(), request.getCusAccNum(), request.getMobileNo(), request.getAmount(), null, response);
        if (p == null || !secretPassed(c, MyBase.decode(request.getOtpPass()), response)) return response;
        Transaction t = pay(p, request.getMobileNo().trim());
        response.setOutTraID(t.reference);
        response.setPhoneNumber(request.getMobileNo().trim());
        return SessionArea.ok(response);
    }

    /** Buys the product; the reply carries the voucher's scratch code, serial and expiry. */
    private SubmitVoucherRespDT buyVoucher(SubmitVoucherReqDT request) {
        SubmitVoucherRespDT response = new SubmitVoucherRespDT();
        Customer c = customer(request, request.getUserGenToken(), response);
        if (c == null) return response;
        Payment p = payment(c, VOUCHERS, request.getVendorId(), request.getCusAccNum(), request.getProductId(), null, null, response);
        if (p == null || !secretPassed(c, MyBase.decode(request.getOtpPass()), response)) return response;
        Transaction t = pay(p, p.product.name);
        response.setOutTraID(t.reference);
        response.setProductID(p.product.id);
        response.setScratchCode(String.format(Locale.ENGLISH, "%06d%06d", random.nextInt(1000000), random.nextInt(1000000)));
        response.setCardSerialNumber(p.product.id + "-" + t.reference);
        response.setExpiryDate(LocalDate.now().plusYears(1).toString());
        response.setFormatedAmt(money(p.amount));
        response.setTotFormated(money(p.total));
        response.setFromCurDesc(p.account.currencyDesc);
        response.setToCurDesc(p.vendor.getAgreement().getCurrency());
        return SessionArea.ok(response);
    }
}
