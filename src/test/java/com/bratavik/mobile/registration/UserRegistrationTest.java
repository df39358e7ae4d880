/*
 * Drives sign-up and password reset from the login page in Robolectric. firstStep() fills in the
 * customer details and submits them, otpStep() enters the newest outbox code, and confirm() sets
 * the user ID and passwords on the last screen. The tests then check the customer record in
 * bank.state and try logging in. replied() and the awaitOpened waits keep each step from acting
 * before the previous screen has its reply.
 */
package com.bratavik.mobile.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.home.LoginPage;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserRegistrationTest extends AppScreens {

    /** Android creates the manifest's content providers as the app starts (Picasso's among them); Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bratavik.ycb.com.squareup.picasso");
    }

    /** Waits until no loading dialog shows, that is until the screen has its reply. */
    private static void replied() {
        // Dialogs stay in the shown list after they close, so each one is checked for whether it
        // is still showing.
        until(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks a row in the picker the screen opened, and hands its answer back as Android would. */
    private static void pick(Activity screen, int field, Class<? extends Activity> picker, int row) {
        tap(screen, field);
        Activity list = opened(screen, picker);
        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(row);
        // Clicking a row finishes the picker; its result is then delivered under the intent the
        // picker was started with.
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The first step from the login page's link: branch (row of the picker), customer number, ID number and date of birth. */
    private UserRegistration firstStep(int link, int branch, String customerNo, String idNumber, int year, int month, int day) {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        tap(login, link);
        UserRegistration first = opened(login, UserRegistration.class);
        replied();
        // The retail-resident type is chosen before the branch.
        tap(first, R.id.radRetailResident);
        // the branch picker is a row that says what it is for
        assertEquals("Select branch", ((TextView) first.findViewById(R.id.branchCodeTv)).getHint().toString());
        pick(first, R.id.branchCodeLay, BranchesList.class, branch);
        type(first, R.id.customerNumberTxt, customerNo);
        type(first, R.id.natNumTxt, idNumber);
        tap(first, R.id.dateOfBirthTv);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, hence month − 1.
        date.updateDate(year, month - 1, day);
        tap(date.getButton(Dialog.BUTTON_POSITIVE));
        until(() -> !date.isShowing());
        tap(first, R.id.submitBtn);
        return first;
    }

    /** The one-time password step, with the code the customer received. */
    private UserRegistrationConf otpStep(UserRegistration first, String maskedMobile) {
        UserRegistrationOTP otp = awaitOpened(first, UserRegistrationOTP.class);
        assertEquals("A verification code has been sent to " + maskedMobile, text(otp, R.id.otpNoteTv));
        // The newest outbox message is typed as the code.
        type(otp, R.id.transferPasswordET, bank.state.outbox.get(bank.state.outbox.size() - 1));
        tap(otp, R.id.submitBtn);
        return awaitOpened(otp, UserRegistrationConf.class);
    }

    private static void confirm(UserRegistrationConf last, String userId, String password, String transferPassword) {
        type(last, R.id.userIDTxt, userId);
        type(last, R.id.loginPasswordTxt, password);
        type(last, R.id.confPassTxt, password);
        type(last, R.id.transactionPassTxt, transferPassword);
        type(last, R.id.confTransactionPassTxt, transferPassword);
        // A tap toggles the box, so it is tapped only when it is unchecked.
        if (!((CheckBox) last.findViewById(R.id.confirmCheckBox)).isChecked()) tap(last, R.id.confirmCheckBox);
        tap(last, R.id.submitBtn);
    }

    @Test
    public void newCustomerRegistersThroughTheStepsAndLogsIn() {
        // Branch row 1 is saved as branch code "2". The user ID typed as nada08 is found and
        // logged in as NADA08.
        UserRegistration first = firstStep(R.id.registration, 1, "100008", "02020654321", 1990, 5, 12);
        UserRegistrationConf last = otpStep(first, "967****08");
        tap(last, R.id.termsConditionTextView);
        assertTrue(dialogMessage().startsWith("By registering you agree"));
        shownDialog().dismiss();
        pick(last, R.id.imageLay, ImageList.class, 1);
        confirm(last, "nada08", "Nada@2025", "5821");

        UserRegistrationSucc done = awaitOpened(last, UserRegistrationSucc.class);
        assertEquals(done.getString(R.string.registrationDoneSuccessfully), text(done, R.id.successMessagesTxt));
        Customer nada = bank.state.customerById("NADA08");
        assertEquals("100008", nada.customerNo);
        assertEquals("2", nada.branchCode);
        assertEquals("5821", nada.transferPassword);
        tap(done, R.id.backBtn);
        opened(done, LoginPage.class);
        logIn("NADA08", "Nada@2025");
    }

    @Test
    public void forgottenPasswordIsResetAndTheOldOneNoLongerWorks() {
        UserRegistration first = firstStep(R.id.forgotPassTxt, 0, "100001", "01010123456", 1985, 3, 14);
        UserRegistrationConf last = otpStep(first, "967****01");
        // a reset keeps the transfer password: its fields are not asked
        assertEquals(View.GONE, last.findViewById(R.id.transactionPassLay).getVisibility());
        // The empty transfer password goes only into hidden fields, and the stored transfer
        // password stays 4321.
        confirm(last, "sami01", "Sami@2025new", "");

        UserRegistrationSucc done = awaitOpened(last, UserRegistrationSucc.class);
        assertEquals(done.getString(R.string.changedPasswordDoneSuccessfully), text(done, R.id.successMessagesTxt));
        assertEquals("Sami@2025new", bank.state.customerById("SAMI01").password);
        assertEquals("4321", bank.state.customerById("SAMI01").transferPassword);
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.userNameTxt, "SAMI01");
        type(login, R.id.passwordTxt, "Sami@2024");
        tap(login, R.id.loginBTN);
        // The old password is refused after the reset, while the new one logs in.
        assertEquals("The user ID or the password is wrong.", dialogMessage());
        logIn("SAMI01", "Sami@2025new");
    }

    @Test
    public void firstStepRefusesDetailsNotOnRecordAndAnAlreadyRegisteredCustomer() {
        UserRegistration first = firstStep(R.id.registration, 1, "100008", "02020999999", 1990, 5, 12);
        // A wrong ID number for customer 100008 fails the record check.
        assertEquals("These details do not match the bank's records.", dialogMessage());
        shownDialog().dismiss();
        // Customer 100001 is the already registered SAMI01. Neither refusal sends a code, which is
        // why the outbox stays empty.
        first = firstStep(R.id.registration, 0, "100001", "01010123456", 1985, 3, 14);
        assertTrue(dialogMessage().startsWith("You are already registered for mobile banking."));
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(bank.state.outbox.isEmpty());
    }

    @Test
    public void wrongOneTimePasswordIsRefused() {
        UserRegistration first = firstStep(R.id.registration, 1, "100008", "02020654321", 1990, 5, 12);
        UserRegistrationOTP otp = awaitOpened(first, UserRegistrationOTP.class);
        // The first and only code sent for this sign-up.
        String sent = bank.state.outbox.get(0);
        type(otp, R.id.transferPasswordET, sent.equals("000000") ? "111111" : "000000");
        tap(otp, R.id.submitBtn);
        replied();
        // This refusal appears on the screen rather than in a dialog, and the OTP screen stays
        // open.
        assertEquals("The one-time password is wrong.", text(otp, R.id.errorMessagesTxt));
        assertFalse(otp.isFinishing());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void lastStepRefusesATakenUserIdAndAPasswordBreakingTheRules() {
        UserRegistrationConf last = otpStep(firstStep(R.id.registration, 1, "100008", "02020654321", 1990, 5, 12), "967****08");
        // SAMI01 is taken, and then nadanada breaks the password rules; no customer is created and
        // no screen follows.
        confirm(last, "SAMI01", "Nada@2025", "5821");
        assertEquals("This user ID is taken. Choose another one.", dialogMessage());
        shownDialog().dismiss();
        confirm(last, "nada08", "nadanada", "5821");
        assertEquals("The password does not keep the password rules.", dialogMessage());
        assertNull(bank.state.customerById("NADA08"));
        assertNull(shadowOf(last).getNextStartedActivity());
    }
}
