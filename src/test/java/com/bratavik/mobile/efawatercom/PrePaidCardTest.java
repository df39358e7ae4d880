/*
 * Drives the pre-paid purchase flow. form() opens the pre-paid entry of the eFAWATEERcom menu and
 * picks the debit account first, then the category, a biller and a service. One test buys a
 * denomination and follows it through the confirmation and success screens to the account's debit.
 * The other checks the empty billing number error, then switches to a biller whose service is paid
 * by a typed amount and has that payment refused for balance, with the message shown on the form
 * itself.
 */
package com.bratavik.mobile.efawatercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.math.BigDecimal;

/** A pre-paid service bought from an account, with a denomination or a typed amount. */
public class PrePaidCardTest extends BillScreens {

    /**
     * SKY_MOBILE and PLAY_CARDS are Billers picker rows, FIRST_SERVICE is a service drop-down
     * position and FIVE_THOUSAND is a denomination position.
     */
    static final int SKY_MOBILE = 0, PLAY_CARDS = 1, FIRST_SERVICE = 1, FIVE_THOUSAND = 2;

    /** From the drawer's eFAWATEERcom menu: the pre-paid form with an account, a biller and its service chosen. */
    private static PrePaidCard form(int biller) {
        OptionsMenu menu = billsMenu();
        tapOption(menu, PREPAID);
        PrePaidCard card = next(menu, PrePaidCard.class);
        pickAccount(card, R.id.fromAccountLay, "0001/0100001/886/0001/001");
        tap(card, R.id.categoryLay);
        pick(card, Category.class, 0);
        tap(card, R.id.billerCodeLay);
        assertEquals(2, pick(card, Billers.class, biller));
        choose(card, R.id.serviceTypeList, FIRST_SERVICE);
        return card;
    }

    @Test
    public void mobileCreditIsBoughtWithADenomination() {
        PrePaidCard card = form(SKY_MOBILE);
        choose(card, R.id.denominationList, FIVE_THOUSAND);
        // The message is what JUnit reports if the amount field is shown.
        assertFalse("the amount field shows for a service sold by denomination", card.findViewById(R.id.tranAmountET).isShown());
        type(card, R.id.billingNoET, "777123456");
        tap(card, R.id.submitBtn);
        PrePaidCardConf conf = next(card, PrePaidCardConf.class);
        assertEquals("5,000 YER credit", ((TextView) conf.findViewById(R.id.denominationTxt)).getText().toString());
        type(conf, R.id.transferPasswordET, "4321");
        tap(conf, R.id.nextBtn);
        PrePaidCardSucc done = next(conf, PrePaidCardSucc.class);
        assertEquals("777123456", ((TextView) done.findViewById(R.id.billingNoTxt)).getText().toString());
        Account account = bank.state.account("0001/0100001/886/0001/001");
        // A balance of 1245000.00 with a -5000 entry means the denomination's 5,000 was debited in
        // full.
        assertEquals("1245000.00", account.balance.setScale(2).toPlainString());
        assertEquals("-5000", bank.state.transactionsOf(account).get(0).amount.toPlainString());
    }

    @Test
    public void emptyBillingNumberAndAnAmountAboveTheBalanceAreRefused() {
        PrePaidCard card = form(SKY_MOBILE);
        choose(card, R.id.denominationList, FIVE_THOUSAND);
        tap(card, R.id.submitBtn);
        assertEquals("Enter Billing Number", ((TextInputLayout) card.findViewById(R.id.billingNoLayout)).getError().toString());

        // The current service adapter is kept so the wait below can tell when picking another
        // biller has replaced it. Choosing before that would select from the old biller's
        // services.
        Spinner services = card.findViewById(R.id.serviceTypeList);
        Object skyMobiles = services.getAdapter();
        tap(card, R.id.billerCodeLay);
        pick(card, Billers.class, PLAY_CARDS);
        until(() -> services.getAdapter() != skyMobiles);
        choose(card, R.id.serviceTypeList, FIRST_SERVICE);
        // A service paid by amount hides the denominations' layout, and this wait lets that happen
        // before the check.
        until(() -> card.findViewById(R.id.denominationLay).getVisibility() == View.GONE);
        assertFalse("the denominations show for a service paid by amount", card.findViewById(R.id.denominationList).isShown());
        bank.state.account("0001/0100001/886/0001/001").balance = new BigDecimal("1000.00");
        // The typed amount equals the new 1000.00 balance, and the test expects the payment to be
        // refused.
        type(card, R.id.tranAmountET, "1000");
        tap(card, R.id.submitBtn);
        TextView message = card.findViewById(R.id.errorMessagesTxt);
        // Unlike the post-paid flow, this refusal appears in the form's error text, which is
        // filled later, so the test waits for it.
        until(() -> message.getText().length() > 0);
        assertEquals("The account's balance is not enough for this payment.", message.getText().toString());
        assertEquals(0, bank.state.transactionsOf(bank.state.account("0001/0100001/886/0001/001")).size());
    }
}
