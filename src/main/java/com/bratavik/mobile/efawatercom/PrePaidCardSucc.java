/*
 * Shows the receipt of a prepaid card payment that PrePaidCardConf reported as successful.
 * onCreate reads three serialized objects from the intent: the sent request ("DT"), the payment
 * response ("DTResp") and the earlier confirmation response ("oldResp"). It combines formatted
 * amounts from the payment response with the currency, exchange rate and target amount of the
 * confirmation response. The capture button saves a screenshot once WRITE_EXTERNAL_STORAGE is
 * granted, either at once or after the permission result arrives. Back and done both return to
 * PrePaidCard and clear the screens above it.
 */
package com.bratavik.mobile.efawatercom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

public class PrePaidCardSucc extends TemplateMng {

    /**
     * Kept as a field because the permission callback also enables its sound effects after a
     * capture.
     */
    IButton captureScreenBtn;


    public PrePaidCardSucc() {
        super(R.layout.e_fawater_pre_paid_succ, R.string.Page_title_efawatercomPrePaid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IButton doneBtn;

        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getSessionDetails();

        TextView errorMsg;
        errorMsg = findViewById(R.id.errorMessagesTxt);
        // Without an "errorMessage" extra the label shows the literal "Success"; otherwise it
        // shows the server message passed on from the confirmation screen.
        errorMsg.setText(
                getIntent().getStringExtra("errorMessage") == null
                        ? "Success"
                        : getIntent().getStringExtra("errorMessage"));
        // All three extras must be present, since later lines call methods on each without null
        // checks.
        PayBillsSuccReqDT dt = (PayBillsSuccReqDT) getIntent().getSerializableExtra("DT");
        PayBillsSuccRespDT respDT = (PayBillsSuccRespDT) getIntent().getSerializableExtra("DTResp");
        PayBillsConfRespDT oldRespDT = (PayBillsConfRespDT) getIntent().getSerializableExtra("oldResp");

        TextView fromAccountNameTxt = findViewById(R.id.fromAccountLay);
        fromAccountNameTxt.setText(getIntent().getStringExtra("fromAccountName"));

        TextView billerDescTxt = findViewById(R.id.billerDescTxt);
        billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));


        TextView serviceTypeTxt = findViewById(R.id.serviceTypeTxt);
        // This label shows the transaction id from the payment response, not the service type
        // description.
        serviceTypeTxt.setText(respDT.getTraId());

        if (!Objects.equals(user.get("language"), "1")) {
            billerDescTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
            serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        TextView billingNoTxt = findViewById(R.id.billingNoTxt);
        // The billing number comes from the sent request and goes through MyBase.decode before
        // display.
        billingNoTxt.setText(MyBase.decode(dt.getBillingNo()));
        TextView billingNoTL = findViewById(R.id.billingNoTL);
        TextView denominationTxt = findViewById(R.id.denominationTxt);
        denominationTxt.setText(getIntent().getStringExtra("denominationDesc"));
        TextView denominationTL = findViewById(R.id.denominationTL);

        TextView paidAmountTxt = findViewById(R.id.paidAmountTxt);
        // Same rule as the confirmation screen: the request amount is the fallback, and the
        // formatted response amount plus the old response's currency wins. For example, "10.500"
        // with "USD" gives "10.500 USD".
        String str = dt.getPaidAmount() == null ? "" : dt.getPaidAmount();
        if (respDT.getPaidAmountFormat() != null) {
            str = respDT.getPaidAmountFormat().trim() + " " + oldRespDT.getCurrDesc();
        }
        paidAmountTxt.setText(str);
        TextView paidAmountTL = findViewById(R.id.paidAmountTL);

        TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
        // The request fallback is never null for fees and due amount, because the confirmation
        // screen sends "0" in place of null.
        String str2 = dt.getFeesAmount() == null ? "" : dt.getFeesAmount();
        if (respDT.getFeesAmountFormat() != null) {
            str2 = respDT.getFeesAmountFormat().trim() + " " + oldRespDT.getCurrDesc();
        }
        feesAmountTxt.setText(str2);

        TextView dueAmountTxt = findViewById(R.id.dueAmountTxt);
        String dueStr = dt.getDueAmount() == null ? "" : dt.getDueAmount();
        if (respDT.getDueAmountFormat() != null) {
            dueStr = respDT.getDueAmountFormat().trim() + " " + oldRespDT.getCurrDesc();
        }
        dueAmountTxt.setText(dueStr);

        // The deno and bill flags are read from the sent request, so the rows match what the
        // confirmation screen showed.
        if (dt.getDenoFlag().equalsIgnoreCase("1")) {
            paidAmountTxt.setVisibility(View.GONE);
            paidAmountTL.setVisibility(View.GONE);
            denominationTxt.setVisibility(View.VISIBLE);
            denominationTL.setVisibility(View.VISIBLE);
        } else {
            denominationTxt.setVisibility(View.GONE);
            denominationTL.setVisibility(View.GONE);
        }
        if (dt.getBillFlag().equalsIgnoreCase("1")) {
            billingNoTxt.setVisibility(View.VISIBLE);
            billingNoTL.setVisibility(View.VISIBLE);
        } else {
            billingNoTxt.setVisibility(View.GONE);
            billingNoTL.setVisibility(View.GONE);
        }

        TextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        LinearLayout exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
        // The exchange rate and equivalent amount come from the confirmation response, because the
        // payment response is not read for them.
        if (oldRespDT.getCxrRate() != null && !oldRespDT.getCxrRate().trim().equals("")) {
            exchangeRateTxt.setText(oldRespDT.getCxrRate().trim());
            exchangeRateLayout.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLayout.setVisibility(View.GONE);
        }

        TextView equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        LinearLayout equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);
        if (oldRespDT.getTargetAmount() != null && !oldRespDT.getTargetAmount().trim().equals("")) {
            equivalentAmountTxt.setText(oldRespDT.getTargetAmount().trim() + " " + oldRespDT.getToCurDesc());
            equivalentAmountLayout.setVisibility(View.VISIBLE);
        } else {
            equivalentAmountLayout.setVisibility(View.GONE);
        }


        doneBtn = findViewById(R.id.doneBtn);
        // Done uses the onBackPressed override, so it also returns to PrePaidCard.
        doneBtn.setOnClickListener(v ->
                PrePaidCardSucc.this.onBackPressed()
        );

        captureScreenBtn = findViewById(R.id.captureScreenBtn);

        captureScreenBtn.setOnClickListener(this::takeScreenshot);
    }


    /**
     * Saving the screenshot needs WRITE_EXTERNAL_STORAGE. When a rationale is due, a toast is
     * shown first. The permission is then requested with code 2, and the capture happens in
     * onRequestPermissionsResult.
     */
    public void takeScreenshot(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
            }

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            ResourceUtility.takeScreenshot(this, this);
            // Enables click sound on the button only after a capture has run.
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this, this);
                    captureScreenBtn.setSoundEffectsEnabled(true);
                } else {
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
                break;
            // Codes other than 2 are passed to the superclass unchanged.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrePaidCard.class);
        // CLEAR_TOP removes the screens above an existing PrePaidCard in the task, so back from
        // here does not return to the receipt or the confirmation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
