/*
 * Drives the post-dated cheque book screen opened from the drawer. Dates are set through the
 * picker dialogs that the date fields open, a status is chosen, and search fills the list; tapping
 * a row opens one cheque's details. The second test checks the order in which search refuses bad
 * input, reading each refusal from errorMessagesTxt.
 */
package com.bratavik.mobile.postdatechequebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.ChequeScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The post-dated cheques of a status and a date range, and one of them in full. */
public class PostDateChequeBookTest extends ChequeScreens {

    private static PostDateChequeBook postDatedCheques() {
        return fromDrawer("SAMI01", "Sami@2024", R.string.Page_title_post_date_chq_book, PostDateChequeBook.class);
    }

    /** Taps a date field and sets the date in the picker it opens. */
    private static void date(PostDateChequeBook screen, int field, int year, int month, int day) {
        tap(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 1 is passed as 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the picker to close, so the next tap reaches the screen rather than the
        // dialog.
        until(() -> !picker.isShowing());
    }

    private static String message(PostDateChequeBook screen) {
        return text(screen.getWindow().getDecorView(), R.id.errorMessagesTxt);
    }

    @Test
    public void theChequesOfAStatusInTheRangeAndOneInFull() {
        PostDateChequeBook screen = postDatedCheques();
        date(screen, R.id.fromDateTV, 2027, 1, 1);
        date(screen, R.id.toDateTV, 2027, 3, 31);
        choose(screen.findViewById(R.id.chequeStatusList), "Pending");
        tap(screen, R.id.searchPstDatBtn);
        // Two Pending cheques fall between January and March 2027: row 0 is dated 15/01/2027 and
        // row 1 is dated 01/03/2027.
        ListView cheques = listed(screen.getWindow().getDecorView(), R.id.postDateListView);
        assertEquals(2, cheques.getAdapter().getCount());
        assertEquals("0001/0100001/886/0001/001", row(cheques, 0, R.id.textV1));
        assertEquals("250000", row(cheques, 0, R.id.textV2));
        assertEquals("15/01/2027", row(cheques, 0, R.id.textV4));
        assertEquals("01/03/2027", row(cheques, 1, R.id.textV4));

        // Taps the second row, the cheque dated 01/03/2027.
        cheques.performItemClick(null, 1, 1);
        View cheque = awaitOpened(screen, PostDateBookRequestData.class).getWindow().getDecorView();
        assertEquals("000982", text(cheque, R.id.chequeNumberTV));
        assertEquals("Saba Motors", text(cheque, R.id.drawnNameTV));
        // Amount and currency sit in two separate views and are joined here.
        assertEquals("4200 SAR", text(cheque, R.id.transactionAmtTV) + " " + text(cheque, R.id.currencyTV));
        assertEquals("Pending", text(cheque, R.id.processStatusTV));
    }

    @Test
    public void aSearchNeedsBothDatesInOrderAndAStatus() {
        PostDateChequeBook screen = postDatedCheques();
        tap(screen, R.id.searchPstDatBtn);
        assertEquals("Please select the start and end dates.", message(screen));

        // Refusals come in order: no dates, then reversed dates. Resetting the from date below
        // clears the order refusal and leaves only the missing status.
        date(screen, R.id.fromDateTV, 2027, 3, 31);
        date(screen, R.id.toDateTV, 2027, 1, 1);
        tap(screen, R.id.searchPstDatBtn);
        assertEquals("The start date can't be after the end date.", message(screen));

        date(screen, R.id.fromDateTV, 2027, 1, 1);
        tap(screen, R.id.searchPstDatBtn);
        assertEquals("Please select the cheque status.", message(screen));
        // None of the refused searches fills the list, so it never gets an adapter.
        assertNull(((ListView) screen.findViewById(R.id.postDateListView)).getAdapter());
    }
}
