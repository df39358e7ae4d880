/*
 * Checks the products rates screens reached from the drawer. Fixed deposit rates are listed by
 * period: expanding a period shows its bands, and picking a currency reloads the periods. Saving
 * account rates are listed for each currency. Both screens pick the currency through the same
 * dialog opened by fromCurrencyLay. The counts asserted come from the bank's rate data.
 */
package com.bratavik.mobile.depositrates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.saving_account_rate.SavingAccountRate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RatesTest extends AppScreens {

    /**
     * PRODUCTS is the drawer group index. FIXED_DEPOSIT and SAVING_ACCOUNTS are child indices
     * within that group.
     */
    static final int PRODUCTS = 4, FIXED_DEPOSIT = 2, SAVING_ACCOUNTS = 3;

    /**
     * Logs in as SAMI01, taps the products entry, and builds the started screen from its intent.
     */
    private static <T extends FragmentActivity> T fromDrawer(int entry, Class<T> screen) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, PRODUCTS, entry);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a period's row as a user would, the list laid out on the screen again first. */
    private static void tapRow(RecyclerView periods, int position) {
        View row = shownRow(periods, position);
        periods.requestLayout();
        tap(row);
    }

    /** Picks a currency in the screen's currency dialog. */
    private static void pickCurrency(FragmentActivity screen, int position) {
        tap(screen, R.id.fromCurrencyLay);
        ListView choices = shownDialog().getListView();
        // Clicks the dialog list's item at that position, with item id 0.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, 0);
    }

    @Test
    public void fixedDepositRatesByCurrencyAndPeriod() {
        Rates rates = fromDrawer(FIXED_DEPOSIT, Rates.class);
        RecyclerView periods = rates.findViewById(R.id.alarms_recycler_view);
        // The default currency, Yemeni rial, has two periods.
        until(() -> periods.getAdapter() != null && periods.getAdapter().getItemCount() == 2);
        assertEquals("Yemeni rial", ((TextView) rates.findViewById(R.id.fromCurrencyCode)).getText().toString());
        tapRow(periods, 0);
        // After the tap, row 0's expanded list holds that period's two rate bands.
        ListView bands = shownRow(periods, 0).findViewById(R.id.listView_expanded_description);
        assertEquals(2, bands.getAdapter().getCount());

        pickCurrency(rates, 1);
        // The periods reload after the currency changes. The label is polled before row 1 is
        // tapped.
        until(() -> "US dollar".equals(((TextView) rates.findViewById(R.id.fromCurrencyCode)).getText().toString()));
        tapRow(periods, 1);
        TextView title = shownRow(periods, 1).findViewById(R.id.sample_layout_expanded_title);
        assertEquals("12 months", title.getText().toString());
    }

    @Test
    public void savingAccountRatesByCurrency() {
        SavingAccountRate saving = fromDrawer(SAVING_ACCOUNTS, SavingAccountRate.class);
        ListView list = saving.findViewById(R.id.listSavingAccountRate);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        pickCurrency(saving, 1);
        // The list shrinks from two rows to one for the currency picked, and that row's textV4
        // shows 1.25.
        until(() -> list.getAdapter().getCount() == 1);
        TextView rate = list.getAdapter().getView(0, null, list).findViewById(R.id.textV4);
        assertEquals("1.25", rate.getText().toString());
    }
}
