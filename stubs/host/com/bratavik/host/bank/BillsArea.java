/*
 * The bank replacement's endpoints for the eFAWATEERcom bills: post-paid, pre-paid and registered bills (see BankServer).
 * Its data ("bills" in the data file): the billers by category, each with its services (a pre-paid
 * one with its denominations), the post-paid bills due per billing number, their payments and the
 * customers' registered bills.
 */
package com.bratavik.host.bank;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.efawatercom.datatransfer.MyWcHisBill;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.ws.efawatercom.BillHistReqDT;
import com.bratavik.ws.efawatercom.BillHistRespDT;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

class BillsArea {

    static class Deno {
        String code, desc;
        BigDecimal amount;
    }

    static class Service {
        String code, desc;
        boolean billingNoFlag;
        List<Deno> denominations = new ArrayList<>();
    }

    static class Biller {
        String code, desc, category;
        boolean prepaid;
        BigDecimal fees;
        List<Service> services = new ArrayList<>();
    }

    /** A post-paid bill; amount is what is still owed to the biller (0 once paid). */
    static class Bill {
        String billerCode, serviceType, billingNo, billNo;
        BigDecimal amount;
    }

    /** A payment of a bill, as its history lists it. */
    static class Payment {
        String billerCode, serviceType, billingNo, date, status;
        BigDecimal due, paid;
    }

    static class Registered {
        String customerNo, billerCode, serviceType, billingNo, nickname;
    }

    static class Data {
        String currency;
        List<MyWcEnum> categories = new ArrayList<>();
        List<Biller> billers = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        List<Registered> registered = new ArrayList<>();
    }

    private final BankState state;
    /** The validation code of each customer's last pre-paid confirmation. */
    private final Map<String, String> validations = new HashMap<>();
    private int references;

    BillsArea(BankServer server) {
        state = server.state;
        server.on("madfuatCom/categoryList", EfawateerComReqDT.class, this::categories);
        server.on("madfuatCom/billerList", EfawateerComReqDT.class, this::billers);
        server.on("serviceType", EfawateerComReqDT.class, this::services);
        server.on("getDenomination", EfawateerComReqDT.class, this::denominations);
        server.on("madfuatCom/getBillInquiry", BillInquiryReqDT.class, this::inquiry);
        server.on("madfuatCom/getBillHistory", BillHistReqDT.class, this::history);
        server.on("madfuatCom/payBillConf", PayBillsConfReqDT.class, this::confirm);
        server.on("madfuatCom/payBillSucc", PayBillsSuccReqDT.class, this::pay);
        server.on("madfuatCom/getRegBills", EfawateerComReqDT.class, this::registered);
        server.on("madfuatCom/regNewBills", EfawateerComReqDT.class, this::register);
        server.on("madfuatCom/removeRegBills", EfawateerComReqDT.class, this::remove);
    }

    private Data data() {
        return state.section("bills", Data.class);
    }

    private static <T extends ResponseCommonDT> T reply(T response, String code, String message) {
        response.setErrorCode(code);
        response.setErrorMessage(message);
        return response;
    }

    /** As SessionArea.session, for the eFAWATEERcom replies. */
    private Customer session(String customerNo, ResponseCommonDT response) {
        Customer c = state.loggedIn(customerNo);
        if (c == null) reply(response, SessionArea.SESSION_ENDED, "Your session has ended. Please log in again.");
        return c;
    }

    private Biller biller(String code) {
        return data().billers.stream().filter(b -> b.code.equals(code)).findFirst().orElse(null);
    }

    private static Service service(Biller biller, String code) {
        if (biller == null) return null;
        return biller.services.stream().filter(s -> s.code.equals(code)).findFirst().orElse(null);
    }

    private static MyWcEnum item(String code, String desc) {
        MyWcEnum e = new MyWcEnum();
        e.setCode(code);
        e.setDesc(desc);
        return e;
    }

    /** mType 116 / 117: the categories that have post-paid / pre-paid billers. */
    private BillersRespDT categories(EfawateerComReqDT request) {
        BillersRespDT response = new BillersRespDT();
        if (session(request.getCustomerNo(), response) == null) return response;
        boolean prepaid = "117".equals(request.getmType());
        response.setWcEnumBillerList(data().categories.stream()
                .filter(c -> data().billers.stream().anyMatch(b -> b.prepaid == prepaid && b.category.equals(c.getCode())))
                .collect(Collectors.toList()));
        return reply(response, "0", null);
    }

