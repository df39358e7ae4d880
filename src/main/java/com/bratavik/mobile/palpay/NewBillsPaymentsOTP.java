/*
 * Screen that requests a one-time password for the chosen vendor and subscription as soon as it
 * opens. When the user submits the code, it queries the due payments and passes the result to
 * NewBillsPayment. onCreate reads the vendor, authCode and subscriptionNumber extras that both
 * network calls need, binds the views, fires getOtp and wires the continue button. The button runs
 * validation("otp"), then either calls getDuePayments directly or first shows an amount dialog
 * whose OK button re-validates with "popup". Both calls show a loading dialog and report server or
 * transport errors through CustomDialog.
 */
package com.bratavik.mobile.palpay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.DuePaymentsReqDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsRespDT;
import com.bratavik.mobile.palpay.dt.GetOtpReqDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBillsPaymentsOTP extends TemplateMng {

    private static final String TAG = NewBillsPaymentsOTP.class.getSimpleName();

    private IButton continueBtn;
    private TextInputEditText traPassET;
    private TextInputLayout layoutTraPass;
    private Vendor vendor;
    private String authCode;
    private String subscriptionNumber;
    /**
     * Amount-entry view for the query dialog, inflated once in onCreate and reused by every dialog
     * shown, so amountTxt keeps whatever was typed last.
     */
    private View viewFilter;
    private LayoutInflater filterInflater = null;
    private TextInputLayout amountLayout;
    private TextInputEditText amountTxt;

    public NewBillsPaymentsOTP() {
        super(R.layout.new_bills_payments_otp, R.string.bills_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching screen must set these extras: vendor is dereferenced on every continue
        // click, and both requests read all three values.
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        authCode = getIntent().getStringExtra("authCode");
        subscriptionNumber = getIntent().getStringExtra("subscriptionNumber");

        // Views must be bound before the continue listener is attached below and before
        // getDuePayments reads traPassET.
        initView();

        // The OTP request starts at once. Nothing from its response is stored; the code the user
        // types is what getDuePayments later sends.
        getOtp();

        filterInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewFilter = filterInflater.inflate(R.layout.query_bill_amount_pal_pay, null);
        amountLayout =  viewFilter.findViewById(R.id.amountLayout);
        amountTxt =  viewFilter.findViewById(R.id.amountTxt);

        continueBtn.setOnClickListener(view -> {

            // Nothing is sent until the OTP field has text; otherwise validation marks the field
            // with an error and focuses it.
            if (validation("otp")) {


                // Only vendors with payment type "1" whose agreement returns "true" from
                // getRequriresAmountInQuery ask for an amount. Every other case makes the same
                // direct call with a null amount.
                if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("true")) {

                    // The same viewFilter is reused across clicks, and Android will not add a view
                    // that still has a parent, so it is detached from the previous dialog first.
                    if(viewFilter.getParent()!=null)
                        ((ViewGroup)viewFilter.getParent()).removeView(viewFilter);

                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    // These empty listeners only make the builder create both buttons; their real
                    // behaviour is installed in the show listener.
                    alert.setView(viewFilter).setPositiveButton(android.R.string.yes,(dialogInterface, i) -> {

                    }).setNegativeButton(android.R.string.no, (dialogInterface, i) -> {

                    }).setIcon(android.R.drawable.ic_dialog_alert);


                    AlertDialog dialog = alert.create();


                    // Dialog buttons exist only once the dialog is shown, so their listeners are
                    // replaced here. Replacing the positive listener keeps the dialog open when
                    // the amount is empty instead of closing it automatically.
                    dialog.setOnShowListener(dialogInterface -> {

                        AlertDialog dialog1 = (AlertDialog) dialogInterface;
                        Button button = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                        button.setText(getString(R.string.ok));


                        button.setOnClickListener(view1 -> {

                            if (validation("popup")) {

                                dialog.dismiss();

                                // The amount is sent as typed text; validation("popup") has
                                // already rejected a null or empty value.
                                getDuePayments(vendor, "M01PBP10", authCode, amountTxt.getText().toString());
                            }

                        });
                        Button buttonNegative = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
                        buttonNegative.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });
                    });

                    dialog.show();
                } else if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("false")) {

                    getDuePayments(vendor, "M01PBP10", authCode, null);

                } else {
                    getDuePayments(vendor, "M01PBP10", authCode, null);
                }


            }
        });
    }

    /**
     * Asks the server to issue an OTP for this vendor and subscription, using the token passed
     * from the previous screen.
     */
    void getOtp() {

        showGIFDialog(NewBillsPaymentsOTP.this);

        SessionManager session = new SessionManager(NewBillsPaymentsOTP.this);

        session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(NewBillsPaymentsOTP.this);

        GetOtpReqDT request = new GetOtpReqDT();
        request.setUserGenToken(authCode);
        request.setVendorId(vendor.getId());
        request.setFieldValue(subscriptionNumber);
        request.setPayeeName(vendor.getName());

        // authMethod receives the query-auth path and function code, and its returned object
        // replaces the one built here, so every field must be set before this call.
        request = (GetOtpReqDT) retrofit.authMethod(request, "hbtf-palpay/query-auth", "M01PBP10");

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(NewBillsPaymentsOTP.this).getOTP(request);

        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Error code "0" means success. Anything else, including a missing body, shows
                    // the server's message or the connection error text. An exception thrown here
                    // is caught and only printed.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        hideDialog();

                    } else {

                        hideDialog();

                        CustomDialog.showDialogError(NewBillsPaymentsOTP.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // Transport failures, such as no network, end here and show the general error.
                hideDialog();
                CustomDialog.showDialogError(NewBillsPaymentsOTP.this,getString(R.string.generalError));
            }
        });
    }

    /**
     * Queries what is due for the subscription. functionName is passed to authMethod and forwarded
     * to the next screen, and amount is added only when the amount dialog was used.
     */
    void getDuePayments(Vendor vendor, String functionName, String authCode, String amount) {

        showGIFDialog(NewBillsPaymentsOTP.this);

        SessionManager session = new SessionManager(NewBillsPaymentsOTP.this);

        HashMap<String, String> hashMap = session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(NewBillsPaymentsOTP.this);

        DuePaymentsReqDT request = new DuePaymentsReqDT();
        request.setBranchCode(hashMap.get("branchCode"));
        request.setUserGenToken(authCode);
        request.setFieldValue(subscriptionNumber);
        request.setVendorId(vendor.getId());

        // The OTP the user typed goes in as the request's auth code, separate from the authCode
        // token sent as userGenToken.
        request.setAuthCode(traPassET.getText().toString());
        if (amount != null) {
            request.setAmounts(amount);
        }


        request = (DuePaymentsReqDT) retrofit.authMethod(request, "hbtf-palpay/due-payment", functionName);

        Call<DuePaymentsRespDT> call = MyRetrofit.getInstance().create(NewBillsPaymentsOTP.this).getDuePayments(request);

        call.enqueue(new Callback<DuePaymentsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<DuePaymentsRespDT> call, @NonNull Response<DuePaymentsRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        hideDialog();

                        // On success, the vendor, the whole response, the function code, the token
                        // and the subscription number are all forwarded to NewBillsPayment.
                        Intent intent = new Intent(NewBillsPaymentsOTP.this, NewBillsPayment.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vendor", vendor);
                        bundle.putSerializable("respDT", response.body());
                        intent.putExtra("functionName", functionName);
                        intent.putExtra("authCode", authCode);
                        intent.putExtra("subscriptionNumber", subscriptionNumber);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {

                        hideDialog();

                        CustomDialog.showDialogError(NewBillsPaymentsOTP.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DuePaymentsRespDT> call, @NonNull Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(NewBillsPaymentsOTP.this,getString(R.string.generalError));
            }
        });
    }

    /**
     * Checks one input chosen by indicator: "otp" needs text in the OTP field, "popup" needs a
     * non-empty amount, and any other indicator passes. For example, an empty amount with "popup"
     * sets the empty-field error and returns false.
     */
    private boolean validation(String indicator) {

        if (indicator.equals("otp")) {

            if (traPassET.getText().length() <= 0) {
                layoutTraPass.setError(getString(R.string.otp_hint_desc2));
                traPassET.requestFocus();
                return false;
            }

        }
        else if (indicator.equals("popup")) {

            if (amountTxt.getText() == null || amountTxt.getText().toString().equals("")) {
                amountLayout.setError(getResources().getString(R.string.empty_field_vali));
                return false;
            }
        }

        return true;
    }

    /**
     * Binds the OTP screen's own views; the amount views come from the separately inflated dialog
     * layout.
     */
    private void initView() {
        continueBtn = (IButton) findViewById(R.id.continueBtn);
        layoutTraPass = (TextInputLayout) findViewById(R.id.layoutTraPass);
        traPassET = (TextInputEditText) findViewById(R.id.traPassET);
    }
}
