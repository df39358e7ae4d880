/*
 * Checks drawer behaviour. An allowed entry starts its screen, while a refused one shows the
 * bank's message and starts nothing. It also checks that the language buttons on the login page
 * and in the drawer switch between Arabic and English. Each switch is checked in the session's
 * "languageLocal" value and in the resources' configuration.
 */
package com.bratavik.mobile.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.home.LoginPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class NavigationDrawerFragmentTest extends AppScreens {

    /**
     * TRANSFERS is the drawer group index and BENEFICIARIES a child index within it.
     */
    static final int TRANSFERS = 1, BENEFICIARIES = 2;

    @Test
    public void anAllowedEntryOpensItsScreen() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, TRANSFERS, BENEFICIARIES);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BeneficiaryType.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedEntryShowsTheServersMessage() {
        // RANA06 is refused beneficiaries, so the tap shows the message and starts nothing.
        MainDashboard dashboard = logIn("RANA06", "Rana@2024");
        tapDrawerEntry(dashboard, TRANSFERS, BENEFICIARIES);
        assertEquals("Beneficiaries are not enabled for your profile.", dialogMessage());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void languageButtonsSwitchBetweenArabicAndEnglish() {
        // The login page is set up without logging in. languageLay switches it to Arabic, which
        // sets right-to-left layout.
        ActivityController<LoginPage> controller = Robolectric.buildActivity(LoginPage.class).setup();
        tap(controller.get(), R.id.languageLay);
        LoginPage login = controller.get();
        assertEquals("ar", new SessionManager(login).getSessionDetails().get("languageLocal"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getResources().getConfiguration().getLayoutDirection());

        // After the login, the dashboard starts in Arabic, as the session now holds it.
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) dashboard.getFragmentManager().findFragmentById(R.id.fragment_drawer);
        // the drawer opened, as its toolbar button opens it (without the slide)
        ((DrawerLayout) dashboard.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        tap(drawer.getView().findViewById(R.id.langBTN));
        // Only the first two characters are compared, so any suffix after the language code is
        // ignored.
        assertEquals("en", new SessionManager(dashboard).getSessionDetails().get("languageLocal").substring(0, 2));
        // The dashboard starts itself again so that the new language takes effect.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("en"));
    }
}
