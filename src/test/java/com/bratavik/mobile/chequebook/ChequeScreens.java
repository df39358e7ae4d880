/*
 * Shared steps for the cheque screen tests, built on AppScreens' logIn, tap, until and
 * awaitOpened. cheques() exposes the bank's "cheques" data. fromDrawer reaches a screen by the
 * drawer label of its entry. page and listed wait until a fragment's view and a list's adapter
 * exist, since both arrive only after the app's replies. choose, row and text read and set rows
 * through the adapters. pick runs a picker activity by hand for a result and hands its result
 * back.
 */
package com.bratavik.mobile.chequebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratavik.host.bank.ChequesArea;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.drawer.MbaMenu;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The steps the cheque, post-dated cheque and standing instruction tests share. */
public abstract class ChequeScreens extends AppScreens {

    /**
     * The bank state's "cheques" section, typed as ChequesArea.Data.
     */
    protected ChequesArea.Data cheques() {
        return bank.state.section("cheques", ChequesArea.Data.class);
    }

    /**
     * Logs in, waits for the lookup tables the dashboard caches, and opens the drawer's
     * "Inquiries" entry with that label.
     */
    protected static <T extends Activity> T fromDrawer(String user, String password, int entry, Class<T> screen) {
        Activity dashboard = logIn(user, password);
        // Waits until the text tab list "205" has entries before the drawer is used.
        until(() -> ReadFromDB.getTextTabList("205").size() > 0);
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) dashboard.getFragmentManager().findFragmentById(R.id.fragment_drawer);
        ExpandableListAdapter menus = ((ExpandableListView) drawer.getView().findViewById(R.id.drawList)).getExpandableListAdapter();
        // Searches the groups for the one whose label matches Page_title_customer_inquiries, then
        // searches its children for the requested label. Labels are resolved through
        // dashboard.getString, so they follow the app's current language.
        for (int g = 0; g < menus.getGroupCount(); g++) {
            if (!((MbaMenu) menus.getGroup(g)).getMenuName().equals(dashboard.getString(R.string.Page_title_customer_inquiries))) continue;
            for (int c = 0; c < menus.getChildrenCount(g); c++) {
                if (((MbaMenu) menus.getChild(g, c)).getMenuName().equals(dashboard.getString(entry))) {
                    tapDrawerEntry(dashboard, g, c);
                    return awaitOpened(dashboard, screen);
                }
            }
        }
        // Reached when no child of the Inquiries group carries the label. The assertion message
        // names it.
        throw new AssertionError("no drawer entry " + dashboard.getString(entry));
    }

    /** The view of a tab's page once the pager has made it. */
    protected static View page(FragmentActivity tabs, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        until(() -> {
            // Keeps the last fragment of that type. The wait ends only once that fragment's view
            // is made, not merely once it is added.
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    /** The list once its reply has filled it. */
    protected static ListView listed(View screen, int id) {
        ListView list = screen.findViewById(id);
        // A null adapter means the list's reply has not arrived yet.
        until(() -> list.getAdapter() != null);
        return list;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String row(ListView list, int row, int id) {
        // getView with a null convertView makes a fresh row view, so rows can be read even if the
        // list has not laid them out.
        return text(list.getAdapter().getView(row, null, list), id);
    }

    /** Chooses the drop-down entry showing that text. */
    protected static void choose(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Entries are matched on the text of their textV1 view.
            if (text(spinner.getAdapter().getView(i, null, spinner), R.id.textV1).equals(entry)) {
                spinner.setSelection(i);
                // the drop-down tells its listener when it is next laid out
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Opens the picker the screen started for a result, taps its row and hands the choice back. */
    protected static void pick(Activity from, Class<? extends Activity> picker, int listId, int row) {
        // A start for a result is recorded in both Robolectric queues. Both are popped, so later
        // checks of getNextStartedActivity see only later starts.
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // The picker is built with the very intent that was started, so it gets that intent's
        // extras.
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        ListView list = listed(screen.getWindow().getDecorView(), listId);
        // The row's position doubles as its item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Returns the code and intent the picker set to the starting activity's onActivityResult,
        // as if the picker had finished.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
