/*
 * Collects a transfer password to confirm activating one card and sends it to the server. onCreate
 * shows the card number and holder name from the launching Intent and keeps its shadow account and
 * status values; the done button checks that the password field is not empty and then calls
 * changeStatus. changeStatus builds a request from session fields, runs it through
 * MyRetrofit.authMethod, adds the card, status and password, and posts it asynchronously. An error
 * code of "0" opens CardActivationSucc; any other outcome stays on this screen and shows the error
 * both inline and in a dialog.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.bratavik.ws.datatransfer.emp.CardActivationReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardActivationConf extends TemplateMng {

    IButton      backBtn, doneBtn;
    TextView     cardNumberTxt, cardNameTxt;
    TextView        errorMessagesTxt;
    TextInputEditText transferPasswordET;
    TextInputLayout  transferPassLay;
    /**
     * Both values are copied from the Intent in onCreate and sent unchanged in the request; either
     * is null if the launching Intent lacked that extra.
     */
    String       shadowAccount,status;

    private static final String TAG = "CardActivationConf";

    public CardActivationConf() {
        super( R.layout.card_activation_conf,   R.string.Page_title_card_activation);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        transferPasswordET = findViewById(R.id.traPassET);
        transferPassLay = findViewById(R.id.layoutTraPass);

        cardNumberTxt =   findViewById(R.id.cardNumberTxt);
        // getStringExtra returns null for a missing extra, and setText(null) leaves the view
        // empty.
        cardNumberTxt.setText(getIntent().getStringExtra(CardConst.HASH_CARD_NUM));

        cardNameTxt =   findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra(CardConst.NAME_ON_CARD));

        shadowAccount    = getIntent().getStringExtra(CardConst.SHADOW_ACCOUNT);
        status           = getIntent().getStringExtra(CardConst.STATUS);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        doneBtn = findViewById(R.id.doneBtn);

        // Only the length is checked, so any non-empty text is sent, including spaces; an empty
        // field marks the layout with an error and moves focus there without any server call.
        doneBtn.setOnClickListener(v -> {
            if (transferPasswordET.getText().length() <= 0) {
                transferPassLay.setError(getString(R.string.transferPasswordMandatory));
                transferPasswordET.requestFocus();
            } else {
                changeStatus(transferPasswordET.getText().toString());
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog before the request; every branch of both callbacks
     * dismisses it, directly or through the isShowing check.
     */
    void changeStatus(String pass){
        final ProgressDialog mProgressDialog = new ProgressDialog(CardActivationConf.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));

        mProgressDialog.show();

        // Missing session keys come back as null and are passed straight into the request.
        SessionManager   session         = new SessionManager(CardActivationConf.this);
        HashMap<String, String> user            = session.getSessionDetails();

        CardActivationReqDT metaDT  = new CardActivationReqDT();
        MyRetrofit    retrofit                   = new MyRetrofit(CardActivationConf.this);

        metaDT.setBranchCode(user.get("branchCode"));
        metaDT.setCustomerNo(user.get("customerNumber"));
        metaDT.setClientId(user.get("clientID"));

        // The card number, status and password are set on the object returned by authMethod, so
        // they are added after it has handled metaDT.
        CardActivationReqDT cardsReqDT = (CardActivationReqDT) retrofit.authMethod(metaDT, "empCards/cardActivationSucc","M04CAC10");

        // The request's card number is shadowAccount, not the number shown on screen.
        cardsReqDT.setCardNumber(shadowAccount);
        Log.e(TAG, "changeStatus: status is "+status );
        cardsReqDT.setStatus(status);


        cardsReqDT.setTransPassword(pass);

        Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----1");

        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        MyRetrofit.getInstance().create(CardActivationConf.this).cardActivationSucc(cardsReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(final Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * Response:" + String.valueOf(response.body()));

                    if (response.body() != null ) {
                        // equals is called on the error code itself, so a null code throws and the
                        // catch below reports the "response is null" text.
                        if(response.body().getErrorCode().equals("0")) {
                            // Name and number are read back from the text views, and the server
                            // message travels under "errMsg" as the next screen's success text;
                            // this activity is not finished, so back returns here.
                            Intent i = new Intent(CardActivationConf.this, CardActivationSucc.class);
                            i.putExtra(CardConst.NAME_ON_CARD, cardNameTxt.getText().toString());
                            i.putExtra(CardConst.HASH_CARD_NUM, cardNumberTxt.getText().toString());
                            i.putExtra("errMsg",response.body().getErrorMessage());
                            startActivity(i);

                        }else {
                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(CardActivationConf.this, response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));
                        CustomDialog.showDialogError(CardActivationConf.this, getString(R.string.responseIsNull));
                    }
                    // Needed for the success branch, which starts the next screen without
                    // dismissing; on error branches the isShowing guard avoids a second dismiss.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                    errorMessagesTxt.setText(getString(R.string.responseIsNull));
                    CustomDialog.showDialogError(CardActivationConf.this, getString(R.string.responseIsNull));
                }
            }


            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(CardActivationConf.this, getString(R.string.connectionError));

            }
        });


    }
}
