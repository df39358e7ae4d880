package com.bratavik.mobile.transfer;

import static org.junit.Assert.assertEquals;

import com.bratavik.host.bank.TransfersArea;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.beneficiary.BeneficiaryDetails;
import com.bratavik.mobile.beneficiary.PickerScreens;

import org.junit.Test;

import java.math.BigDecimal;

public class TransferInternationalTest extends PickerScreens {

    @Test
    public void sendsAnInternationalTransferFromABeneficiarysDetails() {
        BeneficiaryDetails details = TransferLocalTest.beneficiaryDetails(1);
        details.findViewById(R.id.transferBtn).performClick();
        TransferInternational form = opened(details, TransferInternational.class);
        assertEquals("Khalid Omar", text(form, R.id.beneficiaryNameTextView));
        form.findViewById(R.id.fromAccountLay).performClick();
        pick(form, AccountsList.class, R.id.accountListView, 1);
        type(form, R.id.amountTView, "500");
        select(form, R.id.currencyList, 0);
        select(form, R.id.chargeTypeList, 2);
        form.findViewById(R.id.transferPurposeLay).performClick();
        pick(form, TransferPurpose.class, R.id.listView, 2);
        type(form, R.id.senderNarrativeTxt, "Invoice 42");
        form.findViewById(R.id.internationalTransferConf).performClick();

        until(() -> text(form, R.id.confTotalDebitTV).equals("510.00"));
        assertEquals("10.00", text(form, R.id.confTotalChargesTV));
        assertEquals("Trade payment", text(form, R.id.confPurposeTV));
        type(form, R.id.traPassET, "4321");
        form.findViewById(R.id.internationalTransferSucc).performClick();

        TransferInternationalSuccess done = awaitOpened(form, TransferInternationalSuccess.class);
        assertEquals("999100001", text(done, R.id.referanceNumberTV));
        assertEquals(new BigDecimal("2690.50"), bank.state.account("0001/0100001/840/0002/002").balance);
        TransfersArea.Sent sent = bank.state.section("transfers", TransfersArea.Data.class).sent.get(0);
        assertEquals("5", sent.beneficiaryId);
        assertEquals("840", sent.currency);
    }
}
