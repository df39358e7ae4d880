/*
 * The bank replacement's endpoints for credit and debit cards (see BankServer). The cards, their
 * movements and pending authorisations are the "cards" part of the data file; money that a card
 * moves on an account goes through BankState.post.
 */
package com.bratavik.host.bank;

import static com.bratavik.host.bank.SessionArea.ok;
import static com.bratavik.host.bank.SessionArea.reply;
import static com.bratavik.host.bank.SessionArea.session;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.host.bank.BankState.TextTab;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccReqDT;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccRespDT;
import com.bratavik.mobile.cards.debit.dt.DebitCard;
import com.bratavik.mobile.cards.debit.dt.DebitCardAccount;
import com.bratavik.mobile.cards.debit.dt.DebitCardAcct;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;
import com.bratavik.mobile.cards.debit.dt.DebitCardsDetailsRespDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListRespDT;
import com.bratavik.mobile.cards.debit.dt.SingleDebitCardData;
import com.bratavik.mobile.cards.dt.StopCardReqDT;
import com.bratavik.mobile.cards.dt.StopCardRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraReqDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraRespDT;
import com.bratavik.ws.datatransfer.emp.CardActivationReqDT;
import com.bratavik.ws.datatransfer.emp.CardInfoReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementRespDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.emp.CardsReqDT;
import com.bratavik.ws.datatransfer.emp.CardsRespDT;
import com.bratavik.ws.datatransfer.emp.ChangeMobNoReqDT;
import com.bratavik.ws.datatransfer.emp.ChangeOppositionReqDT;
import com.bratavik.ws.datatransfer.emp.InternetMailOrderMngReqDT;
import com.bratavik.ws.datatransfer.emp.PendingAuthReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionDT;
import com.bratavik.ws.datatransfer.emp.TransactionsReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionsRespDT;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardDataTypeUser;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardDataTypeUserArray;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardInfoRespDT;
import com.bratavik.ws.datatransfer.emp.internetMailOrder.InternetMailordMngV2PciResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CardsArea {

    public static final String ACTIVE = "1", BLOCKED = "3";

    /** A credit card; status is ACTIVE, "2" (not activated yet) or BLOCKED. */
    public static class Card {
        public String cardNo, hashCardNo, pan, cardCode, customerNo, custIDNo, cardType, holderName;
        public String expiryDate, expiryDateFormat, issueDate, cardAcc, currencyCode, currencyDesc;
        public BigDecimal creditLimit, usedBal, payDueAmt;
        public String payDueDate, bonusPoints, status, mobile, oppReason, isoRespCode;
        public int internetLimit, mailLimit;

        BigDecimal openToBuy() {
            return creditLimit.subtract(usedBal);
        }
    }

    /** A card movement (amount negative for a purchase) or, in "pending", an authorisation not yet posted. */
    public static class Movement {
        public String cardNo, date, postDate, merchant;
        public BigDecimal amount;
    }

    public static class DebitCardRecord {
        public String cardToken, customerNo, maskedCardNumber, embossingName, expiryDate, cardTypeCode, cardTypeDesc;
        public String issueDate, statusCode, statusDesc, accountNumber;
    }

    /** The "cards" part of the data file, as the area keeps it (tests read it through BankState.section). */
    public static class Data {
        public List<Card> credit;
        public List<Movement> transactions, pending;
        public List<DebitCardRecord> debit;
    }

    /** A card-to-account transfer confirmed and waiting for its execution. */
    private static final class PendingTransfer {
        final String accountNumber;
        final BigDecimal amount;

        PendingTransfer(String accountNumber, BigDecimal amount) {
            this.accountNumber = accountNumber;
            this.amount = amount;
        }
    }

    private final BankState state;
    private final Map<String, PendingTransfer> transfers = new HashMap<>();

    CardsArea(BankServer server) {
        state = server.state;
        server.on("empCards/cardList", CardsReqDT.class, this::cardList);
        server.on("empCards/getTransactions", TransactionsReqDT.class, this::transactions);
        server.on("cardsqb/pendingAuth", PendingAuthReqDT.class, this::pendingAuth);
        server.on("empCards/cardSettlementConf", CardSettlementReqDT.class, r -> settle(r, false));
        server.on("empCards/cardSettlementSucc", CardSettlementReqDT.class, r -> settle(r, true));
        server.on("empCards/cardActivationConf", RequestCommonDT.class, this::inSession);
        server.on("empCards/cardActivationSucc", CardActivationReqDT.class, this::activate);
        server.on("empCards/changeMobNoConf", RequestCommonDT.class, this::inSession);
        server.on("empCards/changeMobNoSucc", ChangeMobNoReqDT.class, this::changeMobile);
        server.on("empCards/changeOppositionConf", RequestCommonDT.class, this::inSession);
        server.on("empCards/changeOppositionSucc", ChangeOppositionReqDT.class, this::block);
        server.on("empCards/cardInfo", CardInfoReqDT.class, this::cardInfo);
        server.on("empCards/internetMailOrderMng", InternetMailOrderMngReqDT.class, this::shoppingLimits);
        server.on("empCards/cardToAccountTraConf", CardToAccountTraReqDT.class, this::confirmCardToAccount);
        server.on("empCards/cardToAccountTra", CardToAccountTraReqDT.class, this::cardToAccount);
        server.on("hbtf-pal-cards/cards-list", DebitCardsListReqDT.class, this::debitCards);
        // Both the details and the change of linked account are sent to this path; a request
        // that names an account is the change.
        server.on("hbtf-pal-cards/card-details", ChangeDebitCardsPrimaryAccReqDT.class,
                r -> r.getAcctNum() == null ? debitCardDetails(r) : changeLinkedAccount(r));
        server.on("hbtf-cards/atm-card-status", StopCardReqDT.class, this::stopAtmCard);
    }

    private Data data() {
        return state.section("cards", Data.class);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The customer's own card with that number, or null. */
    private Card card(Customer c, String cardNo) {
        for (Card card : data().credit) {
            if (card.cardNo.equals(cardNo) && card.customerNo.equals(c.customerNo)) return card;
        }
        return null;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void record(Card card, BigDecimal amount, String merchant) {
        Movement m = new Movement();
        m.cardNo = card.cardNo;
        Date now = new Date();
        m.date = new SimpleDateFormat("dd-MM-yyyy HHmmss", Locale.ENGLISH).format(now);
        m.postDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now);
        m.merchant = merchant;
        m.amount = amount;
        data().transactions.add(m);
    }

    private static boolean wrongPassword(Customer c, String password, ResponseCommonDT response) {
        if (c.transferPassword != null && c.transferPassword.equals(password)) return false;
        reply(response, "1", "The transfer password is wrong.");
        return true;
    }

    private ResponseCommonDT inSession(RequestCommonDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        return session(state, request, response) == null ? response : ok(response);
    }

    private CardsRespDT cardList(CardsReqDT request) {
        CardsRespDT response = new CardsRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        ArrayList<CardsDT> list = new ArrayList<>();
        for (Card card : data().credit) {
            if (!card.customerNo.equals(c.customerNo)) continue;
            CardsDT dt = new CardsDT();
            dt.setCardNo(card.cardNo);
            dt.setHashCardNo(card.hashCardNo);
            dt.setCustIDNo(card.custIDNo);
            dt.setCardType(card.cardType);
            dt.setCardAcc(card.cardAcc);
            dt.setHolderName(card.holderName);
            dt.setExpiryDate(card.expiryDate);
            dt.setExpiryDateFormat(card.expiryDateFormat);
            dt.setCardIssueDate(card.issueDate);
            dt.setStatus(card.status);
            dt.setCreditLimit(money(card.creditLimit));
            dt.setUsedBal(money(card.usedBal));
            dt.setOpenToBuy(money(card.openToBuy()));
            dt.setPayDueAmt(money(card.payDueAmt));
            dt.setPayDueDate(card.payDueDate);
            dt.setCardAccCurr(card.currencyCode);
            dt.setCardAccCurrDesc(card.currencyDesc);
            dt.setBounusPoints(card.bonusPoints);
            list.add(dt);
        }
        response.setCardsDt(list);
        return list.isEmpty() ? reply(response, "1", "You have no cards.") : ok(response);
    }

    private static TransactionDT movementDT(Movement m, Card card) {
        TransactionDT dt = new TransactionDT();
        dt.setTransDate(m.date);
        dt.setPostDate(m.postDate);
        dt.setMerNameAndLoc(m.merchant);
        dt.setAmt((m.amount.signum() > 0 ? "+" : "") + money(m.amount));
        dt.setBillingAmt(money(m.amount.abs()));
        dt.setCurr(card.currencyDesc);
        dt.setTraAmtType(m.amount.signum() > 0 ? "C" : "D");
        return dt;
    }

    /** The card's movements, newest first: the last transCount of them, or those from dateFrom to dateTo. */
    private TransactionsRespDT transactions(TransactionsReqDT request) {
        TransactionsRespDT response = new TransactionsRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        if (card == null) return reply(response, "1", "The card was not found.");
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat stamp = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        List<TransactionDT> list = new ArrayList<>();
        try {
            int count = request.getTransCount() == null ? Integer.MAX_VALUE : Integer.parseInt(request.getTransCount());
            Date from = request.getDateFrom() == null ? null : day.parse(request.getDateFrom());
            Date to = request.getDateTo() == null ? null : day.parse(request.getDateTo());
            List<Movement> movements = new ArrayList<>(data().transactions);
            Collections.reverse(movements);
            for (Movement m : movements) {
                Date date = stamp.parse(m.date);
                if (!m.cardNo.equals(card.cardNo) || list.size() >= count) continue;
                if ((from == null || !date.before(from)) && (to == null || !date.after(to))) list.add(movementDT(m, card));
            }
        } catch (NumberFormatException | ParseException e) {
            return reply(response, "1", "The number of transactions or the period is not valid.");
        }
        response.setTransactionDt(list);
        return ok(response);
    }

    private TransactionsRespDT pendingAuth(PendingAuthReqDT request) {
        TransactionsRespDT response = new TransactionsRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        if (card == null) return reply(response, "1", "The card was not found.");
        List<TransactionDT> list = new ArrayList<>();
        for (Movement m : data().pending) {
            if (m.cardNo.equals(card.cardNo)) list.add(movementDT(m, card));
        }
        response.setTransactionDt(list);
        return ok(response);
    }

    /**
     * Paying the card from one of the customer's accounts, in the card's currency: the confirmation
     * checks it, the second step (with the transfer password) debits the account and pays down
     * the card.
     */
    private CardSettlementRespDT settle(CardSettlementReqDT request, boolean execute) {
        CardSettlementRespDT response = new CardSettlementRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        Account account = state.accountOf(c, request.getAccountNum());
        BigDecimal amount = request.getAmount() == null ? null : amount(request.getAmount());
        if (card == null) return reply(response, "1", "The card was not found.");
        if (BLOCKED.equals(card.status)) return reply(response, "1", "The card is blocked.");
        if (account == null) return reply(response, "1", "Choose one of your accounts to pay from.");
        if (!account.currencyCode.equals(card.currencyCode)) {
            return reply(response, "1", "The account's currency must be the card's currency (" + card.currencyDesc + ").");
        }
        if (amount == null) return reply(response, "1", "Enter a valid amount.");
        if (amount.compareTo(account.balance) > 0) return reply(response, "1", "The amount is more than the account's balance.");
        if (amount.compareTo(card.usedBal) > 0) return reply(response, "1", "The amount is more than the card's used balance.");
        response.setCompanyCode("1");
        response.setCurrCode(card.currencyCode);
        response.setMxpAccNo(card.cardAcc);
        if (!execute) return ok(response);
        if (wrongPassword(c, request.getTransPassword(), response)) return response;
        state.post(account, amount.negate(), "Card payment " + card.hashCardNo);
        card.usedBal = card.usedBal.subtract(amount);
        card.payDueAmt = card.payDueAmt.subtract(amount).max(BigDecimal.ZERO);
        record(card, amount, "Payment from account " + account.accountNumber);
        return reply(response, "0", "The card is paid with " + money(amount) + " " + card.currencyDesc + ".");
    }

    private ResponseCommonDT activate(CardActivationReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        if (card == null) return reply(response, "1", "The card was not found.");
        if (wrongPassword(c, request.getTransPassword(), response)) return response;
        if (ACTIVE.equals(card.status)) return reply(response, "1", "The card is already active.");
        if (BLOCKED.equals(card.status)) return reply(response, "1", "A blocked card cannot be activated.");
        card.status = ACTIVE;
        return reply(response, "0", "The card is activated.");
    }

    private ResponseCommonDT changeMobile(ChangeMobNoReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        if (card == null) return reply(response, "1", "The card was not found.");
        if (wrongPassword(c, request.getTransPassword(), response)) return response;
        if (BLOCKED.equals(card.status)) return reply(response, "1", "The card is blocked.");
        if (request.getMobileNumber() == null || !request.getMobileNumber().matches("\\d{9,15}")) {
            return reply(response, "1", "The mobile number is not valid.");
        }
        card.mobile = request.getMobileNumber();
        return reply(response, "0", "The card's mobile number is changed.");
    }

    private boolean isTab(String tabId, String entry) {
        for (TextTab t : state.textTabs) {
            if (t.tabId.equals(tabId) && t.tabEnt.equals(entry)) return true;
        }
        return false;
    }

    /** Blocking (opposition): the card is stopped for a reason of tab 685 with an ISO code of tab 686. */
    private ResponseCommonDT block(ChangeOppositionReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        if (card == null) return reply(response, "1", "The card was not found.");
        if (wrongPassword(c, request.getTransPassword(), response)) return response;
        if (BLOCKED.equals(card.status)) return reply(response, "1", "The card is already blocked.");
        if (!isTab("685", request.getOppReason()) || !isTab("686", request.getIsoRespCode())) {
            return reply(response, "1", "Choose the reason for stopping the card.");
        }
        card.status = BLOCKED;
        card.oppReason = request.getOppReason();
        card.isoRespCode = request.getIsoRespCode();
        return reply(response, "0", "The card is blocked.");
    }

    private static String statusName(Card card) {
        return ACTIVE.equals(card.status) ? "Active" : BLOCKED.equals(card.status) ? "Blocked" : "Inactive";
    }

    /** The customer's cards with their shopping limits; this service answers "000" for success. */
    private CardInfoRespDT cardInfo(CardInfoReqDT request) {
        CardInfoRespDT response = new CardInfoRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        List<CardDataTypeUser> list = new ArrayList<>();
        for (Card card : data().credit) {
            if (!card.customerNo.equals(c.customerNo)) continue;
            CardDataTypeUser dt = new CardDataTypeUser();
            dt.setCardcode(card.cardCode);
            dt.setPan(card.pan);
            dt.setCardstatus(statusName(card));
            dt.setCreditlimit(card.creditLimit.toBigInteger().toString());
            dt.setMonthlyinternetlimit(String.valueOf(card.internetLimit));
            dt.setMonthlymaillimit(String.valueOf(card.mailLimit));
            list.add(dt);
        }
        CardDataTypeUserArray array = new CardDataTypeUserArray();
        array.setCardDataTypeUser(list);
        response.setCardDataTypeUserArray(array);
        return reply(response, "000", null);
    }

    /**
     * Sets (action "A") or stops (action "D") the monthly internet and mail-order limits. This
     * service answers in "result": "00" then the message for success, another two-digit code
     * then the message otherwise.
     */
    private InternetMailordMngV2PciResponse shoppingLimits(InternetMailOrderMngReqDT request) {
        InternetMailordMngV2PciResponse response = new InternetMailordMngV2PciResponse();
        Customer c = session(state, request, response);
        if (c == null) {
            response.setResult("08" + response.getErrorMessage());
            return response;
        }
        Card card = null;
        for (Card each : data().credit) {
            if (each.cardCode.equals(request.getCardCode()) && each.customerNo.equals(c.customerNo)) card = each;
        }
        int internet, mail;
        try {
            internet = Integer.parseInt(request.getInternetLimit());
            mail = Integer.parseInt(request.getMailLimit());
        } catch (NumberFormatException e) {
            internet = mail = -1;
        }
        if (card == null) {
            response.setResult("01The card was not found.");
        } else if (!ACTIVE.equals(card.status)) {
            response.setResult("02The card is not active.");
        } else if ("D".equals(request.getInternetAction())) {
            card.internetLimit = card.mailLimit = 0;
            response.setResult("00Internet and mail-order purchases are stopped.");
        } else if (internet < 0 || mail < 0 || BigDecimal.valueOf(Math.max(internet, mail)).compareTo(card.creditLimit) > 0) {
            response.setResult("03The limit must be between 0 and the card's credit limit.");
        } else {
            card.internetLimit = internet;
            card.mailLimit = mail;
            response.setResult("00The monthly limit is set to " + internet + ".");
        }
        return ok(response);
    }

    /**
     * The confirmation of a transfer from a card's open-to-buy to one of the customer's accounts in
     * the card's currency; the execution (which names only the card and the account) moves the
     * amount confirmed last for them.
     */
    private CardToAccountTraRespDT confirmCardToAccount(CardToAccountTraReqDT request) {
        CardToAccountTraRespDT response = new CardToAccountTraRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        Account account = state.accountOf(c, request.getAccountNumber());
        BigDecimal amount = request.getAmount() == null ? null : amount(request.getAmount());
        if (card == null) return reply(response, "1", "The card was not found.");
        if (!ACTIVE.equals(card.status)) return reply(response, "1", "The card is not active.");
        if (account == null) return reply(response, "1", "Choose one of your accounts to transfer to.");
        if (!account.currencyCode.equals(card.currencyCode)) {
            return reply(response, "1", "The account's currency must be the card's currency (" + card.currencyDesc + ").");
        }
        if (amount == null) return reply(response, "1", "Enter a valid amount.");
        if (amount.compareTo(card.openToBuy()) > 0) return reply(response, "1", "The amount is more than the card's available balance.");
        transfers.put(c.customerNo + "/" + card.cardNo, new PendingTransfer(account.accountNumber, amount));
        response.setFromattedAmount(money(amount));
        response.setCardCurrencyDisc(card.currencyDesc);
        return ok(response);
    }

    private CardToAccountTraRespDT cardToAccount(CardToAccountTraReqDT request) {
        CardToAccountTraRespDT response = new CardToAccountTraRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Card card = card(c, request.getCardNumber());
        PendingTransfer pending = card == null ? null : transfers.get(c.customerNo + "/" + card.cardNo);
        BigDecimal amount = amount(request.getAmount());
        if (pending == null || !pending.accountNumber.equals(request.getAccountNumber())
                || amount == null || amount.compareTo(pending.amount) != 0) {
            return reply(response, "1", "Confirm the transfer first.");
        }
        if (!ACTIVE.equals(card.status)) return reply(response, "1", "The card is not active.");
        if (wrongPassword(c, request.getTransPassword(), response)) return response;
        if (pending.amount.compareTo(card.openToBuy()) > 0) return reply(response, "1", "The amount is more than the card's available balance.");
        transfers.remove(c.customerNo + "/" + card.cardNo);
        card.usedBal = card.usedBal.add(pending.amount);
        record(card, pending.amount.negate(), "Transfer to account " + pending.accountNumber);
        state.post(state.account(pending.accountNumber), pending.amount, "Transfer from card " + card.hashCardNo);
        response.setFromattedAmount(money(pending.amount));
        response.setCardCurrencyDisc(card.currencyDesc);
        return reply(response, "0", "The amount is transferred.");
    }

    private List<DebitCardRecord> debitCardsOf(Customer c) {
        List<DebitCardRecord> list = new ArrayList<>();
        for (DebitCardRecord d : data().debit) {
            if (d.customerNo.equals(c.customerNo)) list.add(d);
        }
        return list;
    }

    private DebitCardsListRespDT debitCards(DebitCardsListReqDT request) {
        DebitCardsListRespDT response = new DebitCardsListRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        List<DebitCardData> list = new ArrayList<>();
        for (DebitCardRecord d : debitCardsOf(c)) {
            DebitCardData dt = new DebitCardData();
            dt.setCardToken(d.cardToken);
            dt.setMaskedCardNumber(d.maskedCardNumber);
            dt.setEmbossingName(d.embossingName);
            dt.setExpiryDate(d.expiryDate);
            dt.setCardTypeCode(d.cardTypeCode);
            dt.setCardTypeDesc(d.cardTypeDesc);
            dt.setIssueDate(d.issueDate);
            dt.setStatusCode(d.statusCode);
            dt.setStatusDesc(d.statusDesc);
            list.add(dt);
        }
        if (list.isEmpty()) return reply(response, "1", "You have no debit cards.");
        DebitCard group = new DebitCard();
        group.setCardDataList(list);
        response.setCardList(Collections.singletonList(group));
        return ok(response);
    }

    private DebitCardRecord debitCard(Customer c, String token) {
        for (DebitCardRecord d : debitCardsOf(c)) {
            if (d.cardToken.equals(token)) return d;
        }
        return null;
    }

    private DebitCardsDetailsRespDT debitCardDetails(ChangeDebitCardsPrimaryAccReqDT request) {
        DebitCardsDetailsRespDT response = new DebitCardsDetailsRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        DebitCardRecord d = debitCard(c, request.getCardToken());
        if (d == null) return reply(response, "1", "The card was not found.");
        SingleDebitCardData dt = new SingleDebitCardData();
        dt.setCardToken(d.cardToken);
        dt.setMaskedCardNumber(d.maskedCardNumber);
        dt.setEmbossingName(d.embossingName);
        dt.setExpiryDate(d.expiryDate);
        dt.setCardTypeCode(d.cardTypeCode);
        dt.setCardTypeDesc(d.cardTypeDesc);
        dt.setIssueDate(d.issueDate);
        dt.setStatusCode(d.statusCode);
        dt.setStatusDesc(d.statusDesc);
        response.setCardData(dt);
        Account a = state.account(d.accountNumber);
        DebitCardAcct acct = new DebitCardAcct();
        acct.setAccountNum(a.accountNumber);
        acct.setAccountType(a.type);
        acct.setAccountCurr(a.currencyDesc);
        acct.setAccountBranch(c.branchCode);
        acct.setAccountRelation("Primary");
        DebitCardAccount accounts = new DebitCardAccount();
        accounts.setAcctList(Collections.singletonList(acct));
        response.setAccountList(Collections.singletonList(accounts));
        return ok(response);
    }

    private ChangeDebitCardsPrimaryAccRespDT changeLinkedAccount(ChangeDebitCardsPrimaryAccReqDT request) {
        ChangeDebitCardsPrimaryAccRespDT response = new ChangeDebitCardsPrimaryAccRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        DebitCardRecord d = debitCard(c, request.getCardToken());
        if (d == null) return reply(response, "1", "The card was not found.");
        if (state.accountOf(c, request.getAcctNum()) == null) return reply(response, "1", "Choose one of your accounts.");
        if (d.accountNumber.equals(request.getAcctNum())) return reply(response, "1", "The card is already linked to this account.");
        d.accountNumber = request.getAcctNum();
        return reply(response, "0", "The card's account is changed.");
    }

    /** Stops the customer's active ATM card: cardStatus "1" when one was stopped, "0" when there was none to stop. */
    private StopCardRespDT stopAtmCard(StopCardReqDT request) {
        StopCardRespDT response = new StopCardRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        response.setCardStatus("0");
        for (DebitCardRecord d : debitCardsOf(c)) {
            if ("ATM".equals(d.cardTypeCode) && ACTIVE.equals(d.statusCode)) {
                d.statusCode = "2";
                d.statusDesc = "Stopped";
                response.setCardStatus("1");
            }
        }
        return ok(response);
    }
}
