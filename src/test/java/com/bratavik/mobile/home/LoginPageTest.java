/*
 * Covers the login page's outcomes. loginWith() builds a new page, types the user ID and password
 * and taps log in. The tests cover a right password opening the dashboard with the session filled,
 * and a wrong one showing the server's message. They also cover empty fields refused before any
 * call, a password that must be changed, the one-time password by channel choice or sent at once,
 * and an unactivated device.
 */
package com.bratavik.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.more.ChangePassword;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginPageTest extends AppScreens {

    /**
     * A new page is built on each call, so a second call in the same test starts from empty
     * fields.
     */
    private LoginPage loginWith(String user, String password) {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.userNameTxt, user);
        type(login, R.id.passwordTxt, password);
        tap(login, R.id.loginBTN);
        return login;
    }

    @Test
    public void rightPasswordOpensTheDashboardWithTheSessionCreated() {
        // The ID is typed in lower case, while the session's client ID holds the upper-case form.
        LoginPage login = loginWith("sami01", "Sami@2024");
        MainDashboard dashboard = awaitOpened(login, MainDashboard.class);
        assertTrue(dashboard.getIntent().getBooleanExtra("fromLoginPage", false));
        SessionManager session = new SessionManager(login);
        assertEquals("100001", session.getSessionDetails().get("customerNumber"));
        assertEquals("SAMI01", session.getSessionDetails().get("clientID"));
        // The login page finishes once the dashboard opens.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginPage login = loginWith("SAMI01", "wrong");
        assertEquals("The user ID or the password is wrong.", dialogMessage());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        LoginPage login = loginWith("", "");
        // The expected error is read from the string resource rather than written out.
        assertEquals(login.getString(R.string.useID_msg), ((TextInputLayout) login.findViewById(R.id.userNameLay)).getError());
        login = loginWith("SAMI01", "");
        assertEquals(login.getString(R.string.password_msg), ((TextInputLayout) login.findViewById(R.id.passwordLay)).getError());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordToChangeOpensChangePassword() {
        // This customer must change the password, and the change screen is opened with "login_out"
        // as its Key extra.
        LoginPage login = loginWith("OMAR03", "Omar@2024");
        ChangePassword change = awaitOpened(login, ChangePassword.class);
        assertEquals("login_out", change.getIntent().getStringExtra("Key"));
    }

    @Test
    public void oneTimePasswordIsAskedSentAndChecked() {
        LoginPage login = loginWith("LAYLA02", "Layla@2024");
        // the channel choice (SMS or e-mail): one choice at a time, the one the screen reads
        AlertDialog channels = shownDialog();
        // Tapping e-mail and then SMS leaves only SMS checked in the radio group.
        tap(channels.findViewById(R.id.emailRB));
        tap(channels.findViewById(R.id.smsRB));
        assertFalse(((RadioButton) channels.findViewById(R.id.emailRB)).isChecked());
        assertEquals(R.id.smsRB, ((RadioGroup) channels.findViewById(R.id.otpRG)).getCheckedRadioButtonId());
        // then the one-time password's own dialog
        tap(channels.getButton(AlertDialog.BUTTON_POSITIVE));
        // Each one-time password sent is added to the bank's outbox, so waiting for one entry
        // waits for the send.
        until(() -> bank.state.outbox.size() == 1);
        AlertDialog otpDialog = shownDialog();
        ((EditText) otpDialog.findViewById(R.id.traPassET)).setText("000000".equals(bank.state.outbox.get(0)) ? "111111" : "000000");
        tap(otpDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals("The one-time password is wrong.", dialogMessage());

        // A second login sends a second password, read from outbox index 1.
        login = loginWith("LAYLA02", "Layla@2024");
        until(() -> shownDialog().findViewById(R.id.smsRB) != null);
        tap(shownDialog().findViewById(R.id.smsRB));
        tap(shownDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> bank.state.outbox.size() == 2);
        otpDialog = shownDialog();
        ((EditText) otpDialog.findViewById(R.id.traPassET)).setText(bank.state.outbox.get(1));
        tap(otpDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        awaitOpened(login, MainDashboard.class);
    }

    @Test
    public void aCustomerWithOneChannelIsAskedTheOneTimePasswordAtOnce() {
        // With no e-mail address the customer has a single channel, so no choice is shown and the
        // password is sent at once.
        bank.state.customerById("LAYLA02").email = null;
        LoginPage login = loginWith("LAYLA02", "Layla@2024");
        until(() -> bank.state.outbox.size() == 1);
        AlertDialog otpDialog = shownDialog();
        ((EditText) otpDialog.findViewById(R.id.traPassET)).setText(bank.state.outbox.get(0));
        tap(otpDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        awaitOpened(login, MainDashboard.class);
    }

    @Test
    public void unactivatedDeviceIsSentToTheActivationPage() {
        LoginPage login = loginWith("HUDA04", "Huda@2024");
        // the activation dialog stays under the "still awaited" answer of the login that follows
        until(() -> "This device is waiting for its activation.".equals(dialogMessage()));
        AlertDialog activation = null;
        // Looks through all shown dialogs for one whose positive button reads the activate string,
        // keeping the last match.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && login.getString(R.string.activate).contentEquals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText())) {
                activation = (AlertDialog) d;
            }
        }
        activation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent web = shadowOf(login).getNextStartedActivity();
        // Activation opens the activation address through a view intent.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/activate-device", web.getDataString());
        // The customer still has no session number.
        assertFalse(bank.state.customerById("HUDA04").sessionNum != null);
    }
}
