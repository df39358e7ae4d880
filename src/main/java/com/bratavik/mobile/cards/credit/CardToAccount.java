/*
 * Runs the first step of a card-to-account transfer: it collects a credit card, a destination
 * account and an amount, then asks the server to confirm the transfer. Card details arrive either
 * from intent extras (the quick-action path) or from the Cards picker (request code 400). The
 * account arrives from the AccountsList picker (request code 100). The card fields are shared
 * state: onCreate or onActivityResult writes them, and validation and CardToAccountConf() read
 * them. On a successful confirmation the request and response are passed to the CardToAccountConf
 * screen.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraReqDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraRespDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardToAccount extends TemplateMng {
	
	private static final String TAG = "CardToAccount";
	private TextView cardNameTView, cardNumberTView, accountNameTView, accountNumberTView, cardCurrTV;
	private LinearLayout accountLay;
	private TextInputEditText debitAmount;
	private IButton submitCreditCardSettlement;
	private RelativeLayout cardLay;

	/**
	 * Card state for the current selection. The picker path sets status, but the quick-action path
	 * leaves it null, so validation's blocked check does not apply to cards that came from extras.
	 */
	private  String shadowAcc, cardCurrCode, cardHashedNo,accNumber, cardLimit, cardOpenToBuy, custIdNo,status,cardHolderName;

	public CardToAccount() {
		super(R.layout.card_to_account, R.string.Page_title_transfer_from_card);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the extras block, which writes into the TextViews that initView looks
		// up.
		initView();
		
		if(getIntent() != null && getIntent().getExtras() != null){
			if(getIntent().getExtras().getBoolean("addCardFromQuickAction")){
				// Both the visible card number and accNumber take the hashed number, while
				// shadowAcc gets the card number that is actually sent in the request.
				cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
				cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));
				shadowAcc = getIntent().getStringExtra("shadowAccount");
				cardCurrCode = getIntent().getStringExtra("cardAccCurr");
				accNumber = getIntent().getStringExtra("hashCardNum");
				cardOpenToBuy = getIntent().getStringExtra("openToBuy");
				custIdNo = getIntent().getStringExtra("custIDNo");
				cardLimit = getIntent().getStringExtra("creditLimit");

			}
		}
		
		accountLay.setOnClickListener(view -> {
			
			// cardCurrCode is set only once a card has been chosen by either path, so the account
			// picker cannot open before a card exists.
			if(cardCurrCode!=null) {
				Intent accInt = new Intent(CardToAccount.this, AccountsList.class);
				accInt.putExtra("Method", "accountsToBeDebited");
				accInt.putExtra("FromAccountSelected", true);
				// Code 100 is matched in onActivityResult to read an AccountDT from the "DT"
				// extra.
				startActivityForResult(accInt, 100);
			}else{
				CustomDialog.showDialogError(CardToAccount.this,getString(R.string.selectCardNumber));
			}
			
		});
		
		cardLay.setOnClickListener(view -> {
			
			Intent cardInt = new Intent(CardToAccount.this, Cards.class);
			cardInt.putExtra("ChoseCard",true);
			// Code 400 is matched in onActivityResult to read a CardsDT and refill all card
			// fields.
			startActivityForResult(cardInt, 400);
			
		});

		submitCreditCardSettlement.setOnClickListener(view -> {
			// validation shows its own dialog on failure, so nothing more is done here when it
			// returns false.
			if(validation()) {
				CardToAccountConf();
			}
		});
	}

	/**
	 * Checks run in order: card, account number, amount, then status. The first failure shows its
	 * dialog and returns false. A null status passes; only "3" is rejected as blocked.
	 */
	private boolean validation() {

		if( shadowAcc!=null && shadowAcc.length()>0) {
			if(accountNumberTView.getText()!=null && accountNumberTView.getText().length()>0 ) {
				if(debitAmount !=null && debitAmount.getText().length()>0 ) {
					if(status!=null && status.equals("3")){
						CustomDialog.showDialogFields(CardToAccount.this, R.string.cardIsBlocked_1);
						return false;
					}
				}else {
					CustomDialog.showDialogFields(CardToAccount.this, R.string.amountMandatory);
					return false;
				}
			}else {
				CustomDialog.showDialogFields(CardToAccount.this, R.string.accountNumberMandatory);
				return false;
			}
		}else {
			CustomDialog.showDialogFields(CardToAccount.this, R.string.cardNoMandatory);
			return false;
		}


		return true;
	}

	/**
	 * Builds the confirmation request from the session's branch and customer number plus the
	 * selected card's shadow account, limit, open-to-buy amount and customer id. The amount is
	 * sent as the raw text typed by the user. authMethod receives the request, the service path
	 * and an operation code, and its return value is the object that is enqueued.
	 */
	private void CardToAccountConf() {
		showGIFDialog(CardToAccount.this);
		SessionManager manager = new SessionManager(CardToAccount.this);
		HashMap<String, String> userDetails = manager.getSessionDetails();

		CardToAccountTraReqDT reqDT = new CardToAccountTraReqDT();
		MyRetrofit retrofit = new MyRetrofit(CardToAccount.this);
		Log.e(TAG, "CardToAccountConf: custIdNo "+custIdNo );
		reqDT.setBranchCode(userDetails.get("branchCode"));
		reqDT.setCustomerNo(userDetails.get("customerNumber"));
		reqDT.setCardNumber(shadowAcc);
		reqDT.setAccountNumber(accountNumberTView.getText().toString());
		reqDT.setAmount(debitAmount.getText().toString());
		reqDT.setCustId(custIdNo);
		reqDT.setOpenToBuy(cardOpenToBuy);
		reqDT.setCardLimit(cardLimit);

		final CardToAccountTraReqDT finalReqDT = (CardToAccountTraReqDT) retrofit.authMethod(reqDT, "empCards/cardToAccountTraConf", "M01CTA10");
		MyRetrofit.getInstance().create(CardToAccount.this).cardToAccountTraConf(finalReqDT).enqueue(new Callback<CardToAccountTraRespDT>() {
			@Override
			public void onResponse(Call<CardToAccountTraRespDT> call, Response<CardToAccountTraRespDT> response) {
				try {
					if (response.body() != null) {
						// An error code of "0" means success. If getErrorCode returned null, the
						// NullPointerException would land in the catch block and show the
						// responseIsNull dialog.
						if (response.body().getErrorCode().equals("0")) {
							Intent intent = new Intent(CardToAccount.this, CardToAccountConf.class);
							intent.putExtra("accName", accountNameTView.getText());
							intent.putExtra("cardHolderName", cardNameTView.getText());

							Bundle bundle = new Bundle();
							// The sent request travels with the response because the next screen
							// reuses its account number, card number and amount.
							bundle.putSerializable("respDT", response.body());
							bundle.putSerializable("reqDT", finalReqDT);

							intent.putExtras(bundle);
							startActivity(intent);

						} else {
							hideDialog();
							CustomDialog.showDialogError(CardToAccount.this, response.body().getErrorMessage());
						}
					} else {
						hideDialog();
						CustomDialog.showDialogError(CardToAccount.this, getString(R.string.responseIsNull));
					}
					// Runs after every branch inside try, so the loading dialog is dismissed even
					// after the success screen is started.
					hideDialog();
				} catch (Exception ex) {
					hideDialog();
					ex.printStackTrace();
					CustomDialog.showDialogError(CardToAccount.this, getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<CardToAccountTraRespDT> call, Throwable t) {
				hideDialog();
				Log.e("onFailure... ", "getMessage:" + t.getMessage());
				CustomDialog.showDialogFields(CardToAccount.this, R.string.connectionError);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled picker leaves the earlier selection and all card fields unchanged.
		if(resultCode == RESULT_OK){
            if (requestCode == 100 && data.getSerializableExtra("DT") != null) {

				AccountDT dt = (AccountDT) data.getSerializableExtra("DT");
				accountNameTView.setText(dt.getDesEng());
				accountNumberTView.setText(dt.getAccountNumber());
			}
            
            if (requestCode == 400 && data.getSerializableExtra("DT") != null) {

				CardsDT dt = (CardsDT) data.getSerializableExtra("DT");
				
				cardNameTView.setText(dt.getHolderName());
				cardNumberTView.setText(dt.getHashCardNo());
				// status feeds validation, where a value of "3" stops the transfer as a blocked
				// card.
				status = dt.getStatus();
				// The card number from the picker becomes shadowAcc, which is the value sent as
				// cardNumber, while the hashed number is what is displayed.
				shadowAcc = dt.getCardNo();
				cardCurrCode = dt.getCardAccCurr();
				cardOpenToBuy = dt.getOpenToBuy();
				cardLimit = dt.getCreditLimit();
				custIdNo = dt.getCustIDNo();
				accNumber = dt.getHashCardNo();

            }
        }
	}

	private void initView(){
		cardNameTView = (TextView) findViewById(R.id.cardNameTView);
		cardNumberTView = (TextView) findViewById(R.id.cardNumberTView);
		accountNameTView = (TextView) findViewById(R.id.accountNameTView);
		accountNumberTView = (TextView) findViewById(R.id.accountNumberTView);
		accountLay = (LinearLayout) findViewById(R.id.accountLay);
		debitAmount= (TextInputEditText) findViewById(R.id.debitAmount);
		submitCreditCardSettlement= (IButton) findViewById(R.id.submitCreditCardSettlement);
		cardLay = (RelativeLayout) findViewById(R.id.cardLay);
	}

}
