/*
 * The bank replacement's endpoints for beneficiaries: the lists, adding and deleting them (see BankServer).
 */
package com.bratavik.host.bank;

import static com.bratavik.host.bank.SessionArea.ok;
import static com.bratavik.host.bank.SessionArea.reply;
import static com.bratavik.host.bank.SessionArea.session;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.TextTab;
import com.bratavik.mobile.beneficiary.dt.BenefSecCodeNewRespDT;
import com.bratavik.mobile.beneficiary.dt.BranchCustomDT;
import com.bratavik.mobile.beneficiary.dt.Cur;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoReqDT;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.bank.BankReqDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BeneficiariesArea {

    /** A saved beneficiary: what the lists show, and whose it is. */
    public static class Beneficiary extends BeneficiaryDT {
        public String customerNo;
        public String benfType;
    }

    static class Bank {
        String bankCode, bankName, address, country;
        boolean local;
        List<SwiftDT> branches;
    }

    /** The bank's settings for the add forms: whether a category is asked and required. */
    static class SecCodes {
        String insideCategory, insideAccountEntry, locIntCategory, categoryLabel, categoryMessage;
    }

    /** This area's part of bank-data.json. */
    public static class Data {
        SecCodes secCodes;
        List<BranchCustomDT> branches;
        List<Bank> banks;
        public List<Beneficiary> list;
        int lastId;
    }

    private static final String CATEGORIES = "303";
    private final BankState state;

    BeneficiariesArea(BankServer server) {
        state = server.state;
        server.on("ben/retrieveBenefList", BeneficiaryReqDT.class, this::list);
        server.on("cardLess/beneficiaries", RequestCommonDT.class, this::cardLess);
        server.on("ben/delBen", BeneficiaryReqDT.class, this::delete);
        server.on("ben/insideBankSecCodes", RequestCommonDT.class, this::insideSecCodes);
        server.on("InsideCust/getInsideCusts", RetrieveInsCusInfoReqDT.class, this::insideInfo);
        server.on("ben/addInsideBankBen", BenefInsideReqDT.class, this::addInside);
        server.on("ben/locIntSecCodes", RequestCommonDT.class, this::locIntSecCodes);
        server.on("ben/retLocBanks", BankReqDT.class, r -> banks(r, true));
        server.on("ben/retIntBanks", BankReqDT.class, r -> banks(r, false));
        server.on("banks/swiftBranchs", BankReqDT.class, this::swiftBranches);
        server.on("ben/addLocalIntBen", BeneficiaryReqDT.class, this::addLocalInt);
    }

    private Data data() {
        return state.section("beneficiaries", Data.class);
    }

    /** The customer's saved beneficiaries of one type. */
    private List<BeneficiaryDT> of(Customer c, String type) {
        List<BeneficiaryDT> found = new ArrayList<>();
        for (Beneficiary b : data().list) {
            if (b.customerNo.equals(c.customerNo) && b.benfType.equals(type)) found.add(b);
        }
        return found;
    }

    /** The bank's account with that number, written with or without the slashes between its parts. */
    static Account account(BankState state, String number) {
        if (number == null) return null;
        for (Account a : state.accounts) {
            if (a.accountNumber.replace("/", "").equals(number.replace("/", ""))) return a;
        }
        return null;
    }

    private List<TextTabDT> textTab(String tabId, String lang) {
        List<TextTabDT> rows = new ArrayList<>();
        for (TextTab t : state.textTabs) {
            if (!t.tabId.equals(tabId)) continue;
            TextTabDT dt = new TextTabDT();
            dt.setTabEng(t.tabEnt);
            dt.setDescription("2".equals(lang) && t.descriptionAr != null ? t.descriptionAr : t.description);
            rows.add(dt);
        }
        return rows;
    }

    private String describe(String tabId, String entry) {
        for (TextTab t : state.textTabs) {
            if (t.tabId.equals(tabId) && t.tabEnt.equals(entry)) return t.description;
        }
        return null;
    }

    private BeneficiaryRespDT list(BeneficiaryReqDT request) {
        BeneficiaryRespDT response = new BeneficiaryRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        List<BeneficiaryDT> found = of(c, request.getBenfType());
        // An empty list (never none): with none the screen goes back at once, before its Add button.
        response.setBeneficiaryDt(new ArrayList<>(found));
        return ok(response);
    }

    private CardLessBenefRespDT cardLess(RequestCommonDT request) {
        CardLessBenefRespDT response = new CardLessBenefRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        ArrayList<CardBenefListDT> found = new ArrayList<>();
        for (BeneficiaryDT b : of(c, "6")) found.add(new CardBenefListDT());
        response.setCardBenefDt(found);
        return ok(response);
    }

    private ResponseCommonDT delete(BeneficiaryReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        boolean removed = data().list.removeIf(b -> b.customerNo.equals(c.customerNo)
                && b.getBeneficiaryId().equals(request.getBeneficiaryId()));
        return removed ? reply(response, "0", "The beneficiary was deleted.")
                : reply(response, "1", "This beneficiary does not exist.");
    }

    private BenefSecCodeNewRespDT insideSecCodes(RequestCommonDT request) {
        BenefSecCodeNewRespDT response = new BenefSecCodeNewRespDT();
        if (session(state, request, response) == null) return response;
        SecCodes codes = data().secCodes;
        response.setValueSecCode(codes.insideCategory);
        response.setValueSecCode37(codes.insideAccountEntry);
        response.setLabelStr(codes.categoryLabel);
        response.setMsgStr(codes.categoryMessage);
        response.setTxtTabDt(textTab(CATEGORIES, request.getLang()));
        return ok(response);
    }

    private BenefSecCodRespDT locIntSecCodes(RequestCommonDT request) {
        BenefSecCodRespDT response = new BenefSecCodRespDT();
        if (session(state, request, response) == null) return response;
        SecCodes codes = data().secCodes;
        response.setValueSecCode(codes.locIntCategory);
        response.setLabelStr(codes.categoryLabel);
        response.setMsgStr(codes.categoryMessage);
        response.setTxtTabDt(textTab(CATEGORIES, request.getLang()));
        return ok(response);
    }

    /** The bank's branches and the currencies its accounts are held in, to build an account number. */
    private RetrieveInsCusInfoRespDT insideInfo(RetrieveInsCusInfoReqDT request) {
        RetrieveInsCusInfoRespDT response = new RetrieveInsCusInfoRespDT();
        if (session(state, request, response) == null) return response;
        List<Cur> currencies = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Account a : state.accounts) {
            if (seen.contains(a.currencyCode)) continue;
            seen.add(a.currencyCode);
            Cur cur = new Cur();
            cur.setCurCode(a.currencyCode);
            cur.setCurDesc(a.currencyDesc);
            currencies.add(cur);
        }
        response.setBraList(data().branches);
        response.setCurList(currencies);
        return ok(response);
    }

    /** Null when the category is given as the bank's setting asks, otherwise the refusal. */
    private String categoryRefusal(String setting, String category) {
        if (!"1".equals(setting)) return null;
        return category == null || describe(CATEGORIES, category) == null ? data().secCodes.categoryMessage : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private Beneficiary add(Customer c, String type, String name, String nick, String account, String category) {
        Data d = data();
        Beneficiary b = new Beneficiary();
        b.customerNo = c.customerNo;
        b.benfType = type;
        b.setBeneficiaryId(String.valueOf(++d.lastId));
        b.setBeneficiaryName(name);
        b.setBeneficiaryNick(nick);
        b.setBeneficiaryAccount(account);
        b.setBeneficiaryCat(category);
        b.setBeneficiaryCatDesc(category == null ? null : describe(CATEGORIES, category));
        b.setRequestDate(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        d.list.add(b);
        return b;
    }

    private ResponseCommonDT addInside(BenefInsideReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        if (blank(request.getBeneficiaryName()) || blank(request.getBeneficiaryNick())) {
            return reply(response, "1", "The beneficiary's name and nickname are required.");
        }
        boolean byIban = "0".equals(request.getAddByAcctIbanFlag());
        Account account = account(state, byIban ? request.getIbanBbanNum() : request.getBeneficiaryAccount());
        if (account == null) return reply(response, "1", "No account with this number exists in the bank.");
        String refusal = categoryRefusal(data().secCodes.insideCategory, request.getBeneficiaryCat());
        if (refusal != null) return reply(response, "1", refusal);
        Beneficiary b = add(c, "1", request.getBeneficiaryName(), request.getBeneficiaryNick(),
                account.accountNumber, request.getBeneficiaryCat());
        b.setAddByAcctIbanFlag(request.getAddByAcctIbanFlag());
        b.setCurrencyCode(account.currencyCode);
        b.setCurrencyDesc(account.currencyDesc);
        return reply(response, "0", "The beneficiary was added.");
    }

    private BankRespDT banks(BankReqDT request, boolean local) {
        BankRespDT response = new BankRespDT();
        if (session(state, request, response) == null) return response;
        List<BankDT> found = new ArrayList<>();
        for (Bank b : data().banks) {
            if (b.local != local || (!local && !b.country.equals(request.getCountryCode()))) continue;
            BankDT dt = new BankDT();
            dt.setBankCode(b.bankCode);
            dt.setBankName(b.bankName);
            dt.setAddress(b.address);
            found.add(dt);
        }
        response.setBankDt(found);
        return ok(response);
    }

    private Bank bank(String code) {
        for (Bank b : data().banks) {
            if (b.bankCode.equals(code)) return b;
        }
        return null;
    }

    private SwiftBraRespDT swiftBranches(BankReqDT request) {
        SwiftBraRespDT response = new SwiftBraRespDT();
        if (session(state, request, response) == null) return response;
        Bank b = bank(request.getBankCode());
        if (b == null) return reply(response, "1", "This bank is not known.");
        response.setSwiftBraListDt(b.branches);
        return ok(response);
    }

    private ResponseCommonDT addLocalInt(BeneficiaryReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        boolean international = "2".equals(request.getBenfType());
        if (blank(request.getBeneficiaryName()) || blank(request.getBeneficiaryNick())
                || blank(request.getBeneficiaryAccount()) || blank(request.getBankName())
                || (international && (blank(request.getCountry()) || blank(request.getBeneficiaryAddress1())))) {
            return reply(response, "1", "Fill in every required field of the beneficiary.");
        }
        Bank bank = bank(request.getBankNumber());
        if (!international && bank == null) return reply(response, "1", "This bank is not known.");
        String refusal = categoryRefusal(data().secCodes.locIntCategory, request.getBeneficiaryCat());
        if (refusal != null) return reply(response, "1", refusal);
        Beneficiary b = add(c, international ? "2" : "4", request.getBeneficiaryName(), request.getBeneficiaryNick(),
                request.getBeneficiaryAccount(), request.getBeneficiaryCat());
        b.setBankName(request.getBankName());
        b.setBankNumber(request.getBankNumber());
        b.setBankBIC(request.getBankBIC());
        b.setBeneficiaryAddress1(request.getBeneficiaryAddress1());
        b.setClearingCode(request.getClearingCode());
        if (international) {
            b.setCountry(request.getCountry());
            b.setCountryDesc(describe("10", request.getCountry()));
        }
        return reply(response, "0", "The beneficiary was added.");
    }
}
