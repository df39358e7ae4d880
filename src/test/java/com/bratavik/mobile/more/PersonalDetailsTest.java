/*
 * Tests the personal details screen, opened from the dashboard drawer, for three customers: one
 * with a full record, one without a fingerprint sensor or some fields, and one with no record. The
 * fingerprint switch is checked through the session value it stores, which fingerprintFlag reads
 * back.
 */
package com.bratavik.mobile.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountScreens;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The customer's personal details, and the fingerprint switch the fingerprint login reads. */
public class PersonalDetailsTest extends AccountScreens {

    private static PersonalDetails personalDetails(String user, String password) {
        MainDashboard dashboard = logIn(user, password);
        // The screen is opened only after the local text table read with key "10" has rows.
        until(() -> !ReadFromDB.getTextTabList("10").isEmpty());
        tapDrawerEntry(dashboard, dashboard.getString(R.string.Page_title_personal_details));
        return started(PersonalDetails.class);
    }

    private static String fingerprintFlag() {
        // The switch state is kept under the session key "false", as the string "true" or "false".
        return new SessionManager(RuntimeEnvironment.getApplication()).getSessionDetails().get("false");
    }

    @Test
    public void detailsShowAndTheFingerprintSwitchIsStoredInTheSession() {
        // The permission, a detected sensor and one enrolled fingerprint are all set before login,
        // so the switch is offered; the second test sets none of them and the switch is hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        PersonalDetails details = personalDetails("ZAID37", "Zaid@2024");
        // The details arrive after the screen opens, so the test waits for the national number
        // before reading any field.
        until(() -> text(details, R.id.natNumTxt).length() > 0);
        assertEquals("Zaid Khalil", text(details, R.id.userNameTxt));
        assertEquals("Yemen", text(details, R.id.nationalityTxt));
        assertEquals("01010987654", text(details, R.id.natNumTxt));
        assertEquals("Saudi Arabia", text(details, R.id.secondNationalityTxt));
        // The second nationality row shows because this customer has one; the next test expects it
        // gone for a customer without.
        assertEquals(View.VISIBLE, details.findViewById(R.id.secondNatRow).getVisibility());
        assertEquals("zaid@example.com", text(details, R.id.userEmailTxt));
        assertEquals("967711000037", text(details, R.id.mobileNumTxt));
        assertEquals("Hadda Street, Sana'a", text(details, R.id.addressTxt));

        SwitchCompat fingerprint = details.findViewById(R.id.useTouchId);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        // Each tap flips the stored value, first on, then off.
        tap(fingerprint);
        assertEquals("true", fingerprintFlag());
        tap(fingerprint);
        assertEquals("false", fingerprintFlag());
    }

    @Test
    public void withoutAFingerprintSensorTheSwitchIsHiddenAndMissingFieldsAreToo() {
        PersonalDetails details = personalDetails("SAMI01", "Sami@2024");
        until(() -> text(details, R.id.natNumTxt).length() > 0);
        assertEquals(View.GONE, details.findViewById(R.id.useTouchId).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tellNumberRow).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.secondNatRow).getVisibility());
    }

    @Test
    public void aCustomerWithoutARecordIsToldSo() {
        personalDetails("RANA06", "Rana@2024");
        // A customer with no record gets a dialog instead of the details.
        assertEquals("Your personal details are not available.", dialogMessage());
    }
}
