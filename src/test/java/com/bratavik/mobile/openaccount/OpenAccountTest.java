/*
 * Opens a sub-account from the dashboard's first account card, fills the form in the order a user
 * does, funds it when the account type needs money, and confirms with the transfer password.
 * Results are checked on the confirmation and success screens, in the bank state's accounts and
 * balances, and on the dashboard card. awaitLoaded follows each step that fetches data, so the
 * next pick or choice finds the lists filled.
 */
package com.bratavik.mobile.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountScreens;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.Branches;
import com.bratavik.mobile.cards.credit.TermsAndConditions;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

/** Opening a sub-account, funded from one of the customer's accounts. */
public class OpenAccountTest extends AccountScreens {

    /** Rows of the pickers and drop-downs (the statement languages come sorted by name, after a prompt). */
    static final int ADEN_BRANCH = 1, CURRENT = 1, SAVINGS = 2, USD = 1, ENGLISH = 2;

    /** Lets the screen's replies arrive and its drop-downs report their first selection. */
    private static void awaitLoaded() {
        // The condition holds when no dialog has been shown, when the latest dialog is not a
        // ProgressDialog, or when it is no longer showing; the short idle then lets the
        // drop-downs' selection callbacks run.
        until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static OpenAccount openAccount(MainDashboard dashboard) {
        // The card is tapped only after the local text table read with key "160" has rows.
        until(() -> !ReadFromDB.getTextTabList("160").isEmpty());
        tap(shownRow((RecyclerView) dashboard.findViewById(R.id.accountsList), 0).findViewById(R.id.openSubAccBTN));
        OpenAccount open = opened(dashboard, OpenAccount.class);
        awaitLoaded();
        return open;
    }

    /** Fills the form as a user does: branch, account type, currency and statement language. */
    private static void fill(OpenAccount open, int ledger, int currency) {
        tap(open, R.id.collectionBranchLay);
        pick(open, Branches.class, R.id.listView, ADEN_BRANCH);
        choose((Spinner) open.findViewById(R.id.accountTypeList), ledger);
        // The wait after choosing the account type lets its reply arrive before the currency list
        // is opened.
        awaitLoaded();
        tap(open, R.id.currencyLay);
        pick(open, currencies.class, R.id.listView, currency);
        awaitLoaded();
        choose((Spinner) open.findViewById(R.id.languageSp), ENGLISH);
        tap(open, R.id.termsConditionCheckBox);
    }

    private static void fund(OpenAccount open, String amount) {
        tap(open, R.id.accountListLinear);
        // The funding account is row 0, the YER account whose balance the tests check.
        pick(open, AccountsList.class, R.id.accountListView, 0);
        type(open, R.id.amountTxt, amount);
    }

    /**
     * Returns the confirmation screen so callers can either wait for the success screen or read
     * its error.
     */
    private static OpenAccountConf confirm(OpenAccount open, String password) {
        tap(open, R.id.submitBtn);
        OpenAccountConf conf = awaitOpened(open, OpenAccountConf.class);
        type(conf, R.id.transferPasswordET, password);
        tap(conf, R.id.successBtn);
        return conf;
    }

    @Test
    public void newSavingsAccountIsFundedAndShowsOnTheDashboard() {
        OpenAccount open = openAccount(logInZaid());
        fill(open, SAVINGS, USD);
        assertEquals("US dollar", text(open, R.id.currencyTView));
        // The amount starts at 50, the minimum deposit for this type; the last test shows an
        // amount of 20 being refused.
        assertEquals("50", text(open, R.id.amountTxt));
        fund(open, "100");

        tap(open, R.id.termsAndConditionsTxt);
        // The terms screen shows the system text stored in the bank state under key "100".
        assertEquals(bank.state.systemInfo.get("100"), text(awaitOpened(open, TermsAndConditions.class), R.id.termsTv));

        OpenAccountConf conf = confirm(open, "3737");
        assertEquals("Aden branch", text(conf, R.id.branchDescTxt));
        assertEquals("English", text(conf, R.id.languageDesceTxt));
        assertEquals("531.5", text(conf, R.id.exchangeRateTxt));
        // 100 USD at 531.5 is 53150.00, debited from the YER account: 250000.00 − 53150.00 =
        // 196850.00.
        assertTrue(text(conf, R.id.debitAmtTxt).contains("53150.00 "));
        OpenAccountSuccess done = awaitOpened(conf, OpenAccountSuccess.class);
        assertTrue(text(done, R.id.debitAmtTxt).contains("53150.00 "));
        String number = "0002/0100037/840/2100/001";
        assertEquals("Your new account " + number + " is open.", text(done, R.id.errorMessagesTxt));
        // setScale(2) has no rounding mode, so a balance with more than two decimals throws
        // instead of comparing.
        assertEquals("100.00", bank.state.account(number).balance.setScale(2).toPlainString());
        assertEquals("196850.00", bank.state.account(YER_ACCOUNT).balance.setScale(2).toPlainString());

        tap(done, R.id.backBtn);
        MainDashboard dashboard = opened(done, MainDashboard.class);
        // The new account's card is expected at index 3, the fourth row.
        View card = shownRow((RecyclerView) dashboard.findViewById(R.id.accountsList), 3);
        assertEquals("Savings account USD", text(card, R.id.accountNameTV));
        assertEquals("100.00", text(card, R.id.accountBalanceTV));
    }

    @Test
    public void anAccountTypeWithoutMinimumOpensEmptyWithoutAFundingAccount() {
        OpenAccount open = openAccount(logInZaid());
        fill(open, CURRENT, USD);
        // A current account has no minimum, so the funding account row is hidden.
        assertEquals(View.GONE, open.findViewById(R.id.accountListLinear).getVisibility());
        awaitOpened(confirm(open, "3737"), OpenAccountSuccess.class);
        Account opened = bank.state.account("0002/0100037/840/1100/001");
        // BigDecimal.equals compares scale too, so the balance must be zero with scale 0, not
        // 0.00.
        assertEquals(BigDecimal.ZERO, opened.balance);
        assertEquals("250000.00", bank.state.account(YER_ACCOUNT).balance.setScale(2).toPlainString());
    }

    @Test
    public void missingChoicesAnAmountBelowTheMinimumAndAWrongPasswordAreRefused() {
        OpenAccount open = openAccount(logInZaid());
        tap(open, R.id.submitBtn);
        // With nothing chosen, the branch is the first missing choice reported.
        assertEquals(open.getString(R.string.collectionBranchMandatory), text(open, R.id.errorMessagesTxt));

        fill(open, SAVINGS, USD);
        fund(open, "20");
        tap(open, R.id.submitBtn);
        // Unlike the branch message, this refusal is waited for before it is read.
        until(() -> text(open, R.id.errorMessagesTxt).length() > 0);
        assertEquals("The first deposit must be at least 50 USD.", text(open, R.id.errorMessagesTxt));

        type(open, R.id.amountTxt, "100");
        OpenAccountConf conf = confirm(open, "9999");
        until(() -> text(conf, R.id.errorMessagesTxt).length() > 0);
        assertEquals("The transfer password is wrong.", text(conf, R.id.errorMessagesTxt));
        // After the wrong password, the savings account was not created and the YER balance is
        // untouched.
        assertNull(bank.state.account("0002/0100037/840/2100/001"));
        assertEquals("250000.00", bank.state.account(YER_ACCOUNT).balance.setScale(2).toPlainString());
    }
}
