/*
 * The bank replacement's endpoints for cheque books, post-dated cheques and standing instructions (see BankServer).
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.TextTab;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowRespDT;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChequesArea {

    /** The "cheques" part of the data file. */
    public static class Data {
        /** The fee of one book, by cheque book type (table 205) and then by currency code. */
        public Map<String, Map<String, BigDecimal>> fees;
        public List<Request> requests = new ArrayList<>();
        public List<PostDated> postDated = new ArrayList<>();
        public List<Instruction> instructions = new ArrayList<>();
    }

    /** A cheque book request: status Pending until the book is issued, or Cancelled. */
    public static class Request {
        public String customerNo, accountNumber, chequeBookCode, branchCode, receiverName, requestDate, source, status;
        public int books;
        public BigDecimal fee;
    }

    /** A post-dated cheque deposited to a customer's account; status is a code of table 153. */
    public static class PostDated {
        public String customerNo, accountNo, chequeSeq, chequeNo, chequeDate, traDate, status, processDate;
        public String drawerName, bankName, branchName;
        public BigDecimal amount;
    }

    /**
     * A standing instruction: from one of the customer's accounts to destAccount, every frequency
     * from startDate to endDate; the narratives are what the two statements say.
     */
    public static class Instruction {
        public String customerNo, type, startDate, endDate, frequency, payType, remarks;
        public String fromAccount, beneficiaryName, destAccount, fromStatementNarrative, toStatementNarrative;
        public BigDecimal firstAmount, regularAmount, lastAmount;
    }

    static final String PENDING = "Pending", CANCELLED = "Cancelled", CHEQUE_ACCOUNT = "Current account";
    private static final int MAX_BOOKS = 3;

    private final BankState state;
    private final SecureRandom random = new SecureRandom();

    ChequesArea(BankServer server) {
        state = server.state;
        // the accounts cheque books are issued on: the current accounts
        server.on("chqBooks/getChequeAccounts", AccountDebitReqDT.class,
                r -> SessionArea.accounts(state, r, a -> CHEQUE_ACCOUNT.equals(a.type)));
        server.on("chqBooks/getBranches", BranchReqDT.class, this::branches);
        server.on("chqBooks/chequeBookFees", ChequeBookFeesReqDT.class, this::fees);
        server.on("chqBooks/newRequest", ChequeBookSuccReqDT.class, this::request);
        server.on("chqBooks/followUpChequeList", RequestCommonDT.class, r -> requests(r, false));
        server.on("chqBooks/cancelChequeList", RequestCommonDT.class, r -> requests(r, true));
        server.on("prepaidcards/sendOtp", RequestCommonDT.class, this::askCode);
        server.on("chequeBooks/cancelChequeBookRequestSuccNew", ChequeBookReqDT.class, this::cancel);
        server.on("postDataChequeBook/getPostDataCheque", PostDateChequeReqDT.class, this::postDated);
        server.on("postDataChequeBook/getSepChequeData", PostDateChequeReqDT.class, this::postDatedCheque);
        server.on("standInst/standInstFallow", RequestCommonDT.class, this::instructions);
    }

    Data data() {
        return state.section("cheques", Data.class);
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }
    /** The bank's branches (the pre-login locator's list), where a book can be collected. */
    private BranchRespDT branches(BranchReqDT request) {
        BranchRespDT response = new BranchRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        List<BranchDT> list = new ArrayList<>();
        for (PreLoginArea.Branch b : state.section("preLogin", PreLoginArea.Data.class).branches) {
            BranchDT dt = new BranchDT();
            dt.setBranchCode(b.branchCode);
            dt.setBranchName("2".equals(request.getLang()) && b.branchNameAr != null ? b.branchNameAr : b.branchName);
            list.add(dt);
        }
        response.setBranchDT(list);
        response.setCusShortName(c.name);
        return SessionArea.ok(response);
    }

    /**
     * What a request must satisfy: one of the customer's cheque accounts with no request pending,
     * a book type, 1 to 3 books, and a balance that covers the fee. Gives the fee, or null after
     * putting the refusal in the response.
     */
    private BigDecimal fee(Customer c, String accountNumber, String code, String books, ResponseCommonDT response) {
        Account a = state.accountOf(c, accountNumber);
        if (a == null || !CHEQUE_ACCOUNT.equals(a.type)) {
            SessionArea.reply(response, "1", "Cheque books are issued on current accounts only.");
            return null;
        }
        Map<String, BigDecimal> byCurrency = code == null ? null : data().fees.get(code);
        if (byCurrency == null || byCurrency.get(a.currencyCode) == null) {
            SessionArea.reply(response, "2", "This cheque book type is not issued for this account.");
            return null;
        }
        int count;
        try {
            count = Integer.parseInt(books.trim());
        } catch (RuntimeException e) {
            count = 0;
        }
        if (count < 1 || count > MAX_BOOKS) {
            SessionArea.reply(response, "3", "Enter a number of cheque books from 1 to " + MAX_BOOKS + ".");
            return null;
        }
        for (Request r : data().requests) {
            if (r.accountNumber.equals(accountNumber) && PENDING.equals(r.status)) {
                SessionArea.reply(response, "4", "A cheque book request for this account is already pending.");
                return null;
            }
        }
        BigDecimal fee = byCurrency.get(a.currencyCode).multiply(BigDecimal.valueOf(count));
        if (fee.compareTo(a.balance) > 0) {
            SessionArea.reply(response, "5", "The account's balance does not cover the fee.");
            return null;
        }
        return fee;
    }

    /** The fee of the books asked for; a customer who confirms with one-time codes is sent one. */
    private ChequeBookFeesRespDT fees(ChequeBookFeesReqDT request) {
        ChequeBookFeesRespDT response = new ChequeBookFeesRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        BigDecimal fee = fee(c, request.getAccountNumber(), request.getChequeBookCode(), request.getNumOfChequeBookTxt(), response);
        if (fee == null) return response;
        response.setCommission(fee.signum() == 0 ? "0" : fee.toPlainString() + " " + state.account(request.getAccountNumber()).currencyDesc);
        response.setOtpFlag(c.otpLogin);
        if (c.otpLogin) sendCode(c);
        return SessionArea.ok(response);
    }

    /** Records the request (checked again, with the one-time code where one was sent) and takes the fee. */
    private ResponseCommonDT request(ChequeBookSuccReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        BigDecimal fee = fee(c, request.getAccountNumber(), request.getChequeBookCode(), request.getNumOfChequeBookTxt(), response);
        if (fee == null) return response;
        if (request.getReceiverName() == null || request.getReceiverName().trim().isEmpty()) {
            return SessionArea.reply(response, "6", "Enter the receiver's name.");
        }
        if (state.section("preLogin", PreLoginArea.Data.class).branches.stream().noneMatch(b -> b.branchCode.equals(request.getBranchCode()))) {
            return SessionArea.reply(response, "7", "Choose the branch to collect the book from.");
        }
        if (c.otpLogin && !codeMatches(c, request.getTraPassword())) {
            return SessionArea.reply(response, "8", "The one-time password is wrong.");
        }
        Request r = new Request();
        r.customerNo = c.customerNo;
        r.accountNumber = request.getAccountNumber();
        r.chequeBookCode = request.getChequeBookCode();
        r.books = Integer.parseInt(request.getNumOfChequeBookTxt().trim());
        r.branchCode = request.getBranchCode();
        r.receiverName = request.getReceiverName().trim();
        r.requestDate = today();
        r.source = "Mobile";
        r.status = PENDING;
        r.fee = fee;
        data().requests.add(r);
        if (fee.signum() > 0) state.post(state.account(r.accountNumber), fee.negate(), "Cheque book fee");
        return SessionArea.reply(response, "0", "Your cheque book request is recorded. The book can be collected from the branch in a few days.");
    }

    /** The customer's requests, newest first: all of them, or those still pending (that can be cancelled). */
    private ChequeBookFollowRespDT requests(RequestCommonDT request, boolean pendingOnly) {
        ChequeBookFollowRespDT response = new ChequeBookFollowRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        List<ChequeBookFollowDT> list = new ArrayList<>();
        for (Request r : data().requests) {
            if (!r.customerNo.equals(c.customerNo) || pendingOnly && !PENDING.equals(r.status)) continue;
            ChequeBookFollowDT dt = new ChequeBookFollowDT();
            dt.setAccountNum(r.accountNumber);
            dt.setRequestDate(r.requestDate);
            dt.setRequestSource(r.source);
            dt.setStatus(r.status);
            list.add(0, dt);
        }
        response.setChequeBookDt(list);
        return SessionArea.ok(response);
    }

    /**
     * How a cancel is confirmed: with a one-time code (sent now) for a customer who uses them,
     * otherwise with the transfer password (type 1), or the login password where there is none.
     */
    private ChequeBookFollowRespDT askCode(RequestCommonDT request) {
        ChequeBookFollowRespDT response = new ChequeBookFollowRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        response.setOtpFlag(c.otpLogin);
        response.setSecCodePassType(c.transferPassword != null ? "1" : "2");
        if (c.otpLogin) sendCode(c);
        return SessionArea.ok(response);
    }

    private void sendCode(Customer c) {
        c.pendingOtp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        state.outbox.add(c.pendingOtp);
    }

    private static boolean codeMatches(Customer c, String code) {
        if (code == null || !code.equals(c.pendingOtp)) return false;
        c.pendingOtp = null;
        return true;
    }

    /** Cancels the pending request on the account, after the code or password, and gives the fee back. */
    private ResponseCommonDT cancel(ChequeBookReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        Request pending = null;
        for (Request r : data().requests) {
            if (r.customerNo.equals(c.customerNo) && r.accountNumber.equals(request.getAccountNumber()) && PENDING.equals(r.status)) pending = r;
        }
        if (pending == null) return SessionArea.reply(response, "1", "There is no pending cheque book request on this account.");
        String code = request.getTraPassword();
        if (c.otpLogin ? !codeMatches(c, code)
                : !(c.transferPassword != null ? c.transferPassword : c.password).equals(code)) {
            return SessionArea.reply(response, "2", c.otpLogin ? "The one-time password is wrong."
                    : c.transferPassword != null ? "The transaction password is wrong." : "The login password is wrong.");
        }
        pending.status = CANCELLED;
        if (pending.fee != null && pending.fee.signum() > 0) {
            state.post(state.account(pending.accountNumber), pending.fee, "Cheque book fee refund");
        }
        return SessionArea.reply(response, "0", "Your cheque book request is cancelled.");
    }

    private static Date date(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
        format.setLenient(false);
        return format.parse(text);
    }

    /** The customer's post-dated cheques of a status whose date falls in the range (both ends included). */
    private PostDateChequeRespDT postDated(PostDateChequeReqDT request) {
        PostDateChequeRespDT response = new PostDateChequeRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        Date from, to;
        try {
            from = date(request.getFromDate());
            to = date(request.getToDate());
        } catch (ParseException | NullPointerException e) {
            return SessionArea.reply(response, "1", "Choose the start and end dates.");
        }
        if (from.after(to)) return SessionArea.reply(response, "2", "The start date can't be after the end date.");
        if (statusName(request.getChequeStatus(), request.getLang()) == null) {
            return SessionArea.reply(response, "3", "Choose the cheque status.");
        }
        List<PostDateChequeDT> list = new ArrayList<>();
        for (PostDated p : data().postDated) {
            if (!p.customerNo.equals(c.customerNo) || !p.status.equals(request.getChequeStatus())) continue;
            Date due;
            try {
                due = date(p.chequeDate);
            } catch (ParseException e) {
                continue;
            }
            if (due.before(from) || due.after(to)) continue;
            PostDateChequeDT dt = new PostDateChequeDT();
            dt.setAccountNo(p.accountNo);
            dt.setChequeSeq(p.chequeSeq);
            dt.setChequeDate(p.chequeDate);
            dt.setTraDate(p.traDate);
            dt.setTraAmt(p.amount.toPlainString());
            list.add(dt);
        }
        response.setPostDatrChequeDt(list);
        return SessionArea.ok(response);
    }

    private String statusName(String code, String lang) {
        for (TextTab t : state.textTabs) {
            if ("153".equals(t.tabId) && t.tabEnt.equals(code)) {
                return "2".equals(lang) && t.descriptionAr != null ? t.descriptionAr : t.description;
            }
        }
        return null;
    }

    /** One of the customer's post-dated cheques in full. */
    private PostDateChequeSuccRespDT postDatedCheque(PostDateChequeReqDT request) {
        PostDateChequeSuccRespDT response = new PostDateChequeSuccRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        for (PostDated p : data().postDated) {
            if (!p.customerNo.equals(c.customerNo) || !p.accountNo.equals(request.getAccountNo()) || !p.chequeSeq.equals(request.getChequeSeq())) continue;
            Account a = state.account(p.accountNo);
            response.setAccountNo(p.accountNo);
            response.setChequeDate(p.chequeDate);
            response.setCurCode(a == null ? null : a.currencyDesc);
            response.setTraAmt(p.amount.toPlainString());
            response.setDocNum(p.chequeNo);
            response.setTraDate(p.traDate);
            response.setBankName(p.bankName);
            response.setDraOnBraCode(p.branchName);
            response.setDraName(p.drawerName);
            response.setProCode(statusName(p.status, request.getLang()));
            response.setProDate(p.processDate);
            return SessionArea.ok(response);
        }
        return SessionArea.reply(response, "1", "No such cheque.");
    }

    /** The customer's standing instructions, each in full (the list shows a few fields, the details screen all). */
    private StandInstFallowRespDT instructions(RequestCommonDT request) {
        StandInstFallowRespDT response = new StandInstFallowRespDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        ArrayList<StandInstFallowDT> list = new ArrayList<>();
        for (Instruction i : data().instructions) {
            if (!i.customerNo.equals(c.customerNo)) continue;
            StandInstFallowDT dt = new StandInstFallowDT();
            dt.setInsType(i.type);
            dt.setInsDate(i.startDate);
            dt.setPayType(i.payType);
            dt.setDrCrRemarks(i.remarks);
            dt.setStartDate(i.startDate);
            dt.setEndDate(i.endDate);
            dt.setFrequency(i.frequency);
            dt.setBeneficiaryName(i.beneficiaryName);
            dt.setDestAccount(i.destAccount);
            String currency = " " + state.account(i.fromAccount).currencyDesc;
            dt.setFirstAmount(i.firstAmount.toPlainString() + currency);
            dt.setRegularAmount(i.regularAmount.toPlainString() + currency);
            dt.setLastAmount(i.lastAmount.toPlainString() + currency);
            dt.setFromStatementNarrative(i.fromStatementNarrative);
            dt.setToStatementNarrative(i.toStatementNarrative);
            list.add(dt);
        }
        response.setStandInstFallowList(list);
        return SessionArea.ok(response);
    }
}
