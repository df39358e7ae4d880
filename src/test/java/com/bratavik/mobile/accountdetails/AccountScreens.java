package com.bratavik.mobile.accountdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.drawer.MbaMenu;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the account screens' tests share: a customer whose accounts have a history, and taps by label. */
public abstract class AccountScreens extends AppScreens {

    public static final String YER_ACCOUNT = "0001/0100037/886/1100/001", USD_ACCOUNT = "0001/0100037/840/2100/001";

    public static MainDashboard logInZaid() {
        return logIn("ZAID37", "Zaid@2024");
    }

    /** Taps the account card at position (1 is the first account) and opens its details. */
    public static AccountDetails details(MainDashboard dashboard, int position) {
        tap(shownRow((RecyclerView) dashboard.findViewById(R.id.accountsList), position));
        return opened(dashboard, AccountDetails.class);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the drawer entry with that label, whatever its place. */
    public static void tapDrawerEntry(Activity screen, String label) {
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_drawer);
        ExpandableListAdapter entries = ((ExpandableListView) drawer.getView().findViewById(R.id.drawList)).getExpandableListAdapter();
        for (int group = 0; group < entries.getGroupCount() - 1; group++) {
            for (int child = 0; child < entries.getChildrenCount(group); child++) {
                if (((MbaMenu) entries.getChild(group, child)).getMenuName().equals(label)) {
                    tapDrawerEntry(screen, group, child);
                    return;
                }
            }
        }
        fail("no drawer entry " + label);
    }

    /** Taps the row with that label in the list dialog shown. */
    public static void chooseInDialog(String label) {
        ListView rows = shownDialog().getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (label.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return;
            }
        }
        fail("no row " + label);
    }

    /** The list's row at position, once the list has that many rows. */
    public static View row(ListView list, int position) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    /** Answers the picker the screen started with the row the user taps there. */
    public static void pick(Activity from, Class<? extends Activity> picker, int listId, int row) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        tapRow(screen.findViewById(listId), row);
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Chooses a drop-down entry as a user does. */
    public static void choose(Spinner list, int position) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        until(() -> list.getSelectedItemPosition() == position);
    }

    /** The screen the drawer or a list started last (they start it from the application). */
    public static <T extends Activity> T started(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
