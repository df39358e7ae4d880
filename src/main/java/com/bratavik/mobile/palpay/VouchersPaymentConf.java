/*
 * Confirmation screen that shows the quote from VouchersPayment and submits the voucher purchase
 * once the user enters a password or OTP. onCreate reads the quote response, quote request,
 * vendor, voucher, account, authCode and channel flags from the intent, fills the summary fields,
 * and chooses OTP or transaction-password wording. The submit button then calls submitPayment,
 * which builds the purchase request from those stored values and opens VouchersPaymentSucc on
 * errorCode "0".
 */
package com.bratavik.mobile.palpay;

import android.app.ProgressDialog;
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
import com.bratavik.mobile.palpay.dt.DealerProduct;
import com.bratavik.mobile.palpay.dt.SubmitVoucherReqDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VouchersPaymentConf extends TemplateMng {
    private static final String TAG = "VouchersPayment";
    private TextView errorMessagesTxt;

    private TextView fromAccountTxt;
    private TextView voucherTxt;
    private TextView amountTxt;
    private TextView exchangeRateTxt;
    private TextView equivalentAmountTxt;
    private TextView bankCommissionTxt;
    private TextView totalDebtAmtTxt;
    /**
     * Error text shown on the password field when it is left empty. It is set at the end of
     * onCreate, which finishes before any click can reach the submit listener.
     */
    private String paswordLabel;
    //Password Layout
    private TextInputEditText traPassET;
    private ImageButton otpHint;
    private Button submitsBTN;
    private TextInputLayout layoutTraPass;
    private ConfirmPaymentReqDT reqDT;

    private DealerProduct voucher;
    private Vendor vendor;

    private ConfirmPaymentRespDT respDT;
    private AccountDT accountDT;
    private String authCode;

    public VouchersPaymentConf() {
        super(R.layout.vouchers_pal_pay_conf, R.string.page_title_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        respDT = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("resp");
        reqDT = (ConfirmPaymentReqDT) getIntent().getSerializableExtra("req");
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        voucher = (DealerProduct) getIntent().getSerializableExtra("voucher");
        authCode = getIntent().getStringExtra("authCode");
        accountDT = (AccountDT) getIntent().getSerializableExtra("acc");

        // Both flags default to false when missing, which selects the transaction-password wording
        // below.
        boolean smsFlag=getIntent().getBooleanExtra("smsFlag",false);
        boolean emailFlag=getIntent().getBooleanExtra("emailFlag",false);

        fromAccountTxt.setText(accountDT.getAccountNumber());
        voucherTxt.setText(voucher.getName());
        // Each amount is trimmed and followed by a space and a currency description; for example "
        // 12.50" with description "ABC" shows as "12.50 ABC". The amount uses the to-currency
        // description, while the equivalent and total amounts use the from-currency one.
        amountTxt.setText(respDT.getFormatedAmt().trim() + " " + respDT.getToCurDesc());
        exchangeRateTxt.setText(respDT.getExchRate());
        equivalentAmountTxt.setText(respDT.getTotEquFormated().trim() + " " + respDT.getFromCurDesc());
        totalDebtAmtTxt.setText(respDT.getTotFormated().trim() + " " +    respDT.getFromCurDesc());

        submitsBTN.setOnClickListener(view -> {

            // An empty entry sets paswordLabel as the field error and moves focus there, and
            // nothing is sent.
            if (traPassET.getText().length() > 0) {
                submitPayment(traPassET.getText().toString());
            } else {
                layoutTraPass.setError(paswordLabel);
                traPassET.requestFocus();
            }

        });

        // OTP wording and the hint button are used only when at least one channel was allowed on
        // the previous screen and the quote response sets its OTP flag.
        if ((smsFlag || emailFlag) && respDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            traPassET.setHint(getResources().getString(R.string.otp_password_label));

            otpHint.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(VouchersPaymentConf.this);

                    alertDialog.setTitle(R.string.otp_password_label);// Setting Dialog Title
                    alertDialog.setMessage(R.string.otp_hint_desc);// Setting Dialog Message

                    alertDialog.setNegativeButton(R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                    });

                    AlertDialog alert = alertDialog.create();
                    alert.show();// Showing Alert Message
                }
            });
        } else {
            traPassET.setHint(getResources().getString(R.string.transPassword_hint));
            paswordLabel = getString(R.string.transferConfirmCancel);
        }



    }

    /**
     * Sends the purchase for the quoted voucher behind a progress dialog that cannot be cancelled,
     * and closes that dialog on every path.
     */
    void submitPayment(String otpPass) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        HashMap<String, String> userDet = new SessionManager(this).getSessionDetails();


        MyRetrofit myRetrofit = new MyRetrofit(this);
        SubmitVoucherReqDT submitVoucherReqDT = new SubmitVoucherReqDT();
        // The fields are set on the object returned by authMethod, because that object is the one
        // sent and forwarded as "req".
        SubmitVoucherReqDT finalRequest = (SubmitVoucherReqDT) myRetrofit.
                authMethod(submitVoucherReqDT, "hbtf-palpay/do-voucher", "M01PVP10");

        finalRequest.setBranchCode(userDet.get("branchCode"));
        finalRequest.setVendorId(vendor.getId());
        // The dealer id comes from the first entry of the quote's dealer info list.
        finalRequest.setDealerId(respDT.getDealerInfoResponse().get(0).getId());
        finalRequest.setProductId(voucher.getId());
        finalRequest.setClientAccount("065465406546546");
        finalRequest.setCusAccNum(MyBase.encode(accountDT.getAccountNumber()));
        // The amount sent is the quote's formatted amount with surrounding spaces trimmed.
        finalRequest.setAmount(respDT.getFormatedAmt().trim());
        finalRequest.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
        // This reads back the voucher id that VouchersPayment stored in the quote request's
        // mobile-number field.
        finalRequest.setMobileNo(reqDT.getMobileNum());
        // The typed value is encoded with MyBase.encode and placed in both the OTP field and the
        // password field.
        finalRequest.setOtpPass(MyBase.encode(otpPass));
        finalRequest.setPassword(MyBase.encode(otpPass));
        finalRequest.setCommission("0");
        finalRequest.setCommissionOn("0");
        finalRequest.setBankcommission("0");

        finalRequest.setFunctionName("M01PVP10");
        finalRequest.setUserGenToken(authCode);

        MyRetrofit.getInstance().create(this).submitVoucherPayment(finalRequest).enqueue(new Callback<SubmitVoucherRespDT>() {
            @Override
            public void onResponse(Call<SubmitVoucherRespDT> call, Response<SubmitVoucherRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        Intent intent = new Intent(VouchersPaymentConf.this, VouchersPaymentSucc.class);

                        Bundle bundle = new Bundle();
                        // The success screen receives "resp", "oldResp" (the quote), "req", "acc"
                        // and "voucher".
                        bundle.putSerializable("resp", response.body());
                        intent.putExtra("voucher",voucher);
                        bundle.putSerializable("oldResp", respDT);
                        bundle.putSerializable("req", finalRequest);
                        bundle.putSerializable("acc", accountDT);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        mProgressDialog.dismiss();
                        // If the body or its message is missing, the connection error text is
                        // shown; otherwise the server's message is shown.
                        CustomDialog.showDialogError(VouchersPaymentConf.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    //this method will be running on UI thread
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception thrown in the callback is logged and reported as a general error.
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(VouchersPaymentConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<SubmitVoucherRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(VouchersPaymentConf.this, getString(R.string.generalError));

            }
        });
    }

    private void initView() {

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromAccountTxt = findViewById(R.id.fromAccountTxt);
        voucherTxt = findViewById(R.id.voucherTxt);
        amountTxt = findViewById(R.id.amountTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        layoutTraPass=findViewById(R.id.layoutTraPass);
        traPassET = findViewById(R.id.traPassET);
        otpHint = findViewById(R.id.otpHint);
        submitsBTN = findViewById(R.id.submitsBTN);

    }
}
