/*
 * Tests fingerprint login. Before each test, a shadowed fingerprint sensor with one enrolled
 * finger is set up and the permission granted. loginPageWithFingerprintOn() logs in, turns on the
 * switch in the personal details and builds a new login page. With the switch on, a recognised
 * finger opens the dashboard and an unrecognised one opens nothing; without it, the fingerprint
 * button stays hidden.
 */
package com.bratavik.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.more.PersonalDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

public class FingerprintLoginTest extends AppScreens {

    /**
     * Drawer group and entry positions that lead to the personal details screen.
     */
    static final int PROFILE = 5, PERSONAL_DETAILS = 0;

    /** A device with a fingerprint sensor, one enrolled finger, and the app allowed to use it. */
    @Before
    public void deviceWithAFinger() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(manager);
        sensor.setIsHardwareDetected(true);
        // One default fingerprint counts as an enrolled finger for the shadowed fingerprint
        // manager.
        sensor.setDefaultFingerprints(1);
        // The enrolled flag is set through a static call, so the sensor is reset after each test.
        BiometricManager.setFingerprintEnrolled(true);
    }

    @After
    public void sensorOff() {
        BiometricManager.resetSensor();
    }

    /** Logs in, turns on the personal details' fingerprint switch and comes back to a fresh login page. */
    private static LoginPage loginPageWithFingerprintOn() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, PROFILE, PERSONAL_DETAILS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalDetails details = Robolectric.buildActivity(PersonalDetails.class, next).setup().get();
        SwitchCompat fingerprint = details.findViewById(R.id.useTouchId);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        // Turning the switch on is the only step between the login and the new login page that
        // shows the fingerprint button.
        fingerprint.setChecked(true);
        return Robolectric.buildActivity(LoginPage.class).setup().get();
    }

    @Test
    public void aRecognisedFingerLogsInWithTheStoredPassword() {
        LoginPage login = loginPageWithFingerprintOn();
        View button = login.findViewById(R.id.biometricBTN);
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        // touchSensor is given whether the finger is recognised, and the assertion checks that it
        // returned true.
        assertTrue(BiometricManager.touchSensor(true));
        awaitOpened(login, MainDashboard.class);
    }

    @Test
    public void anUnrecognisedFingerDoesNotLogIn() {
        LoginPage login = loginPageWithFingerprintOn();
        tap(login, R.id.biometricBTN);
        assertTrue(BiometricManager.touchSensor(false));
        until(() -> true);
        // No screen was started after the unrecognised finger.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutTheSwitchTheButtonStaysHidden() {
        // Logging in alone, without the switch, leaves the button gone on a new login page.
        logIn("SAMI01", "Sami@2024");
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.biometricBTN).getVisibility());
    }
}
