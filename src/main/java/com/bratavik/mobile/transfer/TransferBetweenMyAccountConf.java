/*
 * Shows the confirmation step of a transfer between the user's own accounts and then submits it.
 * onCreate fills the screen from intent extras and a TransBetAccountConfRespDT passed under
 * "TraDT". It chooses the password hint and the empty-field error text from the OTP flag and
 * secCodePassType, then wires the buttons. The confirm button passes the entered text to
 * transferBetweenMyAccountSucc, which builds a TransBetAccountSuccReqDT and sends it
 * asynchronously through Retrofit. On success it opens TransferBetweenMyAccountSucc with the
 * response and finishes; otherwise it shows the error and the confirm button again. While the
 * screen is resumed, a broadcast receiver copies matching SMS text into the otpPassword field.
 */
package com.bratavik.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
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
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every value shown comes from the previous screen: the serialized confirmation DT plus plain
 * string extras for account names, numbers, amount and charges.
 */
public class TransferBetweenMyAccountConf extends TemplateMng {

    private static final String TAG = "TransferBetweenMyAccoun";
    private TextInputLayout transLayout;
    private TextInputEditText transET;
    private IButton transSuccBtn, backBtn;
    /**
     * Despite its name, this holds the error text shown under the password field when it is left
     * empty, not the field's hint.
     */
    private String paswordLabel;
    private LinearLayout exhangeRateLay, targetAmtLay;
    private TextView transTv,totalDebChargeTV,totalChargeTV;
    /**
     * Filled once in onCreate and read again when the request is built, for the currency code and
     * remarks.
     */
    private TransBetAccountConfRespDT transferDT;
    /**
     * transAmount is the raw "transferAmount" extra that is sent to the server; the amount shown
     * on screen comes from the DT's formatted value instead.
     */
    private String fromAccountName, fromAccountNumber, toAccountName, toAccountNumber, transAmount;
    private TextView errorMessagesTxt;
    private boolean otpFlag;
    private ImageButton otpHint;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

