/*
 * Stand-in for the com.an.biometric library: BiometricManager and its BiometricBuilder, as used by
 * home.LoginPage. The fingerprint sensor is a device, so this class also holds a small static
 * "sensor" that a test sets up (hardware present, finger enrolled) and touches. Written from the
 * callers; not the library's own source.
 */
package com.an.biometric;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Asks the device's fingerprint sensor to authenticate the user. {@link #authenticate} checks what a
 * device would check (Android version, sensor hardware, an enrolled finger, the USE_FINGERPRINT
 * permission) and reports the first missing one to the callback. Otherwise it shows a prompt with the
 * builder's texts and listens: a touch of the sensor ({@link #touchSensor(boolean)}) then reports
 * success or failure, and the prompt's negative button reports a cancel.
 *
 * <p>Test use: {@link #setHardwareDetected(boolean)} (default true), {@link #setFingerprintEnrolled(boolean)}
 * (default false), {@link #touchSensor(boolean)} and {@link #resetSensor()}.
 */
public class BiometricManager {

    // The simulated sensor, shared like the device's one.
    private static boolean hardwareDetected = true;
    private static boolean fingerprintEnrolled = false;
    private static BiometricManager listening;

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;

    private BiometricCallback callback;
    private AlertDialog prompt;

    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
    }

    /** Sets whether the simulated device has a fingerprint sensor. */
    public static void setHardwareDetected(boolean detected) {
        hardwareDetected = detected;
    }

    /** Sets whether a finger is enrolled on the simulated device. */
    public static void setFingerprintEnrolled(boolean enrolled) {
        fingerprintEnrolled = enrolled;
    }

    /**
     * Simulates a finger on the sensor. A recognised finger ends the authentication with
     * onAuthenticationSuccessful; an unrecognised one reports onAuthenticationFailed and the sensor
     * keeps listening.
     *
     * @return false when no authentication was listening, so the touch went nowhere
     */
    public static boolean touchSensor(boolean recognised) {
        BiometricManager manager = listening;
        if (manager == null) {
            return false;
        }
        BiometricCallback target = manager.callback;
        if (recognised) {
            manager.cancelAuthentication();
            target.onAuthenticationSuccessful();
        } else {
            target.onAuthenticationFailed();
        }
        return true;
    }

    /** Puts the simulated sensor back to its defaults: hardware present, nothing enrolled, idle. */
    public static void resetSensor() {
        hardwareDetected = true;
        fingerprintEnrolled = false;
        listening = null;
    }

    /**
     * Starts a fingerprint authentication whose outcome goes to the given callback. Only one
     * authentication listens at a time; an older one still listening is dropped silently.
     */
    public void authenticate(BiometricCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onSdkVersionNotSupported();
        } else if (!hardwareDetected) {
            callback.onBiometricAuthenticationNotSupported();
        } else if (!fingerprintEnrolled) {
            callback.onBiometricAuthenticationNotAvailable();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            callback.onBiometricAuthenticationPermissionNotGranted();
        } else {
            if (listening != null) {
                listening.cancelAuthentication();
            }
            this.callback = callback;
            listening = this;
            showPrompt();
        }
    }

    /** Stops listening and closes the prompt. Does nothing when not listening. */
    public void cancelAuthentication() {
        if (listening == this) {
            listening = null;
        }
        callback = null;
        if (prompt != null) {
            AlertDialog shown = prompt;
            prompt = null;
            shown.dismiss();
        }
    }

    private void showPrompt() {
        StringBuilder message = new StringBuilder();
        for (String line : new String[]{subtitle, description}) {
            if (line != null && !line.isEmpty()) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
        }
        // The negative button and a back press both cancel.
        DialogInterface.OnClickListener onNegative = (dialog, which) -> userCancelled();
        prompt = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeButtonText, onNegative)
                .setOnCancelListener(dialog -> userCancelled())
                .create();
        prompt.show();
    }

    private void userCancelled() {
        BiometricCallback target = callback;
        prompt = null;
        cancelAuthentication();
        if (target != null) {
            target.onAuthenticationCancelled();
        }
    }

    /** Collects the prompt texts and builds a {@link BiometricManager}. */
    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
