/*
 * Shows the confirmation screen for a transfer inside the bank and submits the final transfer once
 * the user enters a transaction password or OTP. The screen is built from the request and the
 * server's confirmation response passed in the launching intent. onCreate fills the read-only
 * fields, picks OTP or password wording from the response's OTP flag and wires the buttons. A
 * broadcast receiver, registered in onResume and unregistered in onPause, can fill the OTP field
 * from an SMS broadcast. The submit button calls successTransferInsideTheBank, which enqueues the
 * final request through Retrofit; an error code of "0" opens TransferInsideTheBankSuccess and
 * finishes, and anything else shows the error and re-shows the button.
 */
package com.bratavik.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferInsideTheBankConf extends TemplateMng {
    private String accountName;
    private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay;
    private IButton backBtn, showBenDetailsBtn, insideBankTransferSucc;
    /**
     * Request built by the previous screen; onCreate reads it for display, and
     * successTransferInsideTheBank copies it into the final request.
     */
    private TransInsideConfReqDT transferDT;
    private TextInputEditText transET;
    private LinearLayout exhangeRateLay;
    private LinearLayout targetAmtLay;
    private TextInputLayout transLayout;
    /**
     * Error text put on the password layout when the field is empty; onCreate sets it to the OTP
     * description or the transaction password message, depending on the OTP flag.
     */
    private String paswordLabel;
    /**
     * Created once in onCreate together with intentFilter, then registered on every resume and
     * unregistered on every pause.
     */
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    private ImageButton otpHint;
    private ScrollView scroll;
    private TextView errorMessagesTxt;

    public TransferInsideTheBankConf() {
        super(R.layout.transfer_inside_bank_conf_activity, R.string.Page_title_trans_inside_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the OTP field from an incoming SMS sent by the bank
        intentFilter = new IntentFilter("com.bratavik.sms");
        // Writes to the OTP field only when the intent carries both the "senderNum" and "sms"
        // extras and the sender equals one fixed value; a null "sms" extra is written as an empty
        // string.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TextView otpText = findViewById(R.id.otpPassword);
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    String senderNum = Objects.requireNonNull(intent.getExtras()).getString("senderNum");
                    if (Objects.requireNonNull(senderNum).equals("YCB")) {
                        otpText.setText(intent.getExtras().getString("sms") == null ? "" : intent.getExtras().getString("sms"));
                    }
                }
            }
        };

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        // Both "traDT" and "traDTResp" are required extras, because the code below dereferences
        // them without null checks.
        transferDT = (TransInsideConfReqDT) getIntent().getSerializableExtra("traDT");
        TransInsideConfRespDT transInsideConfRespDT = (TransInsideConfRespDT) getIntent().getSerializableExtra("traDTResp");

        TextView fromAccountTextView = findViewById(R.id.fromAccountLay);
        otpHint = findViewById(R.id.otpHint);
        transLayout = findViewById(R.id.layoutTraPass);
        transET = findViewById(R.id.traPassET);

        // When the OTP flag is set, the info button is shown and opens a dialog with the OTP
        // description. When it is not set, the button keeps its layout visibility and the field
        // asks for the transaction password instead.
        if (transInsideConfRespDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            transET.setHint(getResources().getString(R.string.otp_password_label));

            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TransferInsideTheBankConf.this);
                    dialogBuilder.setTitle(R.string.otp_password_label);
                    dialogBuilder.setMessage(R.string.otp_hint_desc);
                    dialogBuilder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                    dialogBuilder.show();
                }
            });
        } else {
            transET.setHint(getResources().getString(R.string.transPassword_hint));
            paswordLabel = getString(R.string.transferConfirmCancel);
        }

        // Account numbers in the request are passed through MyBase.decode before display, and the
        // final request carries them through unchanged.
        fromAccountTextView.setText(MyBase.decode(transferDT.getDebitAccount()));

        ((TextView) findViewById(R.id.amountTView)).setText(transInsideConfRespDT.getTransferAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView)).setText(transInsideConfRespDT.getDebitCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV)).setText(transInsideConfRespDT.getExchangeRate().trim());
        ((TextView) findViewById(R.id.targetAmountTView)).setText(transInsideConfRespDT.getTargetAmount().trim());
        ((TextView) findViewById(R.id.targetCurrencyTView)).setText(transInsideConfRespDT.getCreditCurrencyDescription());
        ((TextView) findViewById(R.id.remarkTView)).setText(transferDT.getRemarks());

        ((TextView) findViewById(R.id.benefName)).setText(transferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNameTV)).setText(transferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(transferDT.getBeneficiaryNick());

        TextView benefAccountIbanTextView = findViewById(R.id.benefAccountIBAN);
        TextView benefAccountIbanTextViewTV = findViewById(R.id.benefAccountIBANTV);

        // The flag must be "1", ignoring case, to show the IBAN/BBAN; null or any other value
        // falls back to the credit account number.
        if (transferDT.getAddByAcctIbanFlag() != null && transferDT.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
            benefAccountIbanTextView.setText(MyBase.decode(transferDT.getCreditIbanBban()));
            benefAccountIbanTextViewTV.setText(MyBase.decode(transferDT.getCreditIbanBban()));
        } else {
            benefAccountIbanTextView.setText(MyBase.decode(transferDT.getCreditAccount()));
            benefAccountIbanTextViewTV.setText(MyBase.decode(transferDT.getCreditAccount()));
        }

        beefDetailIsHideLay = findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = findViewById(R.id.benfDetaisIsShowLay);

        showBenDetailsBtn = findViewById(R.id.showBenDetailsBtn);
        // Swaps between the collapsed and expanded beneficiary layouts and changes the button icon
        // to match; if neither layout is visible, a click changes nothing.
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable ntw = ContextCompat.getDrawable(TransferInsideTheBankConf.this, R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(ntw);
                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable ways = ContextCompat.getDrawable(TransferInsideTheBankConf.this, R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(ways);
                }
            }
        });

        exhangeRateLay = findViewById(R.id.exhangeRateLay);
        targetAmtLay = findViewById(R.id.targetAmtLay);

        // The rate is compared as trimmed text, so " 1 " hides both rows, while "1.00" or "0.5"
        // shows them.
        if (transInsideConfRespDT.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        } else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button takes the same path as the system back action.
                TransferInsideTheBankConf.this.onBackPressed();
            }
        });

        insideBankTransferSucc = findViewById(R.id.insideBankTransferSucc);
        insideBankTransferSucc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; whitespace-only input passes this check and is
                // sent.
                if (transET.getText().length() <= 0) {
                    transLayout.setError(paswordLabel);
                    transET.requestFocus();
                } else {
                    String transPassword = transET.getText().toString();
                    // The submit button is hidden until the call ends, which blocks a second
                    // submission; every failure path in the callback makes it visible again.
                    insideBankTransferSucc.setVisibility(View.GONE);
                    successTransferInsideTheBank(transPassword);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        // Registration happens here and not in onCreate so that it pairs with the unregister in
        // onPause.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters the receiver registered in onResume; the field is kept so the next onResume can
     * register it again.
     */
    @Override
    public void onPause() {
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    /**
     * Builds the final request from transferDT, the session's branch code and the "BeneficiaryCat"
     * and "currencyCode" intent extras, with the password passed through MyBase.encode. It then
     * runs the request through authMethod and enqueues it. The progress dialog opened by
     * showGIFDialog is closed on the success, error, exception and failure paths.
     */
    private void successTransferInsideTheBank(String transPassword) {
        showGIFDialog(this);
        HashMap<String, String> session = new SessionManager(this).getSessionDetails();

        TransInsideSuccReqDT transInsideSuccReqDT = new TransInsideSuccReqDT();
        transInsideSuccReqDT.setBranchCode(session.get("branchCode"));
        transInsideSuccReqDT.setDebitAccount(transferDT.getDebitAccount());
        transInsideSuccReqDT.setCreditAccount(transferDT.getCreditAccount());
        transInsideSuccReqDT.setTransferAmount(transferDT.getTransferAmount());
        transInsideSuccReqDT.setCreditIbanBban(transferDT.getCreditIbanBban());
        transInsideSuccReqDT.setTransPassword(MyBase.encode(transPassword));
        transInsideSuccReqDT.setBeneficiaryName(transferDT.getBeneficiaryName());
        transInsideSuccReqDT.setBeneficiaryNick(transferDT.getBeneficiaryNick());
        transInsideSuccReqDT.setNewBenfFlag(transferDT.getNewBenfFlag());
        transInsideSuccReqDT.setSaveBeneficiary(transferDT.getSaveBeneficiary());
        transInsideSuccReqDT.setAddByAcctIbanFlag(transferDT.getAddByAcctIbanFlag());
        transInsideSuccReqDT.setRemarks(transferDT.getRemarks());
        transInsideSuccReqDT.setBeneficiaryCat(getIntent().getStringExtra("BeneficiaryCat"));
        transInsideSuccReqDT.setTransferCurrency(getIntent().getStringExtra("currencyCode"));

        // The request is handed to authMethod with the endpoint path, and the object it returns,
        // cast back to the request type, is what gets sent and later passed on.
        final TransInsideSuccReqDT finalTransInsideSuccReqDT = (TransInsideSuccReqDT) new MyRetrofit(this).authMethod(transInsideSuccReqDT, "newTransfers/traInsideBankSucc", "");

        MyRetrofit.getInstance().create(this).successTransferInsideTheBank(finalTransInsideSuccReqDT).enqueue(new Callback<TransInsideSuccRespDT>() {
            @Override
            public void onResponse(Call<TransInsideSuccRespDT> call, Response<TransInsideSuccRespDT> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so this path
                    // restores the button, shows a generic error and returns before the error code
                    // is read.
                    if (response.body() == null) {
                        TemplateMng.hideDialog();
                        insideBankTransferSucc.setVisibility(View.VISIBLE);
                        CustomDialog.showDialogError(TransferInsideTheBankConf.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    }
                    // Only an error code equal to "0", ignoring case, counts as success.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TransInsideSuccRespDT body = response.body();
                        Intent intent = new Intent(TransferInsideTheBankConf.this, TransferInsideTheBankSuccess.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("traDTsResp", body);
                        // The original credit account is put back onto the sent request before it
                        // is passed to the success screen, which reads the account number from it.
                        finalTransInsideSuccReqDT.setCreditAccount(transferDT.getCreditAccount());
                        bundle.putSerializable("traDT", finalTransInsideSuccReqDT);
                        intent.putExtras(bundle);
                        // accountName is not assigned anywhere in this class, so this extra
                        // carries whatever the field holds.
                        intent.putExtra("fromAccountName", accountName);
                        intent.putExtra("errorMessage", body.getErrorMessage());
                        startActivity(intent);
                        finish();
                    } else {
                        TemplateMng.hideDialog();
                        insideBankTransferSucc.setVisibility(View.VISIBLE);
                        // A business error is shown both in the text at the top of the page and in
                        // a dialog, and the scroll jumps to the top so that the text is visible.
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                        CustomDialog.showDialogError(TransferInsideTheBankConf.this, response.body().getErrorMessage());
                    }
                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    insideBankTransferSucc.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TransInsideSuccRespDT> call, Throwable t) {
                // A network or conversion failure shows the connection error and lets the user
                // submit again.
                TemplateMng.hideDialog();
                insideBankTransferSucc.setVisibility(View.VISIBLE);
                CustomDialog.showDialogError(TransferInsideTheBankConf.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
            }
        });
    }
}
