package com.bratavik.mobile.common;

import com.bratavik.host.FakeAndroidKeyStore;

/**
 * Robolectric uses this in place of MyApplication (Test + the application's name): it registers the
 * host's Android Keystore stand-in, which the session's encrypted preferences need, before the app
 * starts.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        FakeAndroidKeyStore.install();
        super.onCreate();
    }
}
