/*
 * Drives card blocking ("opposition"): a reason and a response code chosen from two spinners, then
 * a password on the confirmation screen. Each test checks the dialog message and the card's status
 * and reason in the bank state. Both choose helpers end by tapping next, and confirm expects that
 * tap to have opened the confirmation screen. The calls must therefore run in the order choose,
 * then confirm.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class CardOppositionTest extends CardScreens {

    /** Opens the card's opposition and chooses the reason and the response code of those rows. */
    static CardOpposition choose(Cards cards, int row, int reason, int code) {
        return choose(fromMenu(cards, row, "Card opposition", CardOpposition.class), reason, code);
    }

    /**
     * Both spinners need an adapter before setSelection can take effect. The second wait holds
     * until both report the chosen positions, so next is only tapped with the intended choice.
     * Reason position 0 counts as no reason and is refused.
     */
    static CardOpposition choose(CardOpposition opposition, int reason, int code) {
        Spinner reasons = opposition.findViewById(R.id.reasonForStoppingList);
        Spinner codes = opposition.findViewById(R.id.iosRespCodeList);
        until(() -> reasons.getAdapter() != null && codes.getAdapter() != null);
        reasons.setSelection(reason);
        codes.setSelection(code);
        until(() -> reasons.getSelectedItemPosition() == reason && codes.getSelectedItemPosition() == code);
        tap(opposition, R.id.nextBtn);
        return opposition;
    }

    /**
     * Only waits for the confirmation screen; choose must already have tapped next.
     */
    static CardOppositionConf confirm(CardOpposition opposition, String password) {
        CardOppositionConf conf = awaitOpened(opposition, CardOppositionConf.class);
        type(conf, R.id.traPassET, password);
        tap(conf, R.id.doneBtn);
        return conf;
    }

    @Test
    public void blockingACardWithAReason() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        // Reason row 2 and code row 1: the confirmation shows "Card stolen", and the bank then
        // stores oppReason "2" and status "3".
        CardOppositionConf conf = confirm(choose(cards, 0, 2, 1), "4321");
        assertEquals("Card stolen", text(conf, R.id.reasonStoppingTxt));
        CardOppositionSucc done = awaitOpened(conf, CardOppositionSucc.class);
        assertEquals("The card is blocked.", message());
        assertEquals("3", card("4334560000001234").status);
        assertEquals("2", card("4334560000001234").oppReason);

        // Goes back to the list through the drawer from the success screen; row 0 there must now
        // show status "3".
        tapDrawerEntry(done, ACCOUNTS, CARDS);
        ListView list = listed(awaitOpened(done, Cards.class), R.id.accountListView);
        TextView status = list.getAdapter().getView(0, null, list).findViewById(R.id.enabledCardTV);
        assertEquals("3", status.getText().toString());
    }

    @Test
    public void aReasonIsNeededAndABlockedCardIsRefused() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        // Reason 0 is refused at the first step with a dialog, and no confirmation screen opens.
        choose(cards, 0, 0, 1);
        assertEquals("Select the reason for stopping the card", message());

        CardOpposition other = fromMenu(cards, 0, "Card opposition", CardOpposition.class);
        tap(other, R.id.cardLay);
        // Row 2 holds the card 432512 **** **** 9012, which is already blocked, so its
        // confirmation is refused.
        pick(other, Cards.class, R.id.accountListView, 2);
        assertEquals("432512 **** **** 9012", text(other, R.id.cardNumberTView));
        confirm(choose(other, 1, 1), "4321");
        assertEquals("The card is already blocked.", message());
    }
}