    /** mType 112 / 113: the category's post-paid / pre-paid billers. */
    private BillersRespDT billers(EfawateerComReqDT request) {
        BillersRespDT response = new BillersRespDT();
        if (session(request.getCustomerNo(), response) == null) return response;
        boolean prepaid = "113".equals(request.getmType());
        response.setWcEnumBillerList(data().billers.stream()
                .filter(b -> b.prepaid == prepaid && b.category.equals(request.getCategory()))
                .map(b -> item(b.code, b.desc)).collect(Collectors.toList()));
        return reply(response, "0", null);
    }

    private ServiceTypeRespDT services(EfawateerComReqDT request) {
        ServiceTypeRespDT response = new ServiceTypeRespDT();
        if (session(request.getCustomerNo(), response) == null) return response;
        Biller b = biller(request.getBillerCode());
        if (b == null) return reply(response, "1", "No such biller.");
        List<MyWcSrviceType> list = new ArrayList<>();
        for (Service s : b.services) {
            MyWcSrviceType t = new MyWcSrviceType();
            t.setCode(s.code);
            t.setDesc(s.desc);
            list.add(t);
        }
        response.setWcSrviceTypeList(list);
        return reply(response, "0", null);
    }

    /** How a pre-paid service is paid: its denominations (or a typed amount), with or without a billing number. */
    private MyWcSrviceType denominations(EfawateerComReqDT request) {
        MyWcSrviceType response = new MyWcSrviceType();
        if (session(request.getCustomerNo(), response) == null) return response;
        Service s = service(biller(request.getBillerCode()), request.getServiceType());
        if (s == null) return reply(response, "1", "No such service.");
        List<MyWcDeno> list = new ArrayList<>();
        for (Deno d : s.denominations) {
            MyWcDeno dt = new MyWcDeno();
            dt.setCode(d.code);
            dt.setDesc(d.desc);
            list.add(dt);
        }
        response.setCode(s.code);
        response.setDesc(s.desc);
        response.setDenoFlag(!list.isEmpty());
        response.setBillingNoFlag(s.billingNoFlag);
        response.setDenominationList(list);
        return reply(response, "0", null);
    }

    private List<Bill> billsOf(String billerCode, String serviceType, String billingNo) {
        return data().bills.stream().filter(b -> b.billerCode.equals(billerCode)
                && b.serviceType.equals(serviceType) && b.billingNo.equals(billingNo)).collect(Collectors.toList());
    }

    /** The billing number's bills: an unpaid one is due in full (with the biller's fees), a paid one is due nothing. */
    private BillInquiryRespDT inquiry(BillInquiryReqDT request) {
        BillInquiryRespDT response = new BillInquiryRespDT();
        if (session(request.getCustomerNo(), response) == null) return response;
        Biller biller = biller(request.getBillerCode());
        List<Bill> bills = billsOf(request.getBillerCode(), request.getServiceType(), request.getBillingNo());
        if (biller == null || bills.isEmpty()) return reply(response, "1", "No bills were found for this billing number.");
        List<MyWcBill> list = new ArrayList<>();
        for (Bill b : bills) {
            boolean paid = b.amount.signum() == 0;
            String due = paid ? "0" : b.amount.add(biller.fees).toPlainString();
            MyWcBill dt = new MyWcBill();
            dt.setBillNo(b.billNo);
            dt.setBillStatus(paid ? "Paid" : "Unpaid");
            dt.setDueAmount(due);
            dt.setFeesAmt(paid ? "0" : biller.fees.toPlainString());
            dt.setLower(due);
            dt.setUpper(due);
            dt.setmCurrency(data().currency);
            dt.setServiceType(b.serviceType);
            list.add(dt);
        }
        response.setWcBillInquiryList(list);
        response.setInqRefNo("INQ" + (++references));
        return reply(response, "0", null);
    }

    private BillHistRespDT history(BillHistReqDT request) {
        BillHistRespDT response = new BillHistRespDT();
        if (session(request.getCustomerNo(), response) == null) return response;
        List<MyWcHisBill> list = new ArrayList<>();
        for (Payment p : data().payments) {
            if (p.billerCode.equals(request.getBillerCode()) && p.serviceType.equals(request.getServiceType())
                    && p.billingNo.equals(request.getBillingNo())) {
                MyWcHisBill dt = new MyWcHisBill();
                dt.setDueAmount(p.due.toPlainString());
                dt.setPaidAmount(p.paid.toPlainString());
                dt.setPmtStatus(p.status);
                dt.setProcessDate(p.date);
                list.add(dt);
            }
        }
        response.setWcBillHistList(list);
        return reply(response, "0", null);
    }

