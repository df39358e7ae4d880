/*
 * Each test logs in as SAMI01, opens the transfer-between-own-accounts form from drawer entry 0
 * and picks the debit and credit rows of the account list. It then reads the outcome straight from
 * the bank replacement's state through balance() and movements(). Balances compare as BigDecimal
 * values with two decimals, so both the amount and the scale must match.
 */
package com.bratavik.mobile.transfer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.beneficiary.PickerScreens;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.math.BigDecimal;

public class TransferBetweenMyAccountTest extends PickerScreens {

    /**
     * These are the account numbers of rows 0 and 1 of SAMI01's account list, as the tests use
     * them: row 0 is CURRENT_YER and row 1 is SAVINGS_USD.
     */
    static final String CURRENT_YER = "0001/0100001/886/0001/001", SAVINGS_USD = "0001/0100001/840/0002/002";

    /** The transfer screen from the drawer, with the debit and credit accounts in the given rows picked. */
    private static TransferBetweenMyAccount form(int from, int to) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        until(() -> ReadFromDB.getTextTabList("653").size() == 2);
        TransferBetweenMyAccount form = fromDrawer(dashboard, 0, TransferBetweenMyAccount.class);
        tap(form, R.id.fromAccountLay);
        pick(form, AccountsList.class, R.id.accountListView, from);
        tap(form, R.id.toAccountLay);
        pick(form, AccountsList.class, R.id.accountListView, to);
        // The remark spinner's entry 1 is picked for every form, so each test starts with a remark
        // set.
        select(form, R.id.remarkSpinner, 1);
        return form;
    }

    /**
     * Reads the balance held by the bank, not the one the app shows.
     */
    private BigDecimal balance(String account) {
        return bank.state.account(account).balance;
    }

    @Test
    public void movesAnAmountBetweenMyAccountsAtTheRateShown() {
        // This debits the USD savings account (row 1) and credits the YER current account (row 0).
        TransferBetweenMyAccount form = form(1, 0);
        select(form, R.id.currencyList, 0);
        type(form, R.id.amountTView, "100");
        tap(form, R.id.traBetMyAccountConf);

        TransferBetweenMyAccountConf conf = awaitOpened(form, TransferBetweenMyAccountConf.class);
        assertEquals("USD", text(conf, R.id.currencyTView));
        assertEquals("530", text(conf, R.id.exchangeReteTV));
        // At the shown rate of 530, 100 USD becomes 100 × 530 = 53,000.00 YER on the credit side.
        assertEquals("53,000.00", text(conf, R.id.targetAmountTView));
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.TransBettMyAccSucc);

        TransferBetweenMyAccountSucc done = awaitOpened(conf, TransferBetweenMyAccountSucc.class);
        assertEquals("The transfer was made.", text(done, R.id.errorMessagesTxt));
        // Savings goes from 3,200.50 to 3,100.50 and current goes from 1,250,000.00 to
        // 1,303,000.00, which is 1,250,000 + 53,000. The current account's starting balance is the
        // one the next test finds unchanged.
        assertEquals(new BigDecimal("3100.50"), balance(SAVINGS_USD));
        assertEquals(new BigDecimal("1303000.00"), balance(CURRENT_YER));
        // The reference shown to the customer is that of the newest movement on the debited
        // account. That account's list is read with the newest first, at index 0.
        assertEquals(bank.state.transactionsOf(bank.state.account(SAVINGS_USD)).get(0).reference, text(done, R.id.refNumLay));
        assertEquals(new BigDecimal("53000.00"), bank.state.transactionsOf(bank.state.account(CURRENT_YER)).get(0).amount);
    }

    @Test
    public void refusesAnEmptyAmountTheSameAccountAndMoreThanTheBalance() {
        // Rows 0 and 0 make both sides the same account. With no amount typed, the empty amount is
        // reported on the field first.
        TransferBetweenMyAccount form = form(0, 0);
        tap(form, R.id.traBetMyAccountConf);
        assertEquals(form.getString(R.string.transferAmountMandatory),
                ((TextInputLayout) form.findViewById(R.id.amountLayout)).getError().toString());

        type(form, R.id.amountTView, "10");
        tap(form, R.id.traBetMyAccountConf);
        // Once the amount is filled in, the same-account choice is refused in a dialog.
        assertEquals("The account to debit and the account to credit must differ.", dialogMessage());

        tap(form, R.id.toAccountLay);
        pick(form, AccountsList.class, R.id.accountListView, 1);
        // The amount is 1,250,001 against a balance of 1,250,000.00, one more than the account
        // holds. The refusal shows in errorMessagesTxt, the bank balance stays as it was, and no
        // movement is recorded.
        type(form, R.id.amountTView, "1250001");
        tap(form, R.id.traBetMyAccountConf);
        until(() -> text(form, R.id.errorMessagesTxt).equals("The amount is more than the available balance."));
        assertEquals(new BigDecimal("1250000.00"), balance(CURRENT_YER));
        assertEquals(0, movements().size());
    }

    @Test
    public void aWrongTransferPasswordMovesNothing() {
        // This transfers 1,400 from the YER current account (row 0) to the account in row 2.
        TransferBetweenMyAccount form = form(0, 2);
        type(form, R.id.amountTView, "1400");
        tap(form, R.id.traBetMyAccountConf);
        TransferBetweenMyAccountConf conf = awaitOpened(form, TransferBetweenMyAccountConf.class);
        // The right transfer password in these tests is 4321, so 9999 must be refused.
        type(conf, R.id.traPassET, "9999");
        tap(conf, R.id.TransBettMyAccSucc);

        assertEquals("The transfer password is wrong.", dialogMessage());
        // The confirm button stays visible after the refusal, so the customer can try again on the
        // same screen. Neither balance moves, and no movement is recorded.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.TransBettMyAccSucc).getVisibility());
        assertEquals(new BigDecimal("1250000.00"), balance(CURRENT_YER));
        assertEquals(new BigDecimal("7400.00"), balance("0001/0100001/682/0001/003"));
        assertEquals(0, movements().size());
    }
}
