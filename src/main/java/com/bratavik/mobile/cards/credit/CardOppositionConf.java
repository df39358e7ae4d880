/*
 * Confirmation screen for stopping (opposing) a card. It shows the card and reason details passed
 * in by the previous screen, asks for the transfer password, and sends the opposition request to
 * the server. onCreate fills the views from intent extras and wires the buttons, and the done
 * button calls changeStatus only once a password is entered. changeStatus builds the request from
 * session data plus the stored extras and sends it asynchronously. On error code "0" it opens
 * CardOppositionSucc with the display values; otherwise it shows the server or null-response error
 * on this screen.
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
import com.bratavik.ws.datatransfer.emp.ChangeOppositionReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardOppositionConf extends TemplateMng {
    TextView cardNameTxt;
    TextView cardNumberTxt;
    TextView reasonStoppingTxt;
    /**
     * Sent to the server as the opposition reason; reasonStoppingDesc is only displayed and
     * forwarded.
     */
    String reasonStoppingCode;
    String reasonStoppingDesc;
    /**
     * Sent as the ISO response code, while isoDesc is the text shown to the user.
     */
    String isoCode;
    String isoDesc;
    TextView isoRespCodeTxt;
    TextView errorMessagesTxt;
    IButton backBtn;
    IButton doneBtn;

    TextInputEditText transferPasswordET;
    TextInputLayout transferPassLay;

    /**
     * Sent as the request's card number, whereas the number on screen comes from the "hashCardNum"
     * extra.
     */
    String shadowAccount;


    public CardOppositionConf() {
        super(R.layout.change_opposition_conf, R.string.Page_title_card_opposition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        transferPasswordET = findViewById(R.id.traPassET);
        transferPassLay = findViewById(R.id.layoutTraPass);

        cardNumberTxt = findViewById(R.id.cardNumberTxt);
        cardNumberTxt.setText(getIntent().getStringExtra("hashCardNum"));

        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra("nameOnCard"));

        reasonStoppingTxt = findViewById(R.id.reasonStoppingTxt);
        // The reason description is read from the "mobileNo" extra, and the same key carries it on
        // to CardOppositionSucc.
        reasonStoppingDesc = getIntent().getStringExtra("mobileNo");
        reasonStoppingTxt.setText(reasonStoppingDesc);

        reasonStoppingCode = getIntent().getStringExtra("reasonStoppingCode");
        shadowAccount = getIntent().getStringExtra("shadowAccount");

        isoRespCodeTxt = findViewById(R.id.isoRespCodeTxt);
        isoDesc = getIntent().getStringExtra("isoDesc");
        isoRespCodeTxt.setText(isoDesc);
        isoCode = getIntent().getStringExtra("isoCode");

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardOppositionConf.this.onBackPressed();
            }
        });

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password sets an error on the layout and refocuses the field, and no
                // request is sent.
                if (transferPasswordET.getText().length() <= 0) {
                    transferPassLay.setError(getString(R.string.transferPasswordMandatory));
                    transferPasswordET.requestFocus();
                } else {
                    changeStatus(transferPasswordET.getText().toString());
                }
            }
        });
    }

    void changeStatus(String pass) {
        // The dialog is not cancelable, so the screen stays blocked until one of the callback
        // paths below dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(CardOppositionConf.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        // The session map supplies branch code, customer number and client id under the keys read
        // below.
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> accDetails = sessionManager.getSessionDetails();
        ChangeOppositionReqDT changeOppositionReqDT = new ChangeOppositionReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(CardOppositionConf.this);
        changeOppositionReqDT.setBranchCode(accDetails.get("branchCode"));
        changeOppositionReqDT.setCustomerNo(accDetails.get("customerNumber"));
        changeOppositionReqDT.setClientId(accDetails.get("clientID"));
        // authMethod returns the request object that is used from here on, so the card-specific
        // fields are set on its result after this call rather than before it.
        changeOppositionReqDT = (ChangeOppositionReqDT) myRetrofit.authMethod(changeOppositionReqDT, "empCards/changeOppositionSucc", "");
        changeOppositionReqDT.setCardNumber(shadowAccount);
        changeOppositionReqDT.setIsoRespCode(isoCode);
        changeOppositionReqDT.setOppReason(reasonStoppingCode);
        changeOppositionReqDT.setTransPassword(pass);

        Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----1 Request");
        // enqueue sends asynchronously; Retrofit on Android delivers onResponse and onFailure on
        // the main thread, which lets them touch views directly.
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(CardOppositionConf.this).changeOppositionSucc(changeOppositionReqDT);

        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {

                    Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * Response:"
                            + String.valueOf(response.body()));

                    if (response.body() != null) {

                        // Only the exact string "0" counts as success; any other code shows the
                        // server's message both in errorMessagesTxt and in an error dialog.
                        if (response.body().getErrorCode().equals("0")) {
                            // Only display strings are forwarded, and the success screen re-shows
                            // them together with the server message passed as "errMsg".
                            Intent changeoppositionconf = new Intent(CardOppositionConf.this, CardOppositionSucc.class);
                            changeoppositionconf.putExtra("nameOnCard", cardNameTxt.getText().toString());
                            changeoppositionconf.putExtra("hashCardNum", cardNumberTxt.getText().toString());
                            changeoppositionconf.putExtra("mobileNo", reasonStoppingDesc);
                            changeoppositionconf.putExtra("isoDesc", isoDesc);
                            changeoppositionconf.putExtra("errMsg", response.body().getErrorMessage());
                            startActivity(changeoppositionconf);
                        } else {
                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(CardOppositionConf.this, response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));
                        CustomDialog.showDialogError(CardOppositionConf.this, getString(R.string.responseIsNull));
                    }
                    // The success branch leaves the dialog showing, and it is dismissed here after
                    // the next screen has been started.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception thrown while reading the body, such as a null error code, ends
                    // up here and is reported with the same null-response message.
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                    errorMessagesTxt.setText(getString(R.string.responseIsNull));
                    CustomDialog.showDialogError(CardOppositionConf.this, getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A transport failure only shows a connection-error dialog and leaves
                // errorMessagesTxt unchanged.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogFields(CardOppositionConf.this, R.string.connectionError);
            }
        });
    }


}
