/*
 * Lets the user pick a card and enter a new mobile number twice, then checks the input and opens
 * ChangeMobileNumberConf. The card can come from intent extras when "addCardFromQuickAction" is
 * true, or from the Cards screen through request code 400 in onActivityResult. Both paths fill the
 * two card text views and shadowAcc, which the Next button then passes on. The button passes name,
 * card number, shadowAcc and mobileNo as extras. sendOTP posts to "empCards/changeMobNoConf" and,
 * on any non-null body, opens the same confirmation screen with the same extras.
 */
package com.bratavik.mobile.cards.credit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobileNumber extends TemplateMng {

    /**
     * Card identifier handed to the confirmation screen under "shadowAccount". It is set from the
     * "shadowAccount" extra or from CardsDT.getCardNo(), so it can differ from the number shown in
     * cardNumberTView.
     */
    private String shadowAcc;
    TextInputEditText mobileNumET, verifyMobileNumET;
    TextView cardNumberTView, cardNameTView, errorMessagesTxt;
    IButton nextBtn;
    /**
     * Set only after the matching emptiness check passes in the Next handler. sendOTP reads
     * mobileNo, so it sends the last value stored there.
     */
    String mobileNo, verifyMobileNo;


    /**
     * The layout and title resource ids are handed to TemplateMng, which builds the screen from
     * them before onCreate looks up the views.
     */
    public ChangeMobileNumber() {
        super(R.layout.change_mobile_number, R.string.Page_title_change_mobile_number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        cardNumberTView = findViewById(R.id.cardNumberTView);
        cardNameTView = findViewById(R.id.cardNameTView);
        LinearLayout cardLayout = findViewById(R.id.cardLay);
        // Opens Cards in choose mode. Request code 400 must stay equal to the one tested in
        // onActivityResult, or the chosen card is ignored.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cardsIntent = new Intent(ChangeMobileNumber.this, Cards.class);
                cardsIntent.putExtra("ChoseCardChangeStatus", true);
                startActivityForResult(cardsIntent, 400);
            }
        });

        // Both the intent and its extras are null-checked. Bundle.getBoolean returns false for a
        // missing key, so a plain launch leaves the card fields empty until the user picks one.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("addCardFromQuickAction")) {
                cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
                cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));
                shadowAcc = getIntent().getStringExtra("shadowAccount");
            }
        }
        mobileNumET = findViewById(R.id.mobileNumET);
        verifyMobileNumET = findViewById(R.id.verifyMobileNumET);
        nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in a fixed order: card, number, repeated number, then match. The
                // first failure sets the inline text, shows a dialog, moves focus and returns, so
                // only one error appears per tap.
                if (cardNumberTView.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.cardNumber_msg);

                    CustomDialog.showDialogError(ChangeMobileNumber.this,
                            getString(R.string.cardNumber_msg));
                    cardNumberTView.requestFocus();
                    return;
                }

                if (mobileNumET.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.mobileNumberMandatory);

                    CustomDialog.showDialogError(ChangeMobileNumber.this,
                            getString(R.string.mobileNumberMandatory));
                    mobileNumET.requestFocus();
                    return;
                } else {
                    // mobileNo is stored before the repeated number is checked. If a later check
                    // fails, it keeps the new entry rather than the previous one.
                    mobileNo = mobileNumET.getText().toString();
                }

                if (verifyMobileNumET.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.mobileNumberMandatory);

                    CustomDialog.showDialogError(ChangeMobileNumber.this,
                            getString(R.string.mobileNumberMandatory));
                    verifyMobileNumET.requestFocus();
                    return;
                } else {
                    verifyMobileNo = verifyMobileNumET.getText().toString();
                }

                // For digit-only input, equalsIgnoreCase behaves like equals. For example,
                // "0791234567" against "0791234568" fails and focus goes back to the second field.
                if (!mobileNo.equalsIgnoreCase(verifyMobileNo)) {
                    errorMessagesTxt.setText(R.string.mobileNumberNotMatch);

                    CustomDialog.showDialogError(ChangeMobileNumber.this,
                            getString(R.string.mobileNumberNotMatch));
                    verifyMobileNumET.requestFocus();
                    return;
                } else {
                    // On a match the handler goes straight to the confirmation screen without
                    // calling sendOTP. These extra keys must match the ones read in
                    // ChangeMobileNumberConf.onCreate.
                    Intent changeMobileNumberConfIntent = new Intent(ChangeMobileNumber.this, ChangeMobileNumberConf.class);
                    changeMobileNumberConfIntent.putExtra("nameOnCard", cardNameTView.getText().toString());
                    changeMobileNumberConfIntent.putExtra("hashCardNum", cardNumberTView.getText().toString());
                    changeMobileNumberConfIntent.putExtra("shadowAccount", shadowAcc);
                    changeMobileNumberConfIntent.putExtra("mobileNo", mobileNo);
                    startActivity(changeMobileNumberConfIntent);

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled pick, or a result for another request code,
        // leaves the current card, name and shadowAcc as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            if (data.getSerializableExtra("DT") != null) {
                // The "DT" extra is cast to CardsDT. The view shows getHashCardNo() while
                // shadowAcc takes getCardNo(), so the value sent onward is not the one displayed.
                CardsDT chosenCard = (CardsDT) data.getSerializableExtra("DT");
                cardNameTView.setText(chosenCard.getHolderName());
                cardNumberTView.setText(chosenCard.getHashCardNo());
                shadowAcc = chosenCard.getCardNo(); // set account from the chosen card .
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, builds a RequestCommonDT through
     * authMethod, and enqueues the call asynchronously. The Retrofit callbacks then dismiss the
     * dialog and either navigate or report an error.
     */
    void sendOTP() {
        ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        RequestCommonDT requestDT = new RequestCommonDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod returns the request object to send, so its result replaces requestDT. The
        // path string names the service operation, and the third argument is empty here.
        requestDT = myRetrofit.authMethod(requestDT, "empCards/changeMobNoConf", "");

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).changeMobNoConf(requestDT);
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // Any non-null body counts as success. No error code is read here, unlike in
                    // ChangeMobileNumberConf.
                    if (response.body() != null) {
                            Intent changeMobileNumberConfIntent = new Intent(ChangeMobileNumber.this, ChangeMobileNumberConf.class);
                            changeMobileNumberConfIntent.putExtra("nameOnCard", cardNameTView.getText().toString());
                            changeMobileNumberConfIntent.putExtra("hashCardNum", cardNumberTView.getText().toString());
                            changeMobileNumberConfIntent.putExtra("shadowAccount", shadowAcc);
                            changeMobileNumberConfIntent.putExtra("mobileNo", mobileNo);
                            startActivity(changeMobileNumberConfIntent);

                    } else {
                        mProgressDialog.dismiss();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));

                        CustomDialog.showDialogError(ChangeMobileNumber.this,
                                getString(R.string.responseIsNull));
                    }

                    // Covers the success branch, where the dialog is still showing. The isShowing
                    // check skips the null-body branch, which has already dismissed it.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception e) {
                    // An exception while handling the response only dismisses the dialog and
                    // prints the trace. No message is shown to the user.
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override//call error
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // Called when the call cannot complete. The dialog is dismissed, the throwable's
                // message is logged, and a generic connection error is shown.
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

                CustomDialog.showDialogError(ChangeMobileNumber.this, getString(R.string.connectionError));
            }
        });
    }


}
