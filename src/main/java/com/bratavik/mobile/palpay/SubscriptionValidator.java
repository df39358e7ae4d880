/*
 * Screen that takes a subscription number for a vendor passed in the intent, checks it against the
 * vendor's own pattern and then sends the user to the next step of the payment. When the vendor's
 * agreement requires a customer ID, the national number is first sent to the validate-id service,
 * and the same routing runs from that callback on success. Routing either opens the OTP screen,
 * asks for an amount in a dialog before querying due payments, or queries due payments at once. A
 * successful due-payments reply opens the bill payment screen. The vendor, function name and auth
 * code read in onCreate are shared by every later step, so they must be set before any click is
 * handled.
 */
package com.bratavik.mobile.palpay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.DuePaymentsReqDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsRespDT;
import com.bratavik.mobile.palpay.dt.ValidateCustomerIdRequest;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionValidator extends TemplateMng {

	private static final String TAG = "SubscriptionValidator";

	private Button continueBtn;
	private LinearLayout nationalLayout;

	private TextView subscriptionLabel, subscriptionHint;
	private TextInputLayout subscriptionLayout, nationalNumberLayout, amountLayout;
	private TextInputEditText subscriptionTxt, nationalNumberTxt, amountTxt;

	private Vendor vendor;
	/**
	 * One amount-entry view is inflated once and reused for every amount dialog, so its text stays
	 * between dialogs.
	 */
	private LayoutInflater filterInflater = null;
	private View viewFilter;
	private String functionName, authCode;

	public SubscriptionValidator() {
		super(R.layout.subscription_validator_pal_pay, R.string.page_title_subscribtion_validator);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be bound before the vendor's label and hint are written into them below.
		initView();
		filterInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewFilter = filterInflater.inflate(R.layout.query_bill_amount_pal_pay, null);
		amountLayout = viewFilter.findViewById(R.id.amountLayout);
		amountTxt = viewFilter.findViewById(R.id.amountTxt);

		// Callers must put a vendor extra in the intent, because it is dereferenced straight away
		// with no null check.
		vendor = (Vendor) getIntent().getSerializableExtra("vendor");
		functionName = getIntent().getStringExtra("functionName");
		authCode = getIntent().getStringExtra("authCode");

		subscriptionLabel.setText(vendor.getFieldLabel());
		subscriptionHint.setText(vendor.getValidatorExplanation());

		// Making this layout visible is also what makes the screen validation require a national
		// number.
		if (vendor.getAgreement() != null && vendor.getAgreement().getRequireCustomerId()) {
			nationalLayout.setVisibility(View.VISIBLE);
		}

		// A required customer ID sends the input to validateId first. Without one, the agreement
		// flags pick the next step directly, and a vendor with no agreement gets a
		// service-not-available error.
		continueBtn.setOnClickListener(view -> {

			if (vendor.getAgreement() != null && vendor.getAgreement().getRequireCustomerId()) {
				nationalLayout.setVisibility(View.VISIBLE);
				if (validation("screen")) {
					validateId(vendor, "", authCode);
				}

			} else {
				if (validation("screen")) {
					if (vendor.getAgreement() != null) {
						// Agreement flags are strings compared to "true" or "false", not booleans.
						if (vendor.getAgreement().getRequriresQueryAuth().equals("true")){

							Intent intent = new Intent(this, NewBillsPaymentsOTP.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("vendor", vendor);
							intent.putExtra("functionName", functionName);
							intent.putExtra("authCode", authCode);
							intent.putExtra("subscriptionNumber", subscriptionTxt.getText().toString());
							intent.putExtras(bundle);
							startActivity(intent);

						}else if (vendor.getPaymentType().equals("1")
								&& vendor.getAgreement().getRequriresAmountInQuery().equals("true")) {

							// A view can have only one parent, so the shared amount view is
							// detached from the previous dialog before it is attached to a new
							// one.
							if (viewFilter.getParent() != null)
								((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
							final AlertDialog.Builder builder = new AlertDialog.Builder(this);
							// These listeners are left empty. The real ones are installed once the
							// dialog is shown, so that OK closes the dialog only when the amount
							// passes validation.
							builder.setView(viewFilter).setPositiveButton(android.R.string.yes, (dialog, which) -> {

							}).setNegativeButton(android.R.string.no, (dialog, which) -> {
							}).setIcon(android.R.drawable.ic_dialog_alert);

							AlertDialog dialog = builder.create();
							dialog.setOnShowListener(dialogInterface -> {

								AlertDialog dialog1 = (AlertDialog) dialogInterface;
								// Dialog buttons exist only after show(), which is why they are
								// fetched inside the show listener.
								Button positiveButton = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
								positiveButton.setText(getString(R.string.ok));
								positiveButton.setOnClickListener(view1 -> {

									if (validation("popup")) {
										dialog.dismiss();
										getDuePayments(vendor, functionName, authCode, amountTxt.getText().toString());
									}
								});

								Button negativeButton = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
								negativeButton.setOnClickListener(view12 -> dialog.dismiss());

							});
							dialog.show();
						} else if (vendor.getPaymentType().equals("1")
								&& vendor.getAgreement().getRequriresAmountInQuery().equals("false")) {

							// With no amount required, and for payment types other than "1", due
							// payments are queried without an amount.
							getDuePayments(vendor, functionName, authCode, null);

						} else {
							getDuePayments(vendor, functionName, authCode, null);
						}
					} else {
						CustomDialog.showDialogError(SubscriptionValidator.this, getString(R.string.service_not_available));
					}
				}

			}
		});

	}			

	/**
	 * Builds a due-payments request from the session's branch code, the auth code, the current
	 * subscription text and the vendor id. It wraps the request through authMethod with the
	 * due-payment path and function name, then sends it asynchronously. The progress GIF is hidden
	 * on every outcome.
	 */
	void getDuePayments(Vendor vendor, String functionName, String authCode, String amount) {
		showGIFDialog(this);
		SessionManager session = new SessionManager(this);
		HashMap<String, String> sessionDetails = session.getSessionDetails();

		MyRetrofit myRetrofit = new MyRetrofit(SubscriptionValidator.this);
		DuePaymentsReqDT reqDuePaymentsReqDT = new DuePaymentsReqDT();
		reqDuePaymentsReqDT.setBranchCode(sessionDetails.get("branchCode"));
		reqDuePaymentsReqDT.setUserGenToken(authCode);
		reqDuePaymentsReqDT.setFieldValue(subscriptionTxt.getText().toString());
		reqDuePaymentsReqDT.setVendorId(vendor.getId());
		// A null amount leaves the request's amounts unset instead of sending an empty value.
		if (amount != null) {
			reqDuePaymentsReqDT.setAmounts(amount);
		}
		DuePaymentsReqDT reqDuePaymentsDT = (DuePaymentsReqDT) myRetrofit.authMethod(reqDuePaymentsReqDT, "hbtf-palpay/due-payment", functionName);

		MyRetrofit.getInstance().create(this).getDuePayments(reqDuePaymentsDT).enqueue(new Callback<DuePaymentsRespDT>() {
			@Override
			public void onResponse(Call<DuePaymentsRespDT> call, Response<DuePaymentsRespDT> response) {
				try {

					// An error code of "0" marks success. The whole response body travels to the
					// payment screen with the vendor, auth code and subscription number.
					if (response.body() != null && response.body().getErrorCode().equals("0")) {
						hideDialog();
						Intent intent = new Intent(SubscriptionValidator.this, NewBillsPayment.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("vendor", vendor);
						bundle.putSerializable("respDT", response.body());
						intent.putExtra("functionName", functionName);
						intent.putExtra("authCode", authCode);
						intent.putExtra("subscriptionNumber", subscriptionTxt.getText().toString());
						intent.putExtras(bundle);
						startActivity(intent);

					} else {

						hideDialog();
						// If there is no body or no server message, the generic connection error
						// is shown, for example on an HTTP error reply whose body is null.
						CustomDialog.showDialogError(SubscriptionValidator.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
					}

					hideDialog();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<DuePaymentsRespDT> call, Throwable t) {
				hideDialog();
				// A network or conversion failure shows only the general error, with no server
				// detail.
				CustomDialog.showDialogError(SubscriptionValidator.this, getString(R.string.generalError));
			}
		});

	}

	/**
	 * Sends the subscription number, the national number and the vendor id to validate-id under
	 * the given auth code. A server error or a failure shows a message and leaves the user on this
	 * screen.
	 */
	void validateId(final Vendor v, String funName, String aCode) {
		final ProgressDialog mProgressDialog = new ProgressDialog(SubscriptionValidator.this);
		// The progress dialog cannot be cancelled, so the user cannot start a second request while
		// one is pending.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getResources().getString(R.string.loading));
		mProgressDialog.show();

		SessionManager session = new SessionManager(this);
		session.getSessionDetails();

		MyRetrofit myRetrofit = new MyRetrofit(SubscriptionValidator.this);
		ValidateCustomerIdRequest validateCustomerIdRequest = new ValidateCustomerIdRequest();
		validateCustomerIdRequest.setUserGenToken(aCode);
		validateCustomerIdRequest.setFieldValue(subscriptionTxt.getText().toString());
		validateCustomerIdRequest.setPayeeIdNum(nationalNumberTxt.getText().toString());
		validateCustomerIdRequest.setVendorId(v.getId());
		ValidateCustomerIdRequest vci = (ValidateCustomerIdRequest) myRetrofit
				.authMethod(validateCustomerIdRequest, "hbtf-palpay/validate-id", funName);

		// After a successful check the flow continues with the activity's own vendor, function name and auth code
		MyRetrofit.getInstance().create(this).valitadeId(vci).enqueue(new Callback<ResponseCommonDT>() {
			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
				try {

					if (response.body() != null && response.body().getErrorCode().equals("0")) {

						if (mProgressDialog.isShowing()){
							mProgressDialog.dismiss();
						}

						// Validation runs again on the fields as they are now. If it fails, the
						// errors are shown and nothing further happens.
						if (validation("screen")) {
							if (vendor.getAgreement() != null){

								if (vendor.getAgreement().getRequriresQueryAuth().equals("true")){

									Intent intent = new Intent(SubscriptionValidator.this, NewBillsPaymentsOTP.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable("vendor", vendor);
									intent.putExtra("functionName", functionName);
									intent.putExtra("authCode", authCode);
									intent.putExtra("subscriptionNumber", subscriptionTxt.getText().toString());
									intent.putExtras(bundle);
									startActivity(intent);

								}else if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("true")) {

									if (viewFilter.getParent() != null)
										((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
									final AlertDialog.Builder builder = new AlertDialog.Builder(SubscriptionValidator.this);
									builder.setView(viewFilter).setPositiveButton(android.R.string.yes, (dialog, which) -> {

									}).setNegativeButton(android.R.string.no, (dialog, which) -> {
									}).setIcon(android.R.drawable.ic_dialog_alert);

									AlertDialog dialog = builder.create();
									dialog.setOnShowListener(dialogInterface -> {

										AlertDialog dialog1 = (AlertDialog) dialogInterface;
										Button positiveButton = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
										positiveButton.setText(getString(R.string.ok));
										positiveButton.setOnClickListener(view -> {

											if (validation("popup")) {
												dialog.dismiss();
												getDuePayments(vendor, functionName, authCode, amountTxt.getText().toString());
											}
										});

										Button negativeButton = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
										negativeButton.setOnClickListener(view1 -> dialog.dismiss());

									});
									dialog.show();
								} else if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("false")) {
									getDuePayments(vendor, functionName, authCode, null);

								} else {
									getDuePayments(vendor, functionName, authCode, null);

								}
							} else {
								CustomDialog.showDialogError(SubscriptionValidator.this, getString(R.string.service_not_available));
							}
						}

					} else {
						// Here the dialog is dismissed without an isShowing check, unlike the
						// success path.
						mProgressDialog.dismiss();
						CustomDialog.showDialogError(SubscriptionValidator.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
					}

					if (mProgressDialog.isShowing()){
						mProgressDialog.dismiss();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				// The dismissal is guarded because the dialog may already be gone when the failure
				// arrives.
				if (mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				CustomDialog.showDialogError(SubscriptionValidator.this, getString(R.string.generalError));
			}
		});

	}

	/**
	 * "screen" checks the subscription field, and the national number when its layout is visible;
	 * "popup" checks only the amount. Any other value returns true.
	 */
	private boolean validation(String page) {
		boolean isValid = true;

		if (page.equals("screen")) {

			// In Java literals the first argument is two backslashes and the second is one, so a
			// stored pattern written as ^\\d+$ becomes ^\d+$.
			String regex = vendor.getFieldValidator().replace("\\\\", "\\");
			// The empty check uses the raw text, while the match below uses trimmed text.
			// String.matches requires the whole string to match, so " 123 " passes ^\d+$ after
			// trimming.
			if (subscriptionTxt.getText() == null || subscriptionTxt.getText().toString().equals("")) {

				// An error on the subscription field still lets the national-number check run, so
				// both errors can appear at once.
				subscriptionLayout.setError(getResources().getString(R.string.empty_field_vali));
				isValid = false;

			} else if (subscriptionTxt.getText().toString().trim().matches(regex)) {
				subscriptionLayout.setError(null);
			} else {
				subscriptionLayout.setError(getResources().getString(R.string.invalid_sub_number));
				isValid = false;
			}

			if (nationalLayout.getVisibility() == View.VISIBLE) {
				if (nationalNumberTxt.getText() == null || nationalNumberTxt.getText().toString().equals("")) {
					nationalNumberLayout.setError(getResources().getString(R.string.empty_field_vali));
					// Returning here skips the final isValid, but any subscription error set above
					// stays on screen.
					return false;
				}
			}

		} else if (page.equals("popup")) {
			// The amount is only checked for being non-empty; its format is left to the server.
			if (amountTxt.getText() == null || amountTxt.getText().toString().equals("")) {
				amountLayout.setError(getResources().getString(R.string.empty_field_vali));
				return false;
			}
		}
		return isValid;
	}

	private void initView() {
		subscriptionLabel = findViewById(R.id.subscriptionLabel);
		subscriptionHint = findViewById(R.id.subscriptionHint);
		subscriptionLayout = findViewById(R.id.subscriptionLayout);
		// The subscription input is bound to the phoneNumbeTxt id in this layout.
		subscriptionTxt = findViewById(R.id.phoneNumbeTxt);
		continueBtn = findViewById(R.id.continueBtn);
		nationalLayout = findViewById(R.id.nationalLayout);
		nationalNumberTxt = findViewById(R.id.nationalNumberTxt);
		nationalNumberLayout = findViewById(R.id.nationalNumberLayout);
	}

}
