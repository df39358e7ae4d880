/*
 * Shows the confirmation step of a top-up payment from the extras passed in by the previous
 * screen, reads the transaction password or OTP, and submits the payment. onCreate fills the
 * summary views from the confirm response, the confirm request, the vendor and the account. It
 * also decides OTP mode and sets paswordLabel, which the submit button shows as the field error
 * when the input is empty. submitPayment builds a SubmitPaymentReqDT and sends it asynchronously
 * through MyRetrofit. On errorCode "0" it forwards the submit response, the final request, the
 * account, the original confirm response and the vendor to TopUpPalPaymentSucc.
 */
package com.bratavik.mobile.palpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentReqDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPalPaymentConf extends TemplateMng {
    private static final String TAG = TopUpPalPaymentConf.class.getSimpleName();
    private TextView errorMessagesTxt, fromAccountTxt, exchangeRateTxt, bankCommissionTxt, equivalentAmountTxt,
            totalDebtAmtTxt, subNumLabel, subNumTxt, amountTxt;
    private TextInputEditText traPassET;
    private TextInputLayout layoutTraPass;
    private Button submitsBTN;
    private ImageButton otpHint;
    private AccountDT accountDT;
    private ConfirmPaymentReqDT reqDT;
    private ConfirmPaymentRespDT respDT;
    private Vendor vendor;
    /**
     * paswordLabel is the error text shown under the password field on an empty submit, and
     * onCreate picks it by OTP mode; authCode is sent as the user-generated token.
     */
    private String paswordLabel, authCode;

    public TopUpPalPaymentConf() {
        super(R.layout.topup_payment_pal_pay_conf, R.string.page_title_topup_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the setText calls below dereference the view fields it
        // assigns.
        initView();
        // Each extra is cast directly, and getSerializableExtra returns null when the key is
        // absent, so the getter calls below need all of "resp", "req", "vendor" and "acc".
        respDT = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("resp");
        reqDT = (ConfirmPaymentReqDT) getIntent().getSerializableExtra("req");
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        authCode = getIntent().getStringExtra("authCode");
        accountDT = (AccountDT) getIntent().getSerializableExtra("acc");
        // Both flags default to false when absent, which selects the transaction-password branch
        // below.
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);
        fromAccountTxt.setText(accountDT.getAccountNumber());
        subNumLabel.setText(vendor.getFieldLabel());
        subNumTxt.setText(reqDT.getMobileNum());
        // Each amount is the server's formatted string, trimmed, plus a space and a currency
        // description, so " 100.00" is shown as "100.00 " followed by the currency text.
        amountTxt.setText(respDT.getFormatedAmt().trim() + " " + respDT.getToCurDesc());
        exchangeRateTxt.setText(respDT.getExchRate());
        equivalentAmountTxt.setText(respDT.getTotEquFormated().trim() + " " + respDT.getFromCurDesc());
        bankCommissionTxt.setText(respDT.getCommission().trim());
        totalDebtAmtTxt.setText(respDT.getTotFormated().trim() + " " + respDT.getFromCurDesc());
        // The listener reads paswordLabel only when clicked, after onCreate has finished, so it
        // sees the label assigned further down.
        submitsBTN.setOnClickListener(view -> {
            // An empty field shows paswordLabel as the error and refocuses the input, and nothing
            // is sent.
            if (traPassET.getText().length() <= 0) {
                layoutTraPass.setError(paswordLabel);
                traPassET.requestFocus();
            } else {
                submitPayment(traPassET.getText().toString());
            }
        });

        //check sms/email otpFlag
        if ((smsFlag || emailFlag) && respDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            traPassET.setHint(getResources().getString(R.string.otp_password_label));

            // The hint button is made visible only in OTP mode, and its dialog only explains the
            // OTP, with OK cancelling it.
            otpHint.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Create the object of AlertDialog Builder class
                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(TopUpPalPaymentConf.this);

                    // Set the title and message of the dialog
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);

                    builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());

                    // Show the Alert dialog
                    builder.show();
                }
            });
        } else {
            // In this branch otpHint is left with whatever visibility the layout gives it.
            traPassET.setHint(getResources().getString(R.string.transPassword_hint));
            paswordLabel = getString(R.string.transferConfirmCancel);
        }

    }

    /**
     * Shows the loading dialog, fills the request from the fields set in onCreate, and enqueues
     * the call, so the outcome arrives in the callback below.
     */
    void submitPayment(String pass) {
        showGIFDialog(TopUpPalPaymentConf.this);
        HashMap<String, String> user = new SessionManager(TopUpPalPaymentConf.this).getSessionDetails();
        // authMethod receives a fresh request object together with the service path and function
        // code, and its result is cast back and then filled in.
        SubmitPaymentReqDT finalRequest = (SubmitPaymentReqDT) new MyRetrofit(TopUpPalPaymentConf.this).authMethod(new SubmitPaymentReqDT(), "hbtf-palpay/do-topup", "M01PTU10");
        finalRequest.setBranchCode(user.get("branchCode"));
        finalRequest.setVendorId(vendor.getId());
        finalRequest.setFieldValue(reqDT.getMobileNum());
        finalRequest.setPayeeName(vendor.getName());
        finalRequest.setClientAccount("065465406546546");
        // The account number and the entered secret are passed through MyBase.encode, and the same
        // secret fills both the OTP and the password field, so the request carries it in either
        // mode.
        finalRequest.setCusAccNum(MyBase.encode(accountDT.getAccountNumber()));
        // The amount sent is the confirm response's formatted amount, trimmed, and not a value
        // entered on this screen.
        finalRequest.setAmount(respDT.getFormatedAmt().trim());
        finalRequest.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
        finalRequest.setMobileNo(reqDT.getMobileNum());
        finalRequest.setOtpPass(MyBase.encode(pass));
        finalRequest.setPassword(MyBase.encode(pass));
        finalRequest.setCommission(respDT.getCommission());
        finalRequest.setCommissionOn(respDT.getCommissionOn());
        finalRequest.setBankcommission(respDT.getBankCommission());
        finalRequest.setFunctionName("M01PTU10");
        finalRequest.setUserGenToken(authCode);

        MyRetrofit.getInstance().create(TopUpPalPaymentConf.this).submitTopUpPayment(finalRequest).enqueue(new Callback<SubmitPaymentRespDT>() {
            @Override
            public void onResponse(Call<SubmitPaymentRespDT> call, Response<SubmitPaymentRespDT> response) {
                try {
                    // Only a non-null body whose errorCode equals "0" counts as success; any
                    // exception thrown inside this block is caught below and its stack trace
                    // printed.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        TemplateMng.hideDialog();
                        Intent successIntent = new Intent(TopUpPalPaymentConf.this, TopUpPalPaymentSucc.class);
                        Bundle bundle = new Bundle();
                        // Both responses are forwarded because the success screen takes its
                        // amounts from "oldResp" and only the reference number from "resp".
                        bundle.putSerializable("resp", response.body());
                        bundle.putSerializable("req", finalRequest);
                        bundle.putSerializable("acc", accountDT);
                        bundle.putSerializable("oldResp", respDT);
                        successIntent.putExtras(bundle);
                        successIntent.putExtra("vendor", vendor);
                        startActivity(successIntent);
                    } else {
                        TemplateMng.hideDialog();
                        // The server's message is shown when there is one; with no body or no
                        // message, the connection-error string is used instead.
                        CustomDialog.showDialogError(TopUpPalPaymentConf.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubmitPaymentRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                // A transport failure, with no HTTP response at all, shows the generic error.
                CustomDialog.showDialogError(TopUpPalPaymentConf.this, getString(R.string.generalError));
            }
        });
    }

    private void initView() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromAccountTxt = findViewById(R.id.fromAccountTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        layoutTraPass = findViewById(R.id.layoutTraPass);
        traPassET = findViewById(R.id.traPassET);


        otpHint = findViewById(R.id.otpHint);
        submitsBTN = findViewById(R.id.submitsBTN);
        subNumLabel = findViewById(R.id.subNumLabel);
        subNumTxt = findViewById(R.id.subNumTxt);
        amountTxt = findViewById(R.id.amountTxt);
    }

}
