/*
 * Shows a read-only summary of a cheque book request passed in through Intent extras, optionally
 * asks for an OTP password, and sends the request to the server. onCreate reads the fees response
 * ("ChequeDT"), the request data ("DT") and display strings from the Intent. It then shows or
 * hides the fees row and the password block and wires the buttons; the confirm button collects the
 * password and calls submit. submit builds a ChequeBookSuccReqDT from session details, the stored
 * cheqDt and Intent extras and sends it asynchronously with Retrofit. On error code "0" it opens
 * ChequeBookRequestSucc with the sent request and the display extras; any other outcome shows a
 * dialog and inline error text.
 */
package com.bratavik.mobile.chequebook;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChequeBookRequestConf extends TemplateMng {


    private static final String TAG = "ChequeBookRequestConf";
    private TextView errorMessagesTxt;
    private TextInputEditText transferPass;
    private TextInputLayout transactionPasswordLayout;
    /**
     * Set on each confirm tap just before submit: the typed password when the fees response
     * requires an OTP, otherwise an empty string.
     */
    private String transferPasswordStr;
    IButton backBtn;
    IButton chequeBookSucc;
    /**
     * Request data received from the previous screen under extra "DT"; onCreate must set it before
     * submit reads the account number, cheque book code and count from it.
     */
    private ChequeBookFeesReqDT cheqDt;

    private String accountNum;

    public ChequeBookRequestConf() {
        super(R.layout.cheque_book_requst_conf, R.string.page_title_cheques_request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);

        LinearLayout layout = (LinearLayout) findViewById(R.id.passwordLayout);

        transferPass  = (TextInputEditText) findViewById(R.id.transferPasswordET);

        transactionPasswordLayout = findViewById(R.id.transactionPasswordLayout);

        TextView accountNameTxt = (TextView) findViewById(R.id.accountNameTV);
        TextView accountNumberTxt = (TextView) findViewById(R.id.accountNumberTV);
        TextView chequeBookTxt = (TextView) findViewById(R.id.chequeBookTV);
        TextView noOfChequeBookTxt = (TextView) findViewById(R.id.NoOfChequeBookTV);
        TextView collectionBranchTxt = (TextView) findViewById(R.id.collectionBranchTV);
        TextView receiverNameTxt = (TextView) findViewById(R.id.receiverNameTV);

        // Fees response from extra "ChequeDT"; its commission controls the fees row, and its OTP
        // flag controls both the password block here and the validation in the confirm handler.
        ChequeBookFeesRespDT chequeBookFeesRespDT = (ChequeBookFeesRespDT) getIntent().getSerializableExtra("ChequeDT");


        cheqDt = (ChequeBookFeesReqDT) getIntent().getSerializableExtra("DT");

        accountNameTxt.setText(getIntent().getStringExtra("ACCOUNT_DESC"));
        accountNum = getIntent().getStringExtra("accountNumber");
        accountNumberTxt.setText(getIntent().getStringExtra("accountNumber"));
        chequeBookTxt.setText(getIntent().getStringExtra("chequeBookDesc"));
        noOfChequeBookTxt.setText(cheqDt.getNumOfChequeBookTxt());
        collectionBranchTxt.setText(getIntent().getStringExtra("branchName"));
        receiverNameTxt.setText(getIntent().getStringExtra("receiverName"));

        TextView feesTxt = (TextView) findViewById(R.id.feesAmountTV);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.feesLay);
        // The fees row starts hidden and is shown only when a commission is present and is not "0"
        // (case-insensitive); for example, commission "15" shows msgChequeFees1 + " 15 " +
        // msgChequeFees2.
        relativeLayout.setVisibility(View.GONE);

        // Without braces this null check guards the inner if, so a null commission leaves the row
        // hidden instead of calling equalsIgnoreCase on null.
        if (chequeBookFeesRespDT.getCommission() != null)

        if(!chequeBookFeesRespDT.getCommission().equalsIgnoreCase("0")){
            relativeLayout.setVisibility(View.VISIBLE);
            feesTxt.setText(getResources().getString(R.string.msgChequeFees1)+ " "+chequeBookFeesRespDT.getCommission()+" "+getResources().getString(R.string.msgChequeFees2));

        }

        // When an OTP is required, the password block is shown, its separate label is hidden, the
        // input hint switches to the OTP label and a hint button appears; otherwise the whole
        // block is hidden.
        if (chequeBookFeesRespDT.getOtpFlag()) {
            layout.setVisibility(View.VISIBLE);
            TextView otpPassword = (TextView) findViewById(R.id.otpPassword);
            otpPassword.setVisibility(View.GONE);
            transactionPasswordLayout.setHint(getString(R.string.otp_password_label));

            ImageButton imageButton = (ImageButton) findViewById(R.id.otpHint);
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(
                    v -> {
                        // The hint dialog has a single negative OK button that only cancels it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.otp_hint);
                        builder.setMessage(R.string.otp_hint_desc);
                        builder.setNegativeButton(R.string.ok, ((dialog, which) -> dialog.cancel()));
                        builder.show();
                    }
            );
        } else if (!chequeBookFeesRespDT.getOtpFlag()) {
            layout.setVisibility(View.GONE);
        }

        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(v -> onBackPressed());

        chequeBookSucc = (IButton) findViewById(R.id.chequeBookSucc);
        chequeBookSucc.setOnClickListener(v -> {

            // With an OTP required, empty input shows the mandatory message both inline and in a
            // dialog and returns without submitting; without an OTP, an empty password is sent.
            if (chequeBookFeesRespDT.getOtpFlag()) {

                // length() is the field's character count, so both null text and zero characters
                // are rejected; input made only of spaces still passes.
                if (transferPass.getText() == null || transferPass.length()<=0){
                    errorMessagesTxt.setText(R.string.transferPasswordMandatory);
                    CustomDialog.showDialogFields(this, R.string.transferPasswordMandatory);
                    return;
                } else {
                    transferPasswordStr = transferPass.getText().toString();
                }

            } else if (!chequeBookFeesRespDT.getOtpFlag()) {
                transferPasswordStr = "";
            }

            submit(transferPasswordStr);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * method to destroy activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


    /**
     * Sends the cheque book request with the given password, which is empty when no OTP is needed.
     * The loading dialog is shown first and is hidden by the callbacks when a response or a
     * failure arrives.
     */
    void submit(String password) {


        TemplateMng.showGIFDialog(ChequeBookRequestConf.this);

        ChequeBookSuccReqDT chequeBookSuccReqDT = new ChequeBookSuccReqDT();

        // Language and client id come from the stored session map; a missing key gives a null
        // field in the request.
        HashMap<String, String> user = new SessionManager(getApplicationContext()).getSessionDetails();

        chequeBookSuccReqDT.setLang(user.get("language"));
        chequeBookSuccReqDT.setClientId(user.get("clientID"));
        chequeBookSuccReqDT.setAccountNumber(cheqDt.getAccountNumber());
        chequeBookSuccReqDT.setChequeBookCode(cheqDt.getChequeBookCode());
        chequeBookSuccReqDT.setNumOfChequeBookTxt(cheqDt.getNumOfChequeBookTxt());
        chequeBookSuccReqDT.setChequeBookModelFlag("1");
        // Receiver name and branch code come from the Intent rather than from cheqDt; the branch
        // code is sent, while only the branch name is displayed.
        chequeBookSuccReqDT.setReceiverName(getIntent().getStringExtra("receiverName"));
        chequeBookSuccReqDT.setBranchCode(getIntent().getStringExtra("branchCode"));
        chequeBookSuccReqDT.setTraPassword(password);

        // authMethod receives the request and the endpoint path. Its result, cast back to
        // ChequeBookSuccReqDT, is the object that is both sent and forwarded to the success
        // screen.
        ChequeBookSuccReqDT finalCheSuccDt = (ChequeBookSuccReqDT) new MyRetrofit(ChequeBookRequestConf.this).authMethod(chequeBookSuccReqDT, "chqBooks/newRequest", "");

        MyRetrofit.getInstance().create(ChequeBookRequestConf.this).chequeBookRequest(finalCheSuccDt).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {


                    if (response.body() != null) {

                        // Error code "0" (case-insensitive) counts as success; the literal is the
                        // receiver, so a null code falls to the error branch instead of throwing.
                        if ("0".equalsIgnoreCase(response.body().getErrorCode())) {

                            Intent i = new Intent(getApplicationContext(), ChequeBookRequestSucc.class);
                            Bundle bun = new Bundle();
                            // The sent request is passed as "DT" so the success screen can show
                            // its cheque book count and receiver name; the server's message
                            // travels as "errorMessage".
                            bun.putSerializable("DT", finalCheSuccDt);
                            i.putExtras(bun);

                            i.putExtra("ACCOUNT_DESC", getIntent().getStringExtra("ACCOUNT_DESC"));
                            i.putExtra("chequeBookDesc", getIntent().getStringExtra("chequeBookDesc"));
                            i.putExtra("branchName",getIntent().getStringExtra("branchName"));
                            i.putExtra("errorMessage",response.body().getErrorMessage());
                            i.putExtra("accountNumber",getIntent().getStringExtra("accountNumber"));

                            startActivity(i);
                        }
                        else {
                            CustomDialog.showDialogError(ChequeBookRequestConf.this, response.body().getErrorMessage());
                            // A null server message is shown as empty inline text.
                            errorMessagesTxt.setText(response.body().getErrorMessage() == null ? "" : response.body().getErrorMessage());
                            TemplateMng.hideDialog();
                        }
                    }

                    else {
                        TemplateMng.hideDialog();
                        errorMessagesTxt.setText(R.string.responseIsNull);
                        CustomDialog.showDialogFields(ChequeBookRequestConf.this, R.string.responseIsNull);
                    }

                    // Runs after both branches, so the loading dialog is hidden on success as
                    // well, after the next screen is started.
                    TemplateMng.hideDialog();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {

                TemplateMng.hideDialog();

                CustomDialog.showDialogFields(ChequeBookRequestConf.this,R.string.connectionError);
            }
        });

    }}
