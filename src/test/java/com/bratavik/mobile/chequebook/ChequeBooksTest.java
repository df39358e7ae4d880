/*
 * Tests requesting a cheque book, following requests up and cancelling a pending one. Each test
 * drives ChequeBookRequestTabActivity's pages and then checks the bank's recorded state: the
 * requests in cheques(), the account balances and the transactions. chequeBooks opens the screen
 * from the drawer. fill drives the request form through its account and branch pickers. cancelList
 * and cancel work the cancel page. request looks a recorded request up by account and status.
 * SAMI01 has a pending request on the second account and a delivered one on the first. MAHA21 has
 * two pending requests.
 */
package com.bratavik.mobile.chequebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.ChequesArea;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.Branches;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 27-29: a cheque book requested with its fee, the requests followed up, a pending one cancelled. */
public class ChequeBooksTest extends ChequeScreens {

    /**
     * SAMI01's two accounts. The first is row 0 of the account picker and the second is row 1, as
     * the tests assert.
     */
    private static final String CURRENT_YER = "0001/0100001/886/0001/001", CURRENT_SAR = "0001/0100001/682/0001/003";

    /**
     * Opens the cheque book request screen through the drawer entry with that title, under
     * Inquiries, after logging in.
     */
    private static ChequeBookRequestTabActivity chequeBooks(String user, String password) {
        return fromDrawer(user, password, R.string.Page_title_chq_book_req, ChequeBookRequestTabActivity.class);
    }

    /** Fills the request form: the account picked (row of the picker), the book type, the count and the branch. */
    private static void fill(ChequeBookRequestTabActivity tabs, View form, int accountRow) {
        // Tapping the account field starts AccountsList for a result, which pick then runs and
        // hands back to the tabs activity.
        tap(form.findViewById(R.id.fromAccountLay));
        pick(tabs, AccountsList.class, R.id.accountListView, accountRow);
        // The book type is chosen by the text it shows, not by its index.
        choose(form.findViewById(R.id.chequeBookList), "Cheque book of 25 leaves");
        ((TextView) form.findViewById(R.id.NoOfChequeBookTxt)).setText("2");
        // the branches come with the form's first reply: until then the picker would open empty
        until(() -> {
            // Each tap starts the Branches picker. The peek checks whether that start carried the
            // "DT" extra.
            tap(form.findViewById(R.id.collectionBranchLay));
            if (shadowOf(tabs).peekNextStartedActivityForResult().intent.getSerializableExtra("DT") != null) return true;
            // The start that lacked "DT" is taken off both queues, the for-result one and the
            // plain one, so the next peek, and pick afterwards, see only a later tap's start.
            shadowOf(tabs).getNextStartedActivityForResult();
            shadowOf(tabs).getNextStartedActivity();
            return false;
        });
        // Branch row 1 is shown as "Aden branch" and is recorded with branch code "2", as the
        // first test asserts.
        pick(tabs, Branches.class, R.id.listView, 1);
    }

    /** The cancel tab's pending requests, as the drawer's cheque book screen shows them. */
    private static ListView cancelList(ChequeBookRequestTabActivity tabs) {
        // the page is swiped to (Robolectric's TabHost does not tell the pager of a tab chosen)
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Page index 2 is the cancel page. The follow-up test swipes to index 1.
        return listed(page(tabs, ChequeBookRequestCancel.class), R.id.chequeBookFollowUpListView);
    }

