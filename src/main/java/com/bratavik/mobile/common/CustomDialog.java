package com.bratavik.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.bratavik.mobile.R;

/**
 * The app's message dialogs: each shows the message in an AlertDialog over the given activity
 * with an OK button that closes it. Fingerprint messages also close by themselves after the given
 * time.
 */
public class CustomDialog {

    public static void showDialogError(Activity activity, String message) {
        show(activity, activity.getString(R.string.error), message);
    }

    public static void showDialogFields(Activity activity, int messageId) {
        show(activity, null, activity.getString(messageId));
    }

    public static void showDialogSuccess(Activity activity, String message) {
        show(activity, null, message);
    }

    public static void showCommonDialog(Activity activity, String message) {
        show(activity, null, message);
    }

    public static void showConnectionDialog(Activity activity) {
        show(activity, null, activity.getString(R.string.connectionError));
    }

    public static void showRootDialog(Activity activity) {
        show(activity, null, activity.getString(R.string.common_root_message));
    }

    public static void showFingerprintDialog(Activity activity, int messageId, long showMillis) {
        showFingerprintDialog(activity, activity.getString(messageId), showMillis);
    }

    /**
     * The dialog closes itself after showMillis, unless its activity has been destroyed by then
     * (the login flow finishes the activity right after showing it).
     */
    public static void showFingerprintDialog(final Activity activity, String message, long showMillis) {
        final AlertDialog dialog = show(activity, null, message);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, showMillis);
    }

    private static AlertDialog show(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