    /**
     * What a payment comes to: the amount to the biller and its fees, or the refusal in the reply.
     * The balance is checked where the screen shows a refusal (a post-paid bill's first step shows none).
     */
    private BigDecimal[] amounts(Account account, Biller biller, Service service, String denoFlag, String denomValue,
                                 String paidAmount, boolean balance, ResponseCommonDT response) {
        if (account == null) return fail(response, "1", "Choose one of your accounts.");
        if (service == null) return fail(response, "1", "No such biller or service.");
        if (!account.currencyDesc.equals(data().currency)) {
            return fail(response, "2", "Choose an account in " + data().currency + " to pay this bill.");
        }
        BigDecimal amount;
        if ("1".equals(denoFlag)) {
            Deno deno = service.denominations.stream().filter(d -> d.code.equals(denomValue)).findFirst().orElse(null);
            if (deno == null) return fail(response, "3", "Choose one of the amounts offered.");
            amount = deno.amount;
        } else {
            try {
                amount = new BigDecimal(paidAmount.trim()).stripTrailingZeros();
            } catch (RuntimeException e) {
                return fail(response, "3", "Enter a valid amount.");
            }
            if (amount.signum() <= 0) return fail(response, "3", "Enter a valid amount.");
        }
        if (balance && amount.add(biller.fees).compareTo(account.balance) > 0) {
            return fail(response, "4", "The account's balance is not enough for this payment.");
        }
        return new BigDecimal[]{amount, biller.fees};
    }

    private static BigDecimal[] fail(ResponseCommonDT response, String code, String message) {
        reply(response, code, message);
        return null;
    }

    /** The unpaid bill of a billing number that a post-paid payment settles (the bill number names it at the second step). */
    private Bill unpaid(Biller biller, String serviceType, String billingNo, String billNo, ResponseCommonDT response) {
        for (Bill b : billsOf(biller.code, serviceType, billingNo)) {
            if ((billNo == null || b.billNo.equals(billNo)) && b.amount.signum() > 0) return b;
        }
        reply(response, "5", "This bill is already paid.");
        return null;
    }

    /**
     * The first step: checks what the payment is and answers with its amounts; a post-paid bill is
     * then confirmed with the transfer password (code 509), a pre-paid one gets a validation code.
     */
    private PayBillsConfRespDT confirm(PayBillsConfReqDT request) {
        PayBillsConfRespDT response = new PayBillsConfRespDT();
        Customer c = session(request.getCustomerNo(), response);
        if (c == null) return response;
        boolean prepaid = "Prepaid".equals(request.getProjectModel());
        Biller biller = biller(request.getBillerCode());
        Service service = service(biller, request.getServiceType());
        String billingNo = MyBase.decode(request.getBillingNo());
        if (service != null && prepaid && service.billingNoFlag && billingNo.isEmpty()) {
            return reply(response, "1", "Enter the billing number.");
        }
        if (service != null && !prepaid && unpaid(biller, service.code, billingNo, null, response) == null) return response;
        BigDecimal[] amounts = amounts(state.accountOf(c, MyBase.decode(request.getAccountNum())), biller, service,
                prepaid ? request.getDenoFlag() : "0", request.getDenomValue(), request.getPaidAmount(), prepaid, response);
        if (amounts == null) return response;
        response.setPaidAmountFormat(amounts[0].toPlainString());
        response.setFeesAmount(amounts[1].toPlainString());
        response.setDueAmount(amounts[0].add(amounts[1]).toPlainString());
        response.setCurrDesc(data().currency);
        response.setToCurDesc(data().currency);
        if (!prepaid) return reply(response, "509", "Enter your transfer password to pay the bill.");
        response.setValidationCode("V" + (++references));
        validations.put(c.customerNo, response.getValidationCode());
        return reply(response, "0", null);
    }

