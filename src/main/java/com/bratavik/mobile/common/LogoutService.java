/*
 * Static helpers for the inactivity notice and for forcing a logout. setupLongTimeoutNew stamps
 * lastActivationTime and starts a thread that queues a check on the main looper. Ten seconds later
 * the check compares the current time with that shared stamp and shows a centred custom toast when
 * at least 10000 ms have passed. The kickedOut overloads end the session through SessionManager,
 * one by server response code and missing session fields, the other with the "sessionTimeout"
 * reason.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

public class LogoutService {

    private static Timer longTimer;
    /**
     * Millisecond time of the latest setup call, shared with every pending check that reads it.
     */
    private static Long lastActivationTime;
    private static Context context;
    public static synchronized void setupLongTimeout(final Activity activity) {
    }

    public static synchronized void setupLongTimeoutNew(final Activity activity) {

        new SessionManager(activity);

        // A running Timer is cancelled and cleared before each new setup.
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }


        Thread thread = new Thread() {
            @Override
            public void run() {
                // The new thread gets its own looper, but the Handler below is bound to the main
                // looper, so the check itself runs on the main thread.
                Looper.prepare();// Initialize the Looper for the new thread
                final Handler mHandler = new Handler(Looper.getMainLooper());

                // Fires once after 10000 ms; a call made in between moves lastActivationTime
                // forward and so can keep an earlier check silent.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        Long current = new Date().getTime();


                        long value_old = 0;
                        // Example: a setup at t=1000 and a check at 11000 give between=10000, so
                        // the toast shows. A second setup at 6000 leaves the first check with
                        // 5000, so no toast; that setup's own check at 16000 shows it.
                        if (lastActivationTime != value_old){
                            long between = current - lastActivationTime;
                            if (between >= 10000){

                                // ===
                                LayoutInflater inflater = (LayoutInflater) activity
                                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                Objects.requireNonNull(inflater);
                                // The toast layout is inflated with the activity's
                                // like_popup_layout view as root, if that view exists.
                                View layout = inflater.inflate(R.layout.toast,
                                        (ViewGroup) activity.findViewById(R.id.like_popup_layout));

                                ImageView like_popup_iv = (ImageView) layout.findViewById(R.id.like_popup_iv);
                                ITextView like_popup_tv = (ITextView) layout.findViewById(R.id.like_popup_tv);

                                Toast toast = new Toast(activity);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast .show();
                                // ====

                                mHandler.removeCallbacks(this);
                            }
                        }


                    }
                }, 10000);
                // Blocks this thread on its own message queue; the toast does not depend on it.
                Looper.loop(); // Loop in the message queue
            }

        };

        thread.start();

        lastActivationTime = new Date().getTime();
    }



    /**
     * The two checks are independent: a session missing a field and a code of "8" or "2274" both
     * call logoutUser.
     */
    public static void kickedOut(Activity activity, String responseCode, String message) {
        SessionManager sessionManager = new SessionManager(activity);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // A missing clientID, customerNumber or branchCode logs the user out and asks them to log
        // in again, but does not finish the activity.
        if ( (user.get("clientID") == null) || (user.get("customerNumber") == null) || (user.get("branchCode") == null)) {
            sessionManager.logoutUser(activity,"");
            Toast.makeText(activity,"Please login again ... ",Toast.LENGTH_SHORT).show();
        }

        // Codes "8" and "2274", ignoring case, log out and close the current activity.
        if (responseCode.equalsIgnoreCase("8") || responseCode.equalsIgnoreCase("2274")){
            sessionManager.logoutUser(activity,"");
            activity.finish();
        }

    }

    /**
     * The timeout form always logs out with the "sessionTimeout" reason and closes the activity.
     */
    public static void kickedOut(Activity activity) {
        SessionManager sessionManager = new SessionManager(activity);
        sessionManager.logoutUser(activity,"sessionTimeout");
        activity.finish();
    }
}
