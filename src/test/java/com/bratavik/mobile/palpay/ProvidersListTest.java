/*
 * Drives the palpay bill, top-up and voucher flows end to end in Robolectric. providers() logs in
 * as SAMI01, finds the drawer's bills entry by its label, starts ProvidersList from the intent
 * that the tap recorded, and checks the provider names; choose() then opens one provider's screen.
 * Each test walks that provider's validation, one-time code and confirmation screens, takes codes
 * from the bank's outbox, and afterwards checks the account's last transaction and balance in
 * bank.state. The helpers must run in the app's screen order, since each one acts on the screen
 * the previous step opened.
 */
package com.bratavik.mobile.palpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Transaction;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.drawer.MbaMenu;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

public class ProvidersListTest extends AppScreens {

    /**
     * Group position of the bills entries in the drawer's expandable list. The child within the
     * group is found by its label, not by a fixed position.
     */
    static final int BILLS_GROUP = 2;
    /**
     * Account that the payments below are checked against; each expected balance is 1,250,000.00
     * less the amount that test pays.
     */
    static final String YER_ACCOUNT = "0001/0100001/886/0001/001";

    /** Logs in and opens the drawer's bills entry with that label: the providers of its kind, once listed. */
    private static RecyclerView providers(int label, String... names) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) dashboard.getFragmentManager().findFragmentById(R.id.fragment_drawer);
        ExpandableListAdapter entries = ((ExpandableListView) drawer.getView().findViewById(R.id.drawList)).getExpandableListAdapter();
        // Walks the bills group's children until a menu name equals the label's string. The index
        // where that happens is the child that gets tapped.
        int child = 0;
        while (!((MbaMenu) entries.getChild(BILLS_GROUP, child)).getMenuName().equals(dashboard.getString(label))) child++;
        tapDrawerEntry(dashboard, BILLS_GROUP, child);
        // The drawer tap only records the intent it started; building ProvidersList from that
        // intent is what opens the screen here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(ProvidersList.class, next).setup().get().findViewById(R.id.providersList);
        // Checks the shown names in order, then that the adapter holds no rows beyond the ones
        // named.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(shownRow(list, i), R.id.providerNameTxt));
        assertEquals(names.length, list.getAdapter().getItemCount());
        return list;
    }

    /** The row at that position of a list as the screen shows it, scrolled to as a user would. */
    /** Taps a provider of the list and opens the screen it leads to. */
    private static <T extends Activity> T choose(RecyclerView providers, int row, Class<T> screen) {
        tap(shownRow(providers, row).findViewById(R.id.providerCardView));
        // The list's context is the ProvidersList activity, so the opened screen is looked for
        // among the starts that activity made.
        return opened((Activity) providers.getContext(), screen);
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view finds the view anywhere in the window.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the account of that row in the account list the screen opens, as a tap there would. */
    private static void pickAccount(Activity screen, int row) {
        tap(screen, R.id.AccountList);
        // The start is kept both as started and as started for a result: take it off both lists.
        shadowOf(screen).getNextStartedActivityForResult();
        // This started intent both opens AccountsList and is the request that the result is
        // matched against.
        Intent request = shadowOf(screen).getNextStartedActivity();
        AccountsList picker = Robolectric.buildActivity(AccountsList.class, request).setup().get();
        ListView list = picker.findViewById(R.id.accountListView);
        // The accounts load after setup, so the click waits until the list has an adapter.
        until(() -> list.getAdapter() != null);
        list.performItemClick(null, row, 0);
        // Hands the picker's result code and data back to the screen, which gets them through its
        // activity-result callback.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Types the secret on a confirmation screen and submits it. */
    private void confirm(Activity conf, String secret) {
        type(conf, R.id.traPassET, secret);
        tap(conf, R.id.submitsBTN);
    }

    private String lastOtp() {
        List<String> outbox = bank.state.outbox;
        // A code reaches the outbox only after its request runs, so this waits for at least one
        // entry. The newest entry is then typed as the code itself.
        until(() -> !outbox.isEmpty());
        return outbox.get(outbox.size() - 1);
    }

    private Transaction lastTransaction(Account account) {
        List<Transaction> all = bank.state.transactionsOf(account);
        // Newest transaction of the account. For an account with no transactions, get(-1) throws
        // IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    @Test
    public void billIsPaidAfterTheOneTimeCodes() {
        // Pays the first provider's bill: subscription number, outbox code, bill list, account,
        // pay, a second outbox code on the confirmation screen, then the success screen.
        RecyclerView providers = providers(R.string.page_title_provider_bills, "Harbour Water", "Northgate Electricity");
        SubscriptionValidator validator = choose(providers, 0, SubscriptionValidator.class);
        type(validator, R.id.phoneNumbeTxt, "12345678");
        tap(validator, R.id.continueBtn);
        NewBillsPaymentsOTP otp = opened(validator, NewBillsPaymentsOTP.class);
        type(otp, R.id.traPassET, lastOtp());
        tap(otp, R.id.continueBtn);
        NewBillsPayment bills = awaitOpened(otp, NewBillsPayment.class);
        RecyclerView list = bills.findViewById(R.id.billsList);
        // Row 1 shows the billing number 2026-11, and row 0 is the one paid: 4600 YER, which the
        // confirmation screen shows as 4600.00 YER.
        assertEquals("2026-11", text(shownRow(list, 1), R.id.billingNumberTv));
        assertEquals("4600 YER", text(shownRow(list, 0), R.id.amtToPayTxt));

        // The account must be picked before the row's pay button is tapped.
        pickAccount(bills, 0);
        tap(shownRow(list, 0).findViewById(R.id.payBTN));
        NewBillsPaymentConf conf = awaitOpened(bills, NewBillsPaymentConf.class);
        assertEquals("4600.00 YER", text(conf, R.id.totalDebtAmtTxt));
        confirm(conf, lastOtp());
        NewBillsPaymentSucc done = awaitOpened(conf, NewBillsPaymentSucc.class);

        Account account = bank.state.account(YER_ACCOUNT);
        // The reference on the success screen must equal the one the bank recorded. The balance
        // check is 1,250,000.00 − 4,600.00 = 1,245,400.00.
        assertEquals(lastTransaction(account).reference, text(done, R.id.refNumTxt));
        assertEquals("-4600.00", lastTransaction(account).amount.toPlainString());
        assertEquals("1245400.00", account.balance.setScale(2).toPlainString());
    }

    @Test
    public void validatorRefusesANumberOffItsRuleAndAWrongNationalNumber() {
        RecyclerView providers = providers(R.string.page_title_provider_bills, "Harbour Water", "Northgate Electricity");
        SubscriptionValidator validator = choose(providers, 1, SubscriptionValidator.class);
        // The five-digit number gets the layout's invalid_sub_number error. The six-digit number
        // below passes that check and reaches the national-number check, which refuses in a
        // dialog.
        type(validator, R.id.phoneNumbeTxt, "65432");
        type(validator, R.id.nationalNumberTxt, "01020304050");
        tap(validator, R.id.continueBtn);
        assertEquals(validator.getString(R.string.invalid_sub_number),
                ((TextInputLayout) validator.findViewById(R.id.subscriptionLayout)).getError().toString());

        type(validator, R.id.phoneNumbeTxt, "654321");
        type(validator, R.id.nationalNumberTxt, "09999999999");
        tap(validator, R.id.continueBtn);
        assertEquals("The national number does not match this subscription.", dialogMessage());
        // Neither refusal starts another screen.
        assertNull(shadowOf(validator).getNextStartedActivity());
    }

    @Test
    public void aWrongOneTimeCodeShowsNoBills() {
        SubscriptionValidator validator = choose(providers(R.string.page_title_provider_bills, "Harbour Water", "Northgate Electricity"),
                0, SubscriptionValidator.class);
        type(validator, R.id.phoneNumbeTxt, "12345678");
        tap(validator, R.id.continueBtn);
        NewBillsPaymentsOTP otp = opened(validator, NewBillsPaymentsOTP.class);
        // Types whichever of 000000 and 111111 differs from the code that was sent, so the typed
        // code is wrong whatever the outbox holds.
        type(otp, R.id.traPassET, "000000".equals(lastOtp()) ? "111111" : "000000");
        tap(otp, R.id.continueBtn);
        assertEquals("The one-time password is wrong.", dialogMessage());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    /** Opens the top-up screen of the first provider, with its allowed amounts listed. */
    private TopUpPalPayment topUpScreen() {
        RecyclerView providers = providers(R.string.page_title_topup_payment, "Skyline Mobile", "Bluecoast Telecom");
        TopUpPalPayment topUp = choose(providers, 0, TopUpPalPayment.class);
        GridView amounts = topUp.findViewById(R.id.amountGV);
        // The amounts and the code-delivery options load after the screen opens, and both must be
        // there before the test types anything.
        until(() -> amounts.getAdapter() != null && topUp.findViewById(R.id.otp_options_layout).isShown());
        // This provider offers ten allowed amounts.
        assertEquals(10, amounts.getAdapter().getCount());
        return topUp;
    }

    @Test
    public void mobileIsToppedUpWithAnAllowedAmount() {
        TopUpPalPayment topUp = topUpScreen();
        type(topUp, R.id.subscriptionTxt, "771234567");
        GridView amounts = topUp.findViewById(R.id.amountGV);
        // The second grid entry is the 1000 amount, as the 1000.00 YER on the confirmation screen
        // shows.
        tap(shownRow(amounts, 1).findViewById(R.id.menuOptionsCv));
        pickAccount(topUp, 0);
        // Choosing the email option makes the request handed to the confirmation screen carry OTP
        // type "1".
        tap(topUp, R.id.emailRB);
        tap(topUp, R.id.continueBtn);
        TopUpPalPaymentConf conf = awaitOpened(topUp, TopUpPalPaymentConf.class);
        assertEquals("1000.00 YER", text(conf, R.id.amountTxt));
        assertEquals("1", ((ConfirmPaymentReqDT) conf.getIntent().getSerializableExtra("req")).getOtpType());

        // A wrong code comes first. After its error dialog is dismissed, the same confirmation
        // screen accepts the right code, so a refusal leaves the screen usable.
        confirm(conf, "000000".equals(lastOtp()) ? "111111" : "000000");
        assertEquals("The one-time password is wrong.", dialogMessage());
        shownDialog().dismiss();
        confirm(conf, lastOtp());
        TopUpPalPaymentSucc done = awaitOpened(conf, TopUpPalPaymentSucc.class);

        Account account = bank.state.account(YER_ACCOUNT);
        assertEquals(lastTransaction(account).reference, text(done, R.id.refNumTxt));
        // The transaction's description joins the provider's name and the subscription number.
        assertEquals("Skyline Mobile 771234567", lastTransaction(account).description);
        // 1,250,000.00 − 1,000.00 = 1,249,000.00.
        assertEquals("1249000.00", account.balance.setScale(2).toPlainString());
    }

    /** Types the amount into the amount field (the rows of the amounts grid hold views of the same id). */
    private static void amount(TopUpPalPayment topUp, String amount) {
        ((TextInputLayout) topUp.findViewById(R.id.amountLayout)).getEditText().setText(amount);
    }

    @Test
    public void topUpRefusesAnAmountNotAllowedOrAboveTheBalance() {
        TopUpPalPayment topUp = topUpScreen();
        type(topUp, R.id.subscriptionTxt, "771234567");
        pickAccount(topUp, 0);
        // 6000 is above the 500-5000 range and fails on the field itself. The 750 below lies
        // inside the range but is not one of the grid amounts, so it is refused in a dialog
        // instead.
        amount(topUp, "6000");
        tap(topUp, R.id.continueBtn);
        assertEquals(topUp.getString(R.string.amount_out_of_specific_range) + "500-5000",
                ((TextInputLayout) topUp.findViewById(R.id.amountLayout)).getError().toString());

        amount(topUp, "750");
        tap(topUp, R.id.continueBtn);
        assertEquals("Choose one of the allowed amounts.", dialogMessage());
        shownDialog().dismiss();

        // Lowering the balance below the allowed 1000 leaves only the balance check to refuse it,
        // and no transaction is recorded.
        bank.state.account(YER_ACCOUNT).balance = new BigDecimal("900.00");
        amount(topUp, "1000");
        tap(topUp, R.id.continueBtn);
        assertEquals("The account's balance is not enough for this payment.", dialogMessage());
        assertEquals(0, bank.state.transactionsOf(bank.state.account(YER_ACCOUNT)).size());
    }

    @Test
    public void voucherIsBoughtFromAnAccountInAnotherCurrency() {
        RecyclerView providers = providers(R.string.page_title_vouchers, "Arcade Cards", "Cinema Pass");
        VouchersPayment vouchers = choose(providers, 0, VouchersPayment.class);
        Spinner products = vouchers.findViewById(R.id.vouchersSpinner);
        until(() -> products.getAdapter() != null);
        // The product list has three entries; position 2 is the 25 USD Arcade card.
        assertEquals(3, products.getAdapter().getCount());
        products.setSelection(2);
        // Runs the main looper's pending work so the screen takes the new selection before the
        // account is picked.
        shadowOf(Looper.getMainLooper()).idle();
        pickAccount(vouchers, 0);
        tap(vouchers, R.id.continueBtn);
        VouchersPaymentConf conf = awaitOpened(vouchers, VouchersPaymentConf.class);
        assertEquals("Arcade card 25 USD", text(conf, R.id.voucherTxt));
        // 25 USD is debited from the YER account at 530 YER a dollar: 25 × 530 = 13,250.00, and
        // 1,250,000.00 − 13,250.00 = 1,236,750.00.
        assertEquals("13250.00 YER", text(conf, R.id.totalDebtAmtTxt));
        confirm(conf, lastOtp());
        VouchersPaymentSucc done = awaitOpened(conf, VouchersPaymentSucc.class);

        Account account = bank.state.account(YER_ACCOUNT);
        assertEquals(lastTransaction(account).reference, text(done, R.id.refNumTxt));
        // The success screen shows a twelve-character scratch code.
        assertEquals(12, text(done, R.id.scratchCodeTxt).length());
        assertEquals("1236750.00", account.balance.setScale(2).toPlainString());
    }
}
