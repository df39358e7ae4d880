/*
 * Shows the result of a finished bill payment and lets the user save a screenshot or go back to
 * the dashboard. onCreate reads the extras that NewBillsPaymentConf puts: the final response, the
 * submitted request, the earlier confirm response, the account and the bill. Amounts, rate and
 * currencies come from the earlier response; the message and reference number come from the final
 * response; the bill number comes from the request; commission and billing cycle come from the
 * bill. takeScreenshot and onRequestPermissionsResult share request code 2. Both the done button
 * and back go through onBackPressed, which opens MainDashboard and finishes this screen.
 */
package com.bratavik.mobile.palpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentRespDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.Payments;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;

public class NewBillsPaymentSucc extends TemplateMng {

    private final static String TAG = "NewBillsPaymentConf";

    private TextView errorMessagesTxt;
    private TextView fromAccountTxt;
    private TextView billingNumberTv;
    private TextView billNumberTxt;

    private TextView amountTxt;
    private TextView exchangeRateTxt;
    private TextView equivalentAmountTxt;
    private TextView bankCommissionTxt;
    private TextView totalDebtAmtTxt;
    private Button submitsBTN;

    private ConfirmBillsPaymentReqDT reqDT;

    private LinearLayout fromAccountLay;
    private LinearLayout amountLay;
    private LinearLayout exchangeRateLay;
    private LinearLayout equivalentAmountLay;
    private LinearLayout bankCommissionLay;
    private LinearLayout totalDebtAmtLay;
    private LinearLayout billingNumberLay;
    private LinearLayout billNumberLay;

    private ConfirmBillsPaymentRespDT respDT;
    /**
     * Response from the step before confirmation, used here only as the source of the displayed
     * amounts and currencies.
     */
    private ConfirmPaymentRespDT oldRespDT;
    private AccountDT accountDT;

    private Payments bill;
    private TextView refNumTxt;
    private IButton captureScreenBtn;

