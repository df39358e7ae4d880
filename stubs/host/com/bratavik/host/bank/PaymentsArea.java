/*
 * The bank replacement's endpoints for bill payment to the billers of the payments screen (see
 * BankServer): categories, billers, their services with the denominations of a prepaid service or
 * the bills due of a postpaid one, and the two-step payment.
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.payments.dt.YpayBillsReqDT;
import com.bratavik.mobile.payments.dt.YpayBillsRespDT;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.evvalio.it.bean.bean.request.dt.BillerCategoryReqDT;
import com.evvalio.it.bean.bean.request.dt.BillerCategoryRespDT;
import com.evvalio.it.bean.bean.request.dt.BillersDT;
import com.evvalio.it.bean.bean.request.dt.CategoryDT;
import com.evvalio.it.bean.bean.request.dt.DenominationDT;
import com.evvalio.it.bean.bean.request.dt.ServiceDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigReqDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaymentsArea {

    static class Bill {
        String subscriber;
        String customerName;
        BigDecimal due;
    }

    static class Service {
        String serviceCode;
        String hasDenomination;
        String hasInptConfg;
        List<DenominationDT> denominations = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
    }

    static class Biller extends BillersDT {
        List<Service> services = new ArrayList<>();
    }

    static class Category extends CategoryDT {
        List<Biller> billers = new ArrayList<>();
    }

    static class Data {
        List<Category> categories = new ArrayList<>();
    }

    /** The billers' amounts are in YER. */
    private static final String LOCAL_CURRENCY = "886";
    private final BankState state;

    PaymentsArea(BankServer server) {
        state = server.state;
        server.on("billsPaySy/billerCategory", BillerCategoryReqDT.class, this::categories);
        server.on("billsPaySy/serviceConfigList", ServicesConfigReqDT.class, this::services);
        server.on("madfuatCom/getEfawaterAccounts", AccountDebitReqDT.class, r -> SessionArea.accounts(state, r, a -> true));
        server.on("yamanPayment/payBillConf", YpayBillsReqDT.class, r -> pay(r, false));
        server.on("yamanPayment/payBillSucc", YpayBillsReqDT.class, r -> pay(r, true));
    }

    private Data data() {
        return state.section("payments", Data.class);
    }

    private Biller biller(String code) {
        for (Category c : data().categories) {
            for (Biller b : c.billers) {
                if (b.getBillerCode().equals(code)) return b;
            }
        }
        return null;
    }

    private static Service service(Biller biller, String code) {
        for (Service s : biller.services) {
            if (s.serviceCode.equals(code)) return s;
        }
        return null;
    }

    /** Without a category code: the categories; with one: that category's billers. */
    private BillerCategoryRespDT categories(BillerCategoryReqDT request) {
        BillerCategoryRespDT response = new BillerCategoryRespDT();
        if (SessionArea.session(state, request, response) == null) return response;
        List<CategoryDT> categories = new ArrayList<>();
        for (Category c : data().categories) {
            CategoryDT dt = new CategoryDT();
            dt.setCateCod(c.getCateCod());
            dt.setCateName(c.getCateName());
            dt.setCateShortname(c.getCateShortname());
            dt.setImgLogo(c.getImgLogo());
            categories.add(dt);
            if (c.getCateCod().equals(request.getCategoryCode())) {
                List<BillersDT> billers = new ArrayList<>();
                for (Biller b : c.billers) {
                    BillersDT bdt = new BillersDT();
                    bdt.setBillerCode(b.getBillerCode());
                    bdt.setBillerName(b.getBillerName());
                    bdt.setBillerShortName(b.getBillerShortName());
                    bdt.setPaymentType(b.getPaymentType());
                    bdt.setMainId(b.getMainId());
                    billers.add(bdt);
                }
                response.setBiller(billers);
            }
        }
        if (request.getCategoryCode() == null) response.setCategory(categories);
        else if (response.getBiller() == null) return SessionArea.reply(response, "1", "No such category.");
        return SessionArea.ok(response);
    }

    /** Without a service type: the biller's services; with one: its denominations. */
    private ServicesConfigRespDT services(ServicesConfigReqDT request) {
        ServicesConfigRespDT response = new ServicesConfigRespDT();
        if (SessionArea.session(state, request, response) == null) return response;
        Biller biller = biller(request.getBillerCode());
        if (biller == null) return SessionArea.reply(response, "1", "No such biller.");
        if (request.getServiceType() == null) {
            List<ServiceDT> services = new ArrayList<>();
            for (Service s : biller.services) {
                ServiceDT dt = new ServiceDT();
                dt.setServiceCode(s.serviceCode);
                dt.setHasDenomination(s.hasDenomination);
                dt.setHasInptConfg(s.hasInptConfg);
                services.add(dt);
            }
            response.setService(services);
        } else {
            Service s = service(biller, request.getServiceType());
            if (s == null) return SessionArea.reply(response, "1", "No such service.");
            response.setDenomination(s.denominations);
        }
        return SessionArea.ok(response);
    }

    /** A YER amount in the account's currency, at the bank's rates (the transfers' table of them). */
    private BigDecimal inAccountCurrency(BigDecimal yer, Account account) {
        if (LOCAL_CURRENCY.equals(account.currencyCode)) return yer;
        Map<String, BigDecimal> rates = state.section("transfers", TransfersArea.Data.class).rates;
        return yer.multiply(rates.get(LOCAL_CURRENCY)).divide(rates.get(account.currencyCode), 2, RoundingMode.HALF_UP);
    }

    /**
     * payBillConf checks the bill (a prepaid denomination, or a postpaid subscriber and an amount
     * no larger than what is due) and the balance; payBillSucc checks the same and the transfer
     * password, then debits the account and pays the bill.
     */
    private Object pay(YpayBillsReqDT request, boolean execute) {
        YpayBillsRespDT conf = new YpayBillsRespDT();
        GenericResponse<YpayBillsRespDT> done = new GenericResponse<>();
        ResponseCommonDT response = execute ? done : conf;
        Customer c = SessionArea.session(state, request.getCustomerNo(), response);
        if (c == null) return response;
        Account account = state.accountOf(c, MyBase.decode(request.getAccountNum()));
        Biller biller = biller(request.getBillerCode());
        Service service = biller == null ? null : service(biller, request.getServiceType());
        if (account == null) return SessionArea.reply(response, "1", "Choose one of your accounts.");
        if (service == null) return SessionArea.reply(response, "1", "No such biller or service.");
        BigDecimal amount;
        Bill bill = null;
        try {
            amount = new BigDecimal(request.getPaidAmount());
        } catch (RuntimeException e) {
            return SessionArea.reply(response, "2", "Enter a valid amount.");
        }
        if ("1".equals(request.getDenoFlag())) {
            if (service.denominations.stream().noneMatch(d -> d.getSubCat().equals(request.getDenomValue()))) {
                return SessionArea.reply(response, "3", "Choose one of the amounts offered.");
            }
        } else {
            for (Bill b : service.bills) {
                if (b.subscriber.equals(request.getBillingNo())) bill = b;
            }
            if (bill == null) return SessionArea.reply(response, "4", "No bill is due for this subscriber number.");
            if (amount.compareTo(bill.due) > 0) {
                return SessionArea.reply(response, "5", "The amount is larger than the " + bill.due.toPlainString() + " YER due.");
            }
            conf.setCustomerName(bill.customerName);
        }
        if (amount.signum() <= 0) return SessionArea.reply(response, "2", "Enter a valid amount.");
        BigDecimal debit = inAccountCurrency(amount, account);
        if (debit.compareTo(account.balance) > 0) {
            return SessionArea.reply(response, "6", "The account's balance is not enough for this payment.");
        }
        if (!execute) {
            conf.setOtpFlag(false);
            conf.setCurrencyDesc(account.currencyDesc);
            return SessionArea.ok(conf);
        }
        if (!c.transferPassword.equals(MyBase.decode(request.getPassword()))) {
            return SessionArea.reply(response, "7", "The transfer password is wrong.");
        }
        state.post(account, debit.negate(), biller.getBillerName() + " " + request.getBillingNo());
        if (bill != null) bill.due = bill.due.subtract(amount);
        return SessionArea.ok(done);
    }
}
