/*
 * The bank replacement's endpoints for transfers between the customer's accounts, inside the bank, local and international (see BankServer).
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
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.UploadImgReqDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TransfersArea {

    /** A transfer sent to another bank, with the attachments uploaded for it. */
    public static class Sent {
        public String reference, customerNo, beneficiaryId, currency;
        public BigDecimal amount;
        public List<Integer> attachmentSizes = new ArrayList<>();
    }

    static class SecCodes {
        String accountsRemark, accountsCurrList, insideRemark, insideCurrency;
        Map<String, String> narrative;
    }

    /** This area's part of bank-data.json. */
    public static class Data {
        SecCodes secCodes;
        /** Currency code to the value of one unit in the local currency. */
        Map<String, BigDecimal> rates;
        Map<String, String> currencyNames;
        /** Currency mode ("1" local, "2" international) to the currencies offered. */
        Map<String, List<String>> currencies;
        /** Beneficiary type to the charges of a transfer, in the local currency. */
        Map<String, BigDecimal> charges;
        List<String> otpCustomers;
        public List<Sent> sent;
    }

    /** What a confirm step showed, kept until the transfer is made with it. */
    private static class Quote {
        Account debit, credit;
        BeneficiaryDT beneficiary;
        String amountText, currency, otp, remarks;
        BigDecimal amount, rate, debitAmount, creditAmount, charges;
    }

    private static final String LOCAL_CURRENCY = "886";
    private final BankState state;
    private final Map<String, Quote> pending = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    TransfersArea(BankServer server) {
        state = server.state;
        server.on("accountsToBeDebited/getAccountsNew", AccountDebitReqDT.class, this::accounts);
        server.on("accountsToBeCredited/getAccountsNew", AccountDebitReqDT.class, this::accounts);
        server.on("newTransfers/traBetweenMyAccountConf", TransBetAccountConfReqDT.class, this::betweenConf);
        server.on("newTransfers/traBetweenMyAccountSucc", TransBetAccountSuccReqDT.class, this::betweenSucc);
        server.on("newTransfers/insideBankSecCodes", RequestCommonDT.class, this::insideSecCodes);
        server.on("newTransfers/traInsideBankConf", TransInsideConfReqDT.class, this::insideConf);
        server.on("newTransfers/traInsideBankSucc", TransInsideSuccReqDT.class, this::insideSucc);
        server.on("secCode/securityCode", SecurityCodeReqDT.class, this::securityCode);
        server.on("newTransfers/getCurrency", CurrencyTransReqDT.class, this::currencies);
        server.on("newTransfers/confirmTransfer", TransLocalConfReqDT.class, this::otherBankConf);
        server.on("newTransfers/successTransfer", TransLocalSuccReqDT.class, this::otherBankSucc);
        server.on("uploadImagesAttach", UploadImgReqDT.class, this::upload);
    }

    private Data data() {
        return state.section("transfers", Data.class);
    }

    private static String code(String currency) {
        return currency == null ? "" : currency.replaceFirst("^0+(?=.)", "");
    }

    private String name(String currency) {
        return data().currencyNames.get(code(currency));
    }

    /** How many units of currency "to" one unit of currency "from" is worth. */
    private BigDecimal rate(String from, String to) {
        return data().rates.get(code(from)).divide(data().rates.get(code(to)), 10, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    private static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static String format(BigDecimal amount) {
        return String.format(Locale.ENGLISH, "%,.2f", amount);
    }

    private static String rateText(BigDecimal rate) {
        return rate.compareTo(BigDecimal.ONE) == 0 ? "1" : rate.setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private AccountRespDT accounts(AccountDebitReqDT request) {
        AccountRespDT response = new AccountRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        ArrayList<AccountDT> list = new ArrayList<>();
        for (Account a : state.accountsOf(c)) {
            AccountDT dt = SessionArea.accountDT(a);
            dt.setPreferCurDesc(a.currencyDesc);
            list.add(dt);
        }
        response.setAccountList(list);
        response.setSecCodeRemark(data().secCodes.accountsRemark);
        response.setSecCodeCurrList(data().secCodes.accountsCurrList);
        return ok(response);
    }

    /**
     * Checks the amount, the currency and the balance and prices the transfer; null (with the refusal
     * set on the response) when it can't be made. The amount is in the given currency, which must be
     * one of the allowed ones; charges are in the local currency and taken from the debit account.
     */
    private Quote quote(Customer c, Account debit, String creditCurrency, String amountText, String currency,
                        List<String> allowed, BigDecimal charges, ResponseCommonDT response) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(MyBase.decode(amountText));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            reply(response, "1", "Enter an amount greater than zero.");
            return null;
        }
        if (!allowed.contains(code(currency))) {
            reply(response, "1", "This currency can't be used for this transfer.");
            return null;
        }
        Quote q = new Quote();
        q.debit = debit;
        q.amountText = amountText;
        q.amount = money(amount);
        q.currency = code(currency);
        q.rate = rate(q.currency, debit.currencyCode);
        q.debitAmount = money(q.amount.multiply(q.rate));
        q.creditAmount = money(q.amount.multiply(rate(q.currency, creditCurrency)));
        q.charges = money(charges.multiply(rate(LOCAL_CURRENCY, debit.currencyCode)));
        if (q.debitAmount.add(q.charges).compareTo(debit.balance) > 0) {
            reply(response, "1", "The amount is more than the available balance.");
            return null;
        }
        if (data().otpCustomers.contains(c.customerNo)) {
            q.otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
            state.outbox.add(q.otp);
        }
        pending.put(c.customerNo, q);
        return q;
    }

    /** The quote the customer confirmed for this debit and amount, once the password or code is right; null with the refusal set otherwise. */
    private Quote confirmed(Customer c, String debitAccount, String amountText, String password, ResponseCommonDT response) {
        Quote q = pending.get(c.customerNo);
        if (q == null || !q.debit.accountNumber.equals(MyBase.decode(debitAccount)) || !q.amountText.equals(amountText)) {
            reply(response, "1", "Confirm the transfer first.");
            return null;
        }
        String given = MyBase.decode(password);
        if (q.otp != null ? !q.otp.equals(given) : !given.equals(c.transferPassword)) {
            reply(response, "1", q.otp != null ? "The one-time password is wrong." : "The transfer password is wrong.");
            return null;
        }
        if (q.debitAmount.add(q.charges).compareTo(q.debit.balance) > 0) {
            reply(response, "1", "The amount is more than the available balance.");
            return null;
        }
        pending.remove(c.customerNo);
        return q;
    }

    /** Moves the money of a confirmed quote: the debit, and the credit where it stays in the bank. */
    private Transaction move(Quote q, String description) {
        Transaction t = state.post(q.debit, q.debitAmount.add(q.charges).negate(), description);
        if (q.credit != null) state.post(q.credit, q.creditAmount, description);
        return t;
    }

    /** The currency the amount is not in, with the amount there, as the confirm screens show it. */
    private String otherCurrency(Quote q) {
        return q.currency.equals(q.debit.currencyCode) ? q.credit.currencyCode : q.debit.currencyCode;
    }

    private BigDecimal otherAmount(Quote q) {
        return q.currency.equals(q.debit.currencyCode) ? q.creditAmount : q.debitAmount;
    }

    private Quote ownAccounts(Customer c, Account debit, Account credit, String amount, String currency, ResponseCommonDT response) {
        if (debit == null || credit == null) {
            reply(response, "1", "Choose the accounts of the transfer.");
            return null;
        }
        if (debit == credit) {
            reply(response, "1", "The account to debit and the account to credit must differ.");
            return null;
        }
        Quote q = quote(c, debit, credit.currencyCode, amount, currency,
                List.of(debit.currencyCode, credit.currencyCode), BigDecimal.ZERO, response);
        if (q != null) q.credit = credit;
        return q;
    }

    private TransBetAccountConfRespDT betweenConf(TransBetAccountConfReqDT request) {
        TransBetAccountConfRespDT response = new TransBetAccountConfRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Quote q = ownAccounts(c, state.accountOf(c, MyBase.decode(request.getDebitAccount())),
                state.accountOf(c, MyBase.decode(request.getCreditAccount())),
                request.getTransferAmount(), request.getTransferCurrency(), response);
        if (q == null) return response;
        q.remarks = request.getRemarks();
        response.setTransferAmountFormatted(format(q.amount));
        response.setDebitCurrencyCode(q.currency);
        response.setDebitCurrencyDescription(name(q.currency));
        response.setExchangeRate(rateText(rate(q.currency, otherCurrency(q))));
        response.setTargetAmount(format(otherAmount(q)));
        response.setCreditCurrencyDescription(name(otherCurrency(q)));
        response.setTotalCharge(format(q.charges));
        response.setTotalDebitAmt(format(q.debitAmount.add(q.charges)));
        response.setRemarks(q.remarks);
        response.setOtpFlag(q.otp != null);
        response.setSecCodePassType("1");
        return ok(response);
    }

    private TransBetAccountSuccRespDT betweenSucc(TransBetAccountSuccReqDT request) {
        TransBetAccountSuccRespDT response = new TransBetAccountSuccRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Quote q = confirmed(c, request.getDebitAccount(), request.getTransferAmount(), request.getTransPassword(), response);
        if (q == null) return response;
        Transaction t = move(q, "Transfer from " + q.debit.accountNumber + " to " + q.credit.accountNumber);
        response.setTraSeq(t.reference);
        response.setTraDate(t.date);
        response.setTransAmountFormatted(format(q.amount));
        response.setDebitCurrencyDescription(name(q.currency));
        response.setExchangeRate(rateText(rate(q.currency, otherCurrency(q))));
        response.setTargetAmountFormatted(format(otherAmount(q)));
        response.setCreditCurrencyDescription(name(otherCurrency(q)));
        response.setRemark(q.remarks);
        return reply(response, "0", "The transfer was made.");
    }

    private TransInsideSecCodRespDT insideSecCodes(RequestCommonDT request) {
        TransInsideSecCodRespDT response = new TransInsideSecCodRespDT();
        if (session(state, request, response) == null) return response;
        response.setRemarkSecCode(data().secCodes.insideRemark);
        response.setCurrencySecCode(data().secCodes.insideCurrency);
        return ok(response);
    }

    private TransInsideConfRespDT insideConf(TransInsideConfReqDT request) {
        TransInsideConfRespDT response = new TransInsideConfRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        String creditNumber = MyBase.decode(request.getCreditAccount());
        Account credit = BeneficiariesArea.account(state, creditNumber.isEmpty() ? MyBase.decode(request.getCreditIbanBban()) : creditNumber);
        if (credit == null) return reply(response, "1", "No account with this number exists in the bank.");
        Quote q = ownAccounts(c, state.accountOf(c, MyBase.decode(request.getDebitAccount())), credit,
                request.getTransferAmount(), request.getTransferCurrency(), response);
        if (q == null) return response;
        response.setTransferAmountFormatted(format(q.amount));
        response.setDebitCurrencyDescription(name(q.currency));
        response.setExchangeRate(rateText(rate(q.currency, otherCurrency(q))));
        response.setTargetAmount(format(otherAmount(q)));
        response.setCreditCurrencyDescription(name(otherCurrency(q)));
        response.setOtpFlag(q.otp != null);
        return ok(response);
    }

    private TransInsideSuccRespDT insideSucc(TransInsideSuccReqDT request) {
        TransInsideSuccRespDT response = new TransInsideSuccRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Quote q = confirmed(c, request.getDebitAccount(), request.getTransferAmount(), request.getTransPassword(), response);
        if (q == null) return response;
        Transaction t = move(q, "Transfer from " + c.name + " to " + request.getBeneficiaryName());
        response.setTraSeq(t.reference);
        response.setTraDate(t.date);
        response.setTransAmountFormatted(format(q.amount));
        response.setDebitCurrencyDescription(name(q.currency));
        response.setExchangeRate(rateText(rate(q.currency, otherCurrency(q))));
        response.setTargetAmountFormatted(format(otherAmount(q)));
        response.setCreditCurrencyDescription(name(otherCurrency(q)));
        return reply(response, "0", "The transfer was made.");
    }

    private SecurityCodeRespDT securityCode(SecurityCodeReqDT request) {
        SecurityCodeRespDT response = new SecurityCodeRespDT();
        if (session(state, request, response) == null) return response;
        response.setValueSecCode(data().secCodes.narrative.getOrDefault(request.getFunctionName() + ":" + request.getSecCodeNum(), "0"));
        return ok(response);
    }

    private CurrencyTransRespDT currencies(CurrencyTransReqDT request) {
        CurrencyTransRespDT response = new CurrencyTransRespDT();
        if (session(state, request, response) == null) return response;
        List<CurrencyTransDT> list = new ArrayList<>();
        for (String code : data().currencies.getOrDefault(request.getCurrencyMode(), List.of())) {
            CurrencyTransDT dt = new CurrencyTransDT();
            dt.setCurrCode(code);
            list.add(dt);
        }
        response.setCurrencyList(list);
        return ok(response);
    }

    private boolean inTab(String tabId, String entry) {
        for (TextTab t : state.textTabs) {
            if (t.tabId.equals(tabId) && t.tabEnt.equals(entry)) return true;
        }
        return false;
    }

    /** A local (type 4) or international (type 2) transfer to one of the customer's beneficiaries. */
    private TransLocalConfRespDT otherBankConf(TransLocalConfReqDT request) {
        TransLocalConfRespDT response = new TransLocalConfRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Account debit = state.accountOf(c, MyBase.decode(request.getDebitAccount()));
        if (debit == null) return reply(response, "1", "Choose the account to debit.");
        BeneficiariesArea.Beneficiary beneficiary = null;
        for (BeneficiariesArea.Beneficiary b : state.section("beneficiaries", BeneficiariesArea.Data.class).list) {
            if (b.customerNo.equals(c.customerNo) && b.getBeneficiaryId().equals(request.getBeneficiaryId())
                    && List.of("4", "2").contains(b.benfType)) beneficiary = b;
        }
        if (beneficiary == null) return reply(response, "1", "Choose one of your beneficiaries.");
        String type = beneficiary.benfType;
        if (!inTab("120", request.getChargeType())) return reply(response, "1", "Choose who pays the charges.");
        if (!inTab("14", request.getTraPrps())) return reply(response, "1", "Choose the purpose of the transfer.");
        List<String> allowed = data().currencies.get("4".equals(type) ? "1" : "2");
        BigDecimal charges = "BEN".equals(request.getChargeType()) ? BigDecimal.ZERO : data().charges.get(type);
        Quote q = quote(c, debit, request.getTransferCurrency(), request.getTransferAmount(), request.getTransferCurrency(),
                allowed, charges, response);
        if (q == null) return response;
        q.beneficiary = beneficiary;
        String debitCurrency = name(debit.currencyCode);
        response.setDebitIbanBban(debit.accountNumber);
        response.setTransferAmountFormatted(format(q.amount));
        response.setTransferCurrencyDescription(name(q.currency));
        response.setExchangeRate(rateText(q.rate));
        response.setTotalPayAmnt(format(q.debitAmount));
        response.setPaymentCurrencyDescription(debitCurrency);
        response.setChargeCurrencyDescription(debitCurrency);
        response.setBankCommisionCharges(format(q.charges));
        String zero = format(BigDecimal.ZERO);
        response.setBranchCommisionCharges(zero);
        response.setExchangeCharges(zero);
        response.setExchangePermitCharges(zero);
        response.setPostTelexCharges(zero);
        response.setStampsCharges(zero);
        response.setSwiftCharges(zero);
        response.setCorrespondingCharges(zero);
        response.setVatCharges(zero);
        response.setTotalCharges(format(q.charges));
        response.setTotalDebitAmount(format(q.debitAmount.add(q.charges)));
        response.setOtpFlag(q.otp != null);
        return ok(response);
    }

    private TransLocalIntRespDT otherBankSucc(TransLocalSuccReqDT request) {
        TransLocalIntRespDT response = new TransLocalIntRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Quote q = confirmed(c, request.getDebitAccount(), request.getTransferAmount(), request.getTransferPassword(), response);
        if (q == null) return response;
        move(q, "Transfer to " + q.beneficiary.getBeneficiaryName() + ", " + q.beneficiary.getBankName());
        Sent sent = new Sent();
        sent.reference = "999" + (100001 + data().sent.size());
        sent.customerNo = c.customerNo;
        sent.beneficiaryId = q.beneficiary.getBeneficiaryId();
        sent.amount = q.amount;
        sent.currency = q.currency;
        data().sent.add(sent);
        return reply(response, "0", "The transfer was sent. Reference " + sent.reference);
    }

    /** Keeps an image attached to one of the customer's sent transfers. */
    private String upload(UploadImgReqDT request) {
        for (Sent sent : data().sent) {
            if (sent.reference.equals(request.getRefNum()) && sent.customerNo.equals(request.getCustomerNo())
                    && request.getByteImgArray() != null) {
                sent.attachmentSizes.add(request.getByteImgArray().length);
                return "Attached";
            }
        }
        return "No such transfer";
    }
}
