/*
 * Sends a local transfer to a saved beneficiary with a photo attached, and checks the confirm
 * screen's totals and expandable parts. It also checks what the bank replacement recorded.
 * beneficiaryDetails() and attachPhoto() are package-visible because TransferInternationalTest
 * uses them too. attachPhoto() works only after the form's attach button is on screen. It feeds
 * the picker's result back through Robolectric's activity shadow and does not use a real gallery.
 */
package com.bratavik.mobile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bratavik.host.bank.TransfersArea;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.beneficiary.BeneficiaryDetails;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.beneficiary.PickerScreens;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class TransferLocalTest extends PickerScreens {

    /** The details of the first saved beneficiary of the type in the given row (1 international, 2 local). */
    static BeneficiaryDetails beneficiaryDetails(int typeRow) {
        // The beneficiary screens are reached from the dashboard only after the local "654"
        // entries are stored.
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        until(() -> ReadFromDB.getTextTabList("654").size() == 2);
        tap(dashboard, R.id.beneficiaryLayout);
        BeneficiaryType types = opened(dashboard, BeneficiaryType.class);
        tapRow(types, R.id.beneficiaryTypeListView, typeRow);
        Beneficiaries list = awaitOpened(types, Beneficiaries.class);
        tapRow(list, R.id.beneficiaryListView, 0);
        return opened(list, BeneficiaryDetails.class);
    }

    /** A photo the gallery hands back, as a file the app can read. */
    private static Uri photo() throws Exception {
        // The PNG is 40 by 30 pixels and is written to the app's cache directory, so the app can
        // open the returned file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the form's attach button and picks a photo from a gallery app, the camera being allowed. */
    static void attachPhoto(Activity form) throws Exception {
        // Robolectric's package manager resolves no activity for an image GET_CONTENT intent
        // unless one is registered. This entry gives the attach button a gallery to send its
        // request to.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(form, R.id.addAttachmentBTN);
        // Whatever the attach button started gets back RESULT_OK with the photo's URI as data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo()));
    }

    @Test
    public void sendsALocalTransferWithAnAttachedPhoto() throws Exception {
        // Row 2 of the beneficiary types gives the first local beneficiary, Fatima Ali.
        BeneficiaryDetails details = beneficiaryDetails(2);
        tap(details, R.id.transferBtn);
        TransferLocal form = opened(details, TransferLocal.class);
        assertEquals("Fatima Ali", text(form, R.id.beneficiaryNameTextView));
        tap(form, R.id.fromAccountLay);
        pick(form, AccountsList.class, R.id.accountListView, 0);
        // This transfers 20,000 from the YER current account in row 0.
        type(form, R.id.amountTView, "20000");
        select(form, R.id.currencyList, 0);
        select(form, R.id.chargeTypeList, 2);
        select(form, R.id.senderNarSpinner, 1);
        tap(form, R.id.transferPurposeLay);
        pick(form, TransferPurpose.class, R.id.listView, 0);

        attachPhoto(form);
        tap(form, R.id.localTransferConf);

        TransferLocalConf conf = awaitOpened(form, TransferLocalConf.class);
        assertEquals("1,000.00", text(conf, R.id.totalChargesTV));
        // The total debit of 21,000.00 is the 20,000 amount plus 1,000.00 of charges.
        assertEquals("21,000.00", text(conf, R.id.totalDebitedChargesTV));
        // The charge breakdown is hidden until showDetailsCharges is tapped. The beneficiary
        // toggle then shows the bank name and hides the name line, and the attached photo is
        // previewed.
        assertFalse(conf.findViewById(R.id.bankCommissionTV).isShown());
        tap(conf, R.id.showDetailsCharges);
        assertTrue(conf.findViewById(R.id.bankCommissionTV).isShown());
        tap(conf, R.id.showBenDetailsBtn);
        assertTrue(conf.findViewById(R.id.benefBankNameTV).isShown());
        assertFalse(conf.findViewById(R.id.benefName).isShown());
        assertTrue(conf.findViewById(R.id.ImageViewAtta).isShown());
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.localTransferSucc);

        TransferLocalSuccess done = awaitOpened(conf, TransferLocalSuccess.class);
        assertEquals("999100001", text(done, R.id.referanceNumberTV));
        // Sami's current account goes from 1,250,000.00 to 1,250,000 − 21,000 = 1,229,000.00.
        assertEquals(new BigDecimal("1229000.00"), bank.state.account("0001/0100001/886/0001/001").balance);
        assertEquals(new BigDecimal("-21000.00"), movements().get(0).amount);
        TransfersArea.Sent sent = bank.state.section("transfers", TransfersArea.Data.class).sent.get(0);
        // The bank's record names beneficiary 3. Its attachment arrives separately, so the test
        // waits until one size is present.
        assertEquals("3", sent.beneficiaryId);
        until(() -> sent.attachmentSizes.size() == 1);
        // The done button finishes the success screen.
        tap(done, R.id.doneBtn);
        assertTrue(done.isFinishing());
    }
}
