/*
 * Shows the receipt of a completed transfer inside the bank, using the response and final request
 * that TransferInsideTheBankConf passes in. The screen also shows the server message in accent
 * colour, offers a beneficiary-details toggle and has a screenshot button. On Android 11 and later
 * a screenshot goes straight to ResourceUtility.takeScreenshot. Older versions first need
 * write-external-storage permission, requested with code 2, and onRequestPermissionsResult
 * completes the capture once it is granted. Back, from the button or the system, opens
 * MainDashboard and finishes this screen.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;

public class TransferInsideTheBankSuccess extends TemplateMng {
    private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay;
    private IButton backBtn, showBenDetailsBtn;
    /**
     * Not private, because takeScreenshot and onRequestPermissionsResult both turn on its sound
     * effects after a capture.
     */
    IButton captureScreenBtn;
    private LinearLayout exhangeRateLay;
    private LinearLayout targetAmtLay;

    public TransferInsideTheBankSuccess() {
        super(R.layout.transfer_inside_bank_success_activity, R.string.Page_title_trans_inside_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorMessageTV = findViewById(R.id.errorMessagesTxt);
        errorMessageTV.setText(getIntent().getStringExtra("errorMessage"));
        errorMessageTV.setTextColor(getColor(R.color.myAccentColor));

        // "traDTsResp" and "traDT" are required extras; both are dereferenced below without null
        // checks.
        TransInsideSuccRespDT body = (TransInsideSuccRespDT) getIntent().getSerializableExtra("traDTsResp");
        TransInsideSuccReqDT transferDT = (TransInsideSuccReqDT) getIntent().getSerializableExtra("traDT");

        ((TextView) findViewById(R.id.fromAccountLay)).setText(MyBase.decode(transferDT.getDebitAccount()));
        ((TextView) findViewById(R.id.amountTView)).setText((body.getTransAmountFormatted() == null) ? "" : body.getTransAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView)).setText((body.getDebitCurrencyDescription() == null) ? "" : body.getDebitCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV)).setText((body.getExchangeRate() == null) ? "" : body.getExchangeRate().trim());
        ((TextView) findViewById(R.id.targetAmountTView)).setText((body.getTargetAmountFormatted() == null) ? "" : body.getTargetAmountFormatted().trim());
        ((TextView) findViewById(R.id.targetCurrencyTView)).setText((body.getCreditCurrencyDescription() != null) ? body.getCreditCurrencyDescription() : "");
        ((TextView) findViewById(R.id.remarkTView)).setText(transferDT.getRemarks());

        ((TextView) findViewById(R.id.benefName)).setText(transferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNameTV)).setText(transferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(transferDT.getBeneficiaryNick());
        ((TextView) findViewById(R.id.refNumLay)).setText(body.getTraSeq());
        ((TextView) findViewById(R.id.transDateLay)).setText(body.getTraDate());

        TextView benefAccountIbanTextView = findViewById(R.id.benefAccountIBAN);
        TextView benefAccountIbanTextViewTV = findViewById(R.id.benefAccountIBANTV);

        // Both branches show the credit account, because the confirmation screen sets the
        // request's credit account back to its original value before launching this screen.
        if (transferDT.getAddByAcctIbanFlag() != null && transferDT.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
            benefAccountIbanTextView.setText(MyBase.decode(transferDT.getCreditAccount()));
            benefAccountIbanTextViewTV.setText(MyBase.decode(transferDT.getCreditAccount()));

        } else {
            benefAccountIbanTextView.setText(MyBase.decode(transferDT.getCreditAccount()));
            benefAccountIbanTextViewTV.setText(MyBase.decode(transferDT.getCreditAccount()));
        }

        exhangeRateLay = findViewById(R.id.exhangeRateLay);
        targetAmtLay = findViewById(R.id.targetAmtLay);

        // A null rate shows the exchange and target rows; a rate that trims to exactly "1" hides
        // them, e.g. " 1" hides them but "1.0" does not.
        if (body.getExchangeRate() != null && body.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        } else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }

        beefDetailIsHideLay = findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = findViewById(R.id.benfDetaisIsShowLay);

        showBenDetailsBtn = findViewById(R.id.showBenDetailsBtn);
        // Same two-layout toggle as on the confirmation screen; the icon follows the layout that
        // becomes visible.
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable ntw = ContextCompat.getDrawable(TransferInsideTheBankSuccess.this, R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(ntw);
                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable ways = ContextCompat.getDrawable(TransferInsideTheBankSuccess.this, R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(ways);
                }
            }
        });

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferInsideTheBankSuccess.this.onBackPressed();
            }
        });

        captureScreenBtn = findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(v);
            }
        });
    }

    /**
     * Android 11 and later capture without a permission check. Older versions capture only if
     * write-external-storage is already granted, and otherwise ask for it and capture later in
     * onRequestPermissionsResult.
     */
    public void takeScreenshot(View view) {
        // Android 11 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult, or the capture
                // never runs after the grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                ResourceUtility.takeScreenshot(this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this, getApplicationContext());
                    captureScreenBtn.setSoundEffectsEnabled(true);

                } else {
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                // Any other request code is left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Starting MainDashboard with CLEAR_TOP closes activities above an existing dashboard in
        // the task, so back from the receipt does not return to the transfer screens.
        super.onBackPressed();
        Intent intent = new Intent(TransferInsideTheBankSuccess.this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
