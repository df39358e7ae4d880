/*
 * Checks the login page's language switch. The page first shows English text, then the language
 * button recreates it in Arabic with a right-to-left layout, Arabic field hints and an Arabic
 * error for an empty user ID.
 */
package com.bratavik.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Extends AppScreens for tap and the other shared screen steps.
 */
public class ArabicTest extends AppScreens {

    @Test
    public void loginPageLanguageButtonShowsTheLoginPageInArabicRightToLeft() {
        ActivityController<LoginPage> controller = Robolectric.buildActivity(LoginPage.class).setup();
        assertEquals("Log in", ((Button) controller.get().findViewById(R.id.loginBTN)).getText().toString());
        assertEquals("User ID", ((TextInputLayout) controller.get().findViewById(R.id.userNameLay)).getHint().toString());

        // the language button switches the session to Arabic and recreates the page
        tap(controller.get(), R.id.languageLay);
        // Running the main looper's queued work lets the recreation finish, and the page is then
        // read again from the controller.
        shadowOf(Looper.getMainLooper()).idle();
        LoginPage login = controller.get();

        Button loginButton = login.findViewById(R.id.loginBTN);
        assertEquals("تسجيل الدخول", loginButton.getText().toString());
        assertEquals("الأسئلة الشائعة", ((Button) login.findViewById(R.id.faqButton)).getText().toString());
        // The direction is checked on both the window's root view and a single button.
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, loginButton.getLayoutDirection());
        // the fields' hints read in the new language too, as on a fresh page
        assertEquals("اسم المستخدم", ((TextInputLayout) login.findViewById(R.id.userNameLay)).getHint().toString());
        assertEquals("كلمة المرور", ((TextInputLayout) login.findViewById(R.id.passwordLay)).getHint().toString());

        tap(loginButton);
        // Tapping log in with the fields empty shows the empty user ID error in Arabic.
        assertEquals("يرجى إدخال اسم المستخدم.", ((TextInputLayout) login.findViewById(R.id.userNameLay)).getError().toString());
    }
}
