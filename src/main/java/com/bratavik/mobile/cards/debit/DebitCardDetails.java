/*
 * Shows details of one debit card, which arrives under "cardInfo". onCreate binds the text views,
 * then getCardDetails sends the card token through authMethod to the card-details endpoint. On
 * error code "0" the callback fills the card fields and the first linked account. A null body
 * shows the connection error, another error code shows the server's message, and a thrown
 * exception or transport failure shows the general error. The loading dialog is hidden on each of
 * these paths.
 */
package com.bratavik.mobile.cards.debit;

import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;
import com.bratavik.mobile.cards.debit.dt.DebitCardsDetailsReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsDetailsRespDT;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitCardDetails extends TemplateMng {
    /**
     * Bound in initView, which must run before getCardDetails because the callback writes into
     * these views.
     */
    private TextView cardNumTxt, cardTypeHTxt, cardNameTxt, expiryDateTxt, cardTypeTxt, cardStatusTxt, accNumTxt, currencyDescTxt;

    public DebitCardDetails() {
        super(R.layout.debit_card_details,R.string.Page_title_card_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Put in the intent by DebitCardList's menu when the card details entry is chosen.
        DebitCardData cardInfo = (DebitCardData) getIntent().getSerializableExtra("cardInfo");
        getCardDetails(cardInfo);
    }

    private void initView() {
        cardNumTxt = findViewById(R.id.cardNumTxt);
        cardTypeHTxt = findViewById(R.id.cardTypeHTxt);
        cardNameTxt = findViewById(R.id.cardNameTxt);
        expiryDateTxt = findViewById(R.id.expiryDateTxt);
        cardTypeTxt = findViewById(R.id.cardTypeTxt);
        cardStatusTxt = findViewById(R.id.cardStatusTxt);
        accNumTxt = findViewById(R.id.accNumTxt);
        currencyDescTxt = findViewById(R.id.currencyDescTxt);
    }


    /**
     * Starts the loading dialog and returns at once; the views are filled later in the Retrofit
     * callback.
     */
    public void getCardDetails(DebitCardData cardData) {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit retrofitService = new MyRetrofit(this);

        DebitCardsDetailsReqDT reqDt = new DebitCardsDetailsReqDT();
        // Only the card token and function name identify the card; no customer number is set on
        // this request.
        reqDt.setCardToken(cardData.getCardToken());
        reqDt.setFunctionName("M01SAC10");

        // The request returned by authMethod is what gets enqueued, so any fields it adds are part
        // of the call.
        final DebitCardsDetailsReqDT finalRequest = (DebitCardsDetailsReqDT)
                retrofitService.authMethod(reqDt,
                        "hbtf-pal-cards/card-details", "M01SAC10");
        MyRetrofit.getInstance().create(this).getDebitCardDetails(finalRequest).
                enqueue(new Callback<DebitCardsDetailsRespDT>() {
                    @Override
                    public void onResponse(Call<DebitCardsDetailsRespDT> call, Response<DebitCardsDetailsRespDT> response) {
                        try {
                            // Only error code "0" counts as success. A null error code throws and
                            // is caught below, which hides the dialog and shows the general error.
                            if (response.body() != null && response.body().getErrorCode().equals("0")) {
                                hideDialog();
                               cardNumTxt.setText(response.body().getCardData().getMaskedCardNumber());
                                // The same card type description goes into both this header view
                                // and cardTypeTxt.
                                cardTypeHTxt.setText(response.body().getCardData().getCardTypeDesc());
                                cardNameTxt.setText(response.body().getCardData().getEmbossingName());
                                expiryDateTxt.setText(response.body().getCardData().getExpiryDate());
                                cardTypeTxt.setText(response.body().getCardData().getCardTypeDesc());
                                cardStatusTxt.setText(response.body().getCardData().getStatusDesc());
                                // Only the first account of the first account list is shown. An
                                // empty list throws here, and the catch hides the dialog and shows
                                // the general error; the card fields set above stay filled.
                                accNumTxt.setText(response.body().getAccountList().get(0).getAcctList().get(0).getAccountNum());
                                currencyDescTxt.setText(response.body().getAccountList().get(0).getAcctList().get(0).getAccountCurr());
                            } else {
                                hideDialog();
                                CustomDialog.showDialogError(DebitCardDetails.this,
                                        (response.body() == null ? getResources().getString(R.string.connectionError)
                                                : response.body().getErrorMessage()));
                            }

                            // The dialog is hidden again after both branches, so it is closed
                            // whichever branch ran.
                            hideDialog();

                        } catch (Exception e) {
                            hideDialog();
                            e.printStackTrace();
                            CustomDialog.showDialogError(DebitCardDetails.this, getString(R.string.generalError));
                        }

                    }

                    // Network or conversion failures land here and show the general error, not the
                    // connection error.
                    @Override
                    public void onFailure(Call<DebitCardsDetailsRespDT> call, Throwable t) {
                        hideDialog();
                        CustomDialog.showDialogError(DebitCardDetails.this, getString(R.string.generalError));
                    }
                });
    }
}
