/*
 * Covers saved bills. registered() opens the registered list from the same options menu and waits
 * for a given row count, openMenu() opens a row's menu, and form() fills the registration form.
 * One test registers a bill, then inquires and pays it from the list with a wrong and then a right
 * transfer password, and deletes the other bill. The other test checks the required fields and a
 * duplicate registration.
 */
package com.bratavik.mobile.efawatercom;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/** Registered bills: one registered, listed, inquired and paid, and one removed. */
public class RegisteredBillsTest extends BillScreens {

    /**
     * WATER_BILL and NEW_BILL are rows of the registered list, DELETE and INQUIRE are entries of a
     * row's menu, and PAY is an entry of a bill's menu in the inquiry.
     */
    static final int WATER_BILL = 0, NEW_BILL = 1, DELETE = 0, INQUIRE = 1, PAY = 1;

    /** The registered bills, once listed; the menu stays open to list them again. */
    private static ListView registered(OptionsMenu menu, int count) {
        tapOption(menu, REGISTERED);
        RegisteredBills list = next(menu, RegisteredBills.class);
        ListView rows = list.findViewById(R.id.regBillsListView);
        // Waiting for the exact count doubles as a check: the list starts with one bill and holds
        // two after a registration.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    private static void openMenu(ListView rows, int row) {
        // The row's inner layout is the view that carries the tap listener.
        tap(shownRow(rows, row).findViewById(R.id.relativeLayout001));
    }

    /** Fills the registration form with an electricity bill. */
    private static EfawaterComRegNewBills form(ListView rows, String billingNo) {
        // The list view's context is the RegisteredBills activity, which holds the add-bill link.
        RegisteredBills list = (RegisteredBills) rows.getContext();
        tap(list, R.id.addNewBillsTV);
        EfawaterComRegNewBills form = next(list, EfawaterComRegNewBills.class);
        tap(form, R.id.categoryLay);
        pick(form, Category.class, 0);
        tap(form, R.id.billerCodeLay);
        pick(form, Billers.class, 0);
        choose(form, R.id.serviceTypeList, 1);
        type(form, R.id.billingNoTView, billingNo);
        type(form, R.id.billNicknameTView, "Home power");
        return form;
    }

    @Test
    public void billIsRegisteredInquiredPaidAndRemoved() {
        OptionsMenu menu = billsMenu();
        // The bill already saved is at row 0, and the new registration appears at row 1.
        EfawaterComRegNewBills form = form(registered(menu, 1), "4455001");
        tap(form, R.id.submitBtn);
        EfawaterComRegNewBillsSucc done = next(form, EfawaterComRegNewBillsSucc.class);
        assertEquals("The bill was registered.", dialogMessage());
        assertEquals("Home power", ((TextView) done.findViewById(R.id.billNicknameTView)).getText().toString());

        ListView rows = registered(menu, 2);
        openMenu(rows, NEW_BILL);
        chooseFromMenu(INQUIRE);
        // A registered bill's inquiry opens a screen of its own, not the post-paid inquiry list.
        EfawaterComInquiryActivity inquiry = next((RegisteredBills) rows.getContext(), EfawaterComInquiryActivity.class);
        ListView bills = inquiry.findViewById(R.id.billsListView);
        until(() -> bills.getAdapter() != null);
        assertEquals(2, bills.getAdapter().getCount());
        tapBill(bills, 1);
        chooseFromMenu(PAY);
        EfawaterComPayBills pay = next(inquiry, EfawaterComPayBills.class);
        pickAccount(pay, R.id.accountLay, "0001/0100001/886/0001/001");
        tap(pay, R.id.submitBtn);
        EfawaterComPayBillsConf conf = next(pay, EfawaterComPayBillsConf.class);
        type(conf, R.id.transferPasswordET, "9999");
        tap(conf, R.id.doneBtn);
        // The wrong password leaves the confirmation screen in place, so after the dialog is
        // dismissed the same screen is used for the retry.
        assertEquals("The transfer password is wrong.", dialogMessage());
        shownDialog().dismiss();
        type(conf, R.id.transferPasswordET, "4321");
        tap(conf, R.id.doneBtn);
        next(conf, EfawaterComPayBillsSucc.class);
        assertEquals("1243400.00", bank.state.account("0001/0100001/886/0001/001").balance.setScale(2).toPlainString());

        // Uses the rows of the second listing, whose activity is still open.
        openMenu(rows, WATER_BILL);
        chooseFromMenu(DELETE);
        // Deleting asks for confirmation, and the positive button removes the bill.
        tap(shownDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("The bill was removed.", dialogMessage());
        assertEquals(1, registered(menu, 1).getAdapter().getCount());
    }

    @Test
    public void aBillIsRegisteredOnlyOnceAndWithItsFields() {
        OptionsMenu menu = billsMenu();
        // An empty billing number and a cleared nickname show both errors at once on a single
        // submit.
        EfawaterComRegNewBills form = form(registered(menu, 1), "");
        type(form, R.id.billNicknameTView, "");
        tap(form, R.id.submitBtn);
        assertEquals("Enter Billing Number", ((TextInputLayout) form.findViewById(R.id.billingNoLayout)).getError().toString());
        assertEquals("Enter Bill Nickname", ((TextInputLayout) form.findViewById(R.id.billNicknameLayout)).getError().toString());

        type(form, R.id.billingNoTView, "4455001");
        type(form, R.id.billNicknameTView, "Home power");
        tap(form, R.id.submitBtn);
        next(form, EfawaterComRegNewBillsSucc.class);
        // Registering the same billing number again from a new form is refused with a message on
        // the form. That message is filled after the call, so the test waits for it.
        EfawaterComRegNewBills again = form(registered(menu, 2), "4455001");
        tap(again, R.id.submitBtn);
        TextView message = again.findViewById(R.id.errorMessagesTxt);
        until(() -> message.getText().length() > 0);
        assertEquals("This bill is already registered.", message.getText().toString());
    }
}
