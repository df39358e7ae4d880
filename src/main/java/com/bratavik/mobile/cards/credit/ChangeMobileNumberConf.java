/*
 * Shows the card name, card number and new mobile number passed from ChangeMobileNumber, and
 * collects a transfer password. The Done button calls changeMobileNumber. It builds a
 * ChangeMobNoReqDT from session details, the authMethod step and the screen's values, then posts
 * it to "empCards/changeMobNoSucc". An error code of "0" opens ChangeMobileNumberSucc with the
 * server message; any other outcome shows an error here and keeps the user on this screen. The
 * Back button returns to the previous screen.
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
import com.bratavik.ws.datatransfer.emp.ChangeMobNoReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobileNumberConf extends TemplateMng {

    TextView cardNumberTxt, errorMessagesTxt, cardNameTxt, mobileNumberTxt;
    IButton backBtn, doneBtn;
    /**
     * Copied from the "mobileNo" and "shadowAccount" extras in onCreate, and read later when the
     * request is built. Each is null if its extra was not supplied.
     */
    String mobileNo, shadowAccount;
    TextInputLayout transferPassLay;
    TextInputEditText transferPasswordET;

    public ChangeMobileNumberConf() {
        super(R.layout.change_mobile_number_conf, R.string.Page_title_change_mobile_number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        cardNumberTxt = findViewById(R.id.cardNumberTxt);
        // Keys "hashCardNum", "nameOnCard", "mobileNo" and "shadowAccount" must match those put by
        // ChangeMobileNumber.
        cardNumberTxt.setText(getIntent().getStringExtra("hashCardNum"));
        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra("nameOnCard"));
        mobileNumberTxt = findViewById(R.id.mobileNumberTxt);
        mobileNo = getIntent().getStringExtra("mobileNo");
        mobileNumberTxt.setText(mobileNo);
        shadowAccount = getIntent().getStringExtra("shadowAccount");

        transferPasswordET = findViewById(R.id.traPassET);
        transferPassLay = findViewById(R.id.layoutTraPass);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password text is passed exactly as typed, including an empty string. This
                // screen does no check before the request.
                changeMobileNumber(transferPasswordET.getText().toString());
            }
        });

    }

    /**
     * The request is built in a fixed order: session fields, then authMethod, then card, mobile
     * and password. The response handler branches on a null body, then on the error code.
     */
    void changeMobileNumber(String password) {

        {
            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();
            // Branch code, customer number and client ID come from the stored session map. A
            // missing key yields null in the request.
            SessionManager sm = new SessionManager(this);
            HashMap<String, String> sessionDetails = sm.getSessionDetails();

            ChangeMobNoReqDT requestDT = new ChangeMobNoReqDT();
            MyRetrofit myRetrofit = new MyRetrofit(this);
            requestDT.setBranchCode(sessionDetails.get("branchCode"));
            requestDT.setCustomerNo(sessionDetails.get("customerNumber"));
            requestDT.setClientId(sessionDetails.get("clientID"));
            // authMethod is given the path and code "M04CCM10" and returns the request to send.
            // The cast assumes it returns the ChangeMobNoReqDT it was passed. Card, mobile and
            // password are set only after this call.
            requestDT = (ChangeMobNoReqDT) myRetrofit.authMethod(requestDT,
                    "empCards/changeMobNoSucc", "M04CCM10");
            requestDT.setCardNumber(shadowAccount);
            requestDT.setMobileNumber(mobileNo);
            requestDT.setTransPassword(password);

            Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).changeMobNoSucc(requestDT);
            call.enqueue(new Callback<ResponseCommonDT>() {
                @Override
                public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                    try {
                        if (response.body() != null) {
                            // "0" is the only success code. A null error code throws here and
                            // falls into the catch, which shows the responseIsNull message.
                            if (response.body().getErrorCode().equals("0")) {

                                Intent changeMobileNumberSuccIntent = new Intent(ChangeMobileNumberConf.this,
                                        ChangeMobileNumberSucc.class);
                                changeMobileNumberSuccIntent.putExtra("nameOnCard", cardNameTxt.getText().toString());
                                changeMobileNumberSuccIntent.putExtra("hashCardNum", cardNumberTxt.getText().toString());
                                changeMobileNumberSuccIntent.putExtra("mobileNo", mobileNo);
                                // The server's message is forwarded under "errMsg" alongside the
                                // values already shown on this screen.
                                changeMobileNumberSuccIntent.putExtra("errMsg", response.body().getErrorMessage());
                                startActivity(changeMobileNumberSuccIntent);

                            } else {
                                mProgressDialog.dismiss();
                                errorMessagesTxt.setText(response.body().getErrorMessage());

                                CustomDialog.showDialogError(ChangeMobileNumberConf.this,
                                        response.body().getErrorMessage());
                            }
                        } else {
                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(getString(R.string.responseIsNull));

                            CustomDialog.showDialogError(ChangeMobileNumberConf.this,
                                    getString(R.string.responseIsNull));
                        }

                        // Dismisses the dialog on the success path, where nothing else closed it.
                        // The error branches have already dismissed it, so isShowing prevents a
                        // second call.
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                    } catch (Exception e) {
                        // Any exception while reading the body is reported with the same message
                        // as a null body, after the trace is printed.
                        mProgressDialog.dismiss();
                        e.printStackTrace();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));
                        CustomDialog.showDialogError(ChangeMobileNumberConf.this,
                                getString(R.string.responseIsNull));
                    }
                }

                @Override//call error
                public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("onFailure... ", "getMessage:" + t.getMessage());

                    // This path uses showDialogFields with a resource id, while the other error
                    // paths pass a resolved string to showDialogError.
                    CustomDialog.showDialogFields(ChangeMobileNumberConf.this,
                            R.string.connectionError);
                }
            });
        }

    }

}
