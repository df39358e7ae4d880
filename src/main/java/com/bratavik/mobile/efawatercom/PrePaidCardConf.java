/*
 * Shows the confirmation step of a prepaid card bill payment and sends the payment. onCreate reads
 * the confirmation request and response objects and several description strings from the launching
 * intent, fills the labels and shows or hides rows according to the request flags and which
 * response fields are filled. The next button needs a non-empty password before it calls
 * prePaidSucc. That method builds a PayBillsSuccReqDT from the session, both intent objects, the
 * validation code and the encoded password, then sends it asynchronously. On error code "0" it
 * opens PrePaidCardSucc and finishes. A broadcast receiver copies matching SMS text into the OTP
 * field between onResume and onPause.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class PrePaidCardConf extends TemplateMng {


    private static final String TAG = "PrePaidCardConf";
    private SessionManager session;
    private TextView errorMessagesTxt;
    private String fromAccountNumber;
    private String fromAccountName;
    private String billerDesc;
    private String billingNo;
    private String serviceTypeDesc;
    private String denominationDesc;
    private IButton backBtn;
    private ScrollView scroll;
    /**
     * Taken from the "DT" extra in onCreate and read both for the labels and for the payment
     * request, so the extra must be present before any of those reads.
     */
    private PayBillsConfReqDT reqDT;
    /**
     * Taken from the "DTResp" extra; supplies the currency, fee, due amount, exchange rate and
     * target amount, and is forwarded to the success screen as "oldResp".
     */
    private PayBillsConfRespDT respDT;
    /**
     * Copied unchanged from the intent into the payment request.
     */
    private String validationCode;
    private TextInputEditText transferPasswordET;
    private TextInputLayout transferPasswordLayout;


    private IButton prePaidSucc;

    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    /**
     * Set in onResume and cleared in onPause, so each registration is paired with exactly one
     * unregistration.
     */
    private boolean receiverRegistered;

    public PrePaidCardConf() {
        super(R.layout.e_fawater_pre_paid_conf, R.string.Page_title_efawatercomPrePaid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver listens for the app's "com.bratavik.sms" broadcast. It is registered in
        // onResume and unregistered in onPause, so SMS text only reaches the OTP field while this
        // screen is in front.
        intentFilter = new IntentFilter("com.bratavik.sms");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The OTP field is looked up again on each broadcast rather than cached.
                TextView passwordSms = findViewById(R.id.otpPassword);
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    Bundle bundle = intent.getExtras();
                    // Objects.requireNonNull throws NullPointerException when the extras bundle or
                    // the sender value is null, so both must be filled whenever the two keys are
                    // present.
                    Objects.requireNonNull(bundle);
                    String senderNumber = bundle.getString("senderNum");
                    Objects.requireNonNull(senderNumber);
                    // Only a sender equal to the literal "YCB" fills the field; broadcasts from
                    // any other sender are ignored.
                    if (senderNumber.equals("YCB")) {
                        // A null "sms" value becomes an empty string, which clears the OTP field
                        // instead of leaving old text.
                        String sms = intent.getExtras().getString("sms") == null ? "" : intent.getExtras().getString("sms");

                        passwordSms.setText(sms);
                    }
                }
            }
        };
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> userDetails = session.getSessionDetails();

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        reqDT = (PayBillsConfReqDT) getIntent().getSerializableExtra("DT");
        respDT = (PayBillsConfRespDT) getIntent().getSerializableExtra("DTResp");

        validationCode = getIntent().getStringExtra("validationCode");
        fromAccountName = getIntent().getStringExtra("fromAccountName");
        TextView fromAccountLayTxt = findViewById(R.id.fromAccountLay);
        fromAccountLayTxt.setText(fromAccountName);

        billerDesc = getIntent().getStringExtra("billerDesc");
        TextView billerDescTxt = findViewById(R.id.billerDescTxt);
        billerDescTxt.setText(billerDesc);
        serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
        TextView serviceTypeTxt = findViewById(R.id.serviceTypeTxt);
        serviceTypeTxt.setText(serviceTypeDesc);

        // Any language value other than "1", including a missing one, switches the biller and
        // service type labels to right-to-left.
        if (!Objects.equals(userDetails.get("language"), "1")) {
            billerDescTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
            serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        // A missing billing number is shown as an empty string.
        billingNo = getIntent().getStringExtra("billingNo") == null ? "" : getIntent().getStringExtra("billingNo");
        TextView billingNoTxt = findViewById(R.id.billingNoTxt);
        billingNoTxt.setText(billingNo);
        TextView billingNoTL = findViewById(R.id.billingNoTL);

        denominationDesc = getIntent().getStringExtra("denominationDesc");
        TextView denominationTxt = findViewById(R.id.denominationTxt);
        denominationTxt.setText(denominationDesc);
        TextView denominationTL = findViewById(R.id.denominationTL);

        TextView paidAmountTxt = findViewById(R.id.paidAmountTxt);
        // The raw request amount is the fallback; a formatted amount in the response replaces it.
        // For example, "10.500 " with currency "USD" is shown as "10.500 USD".
        String str = reqDT.getPaidAmount() == null ? "" : reqDT.getPaidAmount();
        if (respDT.getPaidAmountFormat() != null) {
            str = respDT.getPaidAmountFormat().trim() + " " + respDT.getCurrDesc();
        }
        paidAmountTxt.setText(str);
        TextView paidAmountTL = findViewById(R.id.paidAmountTL);

        TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
        // Fees and due amount have no request fallback: a null value shows an empty label,
        // otherwise the trimmed value plus the currency.
        String feesStr = respDT.getFeesAmount() == null ? "" : respDT.getFeesAmount().trim() + " " + respDT.getCurrDesc();
        feesAmountTxt.setText(feesStr);

        TextView dueAmountTxt = findViewById(R.id.dueAmountTxt);
        String dueStr = respDT.getDueAmount() == null ? "" : respDT.getDueAmount().trim() + " " + respDT.getCurrDesc();
        dueAmountTxt.setText(dueStr);

        // A deno flag of "1" (any case) hides the paid amount row and shows the denomination.
        // Otherwise only the denomination is hidden, and the paid amount keeps its layout
        // visibility. Both flags must be non-null, or equalsIgnoreCase throws.
        if (reqDT.getDenoFlag().equalsIgnoreCase("1")) {
            paidAmountTxt.setVisibility(View.GONE);
            paidAmountTL.setVisibility(View.GONE);
            denominationTxt.setVisibility(View.VISIBLE);
            denominationTL.setVisibility(View.VISIBLE);
        } else {
            denominationTxt.setVisibility(View.GONE);
            denominationTL.setVisibility(View.GONE);
        }
        // A bill flag of "1" shows the billing number row; any other value hides it.
        if (reqDT.getBillFlag().equalsIgnoreCase("1")) {
            billingNoTxt.setVisibility(View.VISIBLE);
            billingNoTL.setVisibility(View.VISIBLE);
        } else {
            billingNoTxt.setVisibility(View.GONE);
            billingNoTL.setVisibility(View.GONE);
        }
        TextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        LinearLayout exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
        // The row appears only when the rate is non-blank after trimming, so a value of spaces
        // alone counts as absent.
        if (respDT.getCxrRate() != null && !respDT.getCxrRate().trim().equals("")) {
            exchangeRateTxt.setText(respDT.getCxrRate().trim());
            exchangeRateLayout.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLayout.setVisibility(View.GONE);
        }

        TextView equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        LinearLayout equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);
        if (respDT.getTargetAmount() != null && !respDT.getTargetAmount().trim().equals("")) {
            // The equivalent amount uses the target currency description, not the source currency
            // used by the other amounts.
            equivalentAmountTxt.setText(respDT.getTargetAmount().trim() + " " + respDT.getToCurDesc());
            equivalentAmountLayout.setVisibility(View.VISIBLE);
        } else {
            equivalentAmountLayout.setVisibility(View.GONE);
        }

        backBtn = findViewById(R.id.backBtn);
        transferPasswordET = findViewById(R.id.transferPasswordET);
        transferPasswordLayout = findViewById(R.id.transactionPasswordLayout);

        prePaidSucc = findViewById(R.id.nextBtn);
        prePaidSucc.setOnClickListener(v -> {
            // An empty password sets the error on the text layout and moves focus there; no
            // request is sent.
            if (transferPasswordET.getText().length() <= 0) {
                transferPasswordLayout.setError(getResources().getString(R.string.authenticationPasswordMandatory));
                transferPasswordET.requestFocus();
            } else {
                // Hiding the button blocks a second submission while the request is in flight.
                // Each failure path in the callback shows it again.
                prePaidSucc.setVisibility(View.GONE);
                prePaidSucc(transferPasswordET.getText().toString());
            }
        });

        backBtn.setOnClickListener(v ->
                PrePaidCardConf.this.onBackPressed()
        );
    }

    void prePaidSucc(String pass) {


        // The non-cancelable dialog blocks input until a callback path dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        // Session details are read again at send time, not reused from onCreate.
        session = new SessionManager(PrePaidCardConf.this);
        HashMap<String, String> userDetails = session.getSessionDetails();

        final PayBillsSuccReqDT dt = new PayBillsSuccReqDT();
        dt.setLang(userDetails.get("language"));
        // A missing client id is sent as an empty string, while the other session values are
        // copied as they are.
        dt.setClientId(userDetails.get("clientID") == null ? "" : userDetails.get("clientID"));
        dt.setCustomerNo(userDetails.get("customerNumber"));

        dt.setBranchCode(userDetails.get("branchCode"));
        dt.setConnModel("I");

        MyRetrofit myRetrofit = new MyRetrofit(PrePaidCardConf.this);

        dt.setBranchCode(userDetails.get("branchCode"));
        dt.setAccountNum(reqDT.getAccountNum());
        dt.setBillerCode(reqDT.getBillerCode());
        dt.setServiceType(reqDT.getServiceType());
        dt.setDenomValue(reqDT.getDenomValue());
        dt.setBillingNo(reqDT.getBillingNo());
        dt.setTransSeq("");
        // A null or empty paid amount is sent as "0". For example, a denomination-only purchase
        // with no amount sends "0"; "  5 " is sent as "5".
        if (reqDT.getPaidAmount() == null || reqDT.getPaidAmount().equals("")) {
            dt.setPaidAmount("0");
        } else {
            dt.setPaidAmount(reqDT.getPaidAmount().trim());
        }

        dt.setDenoFlag(reqDT.getDenoFlag());
        dt.setBillFlag(reqDT.getBillFlag());
        dt.setValidationCode(validationCode);
        // Null fees or due amounts are sent as "0", unlike the screen, which shows them as empty.
        dt.setFeesAmount(respDT.getFeesAmount() == null ? "0" : respDT.getFeesAmount().trim());
        dt.setDueAmount(respDT.getDueAmount() == null ? "0" : respDT.getDueAmount().trim());
        // Only the value returned by MyBase.encode goes into the request; the typed password is
        // not set on it.
        dt.setTransPassword(MyBase.encode(pass));
        dt.setConnModel("I");
        dt.setProjectModel("Prepaid");
        dt.setFunctionName("M26RMS10");
        dt.setServiceTypeDesc(serviceTypeDesc);


        // authMethod gets the request, a service path and the same function name, and its result
        // is cast back. That returned object, not dt, is sent and later forwarded as "DT".
        final PayBillsSuccReqDT finalComReq = (PayBillsSuccReqDT) myRetrofit.authMethod(dt, "madfuatCom/payBillSucc", "M26RMS10");

        MyRetrofit.getInstance().createFawateerConn(PrePaidCardConf.this)
                .payBillSucc(finalComReq).enqueue(new Callback<PayBillsSuccRespDT>() {
            @Override
            public void onResponse(Call<PayBillsSuccRespDT> call, Response<PayBillsSuccRespDT> response) {
                try {

                    if (response.body() != null) {

                        // Only error code "0" (any case) counts as success. A null error code
                        // throws inside the try, and the catch shows the button again.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // The success screen gets the sent request as "DT", this response as
                            // "DTResp" and the confirmation response as "oldResp". It reads
                            // currency, exchange rate and target amount from the last one.
                            Intent intent = new Intent(PrePaidCardConf.this, PrePaidCardSucc.class);
                            intent.putExtra("fromAccountName", fromAccountName);
                            intent.putExtra("fromAccountNumber", fromAccountNumber);
                            intent.putExtra("billerDesc", billerDesc);
                            intent.putExtra("billingNo", billingNo);
                            intent.putExtra("serviceTypeDesc", serviceTypeDesc);
                            intent.putExtra("denominationDesc", denominationDesc);
                            intent.putExtra("errorMessage", response.body().getErrorMessage());
                            final Bundle b = new Bundle();
                            b.putSerializable("DT", finalComReq);
                            b.putSerializable("DTResp", response.body());
                            b.putSerializable("oldResp", respDT);
                            intent.putExtras(b);
                            startActivity(intent);
                            mProgressDialog.dismiss();
                            // Finishing removes the confirmation screen, so back from the success
                            // screen cannot resubmit it.
                            finish();
                        } else {
                            mProgressDialog.dismiss();
                            prePaidSucc.setVisibility(View.VISIBLE);
                            // Any other error code puts the server message in the inline error
                            // text and scrolls to the top, where that text sits, so it is seen.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }

                    } else {
                        mProgressDialog.dismiss();
                        prePaidSucc.setVisibility(View.VISIBLE);
                        // An empty body shows a dialog with the generic response-is-null text
                        // instead of the inline message.
                        CustomDialog.showDialogError(PrePaidCardConf.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    // Extra guard in case no branch above dismissed the dialog.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while handling the response closes the loader, shows the button
                    // again and prints the trace. No message is shown.
                    mProgressDialog.dismiss();
                    prePaidSucc.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PayBillsSuccRespDT> call, Throwable t) {
                // A network failure closes the loader, logs, shows an error dialog and shows the
                // button again.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                prePaidSucc.setVisibility(View.VISIBLE);
                CustomDialog.showDialogError(PrePaidCardConf.this,
                        getResources().getString(R.string.responseIsNull));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits SMS delivery to the time this
        // screen is resumed.
        registerReceiver(receiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    protected void onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // runs only while the receiver is registered.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;

        }
        super.onPause();
    }
}
