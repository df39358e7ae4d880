package com.bratavik.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {

    @Test
    public void welcomeShowsItsPageSwitchesLanguageAndOpensLogin() {
        ActivityController<WelcomePage> controller = Robolectric.buildActivity(WelcomePage.class).setup();
        WelcomePage page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = page.findViewById(R.id.main_menu);
        assertNotNull(pager.getAdapter());
        assertTrue(pager.getAdapter().getCount() > 0);
        assertNotNull(page.findViewById(R.id.howToBTN));

        page.findViewById(R.id.side_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().orElse(null);
        assertNotNull(sheet);
        View arabic = ((BottomSheetFragment) sheet).getDialog().findViewById(R.id.ARLangBTN);
        arabic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, String> session = new SessionManager(page).getSessionDetails();
        assertEquals("ar", session.get(SessionManager.LANG_LOCAL));
        assertEquals("ar", page.getResources().getConfiguration().getLocales().get(0).getLanguage());

        WelcomePage recreated = controller.get();
        recreated.findViewById(R.id.login).performClick();
        Intent started = shadowOf(recreated).getNextStartedActivity();
        assertEquals(LoginPage.class.getName(), started.getComponent().getClassName());
    }
}
