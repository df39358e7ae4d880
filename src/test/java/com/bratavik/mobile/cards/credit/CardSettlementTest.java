/*
 * Drives paying a credit card from an account: pick the paying account, enter an amount, then
 * confirm with a transfer password. The success path checks the masked card number, the account
 * balance, the last transaction on the account and the card's used balance. The refusal test
 * covers an amount above the balance, a wrong password and a blocked card.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import com.bratavik.host.bank.BankState;
import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

import java.util.List;

public class CardSettlementTest extends CardScreens {

    /**
     * CLASSIC is the card in row 0 (433456 **** **** 1234); USD_ACCOUNT is the account that pays.
     */
    static final String CLASSIC = "4334560000001234", USD_ACCOUNT = "0001/0100001/840/0002/002";

    /** Fills the first step for the card of that row (from its menu) and submits it. */
    static CardSettlement settle(Cards cards, int row, String amount) {
        // The paying account comes from pickAccount, which answers the account picker's request
        // without building that screen.
        CardSettlement pay = fromMenu(cards, row, "Credit card settlements", CardSettlement.class);
        tap(pay, R.id.accountLay);
        pickAccount(pay, USD_ACCOUNT, "Savings account");
        type(pay, R.id.creditAmount, amount);
        tap(pay, R.id.submitCreditCardSettlement);
        return pay;
    }

    @Test
    public void payingACardFromAnAccount() {
        CardSettlement pay = settle(openCards("SAMI01", "Sami@2024"), 0, "200");
        CardSettlementConf conf = awaitOpened(pay, CardSettlementConf.class);
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.submitCreditCardSettlement);
        CardSettlementSucc done = awaitOpened(conf, CardSettlementSucc.class);
        assertEquals("433456 **** **** 1234", text(done, R.id.cardNumber));

        // The balance falls by the 200 paid, from 3200.50 to 3000.50. The card's used balance
        // falls from 1200.50 to 1000.50.
        assertEquals("3000.50", bank.state.account(USD_ACCOUNT).balance.toPlainString());
        List<BankState.Transaction> moves = bank.state.transactionsOf(bank.state.account(USD_ACCOUNT));
        assertEquals("-200", moves.get(moves.size() - 1).amount.toPlainString());
        assertEquals("1000.50", card(CLASSIC).usedBal.toPlainString());
    }

    @Test
    public void anAmountAboveTheBalanceAWrongPasswordAndABlockedCardAreRefused() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        // 3300 is above the account's 3200.50, so the first step refuses it with a dialog.
        settle(cards, 0, "3300");
        assertEquals("The amount is more than the account's balance.", message());

        CardSettlementConf conf = awaitOpened(settle(cards, 0, "100"), CardSettlementConf.class);
        type(conf, R.id.traPassET, "1111");
        tap(conf, R.id.submitCreditCardSettlement);
        // A wrong password here shows up in an inline error text, not a dialog, so the test waits
        // for that text to fill.
        until(() -> text(conf, R.id.errorMessagesTxt).length() > 0);
        assertEquals("The transfer password is wrong.", text(conf, R.id.errorMessagesTxt));
        assertEquals("3200.50", bank.state.account(USD_ACCOUNT).balance.toPlainString());

        CardSettlement pay = fromMenu(cards, 0, "Credit card settlements", CardSettlement.class);
        tap(pay, R.id.cardLay);
        // Row 2's card is blocked. The refusal text is compared with the app's own string resource
        // instead of a literal.
        pick(pay, Cards.class, R.id.accountListView, 2);
        tap(pay, R.id.accountLay);
        pickAccount(pay, USD_ACCOUNT, "Savings account");
        type(pay, R.id.creditAmount, "100");
        tap(pay, R.id.submitCreditCardSettlement);
        assertEquals(pay.getString(R.string.cardIsBlocked_1), message());
    }
}
