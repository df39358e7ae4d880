/*
 * The bank replacement's endpoints for logging in and out, the session's checks and the
 * dashboard's first calls (see BankServer).
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.Feature;
import com.bratavik.host.bank.BankState.TextTab;
import com.bratavik.mobile.home.dt.FeaturesReqDT;
import com.bratavik.mobile.home.dt.FeaturesRespDT;
import com.bratavik.mobile.home.dt.RowInfo;
import com.bratavik.ws.datatransfer.LoginReqDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassReqDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

class SessionArea {

    static final String SESSION_ENDED = "8";
    private final BankState state;
    private final SecureRandom random = new SecureRandom();

    SessionArea(BankServer server) {
        state = server.state;
        server.on("login/newLoginAPI", LoginReqDT.class, this::login);
        server.on("retrieveMInfo", AppInfoReq.class, this::activationLink);
        server.on("profile/checkTraPass", ChackTraPassReqDT.class, this::checkTransferPassword);
        server.on("accountsNew/mainAccountsList", AccountDebitReqDT.class, r -> accounts(state, r, a -> true));
        server.on("features", FeaturesReqDT.class, this::features);
        server.on("textTab/getTextTabNew", RequestCommonDT.class, this::textTabs);
        server.on("clientAuthority/getClientAuthorityN", RequestCommonDT.class, this::authority);
        server.on("clientAuthority/logoutFromMobileN", RequestCommonDT.class, this::logout);
        server.on("getSystemInfoDB", SysInfoReqDT.class, this::systemInfo);
        server.on("textTab/getTextTabNo", TextTabReqDT.class, this::textTab);
    }

    static <T extends ResponseCommonDT> T reply(T response, String code, String message) {
        response.setErrorCode(code);
        response.setErrorMessage(message);
        return response;
    }

    static <T extends ResponseCommonDT> T ok(T response) {
        return reply(response, "0", null);
    }

    /** The customer whose session sent the request; null (and the reply says so) when there is none. */
    static Customer session(BankState state, RequestCommonDT request, ResponseCommonDT response) {
        return session(state, request.getCustomerNo(), response);
    }

    static Customer session(BankState state, String customerNo, ResponseCommonDT response) {
        Customer c = state.loggedIn(customerNo);
        if (c == null) reply(response, SESSION_ENDED, "Your session has ended. Please log in again.");
        return c;
    }

    private static String decode(String base64) {
        if (base64 == null) return "";
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private LoginRespDT login(LoginReqDT request) {
        LoginRespDT response = new LoginRespDT();
        Customer c = state.customerById(decode(request.getClientId()));
        if (c == null || !c.password.equals(decode(request.getPassword()))) {
            return reply(response, "1", "The user ID or the password is wrong.");
        }
        if (c.deviceActivation) {
            // The first attempt asks for the activation (the app then fetches the link); later
            // ones say it is still awaited.
            if (!c.activationAsked) {
                c.activationAsked = true;
                return reply(response, "5500", "This device is not activated yet. Activate it on the bank's web site.");
            }
            return reply(response, "5501", "This device is waiting for its activation.");
        }
        if (c.otpLogin && !otpPassed(c, request, response)) {
            return response;
        }
        c.sessionNum = state.newSession();
        response.setCustomerNo(c.customerNo);
        response.setBranchCode(c.branchCode);
        response.setUserName(c.name);
        response.setUserEmail(c.email);
        response.setSesstionNum(c.sessionNum);
        response.setLastLoginDate(c.lastLoginDate);
        c.lastLoginDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(new Date());
        return c.mustChangePassword ? reply(response, "1240", "Your password must be changed.") : ok(response);
    }

    /**
     * The one-time password step: the first call asks for it (5522, with the channels the customer
     * has), a call that names the channel sends it (55555), and a call that carries it is checked.
     */
    private boolean otpPassed(Customer c, LoginReqDT request, LoginRespDT response) {
        String otp = request.getOtpPass();
        if (otp != null && !otp.isEmpty()) {
            if (otp.equals(c.pendingOtp)) {
                c.pendingOtp = null;
                return true;
            }
            reply(response, "5524", "The one-time password is wrong.");
            return false;
        }
        boolean sms = c.mobile != null, mail = c.email != null;
        if (request.getOtpType() == null) {
            response.setMobileFlag(sms);
            response.setMailFlag(mail);
            response.setOtpPageFlag(sms && mail);
            response.setMobileNumberMask(sms ? mask(c.mobile) : null);
            response.setMailAddressMask(mail ? mask(c.email) : null);
            if (!(sms && mail)) sendOtp(c);
            reply(response, "5522", "Choose where to receive your one-time password.");
        } else {
            sendOtp(c);
            reply(response, "55555", null);
        }
        return false;
    }

    private void sendOtp(Customer c) {
        c.pendingOtp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        state.outbox.add(c.pendingOtp);
    }

    private static String mask(String s) {
        int keep = Math.min(3, s.length());
        return s.substring(0, keep) + "****" + s.substring(Math.max(keep, s.length() - 2));
    }

    private InformationRespDT activationLink(AppInfoReq request) {
        InformationRespDT response = new InformationRespDT();
        response.setText(state.activationLink);
        return ok(response);
    }

    private ChackTraPassRespDT checkTransferPassword(ChackTraPassReqDT request) {
        ChackTraPassRespDT response = new ChackTraPassRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        if (!c.transferPasswordSet) {
            response.setGlobalPar("GLOBAL_SETTRA_PASS");
        } else if (c.mustChangeTransferPassword) {
            response.setGlobalPar("GLOBAL_CHANGE_PASSWORD");
        } else if (c.message != null) {
            response.setGlobalPar("GLOBAL_MESSAGE_PAGE");
            response.setTextMsg(c.message);
        } else {
            return ok(response);
        }
        return reply(response, "1", null);
    }

    /**
     * An account as the pickers list it. Its description is the name (the nickname, else the
     * type), a space and the currency's three-letter code ("Current account USD"): the app takes
     * the last three characters as the currency icon and the text before the last space as the name.
     */
    static AccountDT accountDT(Account a) {
        AccountDT dt = new AccountDT();
        dt.setAccountNumber(a.accountNumber);
        dt.setDesEng((a.nickname != null ? a.nickname : a.type) + " " + a.currencyDesc);
        dt.setCurrencyCode(a.currencyCode);
        dt.setCurrencyDesc(a.currencyDesc);
        dt.setAvailableBalance(a.balance.setScale(2).toPlainString());
        return dt;
    }

    /** The logged-in customer's accounts that the given rule keeps, as the account pickers list them. */
    static AccountRespDT accounts(BankState state, AccountDebitReqDT request, Predicate<Account> which) {
        AccountRespDT response = new AccountRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        ArrayList<AccountDT> list = new ArrayList<>();
        for (Account a : state.accountsOf(c)) {
            if (which.test(a)) list.add(accountDT(a));
        }
        response.setAccountList(list);
        return ok(response);
    }

    private FeaturesRespDT features(FeaturesReqDT request) {
        FeaturesRespDT response = new FeaturesRespDT();
        List<RowInfo> rows = new ArrayList<>();
        for (Feature f : state.features) {
            RowInfo row = new RowInfo();
            row.setImgRefLang(f.imgRefLang);
            row.setImgNatLang(f.imgNatLang);
            rows.add(row);
        }
        response.setRowInfo(rows);
        return ok(response);
    }

    private TextTabAllParamsRespDT textTabs(RequestCommonDT request) {
        TextTabAllParamsRespDT response = new TextTabAllParamsRespDT();
        if (session(state, request, response) == null) return response;
        List<TextTabAllParamsDT> list = new ArrayList<>();
        boolean arabic = "2".equals(request.getLang());
        for (TextTab t : state.textTabs) {
            TextTabAllParamsDT dt = new TextTabAllParamsDT();
            dt.setTabId(t.tabId);
            dt.setTabEnt(t.tabEnt);
            dt.setDescription(arabic && t.descriptionAr != null ? t.descriptionAr : t.description);
            dt.setCurrencyCode(t.currencyCode);
            list.add(dt);
        }
        response.setTextTabAllParamsDt(list);
        return ok(response);
    }

    private ResponseCommonDT authority(RequestCommonDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        String refusal = c.denied == null ? null : c.denied.get(request.getFunctionName());
        return refusal == null ? ok(response) : reply(response, "1", refusal);
    }

    /** A text of the bank's by data mode (the terms of registration, of a card's settings...). */
    private TermsCondetionsDT systemInfo(SysInfoReqDT request) {
        TermsCondetionsDT response = new TermsCondetionsDT();
        String text = state.systemInfo == null ? null : state.systemInfo.get(request.getDataMode());
        response.setErrorCode(text == null ? "1" : "0");
        response.setErrorMessage(text == null ? "These terms are not available." : null);
        response.setText(text);
        return response;
    }

    /** One lookup table (tab) by its id, in the request's language. */
    private TextTabRespDT textTab(TextTabReqDT request) {
        TextTabRespDT response = new TextTabRespDT();
        if (session(state, request, response) == null) return response;
        boolean arabic = "2".equals(request.getLang());
        List<TextTabDT> list = new ArrayList<>();
        for (TextTab t : state.textTabs) {
            if (!t.tabId.equals(request.getTabId())) continue;
            TextTabDT dt = new TextTabDT();
            dt.setTabEng(t.tabEnt);
            dt.setDescription(arabic && t.descriptionAr != null ? t.descriptionAr : t.description);
            list.add(dt);
        }
        response.setTextTabDt(list);
        return ok(response);
    }

    private ResponseCommonDT logout(RequestCommonDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        c.sessionNum = null;
        return ok(response);
    }
}
