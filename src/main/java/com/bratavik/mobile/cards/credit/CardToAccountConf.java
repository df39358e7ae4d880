/*
 * Runs the second step of the transfer: it shows the confirmed details passed in the "respDT" and
 * "reqDT" extras, asks for the transfer password and sends the final transfer request. On success
 * it opens CardToAccountSucc with the new request and response, then finishes itself so it cannot
 * be returned to. It needs both serialized extras, because onCreate reads from them straight away.
 */
package com.bratavik.mobile.cards.credit;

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
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraReqDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardToAccountConf extends TemplateMng {

    private TextView accountNameTView, accountNumberTView,
            cardNumber,cardName,amount, passwordTypeTV;
    private TextInputLayout layoutTraPass ;
    private IButton submitBTN,backBtn;
    private TextInputEditText traPassET;
    /**
     * respDT is the confirmation response, used only for the displayed amount and currency.
     */
    private CardToAccountTraRespDT respDT;
    /**
     * oldReqDT is the request sent at the confirmation step, and it is the source of the account,
     * the card number and the amount.
     */
    private CardToAccountTraReqDT oldReqDT;
    
    public CardToAccountConf() {
        super(R.layout.card_to_account_conf, R.string.Page_title_transfer_from_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        respDT  = (CardToAccountTraRespDT) getIntent().getSerializableExtra("respDT");
        oldReqDT  = (CardToAccountTraReqDT) getIntent().getSerializableExtra("reqDT");

        accountNameTView.setText(getIntent().getStringExtra("accName"));
        // A missing "reqDT" or "respDT" extra would throw a NullPointerException on these reads.
        accountNumberTView.setText(oldReqDT.getAccountNumber());
        cardNumber.setText(oldReqDT.getCardNumber());
        cardName.setText(getIntent().getStringExtra("cardHolderName"));
        // The shown amount is the server's formatted amount followed by the card currency
        // description, for example a formatted amount and a currency description joined by a
        // single space.
        amount.setText(respDT.getFromattedAmount() + " " + respDT.getCardCurrencyDisc());


        TextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        TextView equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);

        // CardToAccount did not finish when it opened this screen, so going back returns to the
        // entry form with its fields still filled.
        backBtn.setOnClickListener(v -> super.onBackPressed());

        submitBTN.setOnClickListener(v -> {
            if(validation()){
                CardToAccountSucc();
            }

        });
    }


    /**
     * The final request carries only the branch, customer, card, account, amount and transfer
     * password; the customer id, limit and open-to-buy values from the first step are not set. The
     * card number is read back from the TextView, which holds oldReqDT's card number.
     */
    private void CardToAccountSucc() {
        showGIFDialog(CardToAccountConf.this);
        SessionManager manager = new SessionManager(CardToAccountConf.this);
        HashMap<String, String> userDetails = manager.getSessionDetails();

        CardToAccountTraReqDT reqDT = new CardToAccountTraReqDT();
        MyRetrofit retrofit = new MyRetrofit(CardToAccountConf.this);

        reqDT.setBranchCode(userDetails.get("branchCode"));
        reqDT.setCustomerNo(userDetails.get("customerNumber"));
        reqDT.setCardNumber(cardNumber.getText().toString());
        reqDT.setAccountNumber(accountNumberTView.getText().toString());
        reqDT.setAmount(oldReqDT.getAmount());
        reqDT.setTransPassword(traPassET.getText().toString());

        // Uses the transfer path rather than the confirmation path, with the same operation code
        // as the first step.
        final CardToAccountTraReqDT finalReqDT = (CardToAccountTraReqDT) retrofit.authMethod(reqDT, "empCards/cardToAccountTra", "M01CTA10");
        MyRetrofit.getInstance().create(CardToAccountConf.this).cardToAccountTra(finalReqDT).enqueue(new Callback<CardToAccountTraRespDT>() {
            @Override
            public void onResponse(Call<CardToAccountTraRespDT> call, Response<CardToAccountTraRespDT> response) {
                try {
                    if (response.body() != null) {
                    	 hideDialog();
                        if (response.body().getErrorCode().equals("0")) {

                            Intent intent = new Intent(CardToAccountConf.this, CardToAccountSucc.class);
                            intent.putExtra("accName", accountNameTView.getText());
                            intent.putExtra("cardHolderName", cardName.getText());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("respDT",response.body());
                            bundle.putSerializable("reqDT", finalReqDT);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing here means that Back on the success screen does not return
                            // to the password form.
                            finish();

                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(CardToAccountConf.this, response.body().getErrorMessage());
                        }
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(CardToAccountConf.this, getString(R.string.responseIsNull));
                    }
                    hideDialog();
                } catch (Exception ex) {
                    hideDialog();
                    ex.printStackTrace();
                    CustomDialog.showDialogError(CardToAccountConf.this, getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<CardToAccountTraRespDT> call, Throwable t) {
                hideDialog();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogFields(CardToAccountConf.this, R.string.connectionError);
            }
        });
    }

    private boolean validation() {

        // Only checks that the password is not empty. The error is shown on the surrounding
        // TextInputLayout and focus moves to the field so the user can type straight away.
        if (traPassET.getText().length() <= 0) {
            layoutTraPass.setError(getString(R.string.transferPasswordMandatory));
            traPassET.requestFocus();
            return false;
        }

        return true;
    }

    private void initView(){
        accountNameTView =  (TextView) findViewById(R.id.accountNameTView);
        accountNumberTView = (TextView) findViewById(R.id.accountNumberTView);
        cardNumber = (TextView) findViewById(R.id.cardNumber);
        cardName = (TextView) findViewById(R.id.cardName);
        amount = (TextView) findViewById(R.id.amount);
        submitBTN=(IButton) findViewById(R.id.submitCreditCardSettlement);
        backBtn=(IButton) findViewById(R.id.backBtn);
        layoutTraPass = (TextInputLayout) findViewById(R.id.layoutTraPass);
        traPassET = (TextInputEditText) findViewById(R.id.traPassET);
        passwordTypeTV = (TextView) findViewById(R.id.passwordTypeTV);
    }

}
