package com.bratavik.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.host.bank.BankServer;
import com.bratavik.host.bank.BankState;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;
import com.bratavik.mobile.home.LoginPage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: a fresh bank replacement for each test with the app pointed at it,
 * and the steps a user takes (log in, open the screen a button started, read the dialog shown).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    protected BankServer bank;
    private static BankServer current;
    private int seeded;

    @Before
    public void startBank() throws Exception {
        bank = current = BankServer.start();
        seeded = bank.state.transactions.size();
        System.setProperty("bratavik.baseUrl", bank.baseUrl());
    }

    /** The account movements made during the test (the data file seeds some before it). */
    protected List<BankState.Transaction> movements() {
        return bank.state.transactions.subList(seeded, bank.state.transactions.size());
    }

    /** Lets the calls the screens still make finish first, so none fails into the next test. */
    @After
    public void stopBank() {
        long end = System.currentTimeMillis() + 3000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        } while (!bank.quietFor(200) && System.currentTimeMillis() < end);
        bank.stop();
    }

    /** Lets the main looper run until the condition holds, as replies arrive from the server. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the screen");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the replies to the calls made so far have arrived and been handled. */
    public static void settle() {
        long since = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - since > 40 && current.quietFor(60));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last, which must be of the given class. */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the activity to start a screen and opens it. */
    public static <T extends Activity> T awaitOpened(Activity from, Class<T> screen) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return opened(from, screen);
    }

    /** The dialog (not a progress dialog) shown last that is still showing, once there is one. */
    public static AlertDialog shownDialog() {
        settle();
        AlertDialog[] found = new AlertDialog[1];
        until(() -> {
            found[0] = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        TextView message = shownDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Taps a view of the screen as a user would: scrolled to, it must be shown, with a size, inside its window. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(view);
        view.performClick();
    }

    /** Taps a list's row as a user would: shown, sized and on the screen; the list takes the tap. */
    public static void tapRow(AbsListView list, int position) {
        View row = shownRow(list, position);
        assertOnScreen(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name(view) + " lies outside the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    public static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Taps a drawer entry as a user would: its group (0 accounts, 1 transfers, ...) is opened, then the entry. */
    public static void tapDrawerEntry(Activity screen, int group, int child) {
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_drawer);
        ExpandableListView list = drawer.getView().findViewById(R.id.drawList);
        list.expandGroup(group);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list, position, 0);
    }

    /** The row at that position of a list as the screen lays it out, scrolled to as a user would. */
    public static View shownRow(AbsListView list, int position) {
        until(() -> list.getAdapter() != null && list.getCount() > position);
        list.setSelection(position);
        until(() -> !list.isLayoutRequested() && position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static View shownRow(RecyclerView list, int position) {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        until(() -> list.getLayoutManager().findViewByPosition(position) != null && !list.isLayoutRequested());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Logs in from the login page and opens the dashboard it leads to. */
    public static MainDashboard logIn(String user, String password) {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.userNameTxt, user);
        type(login, R.id.passwordTxt, password);
        tap(login, R.id.loginBTN);
        return awaitOpened(login, MainDashboard.class);
    }
}
