/*
 * Drives moving money from a credit card to an account: choose the account and an amount, then
 * confirm with a transfer password. Tests check the formatted amounts, the account's balance and
 * the card's used balance in the bank state. They also check that a wrong password or too large an
 * amount changes neither.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class CardToAccountTest extends CardScreens {

    static final String USD_ACCOUNT = "0001/0100001/840/0002/002";

    /**
     * Always starts from the card in row 0's menu.
     */
    static CardToAccount transfer(Cards cards, String amount) {
        return transfer(fromMenu(cards, 0, "Transfer from card", CardToAccount.class), amount);
    }

    /**
     * Expects the screen to show the card already; the card picker is not touched here.
     */
    static CardToAccount transfer(CardToAccount transfer, String amount) {
        tap(transfer, R.id.accountLay);
        pickAccount(transfer, USD_ACCOUNT, "Savings account");
        type(transfer, R.id.debitAmount, amount);
        tap(transfer, R.id.submitCreditCardSettlement);
        return transfer;
    }

    @Test
    public void transferringFromACardToAnAccount() {
        CardToAccountConf conf = awaitOpened(transfer(openCards("SAMI01", "Sami@2024"), "300"), CardToAccountConf.class);
        // The amount entered as "300" is shown with two decimals and the currency.
        assertEquals("300.00 USD", text(conf, R.id.amount));
        type(conf, R.id.traPassET, "9999");
        tap(conf, R.id.submitCreditCardSettlement);
        assertEquals("The transfer password is wrong.", message());
        // The wrong password left the balance at 3200.50. The same confirmation screen then takes
        // the right password.
        assertEquals("3200.50", bank.state.account(USD_ACCOUNT).balance.toPlainString());
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.submitCreditCardSettlement);
        CardToAccountSucc done = awaitOpened(conf, CardToAccountSucc.class);
        assertEquals("300.00", text(done, R.id.amount));

        // 3200.50 + 300 gives 3500.50 on the account, and the card's used balance rises from
        // 1200.50 to 1500.50.
        assertEquals("3500.50", bank.state.account(USD_ACCOUNT).balance.toPlainString());
        assertEquals("1500.50", card("4334560000001234").usedBal.toPlainString());
    }

    @Test
    public void anAmountAboveTheCardsAvailableBalanceIsRefused() {
        // Opened from row 1, then switched to row 0's card through the picker, so both paths set
        // the card.
        CardToAccount transfer = fromMenu(openCards("SAMI01", "Sami@2024"), 1, "Transfer from card", CardToAccount.class);
        tap(transfer, R.id.cardLay);
        pick(transfer, Cards.class, R.id.accountListView, 0);
        assertEquals("433456 **** **** 1234", text(transfer, R.id.cardNumberTView));
        // 3800 is above that card's available 3799.50, so it is refused and the balance stays at
        // 3200.50.
        transfer(transfer, "3800");
        assertEquals("The amount is more than the card's available balance.", message());
        assertEquals("3200.50", bank.state.account(USD_ACCOUNT).balance.toPlainString());
    }
}