    /** Taps a row's cancel button, confirms with the password, and returns the message shown. */
    private static Dialog cancel(ListView pending, int row, String password) {
        // Waits until the list has made a child view for that row, since only made rows can be
        // tapped.
        until(() -> pending.getChildCount() > row);
        tap(pending.getChildAt(row).findViewById(R.id.cancelBtn));
        AlertDialog confirm = shownDialog();
        // The confirm dialog must be asking for the transaction password before one is typed in.
        assertEquals("Please enter your transaction password to confirm.", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ((TextView) confirm.findViewById(R.id.traPassET)).setText(password);
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // The latest dialog is polled until it is the result dialog. It is returned still open, so
        // the caller can read its message and tap its OK button.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessageTV) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the first request with that account number and status, or null if there is none.
     * aCancelledRequestLeavesTheOpenList relies on the null.
     */
    private ChequesArea.Request request(String accountNumber, String status) {
        for (ChequesArea.Request r : cheques().requests) if (r.accountNumber.equals(accountNumber) && r.status.equals(status)) return r;
        return null;
    }

    @Test
    public void aChequeBookIsRequestedWithItsFee() {
        ChequeBookRequestTabActivity tabs = chequeBooks("SAMI01", "Sami@2024");
        View form = page(tabs, ChequeBookRequest.class);
        fill(tabs, form, 0);
        assertEquals(CURRENT_YER, text(form, R.id.accountNumberTView));
        assertEquals("Aden branch", text(form, R.id.collectionBranchTView));
        tap(form.findViewById(R.id.submitBtn));

        ChequeBookRequestConf conf = awaitOpened(tabs, ChequeBookRequestConf.class);
        // The fee is shown on the confirmation screen before anything is charged.
        assertEquals("A fee of 3000 YER will be charged for this cheque book.", text(conf.getWindow().getDecorView(), R.id.feesAmountTV));
        // Here no transaction password is asked for at confirmation.
        assertEquals(View.GONE, conf.findViewById(R.id.passwordLayout).getVisibility());
        tap(conf, R.id.chequeBookSucc);
        ChequeBookRequestSucc done = awaitOpened(conf, ChequeBookRequestSucc.class);
        assertEquals("Your cheque book request is recorded. The book can be collected from the branch in a few days.",
                text(done.getWindow().getDecorView(), R.id.errorMessagesTxt));

        ChequesArea.Request recorded = request(CURRENT_YER, "Pending");
        assertEquals(2, recorded.books);
        // The branch code comes from row 1 of the branch picker.
        assertEquals("2", recorded.branchCode);
        assertEquals("Sami Al-Harazi", recorded.receiverName);
        Account account = bank.state.account(CURRENT_YER);
        // setScale(2) makes the string always show two decimals. 1250000.00 before the request,
        // less the 3000 fee, gives 1247000.00. setScale with no rounding mode throws
        // ArithmeticException if the balance would need rounding.
        assertEquals("1247000.00", account.balance.setScale(2).toPlainString());
        // The first transaction listed for the account is the fee, as a negative amount.
        assertEquals("-3000", bank.state.transactionsOf(account).get(0).amount.toPlainString());
    }

    @Test
    public void aRequestNeedsAnAccountWithoutOnePending() {
        ChequeBookRequestTabActivity tabs = chequeBooks("SAMI01", "Sami@2024");
        View form = page(tabs, ChequeBookRequest.class);
        // Submitting with no account chosen fails on the form itself, before any request is sent.
        tap(form.findViewById(R.id.submitBtn));
        assertEquals("Please select an account number.", text(form, R.id.errorMessagesTxt));

        fill(tabs, form, 1);
        assertEquals(CURRENT_SAR, text(form, R.id.accountNumberTView));
        tap(form.findViewById(R.id.submitBtn));
        // The second account already has a pending request, so the server refuses a new one.
        assertEquals("A cheque book request for this account is already pending.", dialogMessage());
        // A refused request opens no confirmation screen.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        // The customer still has exactly the two requests the follow-up list shows: no third one
        // is recorded.
        assertEquals(2, cheques().requests.stream().filter(r -> r.customerNo.equals("100001")).count());
    }

    @Test
    public void followUpListsTheRequestsWithTheirStatus() {
        ChequeBookRequestTabActivity tabs = chequeBooks("SAMI01", "Sami@2024");
        // the page is swiped to (Robolectric's TabHost does not tell the pager of a tab chosen)
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1, false);
        ListView requests = listed(page(tabs, ChequeBookRequestView.class), R.id.chequeBookFollowUpListView);
        // Row 0 is the second account's pending request and row 1 the first account's delivered
        // one. The list shows statuses in lower case, while the bank records "Pending".
        assertEquals(2, requests.getAdapter().getCount());
        assertEquals(CURRENT_SAR, row(requests, 0, R.id.textV1));
        assertEquals("pending", row(requests, 0, R.id.textV2));
        assertEquals("September", row(requests, 0, R.id.monthTv));
        assertEquals(CURRENT_YER, row(requests, 1, R.id.textV1));
        assertEquals("delivered", row(requests, 1, R.id.textV2));
    }

    @Test
    public void aCancelledRequestLeavesTheOpenList() {
        // MAHA21 has two pending requests.
        ChequeBookRequestTabActivity tabs = chequeBooks("MAHA21", "Maha@2024");
        ListView pending = cancelList(tabs);
        assertEquals(2, pending.getAdapter().getCount());
        assertEquals("0001/0100021/682/0001/002", row(pending, 0, R.id.textV1));
        // 6420 is the password the test uses as correct for MAHA21. aWrongPasswordCancelsNothing
        // uses 1111 to get a refusal.
        Dialog result = cancel(pending, 0, "6420");
        assertEquals("Your cheque book request is cancelled.", text(result.getWindow().getDecorView(), R.id.dialogMessageTV));
        assertNull(request("0001/0100021/682/0001/002", "Pending"));
        // Balance asserted after the cancel: 2520.00.
        assertEquals("2520.00", bank.state.account("0001/0100021/682/0001/002").balance.setScale(2).toPlainString());

        // OK on the result dialog leads to a tab screen, opened from the tabs activity, whose
        // cancel page is read again below.
        tap(result.findViewById(R.id.dialogOKBtn));
        ListView left = listed(page(opened(tabs, ChequeBookRequestTabActivity.class), ChequeBookRequestCancel.class), R.id.chequeBookFollowUpListView);
        // Only the other account's request is still pending.
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("0001/0100021/886/0001/001", row(left, 0, R.id.textV1));
    }

    @Test
    public void aWrongPasswordCancelsNothing() {
        ListView pending = cancelList(chequeBooks("MAHA21", "Maha@2024"));
        // Row 1 is the request on the account ending 886/0001/001, the one left after row 0 is
        // cancelled in the other test.
        Dialog result = cancel(pending, 1, "1111");
        assertEquals("The transaction password is wrong.", text(result.getWindow().getDecorView(), R.id.dialogMessageTV));
        assertEquals("Pending", request("0001/0100021/886/0001/001", "Pending").status);
        // A refused cancel leaves the request pending and the balance at 300000.00.
        assertEquals("300000.00", bank.state.account("0001/0100021/886/0001/001").balance.setScale(2).toPlainString());
    }
}
