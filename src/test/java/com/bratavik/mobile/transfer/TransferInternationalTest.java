/*
 * Sends an international transfer opened from the details of the first international beneficiary,
 * reusing TransferLocalTest's navigation and photo helpers. The form keeps its confirm part on the
 * same activity, so confirm() waits for the totals to fill before typing the password. Results are
 * read from the bank's transfers section, whose sent list holds the request. That request carries
 * the sizes of any uploaded attachments.
 */
package com.bratavik.mobile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.bratavik.host.bank.TransfersArea;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.beneficiary.BeneficiaryDetails;
import com.bratavik.mobile.beneficiary.PickerScreens;

import org.junit.Test;

import java.math.BigDecimal;

public class TransferInternationalTest extends PickerScreens {

    /** The form opened from the first international beneficiary's details, filled up to the attachment. */
    private static TransferInternational filledForm() {
        BeneficiaryDetails details = TransferLocalTest.beneficiaryDetails(1);
        tap(details, R.id.transferBtn);
        TransferInternational form = opened(details, TransferInternational.class);
        assertEquals("Khalid Omar", text(form, R.id.beneficiaryNameTextView));
        tap(form, R.id.fromAccountLay);
        // Account row 1 is SAMI01's USD savings account, which holds 3,200.50 before the transfer.
        // The purpose list's row 2 is the purpose shown below as "Trade payment".
        pick(form, AccountsList.class, R.id.accountListView, 1);
        type(form, R.id.amountTView, "500");
        select(form, R.id.currencyList, 0);
        select(form, R.id.chargeTypeList, 2);
        tap(form, R.id.transferPurposeLay);
        pick(form, TransferPurpose.class, R.id.listView, 2);
        type(form, R.id.senderNarrativeTxt, "Invoice 42");
        return form;
    }

    /** Continues to the confirm part, confirms with the transfer password and opens the result. */
    private static TransferInternationalSuccess confirm(TransferInternational form) {
        tap(form, R.id.internationalTransferConf);
        // A total of 510.00 is the 500.00 amount plus 10.00 of charges. The wait ends once the
        // confirm part has the bank's figures.
        until(() -> text(form, R.id.confTotalDebitTV).equals("510.00"));
        assertEquals("10.00", text(form, R.id.confTotalChargesTV));
        assertEquals("Trade payment", text(form, R.id.confPurposeTV));
        type(form, R.id.traPassET, "4321");
        tap(form, R.id.internationalTransferSucc);
        return awaitOpened(form, TransferInternationalSuccess.class);
    }

    private TransfersArea.Sent sent() {
        return bank.state.section("transfers", TransfersArea.Data.class).sent.get(0);
    }

    @Test
    public void sendsAnInternationalTransferFromABeneficiarysDetails() {
        TransferInternationalSuccess done = confirm(filledForm());
        assertEquals("999100001", text(done, R.id.referanceNumberTV));
        // The savings account goes from 3,200.50 to 3,200.50 − 510.00 = 2,690.50.
        assertEquals(new BigDecimal("2690.50"), bank.state.account("0001/0100001/840/0002/002").balance);
        assertEquals("5", sent().beneficiaryId);
        assertEquals("840", sent().currency);
        // No photo was attached, so no attachment size was recorded.
        assertEquals(0, sent().attachmentSizes.size());
    }

    @Test
    public void theBankHoldsThePhotoAttachedToAnInternationalTransfer() throws Exception {
        TransferInternational form = filledForm();
        // After the photo comes back, the attachment check box must be ticked.
        TransferLocalTest.attachPhoto(form);
        assertTrue(((CheckBox) form.findViewById(R.id.attachmentCB)).isChecked());
        confirm(form);
        // The upload may finish after the result screen opens, so the test waits for exactly one
        // recorded size before checking it.
        until(() -> sent().attachmentSizes.size() == 1);
        assertTrue(sent().attachmentSizes.get(0) > 0);
    }
}
