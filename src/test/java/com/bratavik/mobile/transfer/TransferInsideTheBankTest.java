/*
 * Covers transfers to another customer of the same bank, made either to a saved beneficiary or to
 * an account read from a scanned QR code. form() logs in, waits for the local "656" entries, opens
 * drawer entry 1 and picks the debit account. The confirm screen then needs either the transfer
 * password or the one-time code the bank sent. Results are read from the bank replacement's state:
 * balances, movements and the outbox of sent codes.
 */
package com.bratavik.mobile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.beneficiary.PickerScreens;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

public class TransferInsideTheBankTest extends PickerScreens {

    /**
     * Layla Qasem's YER account is the credit side in both tests; it holds 540,000.00 before each
     * of them.
     */
    static final String LAYLA_YER = "0002/0100002/886/0001/001";

    private static TransferInsideTheBank form(String user, String password, int account) {
        MainDashboard dashboard = logIn(user, password);
        until(() -> ReadFromDB.getTextTabList("656").size() == 2);
        TransferInsideTheBank form = fromDrawer(dashboard, 1, TransferInsideTheBank.class);
        tap(form, R.id.fromAccountLay);
        pick(form, AccountsList.class, R.id.accountListView, account);
        return form;
    }

    private BigDecimal balance(String account) {
        return bank.state.account(account).balance;
    }

    @Test
    public void paysABeneficiaryPickedFromTheList() {
        // SAMI01 pays 25,000 from the YER current account in row 0 to the first saved beneficiary.
        TransferInsideTheBank form = form("SAMI01", "Sami@2024", 0);
        tap(form, R.id.beneficiaryLay);
        pick(form, Beneficiaries.class, R.id.beneficiaryListView, 0);
        assertEquals("Layla Qasem", text(form, R.id.beneficiaryNameTextView));
        select(form, R.id.remarkSpinner, 1);
        type(form, R.id.amountTView, "25000");
        tap(form, R.id.transferInsideTheBankConf);

        TransferInsideTheBankConf conf = awaitOpened(form, TransferInsideTheBankConf.class);
        assertEquals("25,000.00", text(conf, R.id.amountTView));
        assertEquals(LAYLA_YER, text(conf, R.id.benefAccountIBAN));
        // Toggles the confirm screen's beneficiary part: the nickname becomes visible and the
        // account number line is hidden.
        tap(conf, R.id.showBenDetailsBtn);
        assertTrue(conf.findViewById(R.id.benefNickNameTV).isShown());
        assertFalse(conf.findViewById(R.id.benefAccountIBAN).isShown());
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.insideBankTransferSucc);

        TransferInsideTheBankSuccess done = awaitOpened(conf, TransferInsideTheBankSuccess.class);
        assertEquals("The transfer was made.", text(done, R.id.errorMessagesTxt));
        // Sami's account goes from 1,250,000.00 to 1,225,000.00 and Layla's from 540,000.00 to
        // 565,000.00.
        assertEquals(new BigDecimal("1225000.00"), balance("0001/0100001/886/0001/001"));
        assertEquals(new BigDecimal("565000.00"), balance(LAYLA_YER));
        assertEquals(movements().get(0).reference, text(done, R.id.refNumLay));
    }

    @Test
    public void paysAScannedAccountWithTheOneTimeCode() {
        // NABIL07's row 1 is the USD account 0001/0100017/840/0001/002, which holds 100.00 before
        // the transfer.
        TransferInsideTheBank form = form("NABIL07", "Nabil@2024", 1);
        // The camera permission is granted first, so the scan button starts the scanner instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(form, R.id.QRScanBtn);
        // The scanner's answer is given back through the activity result. Its SCAN_RESULT text
        // ends with Layla's name and account number, and the form must fill her account from it.
        Intent scan = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "###YCB$$$$_____Layla Qasem_____" + LAYLA_YER));
        until(() -> text(form, R.id.beneficiaryNumberTextView).equals(LAYLA_YER));
        select(form, R.id.remarkSpinner, 2);
        type(form, R.id.amountTView, "50");
        tap(form, R.id.transferInsideTheBankConf);

        TransferInsideTheBankConf conf = awaitOpened(form, TransferInsideTheBankConf.class);
        assertEquals("530", text(conf, R.id.exchangeReteTV));
        // At the rate of 530, 50 USD become 50 × 530 = 26,500.00 YER for Layla.
        assertEquals("26,500.00", text(conf, R.id.targetAmountTView));
        // The last message in the bank's outbox is the one-time code sent for this confirmation.
        String code = bank.state.outbox.get(bank.state.outbox.size() - 1);
        // What the device's SMS forwarding would broadcast: the confirm screen shows the code it receives.
        conf.sendBroadcast(new Intent("com.bratavik.sms").setPackage(conf.getPackageName())
                .putExtra("senderNum", "YCB").putExtra("sms", code));
        // The test waits until the broadcast has reached the screen and the code shows in
        // otpPassword, then types that same code to confirm.
        until(() -> text(conf, R.id.otpPassword).equals(code));
        type(conf, R.id.traPassET, code);
        tap(conf, R.id.insideBankTransferSucc);

        awaitOpened(conf, TransferInsideTheBankSuccess.class);
        // Nabil's account goes from 100.00 to 50.00 and Layla's from 540,000.00 to 566,500.00. The
        // two movements are the debit in USD and the credit in YER.
        assertEquals(new BigDecimal("50.00"), balance("0001/0100017/840/0001/002"));
        assertEquals(new BigDecimal("566500.00"), balance(LAYLA_YER));
        assertEquals(List.of(new BigDecimal("-50.00"), new BigDecimal("26500.00")),
                List.of(movements().get(0).amount, movements().get(1).amount));
    }
}
