/*
 * Runs the dashboard's Payments path in Robolectric. openSheet() logs in, taps Payments, picks a
 * category and then a biller from two-row lists, and returns the dialog of the
 * PaymentBottomSheetFragment that the biller opens. The other helpers fill that single dialog in
 * order: account, denomination or amount, number, next, and then the transfer password once the
 * confirmation part shows. The tests check balances and transactions in bank.state. Each action
 * first waits for the view state it needs, because the sheet's lists and layouts appear only after
 * their replies.
 */
package com.bratavik.mobile.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;

import java.math.BigDecimal;

public class YemenBillersListTest extends AppScreens {

    /**
     * Row positions: TELECOM in the category list, PREPAID_MOBILE and FIXED_LINE in that
     * category's biller list.
     */
    static final int TELECOM = 0, PREPAID_MOBILE = 0, FIXED_LINE = 1;

    /** From the dashboard's Payments: a category, then a biller; returns the payment sheet's dialog. */
    private static Dialog openSheet(int category, int biller) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tap(dashboard, R.id.paymentsLayout);
        YemenBillersList categories = opened(dashboard, YemenBillersList.class);
        RecyclerView list = categories.findViewById(R.id.billersList);
        assertEquals(2, rowCount(list));
        tap(shownRow(list, category).findViewById(R.id.yemenBillerLay));
        YemenBillersTypesList billers = awaitOpened(categories, YemenBillersTypesList.class);
        RecyclerView billerList = billers.findViewById(R.id.billersList);
        assertEquals(2, rowCount(billerList));
        tap(shownRow(billerList, biller).findViewById(R.id.yemenBillerLay));
        // The sheet's fragment appears only after the tap is handled, so the dialog is looked for
        // until it is found.
        until(() -> sheet(billers) != null);
        return sheet(billers);
    }

    private static int rowCount(RecyclerView list) {
        // Asking for the first shown row lays the list out first, so the count is then read from a
        // populated list.
        shownRow(list, 0);
        return list.getAdapter().getItemCount();
    }

    /** The row at position of a list as the screen lays it out, the list scrolled to it. */
    private static Dialog sheet(YemenBillersTypesList screen) {
        // Returns the first bottom sheet fragment that already has a dialog, or null while none
        // does.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentBottomSheetFragment && ((PaymentBottomSheetFragment) f).getDialog() != null) {
                return ((PaymentBottomSheetFragment) f).getDialog();
            }
        }
        return null;
    }

    /** Picks a drop-down entry as a tap on it would. */
    private static void pick(Dialog sheet, int spinner, int position) {
        AutoCompleteTextView list = sheet.findViewById(spinner);
        // Waits until the drop-down holds the wanted position.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Calls the item listener directly with only the position; no view or parent is passed to
        // it.
        list.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    private static void pickAccount(Dialog sheet) {
        pickAccount(sheet, 0);
    }

    /** The customer's account at that place of the list (0 YER, 1 USD). */
    private static void pickAccount(Dialog sheet, int position) {
        // Taps the account layout first, then picks from the accList drop-down once it holds the
        // row.
        tap(sheet.findViewById(R.id.accountLayout));
        pick(sheet, R.id.accList, position);
    }

    private static void confirm(Dialog sheet, String password) {
        // The confirmation part shows only after next succeeds, and the password field belongs to
        // that part.
        until(() -> sheet.findViewById(R.id.confirmationLayout).getVisibility() == View.VISIBLE);
        ((EditText) sheet.findViewById(R.id.traPassET)).setText(password);
        tap(sheet.findViewById(R.id.confBTN));
    }

    /** Tops up 777123456 with the second denomination (5,000 YER) from the account at that place of the list. */
    private static void topUp(int account) {
        Dialog sheet = openSheet(TELECOM, PREPAID_MOBILE);
        pickAccount(sheet, account);
        pick(sheet, R.id.denoList, 1);
        ((EditText) sheet.findViewById(R.id.phoneNumberTxt)).setText("777123456");
        tap(sheet.findViewById(R.id.nextBTN));
        // 4321 is the customer's transfer password; postpaidBillIsPaidUpToItsDueAmount shows that
        // a wrong one is refused.
        confirm(sheet, "4321");
        // Waits for the success part, so the checks that follow see the finished payment.
        until(() -> sheet.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void prepaidTopUpDebitsTheAccount() {
        topUp(0);
        Account account = bank.state.account("0001/0100001/886/0001/001");
        // 1,250,000.00 − 5,000.00 = 1,245,000.00.
        assertEquals("1245000.00", account.balance.setScale(2).toPlainString());
        assertEquals("-5000", bank.state.transactionsOf(account).get(0).amount.toPlainString());
    }

    /** 5,000 YER from a USD account takes their value in USD at the bank's rate (530 YER a dollar). */
    @Test
    public void paymentFromAnotherCurrencyDebitsTheConvertedAmount() {
        topUp(1);
        Account account = bank.state.account("0001/0100001/840/0002/002");
        // 5,000 ÷ 530 = 9.4339…, which is debited as 9.43; the expected 3191.07 is 3,200.50 −
        // 9.43.
        assertEquals("3191.07", account.balance.setScale(2).toPlainString());
        assertEquals("-9.43", bank.state.transactionsOf(account).get(0).amount.toPlainString());
    }

    @Test
    public void postpaidBillIsPaidUpToItsDueAmount() {
        Dialog sheet = openSheet(TELECOM, FIXED_LINE);
        pickAccount(sheet);
        ((EditText) sheet.findViewById(R.id.amountTxt)).setText("100");
        tap(sheet.findViewById(R.id.nextBTN));
        // Without a subscriber number, next puts an error on that field.
        assertTrue(((EditText) sheet.findViewById(R.id.subscriberTxt)).getError() != null);
        ((EditText) sheet.findViewById(R.id.subscriberTxt)).setText("01234567");
        ((EditText) sheet.findViewById(R.id.amountTxt)).setText("9000");
        tap(sheet.findViewById(R.id.nextBTN));
        // The due amount of 7200 caps the payment: 9000 is refused in a dialog, and 7200 is then
        // accepted.
        assertEquals("The amount is larger than the 7200 YER due.", dialogMessage());
        shownDialog().dismiss();
        ((EditText) sheet.findViewById(R.id.amountTxt)).setText("7200");
        tap(sheet.findViewById(R.id.nextBTN));
        confirm(sheet, "0000");
        assertEquals("The transfer password is wrong.", dialogMessage());
        shownDialog().dismiss();
        confirm(sheet, "4321");
        until(() -> sheet.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
        // 1,250,000.00 − 7,200.00 = 1,242,800.00.
        assertEquals("1242800.00", bank.state.account("0001/0100001/886/0001/001").balance.setScale(2).toPlainString());
    }

    @Test
    public void formRefusesMissingFieldsAndAnAmountAboveTheBalance() {
        Dialog sheet = openSheet(TELECOM, PREPAID_MOBILE);
        pickAccount(sheet);
        tap(sheet.findViewById(R.id.nextBTN));
        // Next with no denomination and no phone number shows both errors at once.
        assertEquals(sheet.getContext().getString(R.string.denominationMandatory),
                ((TextView) sheet.findViewById(R.id.errorMessagesTxt)).getText().toString());
        assertTrue(((EditText) sheet.findViewById(R.id.phoneNumberTxt)).getError() != null);

        // With the balance at 900.00, the first denomination is refused for balance and no
        // transaction is recorded.
        bank.state.account("0001/0100001/886/0001/001").balance = new BigDecimal("900.00");
        pick(sheet, R.id.denoList, 0);
        ((EditText) sheet.findViewById(R.id.phoneNumberTxt)).setText("777123456");
        tap(sheet.findViewById(R.id.nextBTN));
        assertEquals("The account's balance is not enough for this payment.", dialogMessage());
        assertEquals(0, bank.state.transactionsOf(bank.state.account("0001/0100001/886/0001/001")).size());
    }
}
