package com.bratavik.mobile.efawatercom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.ws.datatransfer.account.AccountDT;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps the eFAWATEERcom tests share: the drawer's bills menu, the pickers, the drop-downs. */
abstract class BillScreens extends AppScreens {

    static final int BILLS_GROUP = 2, EFAWATEERCOM = 4;
    static final int PREPAID = 0, POSTPAID = 1, REGISTERED = 2;

    /** Logs in as SAMI01 and opens the drawer's eFAWATEERcom menu. */
    static OptionsMenu billsMenu() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, BILLS_GROUP, EFAWATEERCOM);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OptionsMenu.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OptionsMenu.class, next).setup().get();
    }

    /** Taps a row of an options menu (the row's own layout carries the listener). */
    static void tapOption(Activity menu, int row) {
        tap(shownRow((ListView) menu.findViewById(R.id.optionsMenuLV), row).findViewById(R.id.optionLayout));
    }

    /** Taps a bill of an inquiry's list by its row's tap target, which opens the bill's menu. */
    static void tapBill(ListView bills, int row) {
        tap(shownRow(bills, row).findViewById(R.id.shortcutMenu));
    }

    /** Waits for a screen of the given class to be started, passing over any other intents. */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Opens the list picker (Category or Billers) the screen started, taps a row and hands the result back. */
    static int pick(Activity screen, Class<? extends Activity> picker, int row) {
        Intent intent = started(screen, picker);
        Activity list = Robolectric.buildActivity(picker, intent).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        tapRow(rows, row);
        shadowOf(screen).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return rows.getAdapter().getCount();
    }

    /**
     * Taps the account field and gives the account picker's answer: the customer's account, as it
     * returns it (its list comes from the transfers' "accounts to be debited", served elsewhere).
     */
    static void pickAccount(Activity screen, int field, String number) {
        tap(screen, field);
        Intent intent = started(screen, com.bratavik.mobile.activities.AccountsList.class);
        AccountDT account = new AccountDT();
        account.setAccountNumber(number);
        account.setDesEng("Current account");
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("DT", account));
    }

    /** Chooses a drop-down entry once the list has it. */
    static void choose(Activity screen, int spinner, int position) {
        Spinner list = screen.findViewById(spinner);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        settle();
        list.setSelection(position);
        settle();
        until(() -> list.getSelectedItemPosition() == position);
    }

    /** Taps an entry of the menu dialog shown last. */
    static void chooseFromMenu(int entry) {
        tapRow(shownDialog().getListView(), entry);
    }
}
