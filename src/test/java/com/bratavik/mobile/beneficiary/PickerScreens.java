package com.bratavik.mobile.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps shared by the beneficiary and transfer tests: tapping list rows and answering pickers. */
public abstract class PickerScreens extends AppScreens {

    /** Taps a row of a list once the list shows it. */
    public static void tapRow(Activity screen, int listId, int position) {
        tapRow((AbsListView) screen.findViewById(listId), position);
    }

    /** The text of a view in a row of a list, once the list shows that row. */
    public static String rowText(Activity screen, int listId, int position, int viewId) {
        AdapterView<?> list = screen.findViewById(listId);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /** Opens the picker a screen started for a result, taps its row and hands its answer back to the screen. */
    public static <T extends Activity> T pick(Activity from, Class<T> picker, int listId, int position) {
        until(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        T screen = opened(from, picker);
        tapRow(screen, listId, position);
        until(screen::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** Chooses an entry of a spinner once it offers it. */
    public static void select(Activity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        until(() -> spinner.getSelectedItemPosition() == position);
    }

    /** Opens an entry of the drawer's transfers group (0 my accounts, 1 inside the bank, 2 beneficiaries). */
    public static <T extends Activity> T fromDrawer(MainDashboard dashboard, int entry, Class<T> screen) {
        tapDrawerEntry(dashboard, 1, entry);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
