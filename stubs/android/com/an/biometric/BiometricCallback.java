/*
 * Stand-in for the com.an.biometric library: the listener a BiometricManager reports to. Written from
 * what home.LoginPage implements; not the library's own source.
 */
package com.an.biometric;

/**
 * Receives the outcome of {@link BiometricManager#authenticate(BiometricCallback)}: either why the
 * device cannot authenticate with a fingerprint, or what happened once the sensor was listening.
 */
public interface BiometricCallback {

    /** The Android version is older than the first one with a fingerprint API. */
    void onSdkVersionNotSupported();

    /** The device has no fingerprint sensor. */
    void onBiometricAuthenticationNotSupported();

    /** The sensor exists but no fingerprint is enrolled on the device. */
    void onBiometricAuthenticationNotAvailable();

    /** The app does not hold the USE_FINGERPRINT permission. */
    void onBiometricAuthenticationPermissionNotGranted();

    /** Authentication could not be started for an internal reason, given as text. */
    void onBiometricAuthenticationInternalError(String error);

    /** A finger touched the sensor but was not recognised; the sensor keeps listening. */
    void onAuthenticationFailed();

    /** The user dismissed the fingerprint prompt. */
    void onAuthenticationCancelled();

    /** An enrolled finger was recognised. */
    void onAuthenticationSuccessful();

    /** The sensor asks the user for something, e.g. to hold the finger still. */
    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    /** The sensor stopped with an unrecoverable error. */
    void onAuthenticationError(int errorCode, CharSequence errString);
}