    /** The second step: checks the same and the transfer password, then debits the account and pays the bill. */
    private PayBillsSuccRespDT pay(PayBillsSuccReqDT request) {
        PayBillsSuccRespDT response = new PayBillsSuccRespDT();
        Customer c = session(request.getCustomerNo(), response);
        if (c == null) return response;
        boolean prepaid = "Prepaid".equals(request.getProjectModel());
        if (prepaid && (request.getValidationCode() == null || !request.getValidationCode().equals(validations.get(c.customerNo)))) {
            return reply(response, "6", "Confirm the payment again.");
        }
        Account account = state.accountOf(c, MyBase.decode(request.getAccountNum()));
        Biller biller = biller(request.getBillerCode());
        Service service = service(biller, request.getServiceType());
        String billingNo = MyBase.decode(request.getBillingNo());
        Bill bill = null;
        if (!prepaid && service != null) {
            bill = unpaid(biller, service.code, billingNo, MyBase.decode(request.getBillNo()), response);
            if (bill == null) return response;
        }
        BigDecimal[] amounts = amounts(account, biller, service, prepaid ? request.getDenoFlag() : "0",
                request.getDenomValue(), request.getPaidAmount(), true, response);
        if (amounts == null) return response;
        if (bill != null && amounts[0].compareTo(bill.amount) > 0) {
            return reply(response, "3", "The amount is larger than the bill.");
        }
        if (c.transferPassword == null || !c.transferPassword.equals(MyBase.decode(request.getTransPassword()))) {
            return reply(response, "7", "The transfer password is wrong.");
        }
        BigDecimal total = amounts[0].add(amounts[1]);
        BankState.Transaction t = state.post(account, total.negate(), biller.desc + " " + (billingNo.isEmpty() ? service.desc : billingNo));
        if (bill != null) {
            Payment p = new Payment();
            p.billerCode = bill.billerCode;
            p.serviceType = bill.serviceType;
            p.billingNo = bill.billingNo;
            p.due = bill.amount.add(amounts[1]);
            p.paid = total;
            bill.amount = bill.amount.subtract(amounts[0]);
            p.status = bill.amount.signum() == 0 ? "Paid" : "Partly paid";
            p.date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
            data().payments.add(p);
        } else {
            validations.remove(c.customerNo);
        }
        response.setPaidAmountFormat(amounts[0].toPlainString());
        response.setFeesAmountFormat(amounts[1].toPlainString());
        response.setDueAmountFormat(total.toPlainString());
        response.setTotalAmount(total.toPlainString());
        response.setTraId(t.reference);
        return reply(response, "0", "The bill was paid.");
    }

    private GetRegBillingRespDT registered(EfawateerComReqDT request) {
        GetRegBillingRespDT response = new GetRegBillingRespDT();
        Customer c = session(request.getCustomerNo(), response);
        if (c == null) return response;
        List<MyWcBills> list = new ArrayList<>();
        for (Registered r : data().registered) {
            if (!r.customerNo.equals(c.customerNo)) continue;
            Biller b = biller(r.billerCode);
            Service s = service(b, r.serviceType);
            MyWcBills dt = new MyWcBills();
            dt.setBillerCode(r.billerCode);
            dt.setBillerDesc(b == null ? null : b.desc);
            dt.setServiceType(r.serviceType);
            dt.setServiceTypeDesc(s == null ? null : s.desc);
            dt.setBillingNo(r.billingNo);
            dt.setNickname(r.nickname);
            list.add(dt);
        }
        response.setRegBillsList(list);
        return reply(response, "0", null);
    }

    private Registered registration(Customer c, EfawateerComReqDT request) {
        for (Registered r : data().registered) {
            if (r.customerNo.equals(c.customerNo) && r.billerCode.equals(request.getBillerCode())
                    && r.serviceType.equals(request.getServiceType()) && r.billingNo.equals(request.getBillingNo())) return r;
        }
        return null;
    }

    private ResponseCommonDT register(EfawateerComReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(request.getCustomerNo(), response);
        if (c == null) return response;
        if (service(biller(request.getBillerCode()), request.getServiceType()) == null) {
            return reply(response, "1", "No such biller or service.");
        }
        if (request.getBillingNo() == null || request.getBillingNo().trim().isEmpty()) {
            return reply(response, "2", "Enter the billing number.");
        }
        if (registration(c, request) != null) return reply(response, "3", "This bill is already registered.");
        Registered r = new Registered();
        r.customerNo = c.customerNo;
        r.billerCode = request.getBillerCode();
        r.serviceType = request.getServiceType();
        r.billingNo = request.getBillingNo().trim();
        r.nickname = request.getNickName();
        data().registered.add(r);
        return reply(response, "0", "The bill was registered.");
    }

    private ResponseCommonDT remove(EfawateerComReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(request.getCustomerNo(), response);
        if (c == null) return response;
        Registered r = registration(c, request);
        if (r == null) return reply(response, "1", "This bill is not registered.");
        data().registered.remove(r);
        return reply(response, "0", "The bill was removed.");
    }
}
