/*
 * Shows one bill taken from an inquiry and lets the user choose a debit account, edit the paid
 * amount and send a payment confirmation request. onCreate reads the bill and its labels from the
 * launching intent and fills the screen. A text watcher keeps the total equal to the paid amount
 * plus fees. The submit button checks the fields and the allowed range, then calls
 * payBillsConfOtp, which posts the request and opens EfawaterComPayBillsConf with the result. An
 * SMS broadcast receiver, registered in onResume and removed in onPause, copies a received code
 * into the OTP field.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComPayBills extends TemplateMng {


    private static final String TAG = "EfawaterComPayBills";
    private IButton submitBtn, backBtn;
    private String accountNumber, accountDesc;
    /**
     * otpPassword is filled only by the SMS receiver; the other views are looked up in onCreate
     * and stay null when the inquiry extra is missing.
     */
    private TextView accountNumberTView, accountNameTView, currTxt, billNoTxt, billingNoTxt, serviceTypeTxt, dueAmountTxt, totalAmountTxt, errorMessagesTxt, otpPassword;
    private PayBillsSuccReqDT billsInqReq;

    private MyWcBill myBill;
    private String billerCode, serviceType, billingNo, inqRefNo, billNoStr, serviceTypeStr, paidAmountStr;
    /**
     * lower and upper bound the total, not the paid amount alone; total is first rewritten by the
     * text watcher and then parsed again from the screen at submit.
     */
    private double lower, upper, fees, due, total;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    /**
     * onCreate calls findViewById right after super.onCreate, so this layout has to contain every
     * id looked up there.
     */
    public EfawaterComPayBills() {
        super(R.layout.e_fawatecom_pay_bills, R.string.Page_title_efawatercom_bill_payments);

    }

    private TextInputEditText paidAmountTxt;
    private TextInputLayout paidAmountLayout;


    /**
     * A float literal widened to double; onCreate and the submit handler treat due, and the gap
     * between the bounds, as zero when they fall below it.
     */
    static final float EPSILON = 0.0000001F;

    private Boolean isRestartFlag = false;
    private Boolean isBackgroundApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session map is read here only for the language check that sets text direction.
        HashMap<String, String> user = (new SessionManager(getApplicationContext())).getSessionDetails();


        // The filter matches only this action; registration with it happens in onResume, not here.
        intentFilter = new IntentFilter("com.bratavik.sms");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                otpPassword = findViewById(R.id.otpPassword);

                // A broadcast missing either extra is ignored, and requireNonNull on the extras
                // cannot fail once hasExtra has returned true.
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {


                    // Only a message whose senderNum extra equals this exact literal fills the OTP
                    // field, and a null sms text is written as an empty string.
                    if (Objects.equals(Objects.requireNonNull(intent.getExtras()).getString("senderNum"), "YCB")) {

                        otpPassword.setText(intent.getExtras().getString(
                                "sms") == null ? "" : intent
                                .getExtras().getString("sms"));
                    }

                }

            }
        };

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNameTView = findViewById(R.id.accountNameTView);

        LinearLayout accountLay = findViewById(R.id.accountLay);
        // The account picker returns under request code 100, which onActivityResult checks before
        // reading the chosen account.
        accountLay.setOnClickListener(v -> {

            Intent accountListIntent = new Intent(EfawaterComPayBills.this, AccountsList.class);
            accountListIntent.putExtra("Link", "accountsToBeDebited/getAccounts");
            accountListIntent.putExtra("Method", "accountsToBeDebited");
            accountListIntent.putExtra("FromAccountSelected", true);

            startActivityForResult(accountListIntent, 100);

        });

        //====================================inq data================================================
        if (getIntent().getSerializableExtra("InqDT") != null) {

            // Every bill value shown below, and the amount math, comes from this object, so the
            // rest of setup depends on the extra.
            myBill = (MyWcBill) getIntent().getSerializableExtra("InqDT");

            TextView billerDescTxt = findViewById(R.id.billerDescTxt);

            // An empty biller description makes the screen show the biller code instead.
            billerDescTxt.setText(getIntent().getStringExtra("billerDesc").equals("") ? getIntent().getStringExtra("billerCode") : getIntent().getStringExtra("billerDesc"));
            billerCode = getIntent().getStringExtra("billerCode");

            serviceTypeTxt = findViewById(R.id.serviceTypeTxt);
            serviceTypeTxt.setText(myBill.getServiceType());
            // The service type sent in the request comes from the intent extra, not from the bill
            // object shown on screen.
            serviceType = getIntent().getStringExtra("serviceType");

            // A non-empty description replaces the code on screen and is kept in serviceTypeStr
            // for the confirmation screen; otherwise serviceTypeStr stays null.
            if (getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("")) {
                serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
                serviceTypeStr = getIntent().getStringExtra("serviceTypeDesc");

            } else
                serviceTypeTxt.setText(myBill.getServiceType());

            // For any language other than "1", direction 4 is View.TEXT_DIRECTION_RTL.
            if (!Objects.equals(user.get("language"), "1")) {

                //noinspection ResourceType
                billerDescTxt.setTextDirection(4);
                //noinspection ResourceType
                serviceTypeTxt.setTextDirection(4);


            }


            billingNoTxt = findViewById(R.id.billingNoTxt);
            billingNoTxt.setText(getIntent().getStringExtra("billingNo"));
            billingNo = getIntent().getStringExtra("billingNo");


            if (getIntent().hasExtra("inqRefNo"))
                inqRefNo = getIntent().getStringExtra("inqRefNo");

            billNoTxt = findViewById(R.id.billNoTxt);
            billNoTxt.setText(myBill.getBillNo());

            dueAmountTxt = findViewById(R.id.dueAmountTxt);
            // Built from the string value, so the 3-place rounding works on the exact decimal
            // text; for example "10.5" is shown as 10.500.
            BigDecimal amount = new BigDecimal(myBill.getDueAmount()).setScale(3, RoundingMode.HALF_UP);

            dueAmountTxt.setText(amount + " " + myBill.getmCurrency());

            TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
            feesAmountTxt.setText((String.valueOf(new BigDecimal(myBill.getFeesAmt()).setScale(3, RoundingMode.HALF_UP))));

            TextView minAmountTxt = findViewById(R.id.minAmountTxt);

            String lowerStr = myBill.getLower();
            minAmountTxt.setText(lowerStr);

            TextView maxAmountTxt = findViewById(R.id.maxAmountTxt);

            String upperStr = myBill.getUpper();
            maxAmountTxt.setText(upperStr);

            due = Double.parseDouble(myBill.getDueAmount());
            fees = Double.parseDouble(myBill.getFeesAmt());
            lower = Double.parseDouble(lowerStr);
            upper = Double.parseDouble(upperStr);

            // The default paid amount is due minus fees, made positive. With due 10.000 and fees
            // 0.500 it is 9.5 and the total 10.0; with due 0.200 and fees 0.500 it is 0.3 and the
            // total 0.8.
            Double paidAmount = due - fees;

            if (paidAmount < 0) {
                paidAmount = Math.abs(paidAmount);
            }

            total = fees + paidAmount;

            paidAmountTxt = findViewById(R.id.paidAmountTxt);
            paidAmountLayout = findViewById(R.id.paidAmountLayout);
            totalAmountTxt = findViewById(R.id.totalAmountTxt);

            // These values are set before the watcher is attached, so the total shown here is not
            // recomputed by it.
            BigDecimal paidAmountTotal = new BigDecimal(paidAmount).setScale(3, RoundingMode.HALF_UP);
            BigDecimal feesAmountTotal = new BigDecimal(total).setScale(3, RoundingMode.HALF_UP);

            paidAmountTxt.setText(String.valueOf(paidAmountTotal));
            totalAmountTxt.setText(String.valueOf(feesAmountTotal));


            currTxt = findViewById(R.id.currTxt);
            currTxt.setText(myBill.getmCurrency());

            paidAmountTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    // The total is cleared before every edit so that onTextChanged can append the
                    // new value to an empty field.
                    totalAmountTxt.setText("");

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // An empty or unparsable entry, such as a lone ".", counts as 0, and the total
                    // then shows just the fees.
                    double paidAmountTotal;
                    if (paidAmountTxt.getText().length() > 0 && !s.toString().equals("")) {
                        try {
                            paidAmountTotal = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            paidAmountTotal = 0;
                        }
                    } else {
                        paidAmountTotal = 0;
                    }
                    // For example, an entry of 12.5 with fees 0.5 gives 13.0, shown as 13.000 and
                    // stored in total.
                    paidAmountTotal = paidAmountTotal + fees;

                    BigDecimal feesAmountTotal = new BigDecimal(paidAmountTotal).setScale(3, RoundingMode.HALF_UP);
                    totalAmountTxt.append(String.valueOf(feesAmountTotal));
                    total = paidAmountTotal;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            // With no amount due and equal bounds, the bill has nothing to pay. The watcher is
            // already attached, so setting 0.0 fires it and stores total as the fees, then the
            // next line overwrites the displayed total with 0.0.
            if (Math.abs(due) < EPSILON) {
                if (Math.abs(upper - lower) < EPSILON) {
                    paidAmountTxt.setText("0.0");
                    totalAmountTxt.setText("0.0");
                }

            }


            backBtn = findViewById(R.id.backBtn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });

            submitBtn = findViewById(R.id.submitBtn);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checks run in order and only the first failing one shows a message.
                    // Account selection comes first and scrolls the view up to the error text.
                    if (accountNumber == null) {


                        errorMessagesTxt.setText(R.string.selectAccountNumber);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectAccountNumber);
                        errorMessagesTxt.requestFocus();

                        final ScrollView cartScrollView = findViewById(R.id.scrollView);
                        cartScrollView.post(new Runnable() {
                            public void run() {
                                cartScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });


                    } else if (billerCode == null || billerCode.equalsIgnoreCase("")) {


                        errorMessagesTxt.setText(R.string.selectBillerCode);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectBillerCode);

                    } else if (serviceTypeTxt.getText().length() <= 0) {


                        errorMessagesTxt.setText(R.string.selectServiceType);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectServiceType);

                    } else if (billingNoTxt.getText().length() <= 0) {


                        errorMessagesTxt.setText(R.string.enterBillingNumber);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.enterBillingNumber);

                    } else if (billNoTxt.getText().length() <= 0) {


                        errorMessagesTxt.setText(R.string.enterBillNumber);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.enterBillNumber);

                    } else if (dueAmountTxt.getText().length() < 0) {


                        errorMessagesTxt.setText(R.string.dueAmount);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.dueAmount);
                        dueAmountTxt.requestFocus();

                    } else if (paidAmountTxt.getText().length() <= 0) {


                        // A missing paid amount is shown as an error on the input layout rather
                        // than in a dialog.
                        paidAmountLayout.setError(getString(R.string.enterPaidAmount));
                        paidAmountTxt.requestFocus();

                    } else if (totalAmountTxt.getText().length() <= 0) {


                        errorMessagesTxt.setText(R.string.msgAmountOutOfRange);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgAmountOutOfRange);

                    } else {


                        // The range check uses the displayed total, which includes fees. With
                        // lower 5, upper 100, paid 9.5 and fees 0.5 the total is 10.0 and passes.
                        if (!totalAmountTxt.getText().toString().equals(""))
                            total = Double.parseDouble(totalAmountTxt.getText().toString());
                        else
                            total = 0;

                        if (total > upper || total < lower) {


                            errorMessagesTxt.setText(R.string.msgAmountOutOfRange);
                            CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgAmountOutOfRange);

                        } else if (Math.abs(due) < EPSILON && Math.abs(upper - lower) < EPSILON) {

                            // Reached only when the total is within range, for example due 0 with
                            // both bounds 0 and a total of 0.0, so a settled bill is stopped here.
                            errorMessagesTxt.setText(R.string.msgBillSettled);
                            CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgBillSettled);

                        } else {

                            // payBillsConfOtp reads these two snapshots, so they must be set
                            // before it is called.
                            billNoStr = billNoTxt.getText().toString();
                            paidAmountStr = paidAmountTxt.getText().toString();

                            payBillsConfOtp();

                        }

                    }
                }
            });

        } else {

            LogoutService.kickedOut(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data.getSerializableExtra("DT") != null) {

                AccountDT selectedCardDT = (AccountDT) data.getSerializableExtra("DT");
                accountNumber = selectedCardDT.getAccountNumber();
                accountDesc = selectedCardDT.getDesEng();

                accountNumberTView.setText(accountNumber);
                accountNameTView.setText(accountDesc);
                errorMessagesTxt.setText("");

            }
        }

    }


    /**
     * Builds the confirmation request from the fields that onCreate, the submit handler and
     * onActivityResult filled in, then sends it asynchronously. The non-cancelable progress dialog
     * blocks the screen until one of the callbacks closes it.
     */
    void payBillsConfOtp() {

        final ProgressDialog mProgressDialog = new ProgressDialog(EfawaterComPayBills.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(this.getString(R.string.loading));
        mProgressDialog.show();

        MyRetrofit myRetrofit = new MyRetrofit(EfawaterComPayBills.this);
        HashMap<String, String> user = (new SessionManager(EfawaterComPayBills.this)).getSessionDetails();

        final PayBillsConfReqDT payReqDT = new PayBillsConfReqDT();
        payReqDT.setBranchCode(user.get("branchCode"));
        payReqDT.setBillerCode(billerCode);
        payReqDT.setServiceType(serviceType);
        // Only the billing number and the account number go through MyBase.encode; the amounts and
        // codes are sent as they are.
        payReqDT.setBillingNo(MyBase.encode(billingNo));
        payReqDT.setAccountNum(MyBase.encode(accountNumber));
        payReqDT.setPaidAmount(paidAmountStr);
        // Fees and due are sent as Java double text (0.5 becomes "0.5"), while the paid amount is
        // the user's text as typed.
        payReqDT.setFeesAmount(String.valueOf(fees));
        payReqDT.setDueAmount(due + "");
        payReqDT.setConnModel("I");
        payReqDT.setProjectModel("Postpaid");
        payReqDT.setFunctionName("M26FBP10");

        // The object returned by authMethod, not payReqDT, is what gets sent and later passed on
        // to the confirmation screen.
        final PayBillsConfReqDT finalBillsInqReq = (PayBillsConfReqDT) myRetrofit.authMethod(payReqDT, "madfuatCom/payBillConf", "M26FBP10");

        MyRetrofit myRetrofitFawateercom = MyRetrofit.getInstance();

        Call<PayBillsConfRespDT> callImple = myRetrofitFawateercom.createFawateerConn(EfawaterComPayBills.this).payBillConfDiffCurr(finalBillsInqReq);

        callImple.enqueue(new Callback<PayBillsConfRespDT>() {
            @Override
            public void onResponse(Call<PayBillsConfRespDT> call, Response<PayBillsConfRespDT> response) {


                // Exceptions while handling the response are only printed, and the catch closes
                // the progress dialog.
                try {
                    if (response.body() != null) {


                        // Only error code "0" or "509" opens the confirmation screen; any other
                        // code, or a null body, just closes the dialog with no message.
                        if (response.body().getErrorCode().equals("0") || response.body().getErrorCode().equals("509")) {


                            mProgressDialog.dismiss();


                            Intent i = new Intent(EfawaterComPayBills.this, EfawaterComPayBillsConf.class);

                            Bundle bundle = new Bundle();

                            // The confirmation screen gets the response, the sent request, and the
                            // display values the user saw here.
                            bundle.putSerializable("payRespDT", response.body());
                            bundle.putSerializable("payReqDT", finalBillsInqReq);
                            i.putExtras(bundle);
                            i.putExtra("billerCode", getIntent().getStringExtra("billerCode"));

                            i.putExtra("billerDesc", getIntent().getStringExtra("billerDesc"));
                            i.putExtra("serviceType", serviceType);
                            i.putExtra("serviceTypeDesc", serviceTypeStr);
                            i.putExtra("accountName", accountDesc);
                            i.putExtra("billingNo", billingNo);
                            i.putExtra("billNoStr", billNoStr);
                            i.putExtra("inqRefNo", inqRefNo);
                            i.putExtra("errorMessage", response.body().getErrorMessage());
                            i.putExtra("accNum", accountNumber);
                            i.putExtra("currency", myBill.getmCurrency());
                            startActivity(i);


                        }


                    }
                    // After a success the dialog is already closed, so isShowing keeps this from
                    // dismissing it twice.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();


                } catch (Exception e) {

                    e.printStackTrace();
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<PayBillsConfRespDT> call, Throwable t) {

                // A transport failure only closes the dialog and logs the message; the user gets
                // no dialog or error text.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure.....", " getMessage:" + t.getMessage());


            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and paired with the unregister in onPause; unregistering a
        // receiver that is not registered throws IllegalArgumentException, so the two calls must
        // stay balanced.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onPause() {

        if (receiver != null) {
            // receiver is always set in onCreate before any branch, so this check always passes
            // once onCreate has run.
            unregisterReceiver(receiver);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set whenever the activity is no longer visible; no code here resets it.
        isBackgroundApp = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop and before onStart, so this marks a return from the
        // stopped state.
        isRestartFlag = true;

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }
}
