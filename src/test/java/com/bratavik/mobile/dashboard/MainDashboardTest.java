/*
 * Checks the dashboard after a login. It covers the account list and its balances, the text tabs
 * it caches, logging out after a confirmation, and the idle session timeout. Each test checks both
 * the screen and the bank's customer record, where a null sessionNum means the session has ended.
 * The timeout test moves the main looper's clock on instead of waiting.
 */
package com.bratavik.mobile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.home.LoginPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainDashboardTest extends AppScreens {

    /**
     * Waits for more than one item, since item 0 is the "open a new account" card and so is there
     * before any accounts arrive.
     */
    private static RecyclerView accounts(MainDashboard dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.accountsList);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void dashboardShowsTheCustomersAccountsAndCachesTheTextTabs() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        RecyclerView list = accounts(dashboard);
        // the "open a new account" card, then the customer's three accounts
        assertEquals(4, list.getAdapter().getItemCount());
        // A measure and layout at 2000 by 2000 make the RecyclerView create the item views, which
        // findViewByPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        // Position 1 is the first account, after the new account card.
        TextView balance = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.accountBalanceTV);
        assertEquals("1250000.00", balance.getText().toString());
        // Waits until text tab "653" holds its two entries.
        until(() -> ReadFromDB.getTextTabList("653").size() == 2);
        assertEquals("Personal transfer", ReadFromDB.getTextTabList("653").get(0).getDescription());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndReturnsToLogin() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        accounts(dashboard);
        tap(dashboard, R.id.logoutBTN);
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both results of the logout: the bank ends the session, and LoginPage is
        // started on the application.
        until(() -> bank.state.customerById("SAMI01").sessionNum == null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPage.class.getName(), next.getComponent().getClassName());
        // A plain logout starts LoginPage without the sessionTimeout flag.
        assertFalse(next.getBooleanExtra("sessionTimeout", false));
    }

    @Test
    public void idleSessionTimesOutUnlessTouched() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        accounts(dashboard);
        // Idles for 60 seconds less than the timeout. The touch that follows restarts the idle
        // count, so the second period of the same length still falls short and the session lives
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeoutThread.TIMEOUT_MILLIS - 60000));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is used as the user touch, with now as its down and
        // event time.
        dashboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeoutThread.TIMEOUT_MILLIS - 60000));
        assertNotNull(bank.state.customerById("SAMI01").sessionNum);

        // The last 60000 ms complete a full TIMEOUT_MILLIS since the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(bank.state.customerById("SAMI01").sessionNum);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("sessionTimeout", false));
        // LoginPage is built with the started intent, whose sessionTimeout flag makes it show the
        // timeout message.
        LoginPage login = Robolectric.buildActivity(LoginPage.class, next).setup().get();
        assertEquals(login.getString(R.string.sessionTimeout), dialogMessage());
    }
}
