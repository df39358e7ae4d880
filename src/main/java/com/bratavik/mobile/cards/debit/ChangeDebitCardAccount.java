/*
 * Lets the user choose an account and submit it as the primary account of the debit card passed in
 * under "cardInfo". Tapping the account box opens AccountsList with request code 100, and
 * onActivityResult copies the picked account's name and number back into the box. Submit first
 * runs validation, then setPrimaryAccount sends the card token and the chosen account number
 * through authMethod and the card-details endpoint. On error code "0" it opens
 * ChangeDebitCardAccountSucc with the card and the request that was sent; any other outcome shows
 * an error dialog. A loading dialog is shown before the call and hidden in every callback path.
 */
package com.bratavik.mobile.cards.debit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccReqDT;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccRespDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//#sonarlint:disable
public class ChangeDebitCardAccount extends TemplateMng {

    /**
     * Assigned in initView, which onCreate must call before either click listener is attached.
     */
    private Button submitBTN;
    private AccountBox accList;


    public ChangeDebitCardAccount() {
        super(R.layout.debit_card_change_acc, R.string.page_title_change_card_acc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and captured by the submit listener, so every submit on this screen
        // targets the same card.
        DebitCardData cardInfo = (DebitCardData) getIntent().getSerializableExtra("cardInfo");
        initView();

        // Request code 100 must match the check in onActivityResult, or the picked account never
        // reaches the box.
        accList.setOnClickListener(view -> {
            Intent myIntentPickerDT = new Intent(ChangeDebitCardAccount.this, AccountsList.class);
            myIntentPickerDT.putExtra("Link", "madfuatCom/getEfawaterAccounts");
            myIntentPickerDT.putExtra("Method", "getEfawaterAccounts");
            myIntentPickerDT.putExtra("CalledFrom", "eFawaterCom");
            myIntentPickerDT.putExtra("functionName", "M26FBP10");
            myIntentPickerDT.putExtra("FromAccountSelected", true);
            startActivityForResult(myIntentPickerDT, 100);
        });

        submitBTN.setOnClickListener(view -> {
            if (validation()) {
                setPrimaryAccount(cardInfo);
            }
        });

    }

    /**
     * Runs only after validation passes, so the account box holds a non-empty account number when
     * the request is built.
     */
    public void setPrimaryAccount(DebitCardData cardData) {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit retrofitService = new MyRetrofit(this);


        ChangeDebitCardsPrimaryAccReqDT reqDt = new ChangeDebitCardsPrimaryAccReqDT();
        reqDt.setCardToken(cardData.getCardToken());
        // The account number comes from what onActivityResult last wrote into the box, converted
        // with toString.
        reqDt.setAcctNum(accList.getAccountNumberTView().toString());
        reqDt.setFunctionName("M01SAC10");

        // The request returned by authMethod is cast back to its own type and kept final so the
        // callback can forward it to the success screen.
        final ChangeDebitCardsPrimaryAccReqDT finalRequest = (ChangeDebitCardsPrimaryAccReqDT)
                retrofitService.authMethod(reqDt,
                        "hbtf-pal-cards/card-details", "M01SAC10");
        MyRetrofit.getInstance().create(this).changeDebitCardPrimaryAcc(finalRequest).
                enqueue(new Callback<ChangeDebitCardsPrimaryAccRespDT>() {
                    @Override
                    public void onResponse(Call<ChangeDebitCardsPrimaryAccRespDT> call, Response<ChangeDebitCardsPrimaryAccRespDT> response) {
                        try {
                            // Only error code "0" counts as success. A null error code throws here
                            // and lands in the catch, which hides the dialog and shows the general
                            // error.
                            if (response.body() != null && response.body().getErrorCode().equals("0")) {
                                hideDialog();
                                Intent intent = new Intent(ChangeDebitCardAccount.this, ChangeDebitCardAccountSucc.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cardInfo", cardData);
                                // The success screen reads the account number from this request,
                                // not from the server response.
                                bundle.putSerializable("reqDT", finalRequest);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                hideDialog();
                                CustomDialog.showDialogError(ChangeDebitCardAccount.this,
                                        (response.body() == null ? getResources().getString(R.string.connectionError)
                                                : response.body().getErrorMessage()));
                            }

                            hideDialog();

                        } catch (Exception e) {
                            hideDialog();
                            e.printStackTrace();
                            CustomDialog.showDialogError(ChangeDebitCardAccount.this, getString(R.string.generalError));
                        }

                    }

                    // Transport failures get the general error, not the connection error used when
                    // the response body is null.
                    @Override
                    public void onFailure(Call<ChangeDebitCardsPrimaryAccRespDT> call, Throwable t) {
                        hideDialog();
                        CustomDialog.showDialogError(ChangeDebitCardAccount.this, getString(R.string.generalError));
                    }
                });
    }


    /**
     * An empty account number shows the mandatory-field error and returns false, so no request is
     * sent.
     */
    private boolean validation() {
        boolean isValid = true;
        if (accList.getAccountNumberTView().length() <= 0) {
            isValid = false;
            CustomDialog.showDialogError(this, getString(R.string.accountNumberMandatory));

        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or a cancelled picker, leave the account box
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // A missing "DT" extra also leaves the box as it was.
            if (data.getSerializableExtra("DT") != null) {
                AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");
                accList.setAccountNameTView(accountPickerDT.getDesEng());
                accList.setAccountNumberTView(accountPickerDT.getAccountNumber());
            }
        }


    }

    private void initView() {
        accList = findViewById(R.id.accList);
        submitBTN = findViewById(R.id.submitBTN);
    }

}
