/*
 * Shows the details of a bill payment that the previous screen has already checked, asks for a
 * transaction password or one-time code, and sends the final payment request. onCreate copies the
 * intent extras into fields: the earlier confirm response and request, vendor, account, bill, auth
 * code and delivery flags. It then fills each detail row and hides any row whose value is null or
 * blank. submitPayment builds the request from those same fields plus the typed password, so it
 * depends on onCreate having run. A response with error code "0" opens NewBillsPaymentSucc; any
 * other response, and any network failure, shows an error dialog.
 */
package com.bratavik.mobile.palpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentRespDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.Payments;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.ws.datatransfer.account.AccountDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBillsPaymentConf extends TemplateMng {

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
    private LinearLayout fromAccountLay;
    private LinearLayout amountLay;
    private LinearLayout exchangeRateLay;
    private LinearLayout equivalentAmountLay;
    private LinearLayout bankCommissionLay;
    private LinearLayout totalDebtAmtLay;
    private LinearLayout billingNumberLay;
    private LinearLayout billNumberLay;
    /**
     * Response from the earlier confirm step. It supplies the amounts shown here and the
     * commission fields that submitPayment copies into the final request without recomputing them.
     */
    private ConfirmPaymentRespDT respDT;
    private TextInputEditText traPassET;
    private ImageButton otpHint;
    private TextInputLayout layoutTraPass;
    private ConfirmPaymentReqDT reqDT;
    private Vendor vendor;
    /**
     * Taken from the intent and sent unchanged as the request's user-generated token.
     */
    private String authCode;
    private AccountDT accountDT;
    private Payments bill;
    /**
     * Error text shown on the password field when it is empty. It is set at the end of onCreate to
     * the OTP or the regular message, before any click can read it.
     */
    private String paswordLabel;

    public NewBillsPaymentConf() {
        super(R.layout.bills_payment_pal_pay_conf, R.string.bills_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setText calls below use the views bound here, so this must come before them.
        initView();

        // Each extra is cast to its expected type. The launching screen must supply resp, req, acc
        // and bill, because they are dereferenced below without null checks; vendor is
        // dereferenced later in submitPayment.
        respDT = (ConfirmPaymentRespDT) getIntent().getSerializableExtra("resp");
        reqDT = (ConfirmPaymentReqDT) getIntent().getSerializableExtra("req");
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        authCode = getIntent().getStringExtra("authCode");
        accountDT = (AccountDT) getIntent().getSerializableExtra("acc");
        bill = (Payments) getIntent().getSerializableExtra("bill");
        // A missing flag defaults to false, and two false flags select the regular password mode
        // below.
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);

        fromAccountTxt.setText(accountDT.getAccountNumber());

        // Each row follows the same rule: it is visible only when its value is non-null and not
        // blank after trimming, so a value of "  " hides the row. The amount is paired with the
        // to-currency, while the equivalent and total amounts use the from-currency.
        if (respDT.getFormatedAmt() != null && !respDT.getFormatedAmt().trim().equals("")) {
            amountTxt.setText(respDT.getFormatedAmt().trim() + " " + respDT.getToCurDesc());
            amountLay.setVisibility(View.VISIBLE);
        } else {
            amountLay.setVisibility(View.GONE);
        }

        if (respDT.getExchRate() != null && !respDT.getExchRate().trim().equals("")) {
            exchangeRateTxt.setText(respDT.getExchRate());
            exchangeRateLay.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLay.setVisibility(View.GONE);
        }

        if (respDT.getTotEquFormated() != null && !respDT.getTotEquFormated().trim().equals("")) {
            equivalentAmountTxt.setText(respDT.getTotEquFormated().trim() + " " + respDT.getFromCurDesc());
            equivalentAmountLay.setVisibility(View.VISIBLE);
        } else {
            equivalentAmountLay.setVisibility(View.GONE);
        }

        if (respDT.getTotFormated() != null && !respDT.getTotFormated().trim().equals("")) {
            totalDebtAmtTxt.setText(respDT.getTotFormated().trim() + " " + respDT.getFromCurDesc());
            totalDebtAmtLay.setVisibility(View.VISIBLE);
        } else {
            totalDebtAmtLay.setVisibility(View.GONE);
        }

        // The bill number row shows the request's mobile number, the same value submitPayment
        // sends as the field value.
        if (reqDT.getMobileNum() != null && !reqDT.getMobileNum().trim().equals("")) {
            billNumberTxt.setText(reqDT.getMobileNum());
            billNumberLay.setVisibility(View.VISIBLE);
        } else {
            billNumberLay.setVisibility(View.GONE);
        }

        if (respDT.getCommission() != null && !respDT.getCommission().trim().equals("")) {
            bankCommissionTxt.setText(respDT.getCommission());
            bankCommissionLay.setVisibility(View.VISIBLE);
        } else {
            bankCommissionLay.setVisibility(View.GONE);
        }

        // The billing cycle comes from the bill extra, and submitPayment sends the same value.
        if (bill.getBillingCycle() != null && !bill.getBillingCycle().trim().equals("")) {
            billingNumberTv.setText(bill.getBillingCycle());
            billingNumberLay.setVisibility(View.VISIBLE);
        } else {
            billingNumberLay.setVisibility(View.GONE);
        }

        submitsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check is done on the untrimmed text, so a password made only of
                // spaces passes. An empty field shows paswordLabel as the error, moves focus to
                // the field and sends nothing.
                if (traPassET.getText().length() <= 0) {
                    layoutTraPass.setError(paswordLabel);
                    traPassET.requestFocus();
                    return;
                }
                String password = traPassET.getText().toString();
                submitPayment(password);
            }
        });

        // OTP mode needs at least one delivery flag and the response's OTP flag. For example,
        // smsFlag true, emailFlag false and an OTP flag of true show the hint button and switch
        // the hint text. In the else branch the hint button's visibility is left as it is.
        if ((smsFlag || emailFlag) && respDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            traPassET.setHint(getResources().getString(R.string.otp_password_label));
            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Explains the one-time code in a dialog whose single OK button just cancels
                    // it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewBillsPaymentConf.this);
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);
                    builder.setNegativeButton(R.string.ok, (dialog, id) -> {
                        dialog.cancel();
                    });
                    builder.show();
                }
            });

        } else {
            traPassET.setHint(getResources().getString(R.string.transPassword_hint));
            paswordLabel = getString(R.string.transferConfirmCancel);

        }

    }

    /**
     * Shows a progress dialog, then builds and queues the final request. Every branch of the
     * callback hides the dialog again.
     */
    void submitPayment(String pass) {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        // authMethod is given a new request object, a service path and a function code. Its result
        // is cast back to ConfirmBillsPaymentReqDT, so it must return that type.
        ConfirmBillsPaymentReqDT finalRequest = (ConfirmBillsPaymentReqDT) new MyRetrofit(this).authMethod(new ConfirmBillsPaymentReqDT(), "hbtf-palpay/add-payment",
                "M01PBP10");
        finalRequest.setVendorId(vendor.getId());
        finalRequest.setFieldValue(reqDT.getMobileNum());
        // Only the account number and the password pass through MyBase.encode; every other field
        // is sent as it is.
        finalRequest.setClientAccount(MyBase.encode(accountDT.getAccountNumber()));
        finalRequest.setAmount(reqDT.getAmount());
        finalRequest.setUserGenToken(authCode);
        finalRequest.setBillingCycle(bill.getBillingCycle());
        finalRequest.setPayeeRef(bill.getPayeeRef());
        finalRequest.setPassword(MyBase.encode(pass));
        finalRequest.setFunctionName("M01PBP10");
        // All commission values are copied from the earlier confirm response rather than
        // recalculated.
        finalRequest.setCommission(respDT.getCommission());
        finalRequest.setCommissionOn(respDT.getCommissionOn());
        finalRequest.setBankcommission(respDT.getBankCommission());
        finalRequest.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
        // partialFlag is read from the intent at submit time and defaults to false.
        finalRequest.setPartialFlag(getIntent().getBooleanExtra("partialFlag", false));

        MyRetrofit myRetrofit = MyRetrofit.getInstance();

        myRetrofit.create(this).submitPayment(finalRequest).enqueue(new Callback<ConfirmBillsPaymentRespDT>() {
            @Override
            public void onResponse(Call<ConfirmBillsPaymentRespDT> call, Response<ConfirmBillsPaymentRespDT> response) {
              try{
                  // The payment counts as successful only when the body is non-null and its error
                  // code is exactly "0". For example, "00" or a null code goes to the error
                  // branch.
                  if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                      hideDialog();
                      Intent intent = new Intent(NewBillsPaymentConf.this, NewBillsPaymentSucc.class);
                      Bundle bundle = new Bundle();
                      bundle.putSerializable("resp", response.body());
                      bundle.putSerializable("req", finalRequest);
                      bundle.putSerializable("oldResp", respDT);
                      bundle.putSerializable("acc", accountDT);
                      // The bill goes straight onto the intent and the rest into the bundle.
                      // putExtras merges them, so the next screen reads all five with
                      // getSerializableExtra.
                      intent.putExtra("bill", bill);
                      intent.putExtras(bundle);
                      startActivity(intent);

                  } else {
                      hideDialog();
                      // Uses the server's message when there is one, and otherwise the connection
                      // error string for an empty body or a missing message.
                      CustomDialog.showDialogError(NewBillsPaymentConf.this, (response.body() == null || response.body().getErrorMessage() == null) ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                  }
                  hideDialog();
              }catch (Exception e){
                  e.printStackTrace();
              }

            }

            @Override
            public void onFailure(Call<ConfirmBillsPaymentRespDT> call, Throwable t) {
                // Reached when the call itself fails, for example with no network. This shows the
                // general error rather than the connection error used for an empty body.
                hideDialog();
                CustomDialog.showDialogError(NewBillsPaymentConf.this, getString(R.string.generalError));
            }
        });

    }

    /**
     * Binds the widget fields by id. It is called right after super.onCreate and before any field
     * is used.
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
        this.layoutTraPass = findViewById(R.id.layoutTraPass);
        this.traPassET = findViewById(R.id.traPassET);
        otpHint = (ImageButton) findViewById(R.id.otpHint);
        this.submitsBTN = (Button) findViewById(R.id.submitsBTN);
        this.fromAccountLay = (LinearLayout) findViewById(R.id.fromAccountLay);
        this.amountLay = (LinearLayout) findViewById(R.id.amountLay);
        this.exchangeRateLay = (LinearLayout) findViewById(R.id.exchangeRateLay);
        this.equivalentAmountLay = (LinearLayout) findViewById(R.id.equivalentAmountLay);
        this.bankCommissionLay = (LinearLayout) findViewById(R.id.bankCommissionLay);
        this.totalDebtAmtLay = (LinearLayout) findViewById(R.id.totalDebtAmtLay);
        this.billingNumberLay = (LinearLayout) findViewById(R.id.billingNumberLay);
        this.billNumberLay = (LinearLayout) findViewById(R.id.billNumberLay);
    }

}
