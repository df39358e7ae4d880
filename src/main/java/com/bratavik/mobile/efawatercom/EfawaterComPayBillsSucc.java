/*
 * Shows the receipt after a successful bill payment and offers follow-up actions. onCreate shows
 * the server message and wires the save-biller button to open EfawaterComRegNewBills with the
 * biller details. Only when both the payReqDT and payRespDT extras exist does it fill the receipt
 * and wire the done and capture buttons. takeScreenshot and onRequestPermissionsResult share
 * request code 2: a capture runs at once if storage permission is already granted, otherwise after
 * the grant result arrives. Done and the back key both go to MainDashboard.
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
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

public class EfawaterComPayBillsSucc extends TemplateMng {

    /**
     * captureScreenBtn is assigned only inside the extras branch of onCreate, and the two capture
     * methods are reached only through its listener.
     */
    IButton saveBillerBtn, captureScreenBtn;
	private TextView exchangeRateTxt;
	private LinearLayout exchangeRateLayout;
	private TextView equivalentAmountTxt;
	private LinearLayout equivalentAmountLayout;

    public EfawaterComPayBillsSucc(){
        super(R.layout.e_fawatecom_pay_bills_succ, R.string.Page_title_efawatercom_bill_payments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The save-biller button is wired whether or not the payment extras are present.
        saveBillerBtn = (IButton) findViewById(R.id.saveBillerBtn);
		HashMap<String, String> user = new SessionManager(getApplicationContext()).getSessionDetails();


        ((TextView) findViewById(R.id.errorMessagesTxt)).setText(getIntent().getStringExtra("errorMessage"));

        saveBillerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	// Each extra is replaced by "" when null, so the registration screen never
            	// receives a null string; KEY names the screen that opened it.
            	Intent intent = new Intent(EfawaterComPayBillsSucc.this, EfawaterComRegNewBills.class);
                intent.putExtra("KEY","FromEfawaterComPayBillsSucc");
                intent.putExtra("billerCode", getIntent().getStringExtra("billerCode") == null ? "" : getIntent().getStringExtra("billerCode"));
                intent.putExtra("billerDesc", getIntent().getStringExtra("billerDesc") == null ? "" : getIntent().getStringExtra("billerDesc"));
                intent.putExtra("serviceType", getIntent().getStringExtra("serviceType") == null ? "" : getIntent().getStringExtra("serviceType"));
                intent.putExtra("serviceTypeDesc", getIntent().getStringExtra("serviceTypeDesc") == null ? "" : getIntent().getStringExtra("serviceTypeDesc"));
                intent.putExtra("billingNo", getIntent().getStringExtra("billingNo") != null ? getIntent().getStringExtra("billingNo") : "");
                startActivity(intent);
            }
        });


        // Without both objects the receipt keeps its layout defaults, and the done and capture
        // buttons get no listeners.
        if(getIntent().getSerializableExtra("payReqDT") != null && getIntent().getSerializableExtra("payRespDT") != null){

            PayBillsSuccReqDT payReqDT = (PayBillsSuccReqDT) getIntent().getSerializableExtra("payReqDT");
            PayBillsSuccRespDT payResDT = (PayBillsSuccRespDT) getIntent().getSerializableExtra("payRespDT");
			// Read below for the currency descriptions; EfawaterComPayBillsConf puts it next to
			// the other two objects.
			PayBillsConfRespDT myBillResp = (PayBillsConfRespDT) getIntent().getSerializableExtra("myBill");


            ((TextView)findViewById(R.id.accountNumberTView)).setText(MyBase.decode(payReqDT.getAccountNum()));
            TextView billerDescTxt = findViewById(R.id.billerDescTxt);
            billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));
			TextView serviceTypeTxt = findViewById(R.id.serviceTypeTxt);

			// Uses the same fallback as the confirmation screen: an empty description shows the
			// raw service type code.
			if(getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals(""))
				serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
			else
				serviceTypeTxt.setText(payReqDT.getServiceType());

            // Any language value other than "1" switches these two views to right-to-left text.
            if (!Objects.equals(user.get("language"), "1")){
				billerDescTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
				serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
			}

            ((TextView)findViewById(R.id.billingNoTxt)).setText(getIntent().getStringExtra("billingNo"));
            ((TextView)findViewById(R.id.billNoTxt)).setText(getIntent().getStringExtra("billNoStr"));
            ((TextView)findViewById(R.id.dueAmountTxt))
                    .setText(getString(R.string.firstAmtValVal,
							payResDT.getDueAmountFormat() == null ? "" : payResDT.getDueAmountFormat().trim(),
							myBillResp.getToCurDesc()));
            ((TextView)findViewById(R.id.feesAmountTxt))
                    .setText(getString(R.string.firstAmtValVal,
							payResDT.getFeesAmountFormat() == null ? "" : payResDT.getFeesAmountFormat().trim(),
							myBillResp.getToCurDesc()));
            ((TextView)findViewById(R.id.paidAmountTxt))
                    .setText(getString(R.string.firstAmtValVal,
							payResDT.getPaidAmountFormat() == null ? "" : payResDT.getPaidAmountFormat().trim(),
							myBillResp.getToCurDesc()));
            ((TextView)findViewById(R.id.totalAmountTxt)).setText(getString(R.string.firstAmtValVal,
					payResDT.getTotalAmount() == null ? "" : payResDT.getTotalAmount().trim(),
					myBillResp.getToCurDesc()));

			// These views are bound only here because nothing outside this branch uses them.
			exchangeRateTxt = (TextView) findViewById(R.id.exchangeRateTxt);
			exchangeRateLayout = (LinearLayout) findViewById(R.id.exchangeRateLayout);
			equivalentAmountTxt = (TextView) findViewById(R.id.equivalentAmountTxt);
			equivalentAmountLayout = (LinearLayout) findViewById(R.id.equivalentAmountLayout);

			// A blank or null rate hides the row, as on the confirmation screen.
			if (myBillResp.getCxrRate() != null && !myBillResp.getCxrRate().trim().equals("")){
				exchangeRateTxt.setText(myBillResp.getCxrRate().trim());
				exchangeRateLayout.setVisibility(View.VISIBLE);
			}else
				exchangeRateLayout.setVisibility(View.GONE);

			if (myBillResp.getTargetAmount() != null && !myBillResp.getTargetAmount().trim().equals("")){
				// Shows the target amount in getCurrDesc, not the getToCurDesc currency used by
				// the rows above.
				equivalentAmountTxt.setText(myBillResp.getTargetAmount().trim() + " " + myBillResp.getCurrDesc());
				equivalentAmountLayout.setVisibility(View.VISIBLE);
			}else
				equivalentAmountLayout.setVisibility(View.GONE);


            ((IButton)findViewById(R.id.doneBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to onBackPressed so that done and the back key lead to the same
                    // dashboard navigation.
                    EfawaterComPayBillsSucc.this.onBackPressed();
                }
            });


            captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
            captureScreenBtn.setOnClickListener(v -> EfawaterComPayBillsSucc.this.takeScreenshot(v));


        }
    }




    /**
     * Needs WRITE_EXTERNAL_STORAGE. When a rationale should be shown, a toast appears and the
     * permission is requested again.
     */
    public void takeScreenshot(View pView)
    {
        // Without the grant, the capture is deferred to onRequestPermissionsResult, which matches
        // on request code 2.
        if (ContextCompat.checkSelfPermission(EfawaterComPayBillsSucc.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(EfawaterComPayBillsSucc.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                Toast.makeText(EfawaterComPayBillsSucc.this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();

            ActivityCompat.requestPermissions(EfawaterComPayBillsSucc.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        else
        {
            // Sound effects are turned on for the button only after a capture.
            ResourceUtility.takeScreenshot(EfawaterComPayBillsSucc.this, this);
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Code 2 is the one takeScreenshot uses; other codes go to the superclass.
        if (requestCode == 2)
        {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                ResourceUtility.takeScreenshot(EfawaterComPayBillsSucc.this, this);
                captureScreenBtn.setSoundEffectsEnabled(true);

            }
            else
            {
                Toast.makeText(EfawaterComPayBillsSucc.this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        }
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onBackPressed() {

            Intent intent = new Intent(EfawaterComPayBillsSucc.this, MainDashboard.class);
            // CLEAR_TOP removes screens stacked above an existing dashboard instance, and finish
            // removes the receipt itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

    }
}
