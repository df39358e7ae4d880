/*
 * Shows the receipt of a completed top-up, filling its views from the extras TopUpPalPaymentConf
 * sends ("resp", "oldResp", "acc", "req", "vendor"). The screenshot button calls takeScreenshot.
 * On older Android versions that may first request storage permission and finish in
 * onRequestPermissionsResult. Both the done button and back go through onBackPressed, which
 * returns to MainDashboard and finishes this screen.
 */
package com.bratavik.mobile.palpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentReqDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;

public class TopUpPalPaymentSucc extends TemplateMng {
    private TextView errorMessagesTxt, refNumTxt, fromAccountTxt, exchangeRateTxt, bankCommissionTxt, equivalentAmountTxt,
            totalDebtAmtTxt, subNumLabel, subNumTxt, amountTxt;
    private Button submitsBTN;
    private IButton captureScreenBtn;

    public TopUpPalPaymentSucc() {
        super(R.layout.topup_payment_pal_pay_succ, R.string.page_title_topup_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before the setText calls, which dereference the view fields it
        // assigns.
        initView();
        SubmitPaymentRespDT submitResp = (SubmitPaymentRespDT) getIntent().getSerializableExtra("resp");
        ConfirmPaymentRespDT oldResp = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("oldResp");
        AccountDT accountDt = (AccountDT) getIntent().getSerializableExtra("acc");
        SubmitPaymentReqDT req = (SubmitPaymentReqDT) getIntent().getSerializableExtra("req");
        Vendor vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        errorMessagesTxt.setText(R.string.operation_succ_label);
        fromAccountTxt.setText(accountDt.getAccountNumber());
        subNumLabel.setText(vendor.getFieldLabel());
        // The number comes from the submit request's mobileNo, which the confirm screen copied
        // from the confirm request's mobile number.
        subNumTxt.setText(req.getMobileNo());
        // The amount, rate, commission and totals come from the earlier confirm response, in the
        // same format the confirm screen used.
        amountTxt.setText(oldResp.getFormatedAmt().trim() + " " + oldResp.getToCurDesc());
        exchangeRateTxt.setText(oldResp.getExchRate());
        equivalentAmountTxt.setText(oldResp.getTotEquFormated().trim() + " " + oldResp.getFromCurDesc());
        bankCommissionTxt.setText(oldResp.getCommission().trim());
        totalDebtAmtTxt.setText(oldResp.getTotFormated().trim() + " " + oldResp.getFromCurDesc());
        // The reference number is the only value taken from the submit response.
        refNumTxt.setText(submitResp.getOutTraID());
        submitsBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The done button reuses back navigation, so it and the system back key lead to
                // the same dashboard.
                onBackPressed();
            }
        });
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takeScreenshot(v);
            }
        });
    }

    public void takeScreenshot(View view) {

        // From API 30 (R) on, no storage permission is requested and the screenshot is taken at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else {
            int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(TopUpPalPaymentSucc.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult, which takes
                // the screenshot once the permission is granted.
                ActivityCompat.requestPermissions(TopUpPalPaymentSucc.this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);

            } else {
                ResourceUtility.takeScreenshot(this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 2:

                // An empty result array, as when the request is interrupted, counts as a denial
                // and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this, getApplicationContext());
                    captureScreenBtn.setSoundEffectsEnabled(true);
                } else {
                    Toast.makeText(TopUpPalPaymentSucc.this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }

                break;
            // Request codes other than 2 go to the superclass unchanged.
            default:
                super.onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Dashboard is started with CLEAR_TOP, so if a MainDashboard is already in the task, the
        // activities above it are removed and the payment screens are not shown again on back.
        super.onBackPressed();
        Intent i = new Intent(TopUpPalPaymentSucc.this, MainDashboard.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TopUpPalPaymentSucc.this.startActivityForResult(i, 10001);
        finish();
    }

    /**
     * Binds every view that onCreate fills or wires.
     */
    private void initView() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromAccountTxt = findViewById(R.id.fromAccountTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        submitsBTN = findViewById(R.id.submitsBTN);
        subNumLabel = findViewById(R.id.subNumLabel);
        subNumTxt = findViewById(R.id.subNumTxt);
        amountTxt = findViewById(R.id.amountTxt);
        refNumTxt = findViewById(R.id.refNumTxt);
        captureScreenBtn = findViewById(R.id.captureScreenBtn);
    }
}
