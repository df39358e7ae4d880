/*
 * Tests changing the login password and the transfer password, both from the dashboard drawer and
 * when login or the dashboard requires it. Each test logs a customer in and fills the current, new
 * and confirmation fields through submit. It then checks either the confirmation screen that
 * follows together with the password stored in bank.state, or the refusal shown on screen.
 */
package com.bratavik.mobile.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.home.LoginPage;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordTest extends AppScreens {

    /**
     * Positions passed to tapDrawerEntry: PROFILE first, then one of the two password entries.
     */
    static final int PROFILE = 5, LOGIN_PASSWORD = 2, TRANSFER_PASSWORD = 3;

    private static ChangePassword fromDrawer(int entry) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, PROFILE, entry);
        // Robolectric only records the drawer's startActivity, so the recorded intent is taken
        // from the application and the screen is built from it, keeping extras such as Key.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePassword.class, next).setup().get();
    }

    private static void submit(Activity screen, String current, String next, String verify) {
        type(screen, R.id.passwordTxt, current);
        type(screen, R.id.newPasswordTxt, next);
        type(screen, R.id.VerifyNewPasswordTxt, verify);
        tap(screen, R.id.submitBtn);
    }

    @Test
    public void changedLoginPasswordIsTheOneThatWorksNext() {
        ChangePassword change = fromDrawer(LOGIN_PASSWORD);
        submit(change, "Sami@2024", "Sami#2025x", "Sami#2025x");
        ChangePasswordConf conf = awaitOpened(change, ChangePasswordConf.class);
        tap(conf, R.id.backBtn);
        // Back on the confirmation leads to the dashboard, not to the change screen.
        assertEquals(MainDashboard.class.getName(), shadowOf(conf).getNextStartedActivity().getComponent().getClassName());

        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.userNameTxt, "SAMI01");
        type(login, R.id.passwordTxt, "Sami@2024");
        tap(login, R.id.loginBTN);
        // After the change the old password is refused, and the new one is the password passed to
        // logIn.
        assertEquals("The user ID or the password is wrong.", dialogMessage());
        logIn("SAMI01", "Sami#2025x");
    }

    @Test
    public void wrongCurrentWeakOrUnconfirmedPasswordsAreRefused() {
        ChangePassword change = fromDrawer(LOGIN_PASSWORD);
        submit(change, "Sami@2024", "Sami#2025x", "Sami#2025y");
        // A mismatched confirmation shows as the field's error without a dialog, while the next
        // two refusals come as dialogs.
        assertEquals(change.getString(R.string.match_password_msg), ((TextInputLayout) change.findViewById(R.id.VerifyNewPasswordIl)).getError());
        submit(change, "not-it", "Sami#2025x", "Sami#2025x");
        assertEquals("The current password is wrong.", dialogMessage());
        // Dismissing the refusal leaves the weak-password refusal that follows as the dialog read
        // next.
        shownDialog().dismiss();
        submit(change, "Sami@2024", "short", "short");
        assertEquals("The password needs at least 8 characters, with a capital letter, a small letter and a digit.", dialogMessage());
        // None of the three refused attempts changed the stored password.
        assertEquals("Sami@2024", bank.state.customerById("SAMI01").password);
    }

    @Test
    public void transferPasswordChangesFromTheDrawer() {
        ChangePassword change = fromDrawer(TRANSFER_PASSWORD);
        // The drawer's transfer entry sets Key to transfer, and the same three fields then change
        // the transfer password.
        assertEquals("transfer", change.getIntent().getStringExtra("Key"));
        submit(change, "4321", "97531", "97531");
        awaitOpened(change, ChangePasswordConf.class);
        assertEquals("97531", bank.state.customerById("SAMI01").transferPassword);
    }

    @Test
    public void passwordToChangeAtLoginIsChangedThenTheDashboardOpens() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.userNameTxt, "OMAR03");
        type(login, R.id.passwordTxt, "Omar@2024");
        tap(login, R.id.loginBTN);
        // This customer must change the password at login, so login opens the change screen
        // instead of the dashboard.
        ChangePassword change = awaitOpened(login, ChangePassword.class);
        submit(change, "Omar@2024", "Omar#2025x", "Omar#2025x");
        ChangePasswordConf conf = awaitOpened(change, ChangePasswordConf.class);
        // Pressing back, like the back button in the first test, leads on to the dashboard.
        conf.onBackPressed();
        Intent next = shadowOf(conf).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("Omar#2025x", bank.state.customerById("OMAR03").password);
    }

    @Test
    public void firstTransferPasswordIsSetWhenTheDashboardAsks() {
        MainDashboard dashboard = logIn("ADEL05", "Adel@2024");
        // A customer with no transfer password gets the set-password screen from the dashboard,
        // which also asks for the login password.
        ForceSetTransPass set = awaitOpened(dashboard, ForceSetTransPass.class);
        type(set, R.id.loginPassET, "Adel@2024");
        type(set, R.id.transPassET, "2580");
        type(set, R.id.verifyTransPassET, "2580");
        tap(set, R.id.submitBTN);
        awaitOpened(set, ForceSetTransPassSucc.class);
        assertEquals("2580", bank.state.customerById("ADEL05").transferPassword);
    }
}
