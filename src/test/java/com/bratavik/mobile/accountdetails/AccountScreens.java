package com.bratavik.mobile.accountdetails;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.drawer.MbaMenu;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;

/** What the account screens' tests share: a customer whose accounts have a history, and taps by label. */
public abstract class AccountScreens extends AppScreens {

    public static final String YER_ACCOUNT = "0001-0100021-886-1100-001", USD_ACCOUNT = "0001-0100021-840-2100-001";

    public static MainDashboard logInKarim() {
        return logIn("KARIM21", "Karim@2024");
    }

    /** Taps the account card at position (1 is the first account) and opens its details. */
    public static AccountDetails details(MainDashboard dashboard, int position) {
        rowOf(dashboard.findViewById(R.id.accountsList), position).performClick();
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

    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    static RecyclerView accounts(MainDashboard dashboard) {
        return dashboard.findViewById(R.id.accountsList);
    }
}
