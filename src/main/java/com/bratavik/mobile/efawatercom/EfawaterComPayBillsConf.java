/*
 * Shows a bill payment for confirmation and then submits it. onCreate reads the earlier request
 * and response objects and several display strings from the Intent extras, fills the summary views
 * and chooses the password prompt. The done button's listener checks that a password was typed,
 * hides itself and calls payBill. payBill builds a payment request from session details, Intent
 * extras, on-screen text and the stored response, then sends it asynchronously. An error code of
 * "0" forwards everything to EfawaterComPayBillsSucc and finishes this screen; any other outcome
 * shows the button again and shows an error.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComPayBillsConf extends TemplateMng {

	private IButton doneBtn;

	private TextView errorMessagesTxt;
	private TextInputEditText transferPasswordET;
	private TextInputLayout transactionPasswordLayout;
	/**
	 * Captured in the click listener at the moment of submission and read by payBill, so later
	 * edits to the field do not affect a request already sent.
	 */
	private String transferPasswordStr;

	private TextView accountNumberTView;
	private TextView billerDescTxt, serviceTypeTxt;
	private TextView billingNoTxt;
	private TextView billNoTxt;
	private TextView dueAmountTxt;
	private TextView feesAmountTxt;
	private TextView paidAmountTxt;
	private TextView totalAmountTxt;
	/**
	 * Set once in onCreate from the "payRespDT" extra; payBill reads its amounts and forwards it
	 * to the receipt screen as "myBill".
	 */
	private PayBillsConfRespDT myBillResp;
	private TextView exchangeRateTxt;
	private LinearLayout exchangeRateLayout;
	private TextView equivalentAmountTxt;
	private LinearLayout equivalentAmountLayout;
	public EfawaterComPayBillsConf(){
		super(R.layout.e_fawatecom_pay_bills_conf, R.string.Page_title_efawatercom_bill_payments);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything below, because every view field is null until initView binds
		// it.
		initView();
		HashMap<String, String> user = new SessionManager(getApplicationContext()).getSessionDetails();

		// Both objects are dereferenced below without a null check, so the launching screen has to
		// supply both extras.
		PayBillsConfReqDT payReqDT = (PayBillsConfReqDT) getIntent().getSerializableExtra("payReqDT");
		myBillResp = (PayBillsConfRespDT) getIntent().getSerializableExtra("payRespDT");

		accountNumberTView.setText(getIntent().getStringExtra("accNum"));
		billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));
		billingNoTxt.setText(getIntent().getStringExtra("billingNo"));
		billNoTxt.setText(getIntent().getStringExtra("billNoStr"));
		// A null amount is shown as an empty string; each amount is trimmed and paired with the
		// getToCurDesc currency through the firstAmtValVal format.
		dueAmountTxt.setText(getString(R.string.firstAmtValVal,myBillResp.getDueAmount() == null ? "" : myBillResp.getDueAmount().trim(),myBillResp.getToCurDesc()));
		paidAmountTxt.setText(getString(R.string.firstAmtValVal,
				myBillResp.getPaidAmountFormat() == null ? "" : myBillResp.getPaidAmountFormat().trim(),myBillResp.getToCurDesc()));
		feesAmountTxt.setText(getString(R.string.firstAmtValVal,myBillResp.getFeesAmount() == null ? "" : myBillResp.getFeesAmount().trim(),myBillResp.getToCurDesc()));

		// The total comes from the request's strings, not the response's. For example, fees "0.50"
		// and paid "10.00" sum to 10.5, and String.valueOf shows "10.5".
		double totalAmount = Double.parseDouble(payReqDT.getFeesAmount().trim()) + Double.parseDouble(payReqDT.getPaidAmount().trim());
		totalAmountTxt.setText(getString(R.string.firstAmtValVal,String.valueOf(totalAmount),myBillResp.getToCurDesc()));

		// The exchange-rate row is shown only for a non-blank rate; null, "" or spaces hide it.
		if (myBillResp.getCxrRate() != null && !myBillResp.getCxrRate().trim().equals("")){
			exchangeRateTxt.setText(myBillResp.getCxrRate().trim());
			exchangeRateLayout.setVisibility(View.VISIBLE);
		}else
			exchangeRateLayout.setVisibility(View.GONE);

		if (myBillResp.getTargetAmount() != null && !myBillResp.getTargetAmount().trim().equals("")){
			// This row uses getCurrDesc, while the amount rows above use getToCurDesc.
			equivalentAmountTxt.setText(myBillResp.getTargetAmount().trim() + " " + myBillResp.getCurrDesc());
			equivalentAmountLayout.setVisibility(View.VISIBLE);
		}else
			equivalentAmountLayout.setVisibility(View.GONE);


		// A missing or empty description falls back to the raw service type code from the request.
		if(getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals(""))
			serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
		else
			serviceTypeTxt.setText(payReqDT.getServiceType());

		// Any language value other than "1", including a missing one, switches these two views to
		// right-to-left text.
		if (!Objects.equals(user.get("language"), "1")){
			billerDescTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
			serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
		}


		// Final so the click lambda below can capture it; the hint and the empty-field error
		// always match.
		final String errorMsg;
		// Error code "509" asks for the transaction password; every other code asks for the OTP.
		if(myBillResp.getErrorCode().equals("509")) {
			transactionPasswordLayout.setHint(getString(R.string.transactionPassHint));
			errorMsg = getString(R.string.authenticationPasswordMandatory);
		} else {
			transactionPasswordLayout.setHint(getString(R.string.otp_password_label));
			errorMsg = getString(R.string.otp_hint_desc);
		}
		doneBtn.setOnClickListener(view -> {

			// An empty field shows the error on the layout and sends nothing.
			if (transferPasswordET.getText().length() <= 0) {
				transactionPasswordLayout.setError(errorMsg);
				transferPasswordET.requestFocus();
			}
			else {
				// Hiding the button blocks a second submission while the request is in flight;
				// every failure path in payBill makes it visible again.
				doneBtn.setVisibility(View.GONE);
				transferPasswordStr = transferPasswordET.getText().toString();
				payBill();
			}
		});
	}

	void payBill() {

		// Not cancelable, so the user cannot interact until a callback dismisses it.
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getResources().getString(R.string.loading));
		mProgressDialog.show();
		HashMap<String, String> user = new SessionManager(this).getSessionDetails();

		PayBillsSuccReqDT payBillsSuccReqDT = new PayBillsSuccReqDT();

		payBillsSuccReqDT.setLang(user.get("language"));
		payBillsSuccReqDT.setChannelId(user.get("clientID"));
		payBillsSuccReqDT.setCustomerNo(user.get("customerNumber"));
		payBillsSuccReqDT.setBranchCode(user.get("branchCode"));

		// The account and billing numbers are read back from the views filled in onCreate, then
		// passed through MyBase.encode, as are the bill number and password below.
		payBillsSuccReqDT.setAccountNum(MyBase.encode(accountNumberTView.getText().toString()));
		payBillsSuccReqDT.setBillerCode(getIntent().getStringExtra("billerCode"));
		payBillsSuccReqDT.setServiceType(getIntent().getStringExtra("serviceType"));
		payBillsSuccReqDT.setBillingNo(MyBase.encode(billingNoTxt.getText().toString()));

		payBillsSuccReqDT.setBillNo(MyBase.encode(getIntent().getStringExtra("billNoStr")));
		// Amounts sent come from the confirmation response, not from the earlier request used for
		// the displayed total.
		payBillsSuccReqDT.setDueAmount(myBillResp.getDueAmount().trim());
		payBillsSuccReqDT.setPaidAmount(myBillResp.getPaidAmountFormat().trim());
		payBillsSuccReqDT.setFeesAmount(myBillResp.getFeesAmount().trim());
		payBillsSuccReqDT.setServiceTypeDesc(serviceTypeTxt.getText().toString());
		payBillsSuccReqDT.setTransPassword(MyBase.encode(transferPasswordStr));
		payBillsSuccReqDT.setInqRefNo(getIntent().getStringExtra("inqRefNo"));

		payBillsSuccReqDT.setConnModel("I");
		payBillsSuccReqDT.setProjectModel("Postpaid");
		// The same function name is passed again to authMethod below.
		payBillsSuccReqDT.setFunctionName("M26FBP10");

		payBillsSuccReqDT.setmCurrency(getIntent().getStringExtra("currency"));

		// The object returned by authMethod is the one sent, and it is also forwarded to the
		// receipt screen.
		final PayBillsSuccReqDT finalBillsInqReq = (PayBillsSuccReqDT) new MyRetrofit(this).authMethod(payBillsSuccReqDT, "madfuatCom/payBillSucc", "M26FBP10");
		Call<PayBillsSuccRespDT> call = MyRetrofit.getInstance().createFawateerConn(this).payBillSucc(finalBillsInqReq);
		call.enqueue(new Callback<PayBillsSuccRespDT>() {

			@Override
			public void onResponse(Call<PayBillsSuccRespDT> call, Response<PayBillsSuccRespDT> response) {
				try {
					if (response.body() != null) {
						// Only "0" counts as success; any other code stays on this screen.
						if (response.body().getErrorCode().equals("0")) {
							Intent intent = new Intent(EfawaterComPayBillsConf.this, EfawaterComPayBillsSucc.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("payRespDT", response.body());
							// This request still holds the encoded fields, so billingNo and billNo
							// are decoded into plain extras below.
							bundle.putSerializable("payReqDT", finalBillsInqReq);
							bundle.putSerializable("myBill", myBillResp);
							intent.putExtras(bundle);
							intent.putExtra("billerCode", getIntent().getStringExtra("billerCode"));
							intent.putExtra("billerDesc", getIntent().getStringExtra("billerDesc"));
							intent.putExtra("serviceType", finalBillsInqReq.getServiceType());
							intent.putExtra("serviceTypeDesc", finalBillsInqReq.getServiceTypeDesc());
							intent.putExtra("billingNo", MyBase.decode(finalBillsInqReq.getBillingNo()));
							intent.putExtra("billNoStr", MyBase.decode(finalBillsInqReq.getBillNo()));
							intent.putExtra("errorMessage", response.body().getErrorMessage());

							startActivity(intent);
							// Finishing prevents the back key from returning to an already-paid
							// confirmation.
							finish();

						} else {
							// The server message is shown both inline and in a dialog.
							doneBtn.setVisibility(View.VISIBLE);
							errorMessagesTxt.setText(response.body().getErrorMessage());
							CustomDialog.showDialogError(EfawaterComPayBillsConf.this,response.body().getErrorMessage());
						}

						mProgressDialog.dismiss();

					} else {
						mProgressDialog.dismiss();
						doneBtn.setVisibility(View.VISIBLE);
						CustomDialog.showDialogFields(EfawaterComPayBillsConf.this, R.string.responseIsNull);
					}

					// Both branches above have already dismissed the dialog, so isShowing keeps
					// this from acting twice.
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();

				} catch (Exception e) {
					// Any exception while handling the body, such as a null error code, is
					// reported like a null response.
					e.printStackTrace();
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
					doneBtn.setVisibility(View.VISIBLE);
					CustomDialog.showDialogFields(EfawaterComPayBillsConf.this, R.string.responseIsNull);
				}
			}

			@Override
			public void onFailure(Call<PayBillsSuccRespDT> call, Throwable t) {
				// Runs on network or conversion failures; the button is restored so the user can
				// retry.
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				doneBtn.setVisibility(View.VISIBLE);
				CustomDialog.showDialogFields(EfawaterComPayBillsConf.this, R.string.connectionError);

			}
		});
	}

	/**
	 * Binds every view field used by onCreate and payBill; each id must exist in this screen's
	 * layout.
	 */
	private void initView() {
		accountNumberTView = (TextView) findViewById(R.id.accountNumberTView);
		billerDescTxt = (TextView) findViewById(R.id.billerDescTxt);
		serviceTypeTxt = (TextView) findViewById(R.id.serviceTypeTxt);
		billingNoTxt = (TextView) findViewById(R.id.billingNoTxt);
		billNoTxt = (TextView) findViewById(R.id.billNoTxt);
		dueAmountTxt = (TextView) findViewById(R.id.dueAmountTxt);
		feesAmountTxt = (TextView) findViewById(R.id.feesAmountTxt);
		paidAmountTxt = (TextView) findViewById(R.id.paidAmountTxt);
		totalAmountTxt = (TextView) findViewById(R.id.totalAmountTxt);

		errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);

		transferPasswordET = (TextInputEditText) findViewById(R.id.transferPasswordET);
		transactionPasswordLayout = (TextInputLayout) findViewById(R.id.transactionPasswordLayout);

		doneBtn = (IButton) findViewById(R.id.doneBtn);

		exchangeRateTxt = (TextView) findViewById(R.id.exchangeRateTxt);
		exchangeRateLayout = (LinearLayout) findViewById(R.id.exchangeRateLayout);
		equivalentAmountTxt = (TextView) findViewById(R.id.equivalentAmountTxt);
		equivalentAmountLayout = (LinearLayout) findViewById(R.id.equivalentAmountLayout);

	}
}
