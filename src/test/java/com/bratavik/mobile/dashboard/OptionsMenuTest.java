/*
 * Checks that option menu rows start the right screens. The drawer's bills menu opens OptionsMenu.
 * A long press on an account opens MainMenu's quick actions. An OptionsMenu built by hand with the
 * "cheques" extras opens the cheque book tabs. Each row tap takes the next started intent, so the
 * order of taps pairs rows with screens. A refused authority check shows the bank's message and
 * starts nothing.
 */
package com.bratavik.mobile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.efawatercom.EfawaterComInquiry;
import com.bratavik.mobile.efawatercom.PrePaidCard;
import com.bratavik.mobile.efawatercom.RegisteredBills;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The option menus' rows open their screens, after their authority checks. */
public class OptionsMenuTest extends AppScreens {

    private static ListView rows(Activity menu) {
        return menu.findViewById(R.id.optionsMenuLV);
    }

    /** The row at that position of a list or grid as the screen shows it, scrolled to as a user would. */
    private static String startedScreen(Activity menu, int row) {
        // Taps the row's optionLayout and returns the class name of the activity that menu then
        // started.
        tap(shownRow(rows(menu), row).findViewById(R.id.optionLayout));
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawersBillsMenuOpensThePrePaidPostPaidAndRegisteredBills() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        // Group 2, child 4 is the drawer's bills entry.
        tapDrawerEntry(dashboard, 2, 4);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // OptionsMenu is built from the started intent, since Robolectric only records the start.
        OptionsMenu menu = Robolectric.buildActivity(OptionsMenu.class, next).setup().get();
        ListView list = rows(menu);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Efawatercom Post Paid", ((TextView) shownRow(list, 1).findViewById(R.id.menuItemTV)).getText().toString());
        assertEquals(PrePaidCard.class.getName(), startedScreen(menu, 0));
        assertEquals(EfawaterComInquiry.class.getName(), startedScreen(menu, 1));
        assertEquals(RegisteredBills.class.getName(), startedScreen(menu, 2));
    }

    @Test
    public void accountsQuickActionsOpenTheirScreensWhenAllowed() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        // The customer's denied map gets an entry under "M01ANN10", with the message the refusal
        // should show. The last quick action is then refused.
        bank.state.customerById("SAMI01").denied.put("M01ANN10", "Renaming accounts is not enabled for your profile.");
        RecyclerView accounts = dashboard.findViewById(R.id.accountsList);
        // Row 1 is the first account, after the new account card.
        shownRow(accounts, 1).performLongClick();
        MainMenu menu = opened(dashboard, MainMenu.class);
        GridView grid = menu.findViewById(R.id.menuGV);
        assertEquals(5, grid.getAdapter().getCount());

        tap(shownRow(grid, 2).findViewById(R.id.menuOptionsCv));
        Intent transfer = shadowOf(menu).getNextStartedActivity();
        assertEquals(TransferBetweenMyAccount.class.getName(), transfer.getComponent().getClassName());
        // The transfer screen gets the long-pressed account's number as its "AccountNumber" extra.
        assertEquals("0001/0100001/886/0001/001", transfer.getStringExtra("AccountNumber"));

        tap(shownRow(grid, 4).findViewById(R.id.menuOptionsCv));
        assertEquals("Renaming accounts is not enabled for your profile.", dialogMessage());
        // The refused action starts no activity.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void chequeRowsOpenTheChequeBookScreensTabs() {
        logIn("SAMI01", "Sami@2024");
        // The menu's "indicator" selects its row handling. "titles" and "icons" are parallel
        // arrays, one entry for each row.
        Intent cheques = new Intent(RuntimeEnvironment.getApplication(), OptionsMenu.class)
                .putExtra("indicator", "cheques")
                .putExtra("titles", new String[]{"Request", "Follow up", "Cancel"})
                .putExtra("icons", new int[]{R.drawable.ic_cheque_new, R.drawable.ic_cheque_followup, R.drawable.ic_cheque_cancel});
        OptionsMenu menu = Robolectric.buildActivity(OptionsMenu.class, cheques).setup().get();
        ListView list = rows(menu);
        tap(shownRow(list, 1).findViewById(R.id.optionLayout));
        Intent followUp = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChequeBookRequestTabActivity.class.getName(), followUp.getComponent().getClassName());
        // The follow-up row opens the tabs with "tab" set to "two". The cancel row instead sets
        // the selectCancelTap flag.
        assertEquals("two", followUp.getStringExtra("tab"));
        tap(shownRow(list, 2).findViewById(R.id.optionLayout));
        Intent cancel = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChequeBookRequestTabActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(true, cancel.getBooleanExtra("selectCancelTap", false));
    }
}
