/*
 * The bank replacement's endpoints for the screens before login: FAQs, rates and the currency calculator, branches and ATMs, contact, registration and the forgotten password (see BankServer).
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.ws.datatransfer.CurrencyCalcRespDT;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.bratavik.host.bank.SessionArea.ok;
import static com.bratavik.host.bank.SessionArea.reply;

class PreLoginArea {

    static final String REGISTER = "1";

    /** The "preLogin" part of the data file. Texts with an "Ar" twin are given in Arabic for lang "2". */
    static class Data {
        List<Faq> faqs;
        List<Currency> currencies;
        List<AtmsDT> atms;
        List<Branch> branches;
        List<Contact> contacts;
        String corpFlag;
        String otpTimeout;
        String imgLocation;
        ArrayList<ImageDT> images;
        /** The password rules, as the tips the registration screen shows: minimum length, letters, digits, capitals, other signs. */
        int[] passwordRules;
        /** The bank's records of its customers, which registration and the forgotten password check. */
        List<Identity> identities;
    }

    static class Faq {
        String question, answer, questionAr, answerAr;
    }

    /** A currency with the rates, in local currency, at which the bank buys and sells it. */
    static class Currency {
        String curCode, altCurCode, description, descriptionAr;
        BigDecimal buyRate, sellRate;
    }

    static class Branch {
        String branchCode, branchName, branchNameAr, address, telNum, workHours, corporateService, latitude, longitude;
    }

    static class Contact {
        String bankInfo, bankInfoAr, phoneNum, tollFree, email, url;
    }

    static class Identity {
        String customerNo, branchCode, corpRetailFlag, nationalNumber, birthDate, name, mobile;
    }

    /** A registration or password reset under way: the customer's record, the code sent and whether it was entered. */
    private static class Pending {
        Identity identity;
        String flag;
        String otp;
        boolean verified;
    }

    private final BankState state;
    private final Data data;
    private final Map<String, Pending> pending = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    PreLoginArea(BankServer server) {
        state = server.state;
        data = state.section("preLogin", Data.class);
        server.on("getAppInfo", AppInfoReq.class, this::appInfo);
        server.on("exchangeCalculatorNew", CurrencyDT.class, this::exchange);
        server.on("getBankBranches", BranchReqDT.class, this::bankBranches);
        server.on("stepOne", RegistrationStepOneReqDT.class, this::stepOne);
        server.on("stepTwo", RegistrationStepTwoReqDT.class, this::stepTwo);
        server.on("stepThree", RegistrationStepThreeReqDT.class, this::stepThree);
    }

    private static String text(String lang, String english, String arabic) {
        return "2".equals(lang) && arabic != null ? arabic : english;
    }

    /** Data mode 1 gives the FAQs, 2 the ATMs and branches, 3 the contact details, 4 the currencies; the other lists come empty. */
    private ApplicationInfoRespDT appInfo(AppInfoReq request) {
        ApplicationInfoRespDT response = new ApplicationInfoRespDT();
        String lang = request.getLang(), mode = request.getDataMode();
        List<FAQsDT> faqs = new ArrayList<>();
        List<AtmsDT> atms = new ArrayList<>();
        List<BranchDT> branches = new ArrayList<>();
        List<BankInfoDT> contacts = new ArrayList<>();
        List<CurrencyDT> currencies = new ArrayList<>();
        response.setFaqList(faqs);
        response.setAtmList(atms);
        response.setBranchList(branches);
        response.setBankInfoList(contacts);
        response.setCurrencyDTList(currencies);
        if ("1".equals(mode)) {
            for (Faq f : data.faqs) {
                FAQsDT dt = new FAQsDT();
                dt.setQustion(text(lang, f.question, f.questionAr));
                dt.setAnswer(text(lang, f.answer, f.answerAr));
                faqs.add(dt);
            }
        } else if ("2".equals(mode)) {
            atms.addAll(data.atms);
            for (Branch b : data.branches) {
                BranchDT dt = new BranchDT();
                dt.setBranchCode(b.branchCode);
                dt.setBranchName(text(lang, b.branchName, b.branchNameAr));
                dt.setAddress(b.address);
                dt.setTelNum(b.telNum);
                dt.setWorkHours(b.workHours);
                dt.setCorporateService(b.corporateService);
                dt.setLatitude(b.latitude);
                dt.setLongitude(b.longitude);
                branches.add(dt);
            }
        } else if ("3".equals(mode)) {
            for (Contact c : data.contacts) {
                BankInfoDT dt = new BankInfoDT();
                dt.setBankInfo(text(lang, c.bankInfo, c.bankInfoAr));
                dt.setPhoneNum(c.phoneNum);
                dt.setTollFree(c.tollFree);
                dt.setEmail(c.email);
                dt.setURL(c.url);
                contacts.add(dt);
            }
        } else if ("4".equals(mode)) {
            for (Currency c : data.currencies) {
                CurrencyDT dt = new CurrencyDT();
                dt.setCurCode(c.curCode);
                dt.setAltCurCode(c.altCurCode);
                dt.setDescription(text(lang, c.description, c.descriptionAr));
                dt.setBuyRate(c.buyRate.toPlainString());
                dt.setSellRate(c.sellRate.toPlainString());
                dt.setMidRate(c.buyRate.add(c.sellRate).divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP).toPlainString());
                currencies.add(dt);
            }
        } else {
            return reply(response, "1", "Unknown data mode.");
        }
        return ok(response);
    }

    private Currency currency(String code) {
        for (Currency c : data.currencies) {
            if (c.curCode.equals(code)) return c;
        }
        return null;
    }

    /** The rate from one currency to another: the bank buys the first and sells the second. */
    private CurrencyCalcRespDT exchange(CurrencyDT request) {
        CurrencyCalcRespDT response = new CurrencyCalcRespDT();
        Currency from = currency(request.getFromCurrency()), to = currency(request.getToCurrency());
        if (from == null || to == null) return reply(response, "1", "This currency is not exchanged.");
        BigDecimal rate = from == to ? BigDecimal.ONE : from.buyRate.divide(to.sellRate, 6, RoundingMode.HALF_UP);
        response.setRate(rate.stripTrailingZeros().toPlainString());
        return ok(response);
    }

    private BranchRegRespDT bankBranches(BranchReqDT request) {
        BranchRegRespDT response = new BranchRegRespDT();
        List<com.bratavik.ws.datatransfer.branch.BranchDT> list = new ArrayList<>();
        for (Branch b : data.branches) {
            com.bratavik.ws.datatransfer.branch.BranchDT dt = new com.bratavik.ws.datatransfer.branch.BranchDT();
            dt.setBranchCode(b.branchCode);
            dt.setBranchName(text(request.getLang(), b.branchName, b.branchNameAr));
            list.add(dt);
        }
        response.setBranchDT(list);
        response.setCorpFlag(data.corpFlag);
        return ok(response);
    }

    /** The customer's record when every detail given matches it, or null. */
    private Identity identity(RegistrationStepOneReqDT request) {
        for (Identity i : data.identities) {
            if (i.customerNo.equals(request.getCustomerNo()) && i.branchCode.equals(request.getBranchCode())
                    && i.corpRetailFlag.equals(request.getCorpRetailFlag())
                    && i.nationalNumber.equalsIgnoreCase(String.valueOf(request.getNationalNumber()).trim())
                    && i.birthDate.equals(request.getBirthDate())) return i;
        }
        return null;
    }

    private Customer registered(String customerNo) {
        for (Customer c : state.customers) {
            if (c.customerNo.equals(customerNo)) return c;
        }
        return null;
    }

    /**
     * Checks the details against the bank's record and sends a one-time password to the customer's
     * mobile. Registering needs a customer without mobile banking, a reset one with it.
     */
    private RegistrationStepOneRespDT stepOne(RegistrationStepOneReqDT request) {
        RegistrationStepOneRespDT response = new RegistrationStepOneRespDT();
        Identity identity = identity(request);
        if (identity == null) return reply(response, "1", "These details do not match the bank's records.");
        boolean register = REGISTER.equals(request.getOnlRegForgPassFlag());
        Customer c = registered(identity.customerNo);
        if (register && c != null) {
            return reply(response, "2", "You are already registered for mobile banking. Use \"Forgot password\" to set a new password.");
        }
        if (!register && c == null) return reply(response, "3", "You are not registered for mobile banking yet.");
        Pending p = new Pending();
        p.identity = identity;
        p.flag = register ? REGISTER : "2";
        p.otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        pending.put(identity.customerNo, p);
        state.outbox.add(p.otp);
        String mobile = identity.mobile;
        response.setMobileNumberMasked(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 2));
        response.setOtpTimeout(data.otpTimeout);
        // a reset keeps the transfer password, so the last screen does not ask for one
        response.setSecCodeForTraPass(register ? "0" : "1");
        return ok(response);
    }

    private RegistrationStepTwoRespDT stepTwo(RegistrationStepTwoReqDT request) {
        RegistrationStepTwoRespDT response = new RegistrationStepTwoRespDT();
        Pending p = pending.get(request.getCustomerNo());
        if (p == null) return reply(response, "1", "Start again from the first step.");
        if (!p.otp.equals(request.getTraPassword())) return reply(response, "5524", "The one-time password is wrong.");
        p.verified = true;
        response.setImages(data.images);
        response.setImgLocation(data.imgLocation);
        int[] rules = data.passwordRules;
        response.setTip1(String.valueOf(rules[0]));
        response.setTip2(String.valueOf(rules[1]));
        response.setTip3(String.valueOf(rules[2]));
        response.setTip4(String.valueOf(rules[3]));
        response.setTip5(String.valueOf(rules[4]));
        return ok(response);
    }

    /** Whether the password keeps the rules that step two gave as tips, and does not hold the user ID. */
    private boolean keepsRules(String password, String userId) {
        int[] rules = data.passwordRules;
        long letters = password.chars().filter(Character::isLetter).count();
        long digits = password.chars().filter(Character::isDigit).count();
        long capitals = password.chars().filter(Character::isUpperCase).count();
        long others = password.length() - letters - digits;
        return password.length() >= rules[0] && letters >= rules[1] && digits >= rules[2] && capitals >= rules[3]
                && others >= rules[4] && !password.toUpperCase(Locale.ENGLISH).contains(userId);
    }

    /**
     * Registering adds the mobile-banking customer with the chosen user ID and passwords; a reset
     * gives the customer's own user ID the new login password.
     */
    private RegistrationStepThreeRespDT stepThree(RegistrationStepThreeReqDT request) {
        RegistrationStepThreeRespDT response = new RegistrationStepThreeRespDT();
        Pending p = pending.get(request.getCustomerNo());
        if (p == null || !p.verified) return reply(response, "1", "Start again from the first step.");
        String userId = request.getClientId() == null ? "" : request.getClientId().trim().toUpperCase(Locale.ENGLISH);
        String password = request.getUserPwd() == null ? "" : request.getUserPwd();
        if (!password.equals(request.getConfirmUserPwd())) {
            return reply(response, "2", "The password and its confirmation differ.");
        }
        if (!keepsRules(password, userId)) return reply(response, "3", "The password does not keep the password rules.");
        Customer c = registered(p.identity.customerNo);
        if (REGISTER.equals(p.flag)) {
            if (state.customerById(userId) != null) return reply(response, "4", "This user ID is taken. Choose another one.");
            String transfer = request.getTransactionPwd() == null ? "" : request.getTransactionPwd();
            if (transfer.length() < 4 || !transfer.equals(request.getConfirmTransPwd())) {
                return reply(response, "5", "The transfer password needs at least 4 characters, confirmed.");
            }
            c = new Customer();
            c.clientId = userId;
            c.customerNo = p.identity.customerNo;
            c.branchCode = p.identity.branchCode;
            c.name = p.identity.name;
            c.mobile = p.identity.mobile;
            c.transferPassword = transfer;
            state.customers.add(c);
        } else if (!c.clientId.equalsIgnoreCase(userId)) {
            return reply(response, "6", "This is not your user ID.");
        }
        c.password = password;
        pending.remove(p.identity.customerNo);
        return ok(response);
    }
}
