/*
 * Drives the debit card list: the cards shown, one card's details, and linking the first card to
 * another account. The account comes from pickAccount, which answers the account picker's request
 * directly. Tests check the success screen and the bank state, or the refusal when the card is
 * already linked to the chosen account.
 */
package com.bratavik.mobile.cards.debit;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;

public class DebitCardListTest extends CardScreens {

    /**
     * Logs in as SAMI01 and opens the drawer's debit cards entry.
     */
    static DebitCardList openDebitCards() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, ACCOUNTS, DEBIT_CARDS);
        return awaitOpened(dashboard, DebitCardList.class);
    }

    /** Links the first card to the account the user picks. */
    static ChangeDebitCardAccount changeAccount(DebitCardList cards, String accountNumber) {
        tapCardPicture(listed(cards, R.id.accountListView), 0);
        choose("Change card account");
        ChangeDebitCardAccount change = awaitOpened(cards, ChangeDebitCardAccount.class);
        tap(change, R.id.accList);
        pickAccount(change, accountNumber, "Current account");
        tap(change, R.id.submitBTN);
        return change;
    }

    @Test
    public void theDebitCardsADetailsAndChangingItsAccount() {
        DebitCardList cards = openDebitCards();
        ListView list = listed(cards, R.id.accountListView);
        // Two debit cards are listed. Row 1 is masked as 449349******8765, without the spaces the
        // credit cards use.
        assertEquals(2, list.getAdapter().getCount());
        TextView number = list.getAdapter().getView(1, null, list).findViewById(R.id.card_Number_Tv);
        assertEquals("449349******8765", number.getText().toString());

        tapCardPicture(list, 0);
        choose("Card details");
        DebitCardDetails details = awaitOpened(cards, DebitCardDetails.class);
        // The details fill later than the screen opens, so the wait is for the account number's
        // text.
        until(() -> text(details, R.id.accNumTxt).length() > 0);
        assertEquals("0001/0100001/886/0001/001", text(details, R.id.accNumTxt));
        assertEquals("ATM card", text(details, R.id.cardTypeTxt));

        ChangeDebitCardAccountSucc done = awaitOpened(changeAccount(cards, "0001/0100001/682/0001/003"), ChangeDebitCardAccountSucc.class);
        assertEquals("0001/0100001/682/0001/003", text(done, R.id.accNumTxt));
        // Index 0 of the bank's debit list is the card in row 0, and it now holds the new account.
        assertEquals("0001/0100001/682/0001/003", cards().debit.get(0).accountNumber);
    }

    @Test
    public void theAccountTheCardHasAlreadyIsRefused() {
        // 0001/0100001/886/0001/001 is the account the first card already has, as its details
        // showed, so the change is refused.
        changeAccount(openDebitCards(), "0001/0100001/886/0001/001");
        assertEquals("The card is already linked to this account.", message());
    }
}
