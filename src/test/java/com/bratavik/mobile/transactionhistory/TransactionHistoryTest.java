/*
 * Drives the transaction-history screen with the shared AccountScreens helpers against the bank
 * replacement. Each test starts from history(), which logs in as Zaid, opens the screen from the
 * drawer and picks the first account. tab() waits for one pager page to exist with its view, and
 * filter() opens that page's filter dialog. Results appear in the page's ListView only after a
 * filter has been confirmed, so every rows(...) check first waits for an adapter. Date filters go
 * through real DatePickerDialogs that date() fills.
 */
package com.bratavik.mobile.transactionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountScreens;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.MainDashboard;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The last N transactions of an account, or those of a period, each with its details. */
public class TransactionHistoryTest extends AccountScreens {

    /** The history screen from the drawer, with the customer's current account picked. */
    private static TransactionHistoryTab history() {
        // Row 0 of the account list must be the YER current account, which the assertion below
        // confirms through the account number field.
        MainDashboard dashboard = logInZaid();
        tapDrawerEntry(dashboard, dashboard.getString(R.string.Page_title_Transaction_History));
        TransactionHistoryTab tab = started(TransactionHistoryTab.class);
        tap(tab, R.id.transactionInfoLay);
        pick(tab, AccountsList.class, R.id.accountListView, 0);
        assertEquals(YER_ACCOUNT, text(tab, R.id.accountNumberTV));
        return tab;
    }

    /**
     * The pager creates its fragments and their views later than the activity. This polls the
     * fragment manager until a fragment of the wanted type exists and has a view. A one-slot array
     * carries the match out of the lambda, and when several fragments match, the last one wins.
     */
    private static <T extends Fragment> T tab(TransactionHistoryTab screen, Class<T> type) {
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && ((Fragment) found[0]).getView() != null;
        });
        return type.cast(found[0]);
    }

    private static AlertDialog filter(Fragment tab) {
        tap(tab.getView().findViewById(R.id.filterBtn));
        return shownDialog();
    }

    /**
     * Tapping the date field must open a DatePickerDialog, since the latest dialog is cast to one.
     * The positive button then hands the chosen date back to the field.
     */
    private static void date(AlertDialog filter, int field, int day, int month, int year) {
        tap(filter.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so date(filter, field, 1, 10, 2026) calls
        // updateDate(2026, 9, 1), which is 1 October 2026.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static ListView rows(Fragment tab) {
        return tab.getView().findViewById(R.id.listTransHistory);
    }

    /**
     * Asks for the last 3 transactions and opens the second one. It then switches to the period
     * page and asks for October 2026, whose two rows come newest first.
     */
    @Test
    public void lastTransactionsAndThoseOfAPeriodOpenTheirDetails() {
        TransactionHistoryTab screen = history();
        TransactionHistoryNumber last = tab(screen, TransactionHistoryNumber.class);
        AlertDialog filter = filter(last);
        ((TextView) filter.findViewById(R.id.numberOfTransactionsEditText)).setText("3");
        tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
        ListView list = rows(last);
        // The adapter is set only once the bank's answer has arrived, so its count cannot be read
        // before this wait.
        until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Electricity bill", text(row(list, 0), R.id.textV1));
        assertEquals("Salary", text(row(list, 2), R.id.textV1));
        tapRow(list, 1);
        assertEquals("Transfer to Sami Al-Harazi", text(started(TransactionDetails.class), R.id.transRemarkTxt));

        // the page is swiped to (Robolectric's TabHost does not tell the pager of a tab chosen)
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The period page exists only after the pager has been moved to item 1; tab() then waits
        // for its view.
        TransactionHistoryPeriod period = tab(screen, TransactionHistoryPeriod.class);
        filter = filter(period);
        date(filter, R.id.fromDateET, 1, 10, 2026);
        date(filter, R.id.toDateET, 31, 10, 2026);
        tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
        ListView october = rows(period);
        until(() -> october.getAdapter() != null);
        assertEquals(2, october.getAdapter().getCount());
        // Row 0 is day 15, while the salary in row 1 is dated 01/10/2026, so the later transaction
        // is listed first.
        assertEquals("15", text(row(october, 0), R.id.dayTextView));
        tapRow(october, 1);
        TransactionDetails salary = started(TransactionDetails.class);
        // The amount on the details screen is shown without thousands grouping.
        assertEquals("200000.00", text(salary, R.id.transAmtTxt));
        assertEquals("01/10/2026", text(salary, R.id.transDateTxt));
    }

    /** Fills the last-N filter: the count, debits only, amounts greater than the given one. */
    private static void debitsAbove(Fragment tab, String count, String amount) {
        AlertDialog filter = filter(tab);
        ((TextView) filter.findViewById(R.id.numberOfTransactionsEditText)).setText(count);
        choose(filter.findViewById(R.id.transTypeSpinner), 1);
        choose(filter.findViewById(R.id.filterAmountSpinner), 3);
        ((TextView) filter.findViewById(R.id.amountEditText)).setText(amount);
        tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Either missing value stops the filter with its own message; both values filled leave one
     * debit above 50,000.
     */
    @Test
    public void filtersKeepDebitsAboveAnAmountAndRefuseMissingValues() {
        TransactionHistoryNumber last = tab(history(), TransactionHistoryNumber.class);
        // The count is empty and the amount is filled, so only the count's message can appear
        // here.
        debitsAbove(last, "", "50000");
        assertEquals(last.getString(R.string.numberOfTransMandetory), dialogMessage());
        // Each error dialog is dismissed before the filter is opened again.
        shownDialog().dismiss();
        // This time the count is filled and the amount is empty, which must give the amount's
        // message.
        debitsAbove(last, "10", "");
        assertEquals(last.getString(R.string.amountMandatory), dialogMessage());
        shownDialog().dismiss();

        debitsAbove(last, "10", "50000");
        ListView list = rows(last);
        until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Transfer to Sami Al-Harazi", text(row(list, 0), R.id.textV1));
    }

    @Test
    public void aPeriodThatEndsBeforeItStartsOrHasNoStartIsNotAsked() {
        TransactionHistoryTab screen = history();
        // the page is swiped to (Robolectric's TabHost does not tell the pager of a tab chosen)
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1, false);
        TransactionHistoryPeriod period = tab(screen, TransactionHistoryPeriod.class);
        AlertDialog filter = filter(period);
        // The start, 30 November, lies after the end, 1 November, so the range is refused with
        // invalidDateRange.
        date(filter, R.id.fromDateET, 30, 11, 2026);
        date(filter, R.id.toDateET, 1, 11, 2026);
        tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(period.getString(R.string.invalidDateRange), dialogMessage());
        shownDialog().dismiss();

        // A fresh filter is confirmed without any dates. The list must still have no adapter
        // afterwards, which shows that no period was asked for.
        filter = filter(period);
        tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> true);
        assertNull(rows(period).getAdapter());
    }
}
