/*
 * Checks the welcome page: its pager has pages and a how-to button. The side menu opens a bottom
 * sheet whose Arabic button stores "ar" as the session language and switches the resources'
 * locale, and the login entry starts the login page.
 */
package com.bratavik.mobile.home;

import static com.bratavik.mobile.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * Runs directly under Robolectric's runner with no shared base class, importing only tap from
 * AppScreens.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {

    @Test
    public void welcomeShowsItsPageSwitchesLanguageAndOpensLogin() {
        ActivityController<WelcomePage> controller = Robolectric.buildActivity(WelcomePage.class).setup();
        WelcomePage page = controller.get();
        // Idling the main looper runs the work the page posts during setup before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = page.findViewById(R.id.main_menu);
        assertNotNull(pager.getAdapter());
        assertTrue(pager.getAdapter().getCount() > 0);
        assertNotNull(page.findViewById(R.id.howToBTN));

        tap(page, R.id.side_menu);
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet is found by type among the fragment manager's fragments, and the test
        // fails if none is shown.
        Fragment sheet = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().orElse(null);
        assertNotNull(sheet);
        // the sheet's rows carry their words
        assertEquals("About the app", ((TextView) ((BottomSheetFragment) sheet).getDialog().findViewById(R.id.aboutAppTV)).getText().toString());
        assertEquals("Close", ((TextView) ((BottomSheetFragment) sheet).getDialog().findViewById(R.id.closeTV)).getText().toString());
        View arabic = ((BottomSheetFragment) sheet).getDialog().findViewById(R.id.ARLangBTN);
        tap(arabic);
        shadowOf(Looper.getMainLooper()).idle();
        // The session is read through a new SessionManager, so the language is checked as stored
        // rather than as held by the page.
        HashMap<String, String> session = new SessionManager(page).getSessionDetails();
        assertEquals("ar", session.get(SessionManager.LANG_LOCAL));
        assertEquals("ar", page.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // After the language switch, the page is read again from the controller before login is
        // tapped.
        WelcomePage recreated = controller.get();
        tap(recreated, R.id.login);
        Intent started = shadowOf(recreated).getNextStartedActivity();
        assertEquals(LoginPage.class.getName(), started.getComponent().getClassName());
    }
}
