package com.bratavik.mobile.common;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps the application context for code that has no activity at hand,
 * and on a first run stores English as the session language, as MyLocale.setLocaleEn does, so the
 * screens that read "languageLocal" always find a value.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        SessionManager sessionManager = new SessionManager(this);
        if (sessionManager.getSessionDetails().get(SessionManager.LANG_LOCAL) == null) {
            sessionManager.createSession("en_US", "1");
        }
    }

    public static Context getContext() {
        return context;
    }
}
