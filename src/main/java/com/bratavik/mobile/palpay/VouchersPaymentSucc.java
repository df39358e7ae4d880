/*
 * Shows the result screen after a voucher purchase succeeds, filling its labels from serializable
 * extras that the launching screen put on the intent. onCreate binds the views first and then
 * copies the scratch code, account number, voucher name, amounts, exchange rate and reference
 * number into them. The capture button takes a screenshot. On older Android releases it first asks
 * for storage write permission, and the permission callback finishes that request. Both the submit
 * button and the back key go to the dashboard and close this screen.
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
import com.bratavik.mobile.palpay.dt.DealerProduct;
import com.bratavik.mobile.palpay.dt.SubmitVoucherReqDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;

public class VouchersPaymentSucc extends TemplateMng {
	private TextView errorMessagesTxt, fromAccountTxt, voucherTxt, amountTxt, exchangeRateTxt, equivalentAmountTxt,
			bankCommissionTxt, totalDebtAmtTxt, refNumTxt, scratchCodeTxt;
	private Button submitsBTN;
	private IButton captureScreenBtn;
	private static final String TAG = "VouchersPayment";

	/**
	 * Hands the success layout and the vouchers page-title resource ids to the superclass.
	 */
	public VouchersPaymentSucc() {
		super(R.layout.vouchers_pal_pay_succ, R.string.page_title_vouchers);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Binds the view fields. It must run before any setText below, because those calls would
		// otherwise hit null fields.
		initView();

		// Each extra is cast straight to its data type. The code below dereferences resp, oldResp,
		// voucher and acc with no null checks, so the caller must supply all four under exactly
		// these keys.
		SubmitVoucherRespDT respDT = (SubmitVoucherRespDT) getIntent().getSerializableExtra("resp");

		ConfirmPaymentRespDT oldRespDT = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("oldResp");

		SubmitVoucherReqDT reqDT = (SubmitVoucherReqDT) getIntent().getSerializableExtra("req");

		Vendor vendor = (Vendor) getIntent().getSerializableExtra("vendor");

		DealerProduct voucher = (DealerProduct) getIntent().getSerializableExtra("voucher");

		AccountDT acc = (AccountDT) getIntent().getSerializableExtra("acc");


		scratchCodeTxt.setText(respDT.getScratchCode());
		fromAccountTxt.setText(acc.getAccountNumber());
		voucherTxt.setText(voucher.getName());
		// Each amount is trimmed before its currency label is appended, so a formatted value of "
		// 150.00" with label "USD" shows as "150.00 USD".
		amountTxt.setText(oldRespDT.getFormatedAmt().trim() + " " + oldRespDT.getToCurDesc());
		exchangeRateTxt.setText(oldRespDT.getExchRate());
		equivalentAmountTxt.setText(oldRespDT.getTotEquFormated().trim() +" "+oldRespDT.getFromCurDesc());
		totalDebtAmtTxt.setText(oldRespDT.getTotFormated().trim() +" "+respDT.getFromCurDesc());
		errorMessagesTxt.setText(R.string.operation_succ_label);

		refNumTxt.setText(respDT.getOutTraID());

		// Submit does nothing but call onBackPressed, so it takes the same return-to-dashboard
		// path as the back key.
		submitsBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		captureScreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takeScreenshot(v);
			}
		});

	}

	/**
	 * On API 30 (R) and above the screenshot is taken at once. Below that it needs
	 * WRITE_EXTERNAL_STORAGE at runtime. If that permission is missing, the request goes out with
	 * code 2 and the capture happens later in onRequestPermissionsResult.
	 */
	public void takeScreenshot(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			ResourceUtility.takeScreenshot(this, getApplicationContext());
			// Turns on click sound effects for the capture button once a screenshot has been
			// taken.
			captureScreenBtn.setSoundEffectsEnabled(true);
		} else {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			} else {
				ResourceUtility.takeScreenshot(this, getApplicationContext());
				captureScreenBtn.setSoundEffectsEnabled(true);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 2 matches the request sent from takeScreenshot. Any other code is passed to the
		// superclass.
		if (requestCode == 2) {
			// An empty results array counts as a denial, as does any result other than granted,
			// and both show the permission toast.
			if ((grantResults.length > 0) && (grantResults[0]
					== PackageManager.PERMISSION_GRANTED)) {
				ResourceUtility.takeScreenshot(this, getApplicationContext());
				captureScreenBtn.setSoundEffectsEnabled(true);
			} else {
				Toast.makeText(this, R.string.permissionNotGranted,
						Toast.LENGTH_LONG).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Runs the default back handling, then starts the dashboard with CLEAR_TOP and NEW_TASK so
	 * that any activities above an existing dashboard are removed. It then finishes this screen so
	 * it does not stay in the back stack.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this, MainDashboard.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 10001);
		finish();
	}

	/**
	 * Looks up each widget by id in the current layout. findViewById returns null for an id the
	 * layout lacks, which would leave that field null.
	 */
	private void initView() {
		errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
		fromAccountTxt = (TextView) findViewById(R.id.fromAccountTxt);
		voucherTxt = (TextView) findViewById(R.id.voucherTxt);
		amountTxt = (TextView) findViewById(R.id.amountTxt);
		exchangeRateTxt = (TextView) findViewById(R.id.exchangeRateTxt);
		equivalentAmountTxt = (TextView) findViewById(R.id.equivalentAmountTxt);
		bankCommissionTxt = (TextView) findViewById(R.id.bankCommissionTxt);
		totalDebtAmtTxt = (TextView) findViewById(R.id.totalDebtAmtTxt);
		submitsBTN = (Button) findViewById(R.id.submitsBTN);
		refNumTxt = (TextView) findViewById(R.id.refNumTxt);
		scratchCodeTxt = (TextView) findViewById(R.id.scratchCodeTxt);
		captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
	}
}
