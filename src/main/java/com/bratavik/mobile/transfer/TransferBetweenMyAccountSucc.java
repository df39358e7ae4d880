/*
 * Shows the receipt of a completed own-account transfer, built from the TransBetAccountSuccRespDT
 * under "TraDTs" plus the account numbers, charges and message sent by the confirmation screen.
 * The exchange-rate and target-amount rows are hidden only when the rate is exactly "1". The
 * capture button saves a screenshot through ResourceUtility; below API level 30 it first needs the
 * write-storage permission, asked with request code 2. Both Done and back lead to MainDashboard.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;

public class TransferBetweenMyAccountSucc extends TemplateMng {

    private IButton doneBtn, captureScreenBtn;
    private LinearLayout exhangeRateLay, targetAmtLay;
    private TextView totalDebChargeTV,totalChargeTV;

    public TransferBetweenMyAccountSucc() {
        super(R.layout.tra_bet_acc_succ_activity, R.string.Page_title_trans_my_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        // The response DT is read without a null check; its display fields fall back to "" when
        // null, except the sequence and date, which are set as they are.
        TransBetAccountSuccRespDT transferDT = (TransBetAccountSuccRespDT)
                getIntent().getSerializableExtra("TraDTs");

        if (getIntent() != null) {
            // The server's message is shown on the receipt in the accent color.
            errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
            errorMessagesTxt.setTextColor(getColor(R.color.myAccentColor));
        }

        TextView fromAccountLay = (TextView) findViewById(R.id.fromAccountLay);
        TextView toAccountLay = (TextView) findViewById(R.id.toAccountLay);

        totalDebChargeTV  =(TextView) findViewById(R.id.totalDebChargeTV);

        totalChargeTV  =(TextView) findViewById(R.id.totalChargeTV);
        totalChargeTV.setText(getIntent().getStringExtra("totalCharge"));
        totalDebChargeTV.setText(getIntent().getStringExtra("totalDebCharge"));

        fromAccountLay.setText(getIntent().getStringExtra("fromAccountNumber"));
        toAccountLay.setText(getIntent().getStringExtra("toAccountNumber"));
        ((TextView) findViewById(R.id.amountTView)).setText(transferDT.getTransAmountFormatted() == null ? "" : transferDT.getTransAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView)).setText(transferDT.getDebitCurrencyDescription() == null ? "" : transferDT.getDebitCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV)).setText(transferDT.getExchangeRate() == null ? "" : transferDT.getExchangeRate().trim());
        ((TextView) findViewById(R.id.targetAmountTView)).setText(transferDT.getTargetAmountFormatted() == null ? "" : transferDT.getTargetAmountFormatted().trim());
        ((TextView) findViewById(R.id.targetCurrencyTView)).setText(transferDT.getCreditCurrencyDescription() == null ? "" : transferDT.getCreditCurrencyDescription());
        ((TextView) findViewById(R.id.remarkTView)).setText(transferDT.getRemark() != null ? transferDT.getRemark() : "");

        ((TextView) findViewById(R.id.refNumLay)).setText(transferDT.getTraSeq());
        ((TextView) findViewById(R.id.transDateLay)).setText(transferDT.getTraDate());

        exhangeRateLay = (LinearLayout) findViewById(R.id.exhangeRateLay);
        targetAmtLay = (LinearLayout) findViewById(R.id.targetAmtLay);
        // A null rate counts as different from "1", so both rows are shown.
        if (transferDT.getExchangeRate() != null && transferDT.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        }else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }

        doneBtn = (IButton) findViewById(R.id.DoneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot(view);
            }
        });
    }

    public void takeScreenshot(View view) {
        // From API level 30 the screenshot is taken directly, with no runtime permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(TransferBetweenMyAccountSucc.this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 ties this request to the handler in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                ResourceUtility.takeScreenshot(TransferBetweenMyAccountSucc.this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Android returns empty results when the request is cancelled, so the length check
            // treats that case as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ResourceUtility.takeScreenshot(TransferBetweenMyAccountSucc.this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            } else {
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
