/*
 * Checks that choosing a currency in the popup opened from the drawer's My profile group records
 * it for the customer in the bank, after which the dashboard opens again.
 */
package com.bratavik.mobile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The preferred currency, chosen from the drawer's My profile group. */
public class PreferredCurrencyTest extends AppScreens {

    @Test
    public void aCurrencyChosenFromTheDrawerIsRecordedForTheCustomer() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        // settle() is called before the drawer is tapped.
        settle();
        // Group 5, child 4 is the preferred currency entry. It starts PasswordTipsPopup, which
        // Robolectric only records, so the popup is built from that intent.
        tapDrawerEntry(dashboard, 5, 4);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PasswordTipsPopup.class.getName(), started.getComponent().getClassName());
        PasswordTipsPopup popup = Robolectric.buildActivity(PasswordTipsPopup.class, started).setup().get();

        ListView list = popup.findViewById(R.id.currLayout);
        // Five rows: row 0 is the selectCurrency prompt, and row 3 is "US dollar".
        until(() -> list.getChildCount() == 5);
        assertEquals(popup.getString(R.string.selectCurrency), label(list.getChildAt(0)));
        assertEquals("US dollar", label(list.getChildAt(3)));
        tap(list.getChildAt(3).findViewById(R.id.updateBenLay));

        awaitOpened(popup, MainDashboard.class);
        // Choosing "US dollar" records "840" as the customer's preferredCurrency.
        assertEquals("840", bank.state.customerById("SAMI01").preferredCurrency);
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.textV1)).getText().toString();
    }
}
