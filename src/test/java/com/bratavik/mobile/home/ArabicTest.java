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

public class ArabicTest extends AppScreens {

    @Test
    public void loginPageLanguageButtonShowsTheLoginPageInArabicRightToLeft() {
        ActivityController<LoginPage> controller = Robolectric.buildActivity(LoginPage.class).setup();
        assertEquals("Log in", ((Button) controller.get().findViewById(R.id.loginBTN)).getText().toString());

        // the language button switches the session to Arabic and recreates the page
        controller.get().findViewById(R.id.languageLay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginPage login = controller.get();

        Button loginButton = login.findViewById(R.id.loginBTN);
        assertEquals("تسجيل الدخول", loginButton.getText().toString());
        assertEquals("الأسئلة الشائعة", ((Button) login.findViewById(R.id.faqButton)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, loginButton.getLayoutDirection());

        loginButton.performClick();
        assertEquals("يرجى إدخال اسم المستخدم.", ((TextInputLayout) login.findViewById(R.id.userNameLay)).getError().toString());
    }
}
