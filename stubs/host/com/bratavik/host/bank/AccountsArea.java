/*
 * The bank replacement's endpoints for accounts: details, history, charts, rename, personal details, products, a new sub-account (see BankServer).
 */
package com.bratavik.host.bank;

import static com.bratavik.host.bank.SessionArea.ok;
import static com.bratavik.host.bank.SessionArea.reply;
import static com.bratavik.host.bank.SessionArea.session;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.TextTab;
import com.bratavik.host.bank.BankState.Transaction;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.PreferCurReqDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.charts.ChartsDT;
import com.bratavik.ws.datatransfer.charts.ChartsReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.client.RenameAccountReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.offers.OffersReqDT;
import com.bratavik.ws.datatransfer.offers.OffersRespDT;
import com.bratavik.ws.datatransfer.openaccount.LedgerDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionReqDT;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AccountsArea {

    /** What the bank keeps of an account beyond its balance. */
    static class Details {
        String accountNumber, openingDate, branchCode, statementLanguage;
    }

    /** A customer's personal record. */
    static class Profile {
        String customerNo, nationality, nationalityNum, secondNationality, address, telNum;
    }

    /** An account type a customer may open, with its minimum first deposit by currency code. */
    static class Ledger {
        String ledgerCode, desEng;
        Map<String, BigDecimal> minAmounts;
    }

    static class Data {
        List<Details> accounts = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
        List<Ledger> ledgers = new ArrayList<>();
        /** The products ("2") and services ("1") pages by mode, in English and Arabic. */
        Map<String, String> offers, offersAr;
    }

    private static final String BANK_CODE = "BRTV";
    /** "1": the currencies are given per account type, and opening an account asks for the transfer password. */
    private static final String SEC_CODE = "1";
    private final BankState state;

    AccountsArea(BankServer server) {
        state = server.state;
        server.on("accountsNew/getAccountDetails", TransactionReqDT.class, this::accountDetails);
        server.on("accountsNew/retrieveTransHistory", TransactionHistoryReqDT.class, this::history);
        server.on("charts/chartsNew", ChartsReqDT.class, this::charts);
        server.on("services/renameAccountN", RenameAccountReqDT.class, this::rename);
        server.on("accountsNew/setPreferCur", PreferCurReqDT.class, this::preferredCurrency);
        server.on("profile/getPersonalDetailsNew", ClientProfileReqDT.class, this::personalDetails);
        server.on("offersAndProducts/getOffersAndProductsNew", OffersReqDT.class, this::offers);
        server.on("openAccount/getLedgerCurrency", OpenAccountReqDT.class, this::ledgerCurrencies);
        server.on("openAccount/getMinAmt", OpenAccountReqDT.class, this::minimum);
        server.on("openAccount/validateOpenAct", OpenAccountConfReqDT.class, this::validateOpenAccount);
        server.on("openAccount/submitOpenAct", OpenAccountConfReqDT.class, this::openAccount);
    }

    private Data data() {
        return state.section("accountsArea", Data.class);
    }

    private PreLoginArea.Data bank() {
        return state.section("preLogin", PreLoginArea.Data.class);
    }

    private Details details(String accountNumber) {
        for (Details d : data().accounts) {
            if (d.accountNumber.equals(accountNumber)) return d;
        }
        return null;
    }

    private PreLoginArea.Branch branch(String code) {
        for (PreLoginArea.Branch b : bank().branches) {
            if (b.branchCode.equals(code)) return b;
        }
        return null;
    }

    private PreLoginArea.Currency currency(String code) {
        for (PreLoginArea.Currency c : bank().currencies) {
            if (c.curCode.equals(code)) return c;
        }
        return null;
    }

    private Ledger ledger(String code) {
        for (Ledger l : data().ledgers) {
            if (l.ledgerCode.equals(code)) return l;
        }
        return null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The IBAN of an account: country, check digits (ISO 13616, mod 97), the bank's code and the account's digits. */
    static String iban(String accountNumber) {
        String bban = BANK_CODE + accountNumber.replaceAll("\\D", "");
        StringBuilder digits = new StringBuilder();
        for (char ch : (bban + "YE00").toCharArray()) digits.append(Character.digit(ch, 36));
        int check = 98 - new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
        return String.format(Locale.ENGLISH, "YE%02d%s", check, bban);
    }

    private static TransactionDT transactionDT(Transaction t) {
        TransactionDT dt = new TransactionDT();
        dt.setTransactionDate(t.date);
        dt.setTheDate(t.date);
        dt.setRemarks(t.description);
        if (t.amount.signum() < 0) dt.setDebitAmount(money(t.amount.negate()));
        else dt.setCreditAmount(money(t.amount));
        dt.setTransactionAmount(money(t.balanceAfter));
        return dt;
    }

    /** The account's movements, newest first. */
    private List<Transaction> newestFirst(Account a) {
        List<Transaction> list = state.transactionsOf(a);
        Collections.reverse(list);
        return list;
    }

    private static int count(String number, int otherwise) {
        try {
            return number == null || number.isEmpty() ? otherwise : Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * One path serves two calls: the account details screen (a TransactionReqDT naming the
     * account) and the open-account screen's first call (a plain request), which gets the
     * accounts, branches and account types it offers.
     */
    private ResponseCommonDT accountDetails(TransactionReqDT request) {
        if (request.getDebitAccount() == null) return openAccountData(request);
        TransactionAccountRespDT response = new TransactionAccountRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Account a = state.accountOf(c, request.getDebitAccount());
        if (a == null) return reply(response, "1", "This account is not one of yours.");
        Details d = details(a.accountNumber);
        PreLoginArea.Branch b = branch(d != null && d.branchCode != null ? d.branchCode : c.branchCode);
        response.setAccountNumber(a.accountNumber);
        response.setAccountDesc(a.type);
        response.setAccountNickname(a.nickname == null ? "" : a.nickname);
        response.setAccountStatus("Active");
        response.setAvailableBalance(money(a.balance));
        response.setCrentBal(money(a.balance));
        response.setCurrencyDesc(a.currencyDesc);
        response.setIbanBban(iban(a.accountNumber));
        response.setOpeningDate(d == null ? "" : d.openingDate);
        response.setBranchName(b == null ? "" : b.branchName);
        // The list starts with the balance line, which the screen drops (it shows the balance
        // above the list), then the last movements, newest first.
        List<TransactionDT> list = new ArrayList<>();
        TransactionDT balance = new TransactionDT();
        balance.setRemarks("Balance");
        balance.setTransactionAmount(money(a.balance));
        list.add(balance);
        int n = Math.max(0, count(request.getNumOfTransaction(), 5));
        for (Transaction t : newestFirst(a)) {
            if (list.size() > n) break;
            list.add(transactionDT(t));
        }
        response.setAccountTransactionDt(list);
        return ok(response);
    }

    private boolean amountMatches(TransactionHistoryReqDT r, BigDecimal amount) {
        String mode = r.getAmountFilter() == null ? "ALL" : r.getAmountFilter();
        switch (mode) {
            case "BETWEEN":
                return amount.compareTo(new BigDecimal(r.getFromAmount().isEmpty() ? "0" : r.getFromAmount())) >= 0
                        && amount.compareTo(new BigDecimal(r.getToAmount())) <= 0;
            case "LESS":
                return amount.compareTo(new BigDecimal(r.getAmountLess())) < 0;
            case "GREATER":
                return amount.compareTo(new BigDecimal(r.getAmountGreater())) > 0;
            case "EQUAL":
                return amount.compareTo(new BigDecimal(r.getAmountEqual())) == 0;
            default:
                return true;
        }
    }

    private static Date date(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Filter "1": the last N movements; "2": those of a period (both days included). Both may
     * keep only debits ("1") or credits ("2") and amounts that meet the amount filter.
     */
    private TransactionHistoryRespDT history(TransactionHistoryReqDT request) {
        TransactionHistoryRespDT response = new TransactionHistoryRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Account a = state.accountOf(c, request.getAccountNumber());
        if (a == null) return reply(response, "1", "This account is not one of yours.");
        boolean period = "2".equals(request.getTraFilter());
        int n = count(request.getNumOfTra(), 10);
        Date from = date(request.getFromDate()), to = date(request.getToDate());
        if (period && (from == null || to == null)) return reply(response, "1", "Enter the period's start and end dates.");
        if (period && from.after(to)) return reply(response, "1", "The period ends before it starts.");
        if (!period && n <= 0) return reply(response, "1", "Enter the number of transactions.");
        List<TransactionDT> list = new ArrayList<>();
        try {
            for (Transaction t : newestFirst(a)) {
                if (!period && list.size() == n) break;
                if (period && (date(t.date).before(from) || date(t.date).after(to))) continue;
                if ("1".equals(request.getTraType()) && t.amount.signum() >= 0) continue;
                if ("2".equals(request.getTraType()) && t.amount.signum() < 0) continue;
                if (!amountMatches(request, t.amount.abs())) continue;
                list.add(transactionDT(t));
            }
        } catch (NumberFormatException | NullPointerException e) {
            return reply(response, "1", "The amount filter is not a valid amount.");
        }
        response.setTransactionDt(list);
        return ok(response);
    }

    /**
     * The account's movements grouped by their description: how many and how much. The screen
     * only asks for period "1", taken as all the movements the bank keeps.
     */
    private ChartsRespDT charts(ChartsReqDT request) {
        ChartsRespDT response = new ChartsRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Account a = state.accountOf(c, request.getAccountNum());
        if (a == null) return reply(response, "1", "This account is not one of yours.");
        Map<String, ChartsDT> groups = new LinkedHashMap<>();
        for (Transaction t : state.transactionsOf(a)) {
            ChartsDT g = groups.computeIfAbsent(t.description, k -> {
                ChartsDT dt = new ChartsDT();
                dt.setTransDesc(k);
                dt.setTransNum("0");
                dt.setTransSum("0.00");
                return dt;
            });
            g.setTransNum(String.valueOf(Integer.parseInt(g.getTransNum()) + 1));
            g.setTransSum(money(new BigDecimal(g.getTransSum()).add(t.amount.abs())));
        }
        response.setNumOfTransChartDt(new ArrayList<>(groups.values()));
        return ok(response);
    }

    /** The screen sends the account's parts: branch, customer, currency, account type and sub-account. */
    private ResponseCommonDT rename(RenameAccountReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        String number = String.join("/", request.getBranchCode(), request.getCustNo(), request.getCurrencyCode(),
                request.getLedCode(), request.getSubAcctCode());
        Account a = state.accountOf(c, number);
        if (a == null) return reply(response, "1", "This account is not one of yours.");
        String title = request.getTitle() == null ? "" : request.getTitle().trim();
        if (title.isEmpty() || title.length() > 30) return reply(response, "1", "The new name must have 1 to 30 characters.");
        a.nickname = title;
        return reply(response, "0", "The account is now named " + title + ".");
    }

    /** The currencies' lookup table, whose rows (their entries) the preferred-currency list sends. */
    static final String CURRENCIES_TAB = "20";

    /** Records the customer's preferred currency, one of the currencies' lookup table. */
    private ResponseCommonDT preferredCurrency(PreferCurReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        for (TextTab t : state.textTabs) {
            if (t.tabId.equals(CURRENCIES_TAB) && t.tabEnt.equals(request.getPreferCur())) {
                c.preferredCurrency = t.tabEnt;
                return reply(response, "0", "Your preferred currency is now " + t.description + ".");
            }
        }
        return reply(response, "1", "Choose one of the currencies offered.");
    }

    private Profile profile(Customer c) {
        for (Profile p : data().profiles) {
            if (p.customerNo.equals(c.customerNo)) return p;
        }
        return null;
    }

    private ClientProfileRespDT personalDetails(ClientProfileReqDT request) {
        ClientProfileRespDT response = new ClientProfileRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Profile p = profile(c);
        if (p == null) return reply(response, "1", "Your personal details are not available.");
        response.setNationality(p.nationality);
        response.setNationalityNum(p.nationalityNum);
        response.setSecondNationality(p.secondNationality);
        response.setAddress(p.address);
        response.setTelNum(p.telNum);
        response.setUserEmail(c.email);
        response.setMobileNum(c.mobile);
        return ok(response);
    }

    /** Mode "1": the services page, "2": the products page, as HTML in the request's language. */
    private OffersRespDT offers(OffersReqDT request) {
        OffersRespDT response = new OffersRespDT();
        if (session(state, request, response) == null) return response;
        Map<String, String> pages = "2".equals(request.getLang()) ? data().offersAr : data().offers;
        String page = pages.get(request.getMode());
        if (page == null) return reply(response, "1", "This page is not available.");
        response.setOffersDT(page);
        return ok(response);
    }

    private OpenAccountRespDT openAccountData(TransactionReqDT request) {
        OpenAccountRespDT response = new OpenAccountRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        List<AccountDT> accounts = new ArrayList<>();
        for (Account a : state.accountsOf(c)) accounts.add(SessionArea.accountDT(a));
        List<BranchDT> branches = new ArrayList<>();
        for (PreLoginArea.Branch b : bank().branches) {
            BranchDT dt = new BranchDT();
            dt.setBranchCode(b.branchCode);
            dt.setBranchName(b.branchName);
            branches.add(dt);
        }
        List<LedgerDT> ledgers = new ArrayList<>();
        for (Ledger l : data().ledgers) {
            LedgerDT dt = new LedgerDT();
            dt.setLedgerCode(l.ledgerCode);
            dt.setDesEng(l.desEng);
            ledgers.add(dt);
        }
        response.setAccountList(accounts);
        response.setBranchDt(branches);
        response.setLedgerDt(ledgers);
        response.setSecCode(SEC_CODE);
        response.setTermsAndConditions(state.systemInfo.get("2".equals(request.getLang()) ? "101" : "100"));
        return ok(response);
    }

    private OpenAccountRespDT ledgerCurrencies(OpenAccountReqDT request) {
        OpenAccountRespDT response = new OpenAccountRespDT();
        if (session(state, request, response) == null) return response;
        Ledger l = ledger(request.getLedgerCode());
        if (l == null) return reply(response, "1", "Choose an account type.");
        List<CurrencyDT> list = new ArrayList<>();
        for (String code : l.minAmounts.keySet()) {
            PreLoginArea.Currency cur = currency(code);
            CurrencyDT dt = new CurrencyDT();
            dt.setCurrencyCode(code);
            dt.setAltCurrencyCode(cur.altCurCode);
            dt.setDescription(cur.description);
            list.add(dt);
        }
        response.setCurrencyDt(list);
        return ok(response);
    }

    private OpenAccountRespDT minimum(OpenAccountReqDT request) {
        OpenAccountRespDT response = new OpenAccountRespDT();
        if (session(state, request, response) == null) return response;
        Ledger l = ledger(request.getLedgerCode());
        BigDecimal min = l == null ? null : l.minAmounts.get(request.getCurrencyCode());
        if (min == null) return reply(response, "1", "This account type is not opened in this currency.");
        response.setMinAmount(min.stripTrailingZeros().toPlainString());
        return ok(response);
    }

    /** An open-account request checked: what it would open, and from which account it is funded. */
    private static final class Opening {
        Customer customer;
        Ledger ledger;
        PreLoginArea.Currency currency;
        PreLoginArea.Branch branch;
        TextTab language;
        Account funding;
        BigDecimal amount = BigDecimal.ZERO, debit = BigDecimal.ZERO, rate = BigDecimal.ONE;
    }

    /** Checks an open-account request; on a refusal the response says why and null is returned. */
    private Opening check(OpenAccountConfReqDT request, OpenAccountConfRespDT response) {
        Opening o = new Opening();
        // The screens send the client id, customer number and funding account encoded.
        o.customer = session(state, MyBase.decode(request.getCustomerNo()), response);
        if (o.customer == null) return null;
        o.ledger = ledger(request.getLedgerCode());
        o.branch = branch(request.getBranchCode());
        BigDecimal min = o.ledger == null ? null : o.ledger.minAmounts.get(request.getCurrencyCode());
        o.currency = currency(request.getCurrencyCode());
        for (TextTab t : state.textTabs) {
            if (t.tabId.equals("160") && t.tabEnt.equals(request.getAcctStatLang())) o.language = t;
        }
        if (o.branch == null || min == null || o.currency == null || o.language == null) {
            reply(response, "1", "Choose the branch, the account type, the currency and the statement language.");
            return null;
        }
        if (min.signum() == 0) return o;
        try {
            o.amount = new BigDecimal(request.getMinAmt().trim());
        } catch (RuntimeException e) {
            reply(response, "1", "Enter the amount to deposit.");
            return null;
        }
        if (o.amount.compareTo(min) < 0) {
            reply(response, "1", "The first deposit must be at least " + min.stripTrailingZeros().toPlainString() + " " + o.currency.altCurCode + ".");
            return null;
        }
        o.funding = state.accountOf(o.customer, MyBase.decode(request.getDebitAccount()));
        if (o.funding == null) {
            reply(response, "1", "Choose one of your accounts to fund the new account.");
            return null;
        }
        // The bank sells the new account's currency and buys the funding account's.
        PreLoginArea.Currency from = currency(o.funding.currencyCode);
        if (from != o.currency) o.rate = o.currency.sellRate.divide(from.buyRate, 6, RoundingMode.HALF_UP);
        o.debit = o.amount.multiply(o.rate).setScale(2, RoundingMode.HALF_UP);
        if (o.debit.compareTo(o.funding.balance) > 0) {
            reply(response, "1", "The account's balance is not enough for this deposit.");
            return null;
        }
        return o;
    }

    private OpenAccountConfRespDT validateOpenAccount(OpenAccountConfReqDT request) {
        OpenAccountConfRespDT response = new OpenAccountConfRespDT();
        Opening o = check(request, response);
        if (o == null) return response;
        response.setAcctStatLangDesc(o.language.description);
        response.setMinAmt(o.amount.stripTrailingZeros().toPlainString());
        response.setSecCode(SEC_CODE);
        response.setCreditCurDesc(o.currency.altCurCode);
        if (o.funding != null) {
            response.setDebitCurDesc(o.funding.currencyDesc);
            response.setExhRate(o.rate.stripTrailingZeros().toPlainString());
        }
        return ok(response);
    }

    /** Opens the account (numbered branch/customer/currency/type/sub, as the app writes account numbers) and moves the first deposit into it. */
    private OpenAccountConfRespDT openAccount(OpenAccountConfReqDT request) {
        OpenAccountConfRespDT response = new OpenAccountConfRespDT();
        Opening o = check(request, response);
        if (o == null) return response;
        if (!o.customer.transferPassword.equals(request.getTraPassword())) {
            return reply(response, "1", "The transfer password is wrong.");
        }
        String prefix = String.format(Locale.ENGLISH, "%04d/%07d/%s/%s/", Integer.parseInt(o.branch.branchCode),
                Long.parseLong(o.customer.customerNo), o.currency.curCode, o.ledger.ledgerCode);
        int sub = 1;
        while (state.account(prefix + String.format(Locale.ENGLISH, "%03d", sub)) != null) sub++;
        Account a = new Account();
        a.accountNumber = prefix + String.format(Locale.ENGLISH, "%03d", sub);
        a.customerNo = o.customer.customerNo;
        a.type = o.ledger.desEng;
        a.currencyCode = o.currency.curCode;
        a.currencyDesc = o.currency.altCurCode;
        a.balance = BigDecimal.ZERO;
        state.accounts.add(a);
        Details d = new Details();
        d.accountNumber = a.accountNumber;
        d.branchCode = o.branch.branchCode;
        d.statementLanguage = o.language.tabEnt;
        d.openingDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        data().accounts.add(d);
        if (o.funding != null) {
            state.post(o.funding, o.debit.negate(), "Deposit to new account " + a.accountNumber);
            state.post(a, o.amount, "First deposit from " + o.funding.accountNumber);
        }
        return reply(response, "0", "Your new account " + a.accountNumber + " is open.");
    }
}
