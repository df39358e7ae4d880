package com.bratavik.mobile.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bratavik.mobile.home.LoginPage;

/**
 * The idle-session timer. It counts on the main looper from the last getInstance or resetTimer
 * call (login, then every touch); when TIMEOUT_MILLIS pass without one, it opens the login page
 * with "sessionTimeout" set, closes the current screen and logs the session out through
 * SessionManager.logoutUser, as the other timeout paths do. cancelTimer stops it (logoutUser calls
 * it).
 */
public class TimeoutThread {

    /** Idle time after which the session ends: 5 minutes. */
    public static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;

    private static TimeoutThread instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };
    private Activity activity;

    private TimeoutThread() {
    }

    /**
     * The shared timer, now bound to the given activity, with its countdown started over.
     */
    public static synchronized TimeoutThread getInstance(Activity activity) {
        if (instance == null) {
            instance = new TimeoutThread();
        }
        instance.activity = activity;
        instance.resetTimer();
        return instance;
    }

    /**
     * Starts the countdown over from now.
     */
    public void resetTimer() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
    }

    /**
     * Stops the countdown.
     */
    public void cancelTimer() {
        handler.removeCallbacks(timeoutTask);
    }

    private void onTimeout() {
        Activity current = activity;

        Intent intent = new Intent(current, LoginPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sessionTimeout", true);
        current.startActivity(intent);
        current.finish();

        new SessionManager(current).logoutUser(current, "sessionTimeout");
    }
}
