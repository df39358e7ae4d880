/*
 * Drives the post-paid bill flow through the app's screens against the test bank. form() walks the
 * drawer menu, the category and biller pickers and the service drop-down. inquire() searches a
 * billing number and checks that two bills come back. pay() opens a bill's pay entry, picks the
 * debit account and submits. One test follows a payment to its success screen, the account's
 * balance and the bill's history; the other checks the refusals for an empty billing number, an
 * already-paid bill and a short balance.
 */
package com.bratavik.mobile.efawatercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.OptionsMenu;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.math.BigDecimal;

/** A post-paid bill inquired, paid from an account, and its history. */
public class EfawaterComInquiryTest extends BillScreens {

    /**
     * These are row positions: ELECTRICITY and WATER index the Billers picker and HOUSEHOLD the
     * service drop-down, so two of them share the value 1 for different lists.
     */
    static final int ELECTRICITY = 0, WATER = 1, HOUSEHOLD = 1;

    /** From the drawer's eFAWATEERcom menu: the post-paid inquiry form, with a biller and its service chosen. */
    private static EfawaterComInquiry form(int biller) {
        OptionsMenu menu = billsMenu();
        tapOption(menu, POSTPAID);
        EfawaterComInquiry inquiry = next(menu, EfawaterComInquiry.class);
        tap(inquiry, R.id.categoryLay);
        pick(inquiry, Category.class, 0);
        tap(inquiry, R.id.billerCodeLay);
        // pick returns the picker's row count, so this also checks that the first category offers
        // exactly two billers.
        assertEquals(2, pick(inquiry, Billers.class, biller));
        choose(inquiry, R.id.serviceTypeList, HOUSEHOLD);
        return inquiry;
    }

    private static EfawaterComInquiryList inquire(EfawaterComInquiry inquiry, String billingNo) {
        type(inquiry, R.id.billingNoTView, billingNo);
        tap(inquiry, R.id.searchBillsBtn);
        EfawaterComInquiryList bills = next(inquiry, EfawaterComInquiryList.class);
        assertEquals(2, ((ListView) bills.findViewById(R.id.billsListView)).getAdapter().getCount());
        return bills;
    }

    private static EfawaterComPayBills pay(EfawaterComInquiryList bills, int row) {
        tapBill(bills.findViewById(R.id.billsListView), row);
        // In a bill's menu, entry 1 leads to the pay screen, while entry 0, used for the history
        // below, leads to the history screen.
        chooseFromMenu(1);
        EfawaterComPayBills pay = next(bills, EfawaterComPayBills.class);
        pickAccount(pay, R.id.accountLay, "0001/0100001/886/0001/001");
        tap(pay, R.id.submitBtn);
        return pay;
    }

    @Test
    public void billIsInquiredPaidAndInItsHistory() {
        EfawaterComInquiryList bills = inquire(form(ELECTRICITY), "4455001");
        EfawaterComPayBills pay = pay(bills, 0);
        // The pay screen shows the total with three decimals, while the success screen shows it as
        // "7200 YER".
        assertEquals("7200.000", ((TextView) pay.findViewById(R.id.totalAmountTxt)).getText().toString());
        EfawaterComPayBillsConf conf = next(pay, EfawaterComPayBillsConf.class);
        type(conf, R.id.transferPasswordET, "4321");
        tap(conf, R.id.doneBtn);
        EfawaterComPayBillsSucc done = next(conf, EfawaterComPayBillsSucc.class);
        assertEquals("E-2411", ((TextView) done.findViewById(R.id.billNoTxt)).getText().toString());
        assertEquals("7200 YER", ((TextView) done.findViewById(R.id.totalAmountTxt)).getText().toString());
        Account account = bank.state.account("0001/0100001/886/0001/001");
        // setScale(2) brings the balance to two decimals before the text is compared, and it
        // throws if that would need rounding. The balance and the -7200 entry fit a debit of
        // exactly the bill's 7200.
        assertEquals("1242800.00", account.balance.setScale(2).toPlainString());
        assertEquals("-7200", bank.state.transactionsOf(account).get(0).amount.toPlainString());

        // The inquiry list from before the payment is reused, and its bill row still opens the
        // bill's menu.
        tapBill(bills.findViewById(R.id.billsListView), 0);
        chooseFromMenu(0);
        EfawaterComHistBills history = next(bills, EfawaterComHistBills.class);
        ListView payments = history.findViewById(R.id.histListView);
        // Waits until the history screen has set its adapter before counting rows.
        until(() -> payments.getAdapter() != null);
        assertEquals(2, payments.getAdapter().getCount());
        TextView status = payments.getAdapter().getView(1, null, payments).findViewById(R.id.textV3);
        assertEquals("Paid", status.getText().toString());
    }

    @Test
    public void emptyBillingNumberPaidBillAndShortBalanceAreRefused() {
        EfawaterComInquiry inquiry = form(WATER);
        tap(inquiry, R.id.searchBillsBtn);
        assertEquals("Enter Billing Number", ((TextInputLayout) inquiry.findViewById(R.id.billingNoLayout)).getError().toString());

        EfawaterComInquiryList bills = inquire(inquiry, "W-7781");
        // Row 0 for this billing number is already paid, so submitting shows the refusal and
        // starts no confirmation screen.
        EfawaterComPayBills paid = pay(bills, 0);
        assertEquals("This bill is already paid.", dialogMessage());
        assertNull(shadowOf(paid).getNextStartedActivity());
        shownDialog().dismiss();

        // The balance is lowered directly in the bank's state, so paying row 1 fails on funds at
        // the confirmation step, after the password is typed.
        bank.state.account("0001/0100001/886/0001/001").balance = new BigDecimal("3000.00");
        EfawaterComPayBillsConf conf = next(pay(bills, 1), EfawaterComPayBillsConf.class);
        type(conf, R.id.transferPasswordET, "4321");
        tap(conf, R.id.doneBtn);
        assertEquals("The account's balance is not enough for this payment.", dialogMessage());
        // No transaction is recorded, so the refused payment leaves the account untouched.
        assertEquals(0, bank.state.transactionsOf(bank.state.account("0001/0100001/886/0001/001")).size());
    }
}
