/*
 * Checks the stop ATM card screen, opened from the dashboard drawer after logging in. It stops the
 * card and then stops it again on the same screen. The first stop succeeds: the bank's first debit
 * card reads "Stopped" and the second stays "Active". The second stop reports that the card could
 * not be stopped.
 */
package com.bratavik.mobile.cards.debit;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;

public class StopATMCardTest extends CardScreens {

    /** Taps stop, answers yes, and returns the result the screen shows. */
    static String stop(StopATMCard screen) {
        tap(screen, R.id.stopCardBTN);
        tap(shownDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // A one-element array lets the polling lambda store the dialog it found, because a lambda
        // can only capture effectively final locals.
        AlertDialog[] result = new AlertDialog[1];
        // Polls the latest shown dialog until it has a dialogMessageTV view, which the result
        // dialog has.
        until(() -> (result[0] = shownDialog()).findViewById(R.id.dialogMessageTV) != null);
        String text = ((TextView) result[0].findViewById(R.id.dialogMessageTV)).getText().toString();
        // The message is read before the OK tap dismisses the result dialog.
        tap(result[0].getButton(AlertDialog.BUTTON_POSITIVE));
        return text;
    }

    @Test
    public void stoppingTheAtmCardAndStoppingItAgain() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, ACCOUNTS, STOP_ATM_CARD);
        StopATMCard screen = awaitOpened(dashboard, StopATMCard.class);
        assertEquals("Your ATM card is stopped.", stop(screen));
        assertEquals("Stopped", cards().debit.get(0).statusDesc);
        assertEquals("Active", cards().debit.get(1).statusDesc);

        // The same screen is reused: stopping a card that is already stopped brings the failure
        // message.
        assertEquals("Your ATM card could not be stopped.", stop(screen));
    }
}