    public NewBillsPaymentSucc() {
        super(R.layout.bills_payment_pal_pay_succ, R.string.bills_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        respDT = (ConfirmBillsPaymentRespDT) getIntent().getSerializableExtra("resp");
        oldRespDT = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("oldResp");
        reqDT = (ConfirmBillsPaymentReqDT) getIntent().getSerializableExtra("req");
        accountDT = (AccountDT) getIntent().getSerializableExtra("acc");
        bill = (Payments) getIntent().getSerializableExtra("bill");

        // On this screen the response's error message text is shown as its result message.
        errorMessagesTxt.setText(respDT.getErrorMessage());
        fromAccountTxt.setText(accountDT.getAccountNumber().trim());
        // The reference number is trimmed without a null check, so the final response must carry
        // one.
        refNumTxt.setText(respDT.getOutTraID().trim());

        if (oldRespDT.getFormatedAmt() != null && !oldRespDT.getFormatedAmt().trim().equals("")) {
            amountTxt.setText(oldRespDT.getFormatedAmt().trim() + " " + oldRespDT.getToCurDesc());
            amountLay.setVisibility(View.VISIBLE);
        } else {
            amountLay.setVisibility(View.GONE);
        }

        if (oldRespDT.getExchRate() != null && !oldRespDT.getExchRate().trim().equals("")) {
            exchangeRateTxt.setText(oldRespDT.getExchRate().trim());
            exchangeRateLay.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLay.setVisibility(View.GONE);
        }

        if (oldRespDT.getTotEquFormated() != null && !oldRespDT.getTotEquFormated().trim().equals("")) {
            equivalentAmountTxt.setText(oldRespDT.getTotEquFormated().trim() + " " + oldRespDT.getFromCurDesc());
            equivalentAmountLay.setVisibility(View.VISIBLE);
        } else {
            equivalentAmountLay.setVisibility(View.GONE);
        }

        if (oldRespDT.getTotFormated() != null && !oldRespDT.getTotFormated().trim().equals("")) {
            totalDebtAmtTxt.setText(oldRespDT.getTotFormated().trim() + " " + oldRespDT.getFromCurDesc());
            totalDebtAmtLay.setVisibility(View.VISIBLE);
        } else {
            totalDebtAmtLay.setVisibility(View.GONE);
        }

        // The field value is the mobile number that NewBillsPaymentConf put into the request.
        if (reqDT.getFieldValue() != null && !reqDT.getFieldValue().trim().equals("")) {
            billNumberTxt.setText(reqDT.getFieldValue().trim());
            billNumberLay.setVisibility(View.VISIBLE);
        } else {
            billNumberLay.setVisibility(View.GONE);
        }

        // The commission here comes from the bill, while the confirmation screen took it from the
        // confirm response.
        if (bill.getCommission() != null && !bill.getCommission().trim().equals("")) {
            bankCommissionTxt.setText(bill.getCommission().trim());
            bankCommissionLay.setVisibility(View.VISIBLE);
        } else {
            bankCommissionLay.setVisibility(View.GONE);
        }

        if (bill.getBillingCycle() != null && !bill.getBillingCycle().trim().equals("")) {
            billingNumberTv.setText(bill.getBillingCycle().trim());
            billingNumberLay.setVisibility(View.VISIBLE);
        } else {
            billingNumberLay.setVisibility(View.GONE);
        }

        captureScreenBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(v);
            }
        }));

        submitsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The done button reuses the back navigation, so both end on the dashboard.
              onBackPressed();

            }
        });
    }

    /**
     * On API 30 (R) and above, the capture runs directly with no storage permission check. Below
     * that, WRITE_EXTERNAL_STORAGE must be granted first; if it is not, the request is made and
     * the capture is left to onRequestPermissionsResult.
     */
    public void takeScreenshot(View view) {
        // Check for write external storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(NewBillsPaymentSucc.this, getApplicationContext());
            // Enables the click sound on the capture button for later presses once a capture has
            // run.
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the check in onRequestPermissionsResult, or the grant
                // never triggers the capture.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                ResourceUtility.takeScreenshot(NewBillsPaymentSucc.this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ResourceUtility.takeScreenshot(NewBillsPaymentSucc.this,getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            } else {
                Toast.makeText(NewBillsPaymentSucc.this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            // Other request codes are passed on to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then the dashboard is started and this activity is
        // finished.
        super.onBackPressed();
        Intent intent = new Intent(this, MainDashboard.class);
        // CLEAR_TOP removes any activities above an existing dashboard instance, so the payment
        // screens do not stay behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 10001);
        finish();
    }

    /**
     * Binds the widget fields by id, including refNumTxt and captureScreenBtn, which the
     * confirmation screen does not have.
     */
    private void initView() {
        this.errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        this.fromAccountTxt = (TextView) findViewById(R.id.fromAccountTxt);
        this.billingNumberTv = (TextView) findViewById(R.id.billingNumberTv);
        this.billNumberTxt = (TextView) findViewById(R.id.billNumberTxt);
        this.amountTxt = (TextView) findViewById(R.id.amountTxt);
        this.exchangeRateTxt = (TextView) findViewById(R.id.exchangeRateTxt);
        this.equivalentAmountTxt = (TextView) findViewById(R.id.equivalentAmountTxt);
        this.bankCommissionTxt = (TextView) findViewById(R.id.bankCommissionTxt);
        this.totalDebtAmtTxt = (TextView) findViewById(R.id.totalDebtAmtTxt);
        this.submitsBTN = (Button) findViewById(R.id.submitsBTN);
        this.fromAccountLay = (LinearLayout) findViewById(R.id.fromAccountLay);
        this.amountLay = (LinearLayout) findViewById(R.id.amountLay);
        this.exchangeRateLay = (LinearLayout) findViewById(R.id.exchangeRateLay);
        this.equivalentAmountLay = (LinearLayout) findViewById(R.id.equivalentAmountLay);
        this.bankCommissionLay = (LinearLayout) findViewById(R.id.bankCommissionLay);
        this.totalDebtAmtLay = (LinearLayout) findViewById(R.id.totalDebtAmtLay);
        this.billingNumberLay = (LinearLayout) findViewById(R.id.billingNumberLay);
        this.billNumberLay = (LinearLayout) findViewById(R.id.billNumberLay);
        this.refNumTxt = (TextView) findViewById(R.id.refNumTxt);
        this.captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
    }

}
