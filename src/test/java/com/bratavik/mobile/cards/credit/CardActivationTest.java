/*
 * Drives card activation through its screens and checks the result both in a dialog and in the
 * bank state. A test opens the credit card list and starts activation from a card's menu, or swaps
 * the card through the card picker. It then confirms with a transfer password and reads the
 * message, the card's status and the status the list shows. The two confirm helpers chain: the one
 * taking the list opens the activation screen from that row's menu and hands it to the one that
 * submits it.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class CardActivationTest extends CardScreens {

    /**
     * The card listed in row 1, masked on screen as 403555 **** **** 5678; it is used to look the
     * card up in the bank state.
     */
    static final String SIGNATURE = "4035550000005678";

    static CardActivationConf confirm(Cards cards, int row, String password) {
        return confirm(fromMenu(cards, row, "Card activation", CardActivation.class), password);
    }

    /**
     * Expects an activation screen already showing its card; the password goes on the confirmation
     * screen that next opens.
     */
    static CardActivationConf confirm(CardActivation activation, String password) {
        tap(activation, R.id.nextBtn);
        CardActivationConf conf = awaitOpened(activation, CardActivationConf.class);
        type(conf, R.id.traPassET, password);
        tap(conf, R.id.doneBtn);
        return conf;
    }

    @Test
    public void activatingANewCard() {
        CardActivationConf conf = confirm(openCards("SAMI01", "Sami@2024"), 1, "4321");
        CardActivationSucc done = awaitOpened(conf, CardActivationSucc.class);
        // message() reads the dialog and closes it with OK, so a later message() call reads the
        // next dialog.
        assertEquals("The card is activated.", message());
        // The bank records "1" for the activated card, and the list row read after going back must
        // show the same value.
        assertEquals("1", card(SIGNATURE).status);

        tap(done, R.id.doneBtn);
        ListView list = listed(awaitOpened(done, Cards.class), R.id.accountListView);
        TextView status = list.getAdapter().getView(1, null, list).findViewById(R.id.enabledCardTV);
        assertEquals("1", status.getText().toString());
    }

    @Test
    public void anActiveCardOrAWrongPasswordIsRefused() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        // Row 0's card is already active, so confirming it ends in a refusal, not the success
        // screen.
        confirm(cards, 0, "4321");
        assertEquals("The card is already active.", message());

        CardActivation other = fromMenu(cards, 0, "Card activation", CardActivation.class);
        tap(other, R.id.cardLay);
        // Picking row 1 swaps the screen's card to the SIGNATURE card, as the masked number then
        // shows.
        pick(other, Cards.class, R.id.accountListView, 1);
        assertEquals("403555 **** **** 5678", text(other, R.id.cardNumberTView));
        confirm(other, "9999");
        assertEquals("The transfer password is wrong.", message());
        // The status is still "2", so the refused confirmation left the card unchanged.
        assertEquals("2", card(SIGNATURE).status);
    }
}
