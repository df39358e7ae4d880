/*
 * Lets the user pick a card, sends a confirmation request to the server and, when it succeeds,
 * opens CardActivationConf with that card's details. The card's name, masked number, shadow
 * account and status come either from the launching intent, when addCardFromQuickAction is true,
 * or from the Cards screen started with request code 400 and read back in onActivityResult. The
 * next button needs a non-empty card number before it calls sendOTP. The clear button restarts the
 * screen with its original intent.
 */
package com.bratavik.mobile.cards.credit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardActivation extends TemplateMng {

    IButton nextBtn, clearBtn;
    TextView cardNameTView, cardNumberTView, errorMessagesTxt;
    /**
     * Set from the quick-action extras or from the picked CardsDT's card number, and passed on
     * unchanged to CardActivationConf.
     */
    private String shadowAcc;
    private String status;

    public CardActivation() {
        super(R.layout.card_activation, R.string.Page_title_card_activation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        cardNumberTView = (TextView) findViewById(R.id.cardNumberTView);
        cardNameTView = (TextView) findViewById(R.id.cardNameTView);

        RelativeLayout cardLay = (RelativeLayout) findViewById(R.id.cardLay);
        cardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CardActivation.this, Cards.class);
                // Cards reads this extra; the picked card comes back to onActivityResult under
                // request code 400.
                i.putExtra("ChoseCardChangeStatus", true);
                startActivityForResult(i, 400);
            }
        });

        // getExtras is null when the intent carries no extras, hence both checks; getBoolean then
        // gives false when the key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("addCardFromQuickAction")) {
                cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
                cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));
                shadowAcc = getIntent().getStringExtra("shadowAccount");
                status = getIntent().getStringExtra("status");
            }
        }

        nextBtn = (IButton) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that some card is shown. A card picked from either source fills this
                // field.
                if (cardNumberTView.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.cardNumber_msg);
                    CustomDialog.showDialogError(CardActivation.this, getString(R.string.cardNumber_msg));
                    cardNumberTView.requestFocus();
                    return;
                }

                //send otp for activate card
                sendOTP();
            }
        });

        clearBtn = (IButton) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relaunches with the same intent and closes this instance. The quick-action
                // extras are applied again, and anything picked through onActivityResult is lost.
                startActivity(getIntent());
                finish();

            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared before data is read, because a cancelled pick can return a
        // null intent. The DT check skips results that carry no card.
        if (resultCode == Activity.RESULT_OK && requestCode == 400 && data.getSerializableExtra("DT") != null) {
            CardsDT cardDetailsObj = (CardsDT) data.getSerializableExtra("DT");
            cardNameTView.setText(cardDetailsObj.getHolderName());
            cardNumberTView.setText(cardDetailsObj.getHashCardNo());
            // The card number is stored as shadowAcc, while the masked number is only displayed.
            shadowAcc = cardDetailsObj.getCardNo();
            status = cardDetailsObj.getStatus();
        }
    }

    /**
     * Sends a bare RequestCommonDT through authMethod with a service path and a fixed code. The
     * body built here holds no card details; the picked card is passed only to the next screen.
     */
    void sendOTP() {

        final ProgressDialog mProgressDialog = new ProgressDialog(CardActivation.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        RequestCommonDT cardActivation = new RequestCommonDT();

        MyRetrofit myRetrofit = new MyRetrofit(CardActivation.this);

        cardActivation = (RequestCommonDT) myRetrofit.authMethod(cardActivation, "empCards/cardActivationConf", "M04CAC10");

        RestApi loginInterface = MyRetrofit.getInstance().create(CardActivation.this);
        Call<ResponseCommonDT> call = loginInterface.cardActivationConf(cardActivation);

        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * Response:" + response.body());

                    // Only a body with error code "0" moves on to CardActivationConf. The dialog is
                    // dismissed by the check below.
                    if (response.body() != null && "0".equalsIgnoreCase(response.body().getErrorCode())) {

                        Intent intent = new Intent(CardActivation.this, CardActivationConf.class);
                        intent.putExtra("nameOnCard", cardNameTView.getText().toString());
                        intent.putExtra("hashCardNum", cardNumberTView.getText().toString());
                        intent.putExtra("shadowAccount", shadowAcc);
                        intent.putExtra("status", status);
                        startActivity(intent);
                    } else if (response.body() != null) {
                        mProgressDialog.dismiss();
                        // Falls back to the generic connectionError text when the server sends a
                        // non-zero error code without a message.
                        String msg = response.body().getErrorMessage() != null ? response.body().getErrorMessage() : getString(R.string.connectionError);
                        errorMessagesTxt.setText(msg);
                        CustomDialog.showDialogError(CardActivation.this, msg);
                    } else {
                        mProgressDialog.dismiss();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));
                        CustomDialog.showDialogError(CardActivation.this, getString(R.string.responseIsNull));
                    }


                    // To dismiss the dialog
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            // Network or conversion failures close the dialog and show responseIsNull; nothing is
            // retried.
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(CardActivation.this, getString(R.string.responseIsNull));
            }
        });


    }
}