    /**
     * Hands the layout and page title to TemplateMng.
     */
    public TransferBetweenMyAccountConf() {
        super(R.layout.tra_bet_acc_conf_activity, R.string.Page_title_trans_my_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter and receiver are built before the "TraDT" check further down, so onResume and
        // onPause always have a receiver to register and unregister, even when onCreate returns
        // early.
        intentFilter = new IntentFilter("com.bratavik.sms");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The field is looked up again on every broadcast, not cached.
                TextView smsEditText = (TextView) findViewById(R.id.otpPassword);

                // Text is copied only when both extras are present and the sender equals "YCB"
                // exactly, case-sensitively. requireNonNull throws a NullPointerException if the
                // extras bundle or the senderNum value is null.
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms") &&
                        Objects.requireNonNull(Objects.requireNonNull(intent.getExtras()).getString("senderNum")).equals("YCB")){
                    // A missing sms value is written as an empty string rather than null.
                    smsEditText.setText
                    (intent.getExtras().getString("sms") == null ?
                            "" : intent.getExtras().getString("sms"));
                }

            }
        };

        // Text Box Error
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        transLayout = (TextInputLayout) findViewById(R.id.layoutTraPass);
        transET = (TextInputEditText) findViewById(R.id.traPassET);
        otpHint = (ImageButton) findViewById(R.id.otpHint);

        totalDebChargeTV  =(TextView) findViewById(R.id.totalDebChargeTV);

        totalChargeTV  =(TextView) findViewById(R.id.totalChargeTV);
        // The charge totals are set before the "TraDT" check, so they appear even when the rest of
        // the screen stays unfilled.
        totalChargeTV.setText(getIntent().getStringExtra("totalCharge"));
        totalDebChargeTV.setText(getIntent().getStringExtra("totalDebCharge"));


        transferDT = (TransBetAccountConfRespDT) getIntent().getSerializableExtra("TraDT");
        // Without the DT, onCreate stops here: account fields, hints and both button listeners are
        // never set up.
        if (transferDT == null) {
            return;
        }

        TextView fromAccountLay = (TextView) findViewById(R.id.fromAccountLay);
        TextView toAccountLay = (TextView) findViewById(R.id.toAccountLay);

        fromAccountName = getIntent().getStringExtra("fromAccountName");
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountLay.setText(fromAccountNumber);

        toAccountName = getIntent().getStringExtra("toAccountName");
        toAccountNumber = getIntent().getStringExtra("toAccountNumber");
        toAccountLay.setText(toAccountNumber);

        ((TextView) findViewById(R.id.amountTView)).setText(transferDT.getTransferAmountFormatted().trim());
        transAmount = getIntent().getStringExtra("transferAmount");
        ((TextView) findViewById(R.id.currencyTView)).setText(transferDT.getDebitCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV)).setText(transferDT.getExchangeRate().trim());
        ((TextView) findViewById(R.id.targetAmountTView)).setText(transferDT.getTargetAmount().trim());
        ((TextView) findViewById(R.id.targetCurrencyTView)).setText(transferDT.getCreditCurrencyDescription());
        ((TextView) findViewById(R.id.remarkTView)).setText(transferDT.getRemarks());

        exhangeRateLay = (LinearLayout) findViewById(R.id.exhangeRateLay);
        targetAmtLay = (LinearLayout) findViewById(R.id.targetAmtLay);
        // Only an exact "1" after trimming hides the rows, so a rate sent as "1.00" still shows
        // them, as does any other rate, for example "0.27".
        if (transferDT.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        } else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }

        // In OTP mode the info button opens a dialog describing the code, and the same description
        // becomes the empty-field error text.
        if (transferDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            transET.setHint(getResources().getString(R.string.otp_password_label));

            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TransferBetweenMyAccountConf.this);
                    alertDialogBuilder.setTitle(R.string.otp_password_label);
                    alertDialogBuilder.setMessage(R.string.otp_hint_desc);

                    alertDialogBuilder.setNegativeButton(R.string.ok,
                            (dialog, which) -> dialog.cancel());

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
        } else {
            // Without OTP, a secCodePassType of "1" asks for the transfer password; any other
            // value asks for the login password, each with its own error text.
            if (transferDT.getSecCodePassType().equals("1")) {
                transET.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            } else {
                transET.setHint(getResources().getString(R.string.loginPasswordHint));
                paswordLabel = getString(R.string.loginConfirmCancel);
            }
        }

        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        transSuccBtn = (IButton) findViewById(R.id.TransBettMyAccSucc);
        transSuccBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows paswordLabel as the error and refocuses the field instead
                // of sending anything.
                if (transET.getText().length() <= 0) {
                    transLayout.setError(paswordLabel);
                    transET.requestFocus();
                    return;
                } else {
                    String password = transET.getText().toString();

                    // Hiding the button blocks repeat submissions; each response path except the
                    // exception handler shows it again.
                    transSuccBtn.setVisibility(View.GONE);
                    transferBetweenMyAccountSucc(password);
                }
            }
        });
    }

    /**
     * Builds the transfer request from the fields set in onCreate plus the entered password, then
     * sends it and routes the reply to the success screen or an error dialog.
     */
    private void transferBetweenMyAccountSucc(String transferPass) {
        // The progress dialog opened here is closed by TemplateMng.hideDialog in every callback
        // path below.
        showGIFDialog(TransferBetweenMyAccountConf.this);
        SessionManager sm = new SessionManager(TransferBetweenMyAccountConf.this);
        // Only the branch code is read from the session map, under the key "branchCode".
        HashMap<String, String> userConfirmMethod = sm.getSessionDetails();

        TransBetAccountSuccReqDT request = new TransBetAccountSuccReqDT();
        request.setBranchCode(userConfirmMethod.get("branchCode"));
        // Both account numbers, the amount and the password pass through MyBase.encode; branch
        // code, currency and remarks are sent as they are.
        request.setDebitAccount(MyBase.encode(fromAccountNumber));
        request.setCreditAccount(MyBase.encode(toAccountNumber));
        request.setTransferAmount(MyBase.encode(transAmount));
        request.setTransPassword(MyBase.encode(transferPass));
        request.setTransferCurrency(transferDT.getDebitCurrencyCode());
        request.setRemarks(transferDT.getRemarks());

        // authMethod returns the object that is actually sent, and the cast assumes it is still a
        // TransBetAccountSuccReqDT.
        request = (TransBetAccountSuccReqDT) new MyRetrofit(TransferBetweenMyAccountConf.this)
                .authMethod(request, "newTransfers/traBetweenMyAccountSucc","");

        MyRetrofit.getInstance()
                .create(TransferBetweenMyAccountConf.this)
                .transferBetweenMyAccountSucc(request)
                .enqueue(new Callback<TransBetAccountSuccRespDT>() {
                    @Override
                    public void onResponse(Call<TransBetAccountSuccRespDT> call,
                                           Response<TransBetAccountSuccRespDT> response) {
                        try {
                            // Retrofit gives a null body when the server replies with a
                            // non-success HTTP status or an empty response.
                            if (response.body() == null) {
                                TemplateMng.hideDialog();
                                transSuccBtn.setVisibility(View.VISIBLE);
                                CustomDialog.showDialogError(TransferBetweenMyAccountConf.this
                                        , getResources().getString(R.string.responseIsNull));
                                return;
                            } else {
                                // An error code of "0", matched case-insensitively, is the only
                                // success case; any other code is shown as the server's message.
                                if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                    TransBetAccountSuccRespDT tra = response.body();

                                    Intent intent = new Intent(TransferBetweenMyAccountConf.this
                                            , TransferBetweenMyAccountSucc.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("TraDTs", tra);
                                    intent.putExtras(b);
                                    // The charges are forwarded from this screen's own intent, not
                                    // taken from the response.
                                    intent.putExtra("totalCharge", getIntent().getStringExtra("totalCharge"));
                                    intent.putExtra("totalDebCharge", getIntent().getStringExtra("totalDebCharge"));

                                    intent.putExtra("fromAccountName", fromAccountName);
                                    intent.putExtra("fromAccountNumber", fromAccountNumber);
                                    intent.putExtra("toAccountName", toAccountName);
                                    intent.putExtra("toAccountNumber", toAccountNumber);
                                    intent.putExtra("errorMessage", tra.getErrorMessage());
                                    startActivity(intent);
                                    // Finishing here removes the confirmation screen, so the
                                    // success screen is not followed by a return to it.
                                    finish();
                                } else {
                                    TemplateMng.hideDialog();
                                    transSuccBtn.setVisibility(View.VISIBLE);
                                    // The server message is shown twice: inline in
                                    // errorMessagesTxt and in a dialog.
                                    errorMessagesTxt.setText(response.body().getErrorMessage());
                                    CustomDialog.showDialogError(TransferBetweenMyAccountConf.this
                                            , response.body().getErrorMessage());
                                }
                                TemplateMng.hideDialog();
                            }
                        } catch (Exception ex) {
                            // Any exception while handling the response, such as a null error
                            // code, only hides the progress dialog and prints the stack trace.
                            TemplateMng.hideDialog();
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TransBetAccountSuccRespDT> call, Throwable t) {
                        // Network failures and response conversion errors land here; the button is
                        // restored so the user can retry.
                        TemplateMng.hideDialog();
                        transSuccBtn.setVisibility(View.VISIBLE);
                        CustomDialog.showDialogError(TransferBetweenMyAccountConf.this
                                , getResources().getString(R.string.connectionError));
                    }
                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration made on each resume is paired with the unregister in onPause, so the
        // receiver is active only while this screen is in the foreground.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {
        // The null check skips unregistering when no receiver has been created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }
}
