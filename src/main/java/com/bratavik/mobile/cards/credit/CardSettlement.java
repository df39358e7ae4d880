/*
 * Collects a credit card, a debit account and an amount for a card settlement, then asks the
 * server to confirm them. The card comes either from quick-action extras in the launching intent
 * or from Cards (request 400), and the account comes from AccountsList (request 100).
 * onActivityResult writes both picks into the shared fields shadowAcc, cardCurrCode, status and
 * accNumber. The submit button checks those fields in order and calls validateCardsInfo. That
 * method sends them to "empCards/cardSettlementConf" and, on error code "0", forwards everything
 * with the response to CardSettlementConf.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.bratavik.ws.datatransfer.emp.CardSettlementReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementRespDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardSettlement extends TemplateMng {
	private TextView cardNameTView, accountNameTView, cardNumberTView, accountNumberTView, errorMessagesTxt;

	private IButton submitCreditCardSettlement, clear_btn;

	private TextInputEditText creditAmountET;

	private String accNumber;

	/**
	 * Raw text of the amount field, copied just before validateCardsInfo runs and sent to the
	 * server unchanged.
	 */
	private String amount;

	/**
	 * Set by either card source. Because it is non-null, the account picker can be opened.
	 */
	private String cardCurrCode;

	/**
	 * Card identifier sent as the request's card number. It comes from the "shadowAccount" extra
	 * or from CardsDT.getCardNo(), never from the displayed hash number.
	 */
	private String shadowAcc;

	/**
	 * Set only by the Cards picker, so a card preset from a quick action leaves it null and always
	 * passes the blocked-card check.
	 */
	private String status;

	public CardSettlement() {
		super(R.layout.card_settlement, R.string.Page_title_credit_card_settlements);
	}

	@Override
     protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        cardNameTView = findViewById(R.id.cardNameTView);
        cardNumberTView = findViewById(R.id.cardNumberTView);
        RelativeLayout cardLay = findViewById(R.id.cardLay);
       cardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 errorMessagesTxt.setText("");
                 Intent i = new Intent(CardSettlement.this, Cards.class);
                 // The picked card is read back in onActivityResult from the "DT" extra under
                 // request code 400.
                 i.putExtra("ChoseCard", true);
                 startActivityForResult(i, 400);
            }
        });
 
        // For adding quick actions.
        if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getBoolean("addCardFromQuickAction")) {
             cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
             cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));
            shadowAcc = getIntent().getStringExtra("shadowAccount");
            cardCurrCode = getIntent().getStringExtra("cardAccCurr");
            // Cleared so that the user still has to choose a debit account even when the card is
            // preset.
            accNumber = null;
		}
        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        LinearLayout accountLay = findViewById(R.id.accountLay);
        accountLay.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                 errorMessagesTxt.setText("");
                 // An account can be chosen only after a card, which is judged by cardCurrCode.
                 // For example, opening the screen plainly and tapping the account row shows
                 // selectCardNumber.
                 if (cardCurrCode != null) {
           			Intent i = new Intent(CardSettlement.this, AccountsList.class);
           			i.putExtra("Method", "accountsToBeDebited");
           			i.putExtra("FromAccountSelected", true);
           			startActivityForResult(i, 100);
                 } else {
                     errorMessagesTxt.setText(R.string.selectCardNumber);
                     CustomDialog.showDialogError(CardSettlement.this, getString(R.string.selectCardNumber));
                 }
			}
		});
        creditAmountET = findViewById(R.id.creditAmount);
        submitCreditCardSettlement = findViewById(R.id.submitCreditCardSettlement);
        submitCreditCardSettlement.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                 // Checks run in order: card, then account, then amount, then blocked status. The
                 // first failure shows its message in both the text view and a dialog, and the
                 // server is called only when all of them pass. For example, a card chosen with no
                 // account stops at accountNumberMandatory even if an amount is typed.
                 if (shadowAcc != null && shadowAcc.length() > 0) {
                     if (accNumber != null && accNumber.length() > 0) {
						if (creditAmountET != null && creditAmountET.getText().length() > 0) {
                             amount = creditAmountET.getText().toString();
							if (status != null && status.equals("3")) { // blocked
																		// card
                                 errorMessagesTxt.setText(R.string.cardIsBlocked_1);
                                 CustomDialog.showDialogFields(CardSettlement.this, R.string.cardIsBlocked_1);
							} else {
                                 validateCardsInfo();
							}
						} else {
                             errorMessagesTxt.setText(R.string.amountMandatory);
                             CustomDialog.showDialogFields(CardSettlement.this, R.string.amountMandatory);
                             creditAmountET.setFocusable(true);
                             creditAmountET.requestFocus();
                        }
					} else {
                         errorMessagesTxt.setText(R.string.accountNumberMandatory);
                         CustomDialog.showDialogFields(CardSettlement.this, R.string.accountNumberMandatory);

                    }
				} else {
                     errorMessagesTxt.setText(R.string.creditCardMandatory);
                     CustomDialog.showDialogFields(CardSettlement.this, R.string.cardNoMandatory);
                }
			}
		});
        clear_btn = findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Reload current screen
                 startActivity(getIntent());
                 finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result that is not RESULT_OK, or a null "DT" extra, leaves the current selection as it
		// was.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				if (data.getSerializableExtra("DT") != null) {
					AccountDT acc = (AccountDT) data.getSerializableExtra("DT");
                     accountNameTView.setText(acc.getDesEng());
                     accNumber = acc.getAccountNumber();
                     accountNumberTView.setText(acc.getAccountNumber());
				}
			}
			if (requestCode == 400) {
				if (data.getSerializableExtra("DT") != null) {
					CardsDT card = (CardsDT) data.getSerializableExtra("DT");
                     cardNameTView.setText(card.getHolderName());
                     cardNumberTView.setText(card.getHashCardNo());
                     status = card.getStatus();
                     // Picking a new card replaces shadowAcc, status and cardCurrCode together,
                     // while any account already chosen stays selected.
                     shadowAcc = card.getCardNo();
                     cardCurrCode = card.getCardAccCurr();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Builds the confirmation request from the session's branch code and customer number plus the
	 * selected card, account, amount and currency. It passes the request through authMethod with
	 * the service path and a code, then sends it asynchronously. The progress dialog is
	 * cancelable, so the user can close it while the call is still running.
	 */
	private void validateCardsInfo() {
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
         mProgressDialog.setCancelable(true);
         mProgressDialog.setMessage(getResources().getString(R.string.loading));
         mProgressDialog.show();
		SessionManager sessionManager = new SessionManager(CardSettlement.this);
		HashMap<String, String> user = sessionManager.getSessionDetails();
		CardSettlementReqDT reqDT = new CardSettlementReqDT();
		MyRetrofit myRetrofit = new MyRetrofit(CardSettlement.this);

		reqDT.setBranchCode(user.get("branchCode"));
		reqDT.setCustomerNo(user.get("customerNumber"));
         reqDT.setCardNumber(shadowAcc);
         reqDT.setAccountNum(accNumber);
         reqDT.setAmount(amount);
         reqDT.setCurrCode(cardCurrCode);
		// call WS
		reqDT = (CardSettlementReqDT) myRetrofit.authMethod(reqDT, "empCards/cardSettlementConf", "M04CCS10");
        MyRetrofit.getInstance().create(this).cardSettlementConf(reqDT).enqueue(new Callback<CardSettlementRespDT>() {
				@Override
				public void onResponse(Call<CardSettlementRespDT> call, Response<CardSettlementRespDT> response) {

					try {
						if (response.body() != null) {
							// Error code "0" means success. A null error code throws here and ends
							// in the catch, which dismisses the dialog and shows an error.
							if (response.body().getErrorCode().equals("0")) {
								// Every selection and display text is forwarded under the keys
								// that CardSettlementConf reads, with the confirmation response
								// under "DT". This activity is not finished, so back returns to
								// the filled form.
								Intent intent = new Intent(CardSettlement.this, CardSettlementConf.class);
                                 intent.putExtra("nameOnCard", cardNameTView.getText().toString());
                                 intent.putExtra("hashCardNum", cardNumberTView.getText().toString());
                                 intent.putExtra("shadowAccount", shadowAcc);
                                 intent.putExtra("status", status);
                                 intent.putExtra("cardAccCurr", cardCurrCode);
                                 intent.putExtra("accountName", accountNameTView.getText().toString());
                                 intent.putExtra("accountNum", accNumber);
                                 intent.putExtra("amount", amount);
								Bundle bundle = new Bundle();
								bundle.putSerializable("DT", response.body());
								intent.putExtras(bundle);
                                 startActivity(intent);
                            } else {
                                 mProgressDialog.dismiss();
                                 errorMessagesTxt.setText(response.body().getErrorMessage());
                                 CustomDialog.showDialogError(CardSettlement.this, response.body().getErrorMessage());
                            }

						} else {
                             mProgressDialog.dismiss();
                             errorMessagesTxt.setText(getString(R.string.responseIsNull));
                             CustomDialog.showDialogError(CardSettlement.this, getString(R.string.responseIsNull));
                        }

						// Dismisses the dialog on the success branch, which does not dismiss it
						// itself.
						if (mProgressDialog.isShowing())
                             mProgressDialog.dismiss();

					} catch (Exception e) {
                         // Any exception thrown in the block above ends with the same message as
                         // an empty body.
                         mProgressDialog.dismiss();
                         e.printStackTrace();
                         errorMessagesTxt.setText(getString(R.string.responseIsNull));
                         CustomDialog.showDialogError(CardSettlement.this, getString(R.string.responseIsNull));
                    }

				}

				@Override
				public void onFailure(Call<CardSettlementRespDT> call, Throwable t) {
					// hide the progress dialog
					if (mProgressDialog.isShowing())
                         mProgressDialog.dismiss();
                     // Network or conversion failures show only a dialog and leave
                     // errorMessagesTxt unchanged.
                     Log.e("onFailure... ", "getMessage:" + t.getMessage());
                     CustomDialog.showDialogFields(CardSettlement.this, R.string.connectionError);
				}

			});

	}

}
