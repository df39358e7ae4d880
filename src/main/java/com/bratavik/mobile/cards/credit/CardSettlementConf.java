/*
 * Second step of the settlement. It shows the card, account and amount forwarded by
 * CardSettlement, asks for the transfer password and sends the final request to
 * "empCards/cardSettlementSucc". The confirmation response under "DT" supplies the mxp account,
 * currency and company code for that request, so this screen relies on that extra. On error code
 * "0" it opens CardSettlementSucc and finishes; otherwise it stays open and shows the server
 * message.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.emp.CardSettlementReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardSettlementConf extends TemplateMng {

	private IButton submit,back;

	private TextView errMsg;

	private String cardNumStr;

	private String accountNumStr;

	TextInputEditText transferPasswordET;

	TextInputLayout transferPassLay;

	private String mxpAccNo;

	private String currCode;

	private String amountStr;

	private String accountNameStr;

	private String currDesc;

	private String cardNameStr;

	private String shadowAccount;

	private CardSettlementRespDT ccsRespDT;

	public CardSettlementConf() {
		super(R.layout.card_settlement_conf, R.string.Page_title_credit_card_settlements);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        errMsg = findViewById(R.id.errorMessagesTxt);
		// If "DT" is absent, ccsRespDT is null and the getters below throw, so only
		// CardSettlement's success path is set up to start this screen.
		ccsRespDT = (CardSettlementRespDT) getIntent().getSerializableExtra("DT");
         String status = getIntent().getStringExtra("status");
        mxpAccNo = ccsRespDT.getMxpAccNo();
        // The currency sent in the final request comes from the server's confirmation reply, not
        // from the card currency that CardSettlement sent.
        currCode = ccsRespDT.getCurrCode();

        accountNameStr = getIntent().getStringExtra("accountName");
        accountNumStr = getIntent().getStringExtra("accountNum");
        TextView accountNameTView = findViewById(R.id.accountNameTView);
        TextView accountNumberTView = findViewById(R.id.accountNumberTView);
         accountNameTView.setText(accountNameStr);
         accountNumberTView.setText(accountNumStr);
         cardNameStr = getIntent().getStringExtra("nameOnCard");
        TextView cardName = findViewById(R.id.cardName);
         cardName.setText(cardNameStr);
         cardNumStr = getIntent().getStringExtra("hashCardNum");
         TextView cardNo = findViewById(R.id.cardNumber);
         cardNo.setText(cardNumStr);
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        amountStr = getIntent().getStringExtra("amount");
        TextView amount = findViewById(R.id.amount);
        TextView rate = findViewById(R.id.exchangeRateTxt);
        TextView equAmount = findViewById(R.id.equivalentAmountTxt);
        TextView traPassET = findViewById(R.id.traPassET);
         transferPassLay = findViewById(R.id.layoutTraPass);
         back = findViewById(R.id.backBtn);
         submit = findViewById(R.id.submitCreditCardSettlement);
         back.setOnClickListener(view -> onBackPressed());
         submit.setOnClickListener(v -> {
             // An empty password puts the error on the input layout and makes no call. When a call
             // is made, both buttons are disabled so that it cannot be submitted twice while it
             // runs.
             if (traPassET.getText().length() > 0) {
                 submitCardsInfo(traPassET.getText().toString());
                submit.setClickable(false);

                back.setClickable(false);
            }
			else {
				transferPassLay.setError(getString(R.string.transferPasswordMandatory));
                 traPassET.requestFocus();
            }
		});

     }

	@Override
    public void onBackPressed() {
        super.onBackPressed();
         finish();
     }

	/**
	 * Reuses the confirmed data, adds the session's client ID, the server's mxp account, currency
	 * and company code, and the typed password. It wraps the request with authMethod and sends it
	 * asynchronously.
	 */
	private void submitCardsInfo(final String tranPass) {
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
         mProgressDialog.setCancelable(true);
         mProgressDialog.setMessage(getResources().getString(R.string.loading));
         mProgressDialog.show();
		SessionManager sessionManager = new SessionManager(CardSettlementConf.this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		CardSettlementReqDT reqDT = new CardSettlementReqDT();
		MyRetrofit myRetrofit = new MyRetrofit(CardSettlementConf.this);

		reqDT.setBranchCode(user.get("branchCode"));
		reqDT.setCustomerNo(user.get("customerNumber"));
		reqDT.setClientId(user.get("clientID"));
         reqDT.setAccountNum(accountNumStr);
         reqDT.setCardNumber(shadowAccount);
         reqDT.setMxpAccount(mxpAccNo);
         reqDT.setCurrCode(currCode);
         reqDT.setAmount(amountStr);
         reqDT.setCompanyCode(ccsRespDT.getCompanyCode());
		reqDT.setTransPassword(tranPass);
		// call WS
		reqDT = (CardSettlementReqDT) myRetrofit.authMethod(reqDT, "empCards/cardSettlementSucc", "M04CCS10");
        MyRetrofit.getInstance().create(this).cardSettlementSucc(reqDT).enqueue(new Callback<CardSettlementRespDT>() {
			@Override
			public void onResponse(Call<CardSettlementRespDT> call, Response<CardSettlementRespDT> response) {

				try {
					if (response.body() != null) {
						if (response.body().getErrorCode().equals("0")) {

							// Forwards the display texts and the confirmation response, not the
							// final one, under "DT", and passes the final server message as
							// "errMsg". finish() removes this screen so that back cannot resubmit.
							Intent intent = new Intent(getApplicationContext(), CardSettlementSucc.class);
                             intent.putExtra("accountName", accountNameStr);
                             intent.putExtra("accountNum", accountNumStr);
                             intent.putExtra("nameOnCard", cardNameStr);
                             intent.putExtra("hashCardNum", cardNumStr);
                             intent.putExtra("shadowAccount", shadowAccount);
							intent.putExtra("errMsg", response.body().getErrorMessage());
							Bundle bundle = new Bundle();
                             bundle.putSerializable("DT", ccsRespDT);
							intent.putExtras(bundle);
                             startActivity(intent);
                             finish();
						} else {
                             mProgressDialog.dismiss();
                             errMsg.setText(response.body().getErrorMessage());
                             CustomDialog.showDialogError(CardSettlementConf.this, response.body().getErrorMessage());
                        }
					} else {
                         mProgressDialog.dismiss();
                         errMsg.setText(getString(R.string.responseIsNull));
                         CustomDialog.showDialogError(CardSettlementConf.this, getString(R.string.responseIsNull));
                    }

					// After any reply that is not a success, back is enabled again but submit
					// stays disabled. A new attempt therefore means leaving and reopening the
					// screen.
					if (mProgressDialog.isShowing())
                         mProgressDialog.dismiss();
                    submit.setClickable(false);
                    back.setClickable(true);
                } catch (Exception e) {
                     mProgressDialog.dismiss();
                     e.printStackTrace();
                     errMsg.setText(getString(R.string.responseIsNull));
                     CustomDialog.showDialogError(CardSettlementConf.this, getString(R.string.responseIsNull));
                    submit.setClickable(false);
                    back.setClickable(true);


                }

			}

			@Override
			public void onFailure(Call<CardSettlementRespDT> call, Throwable t) {
				// hide the progress dialog
				if (mProgressDialog.isShowing())
                     mProgressDialog.dismiss();
                 Log.e("onFailure... ", "getMessage:" + t.getMessage());
                 CustomDialog.showDialogFields(CardSettlementConf.this, R.string.connectionError);
                // A failed call leaves the buttons in the same state as an error reply.
                submit.setClickable(false);
                back.setClickable(true);


            }

		});

	}

}
