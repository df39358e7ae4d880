package com.bratavik.mobile.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;


/**
 * The idle-session timer. It counts on the main looper from the last getInstance or resetTimer
 * call (login, then every touch); when TIMEOUT_MILLIS pass without one, it logs the session out
 * through SessionManager.logoutUser as a timeout. cancelTimer stops it (logoutUser calls it).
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

    /**
     * Logs the session out as a timeout: logoutUser opens the login page with "sessionTimeout",
     * which shows the session-timeout message.
     */
    private void onTimeout() {
        new SessionManager(activity).logoutUser(activity, "sessionTimeout");
    }
}
