/*
 * Lists a card's pending authorizations in an activity that reuses the transaction-history layout.
 * onCreate stores the card extras from the intent and starts getPendingAuth. It then wires the
 * search box and the row click, and hides the period filter button. getPendingAuth posts the
 * request asynchronously and on success replaces CustomListViewValuesArr and the adapter. A tapped
 * row opens CardsTransactionDetails with pendingAuthFlag set to true and the stored card figures.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.emp.PendingAuthReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionDT;
import com.bratavik.ws.datatransfer.emp.TransactionsRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsTransactionHistoryPeriodAct extends TemplateMng {

    String shadowAccount;
    /**
     * Rows from the last successful response; row clicks index this list by position.
     */
    public List<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();
    /**
     * Card figures kept from the intent only so they can be forwarded to the details screen on a
     * row click.
     */
    String cardName, cardCurrDesc, usedBal, availableBal, payDueAmt;
    TextView cardNumTxt, cardTypeProgramTxt;
    IButton filterBtn;
    MyCardsListTransactionHistoryForPenAuth adapter;
    TextView periodTransTV;
    TextView balanchLableTV;
    private ListView list;
    private IEditText searchITextView;

    public CardsTransactionHistoryPeriodAct() {
        // Layout and page title are handed to TemplateMng, which is expected to set the content
        // view before the findViewById calls in onCreate.
        super(R.layout.card_transaction_history_number, R.string.Page_title_pending_authorization);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shadowAccount = getIntent().getStringExtra("shadowAccount");

        cardNumTxt = (TextView) findViewById(R.id.cardNumTxt);
        cardTypeProgramTxt = (TextView) findViewById(R.id.cardTypeTxt);

        cardNumTxt.setText(getIntent().getStringExtra("hashCardNum"));
        cardTypeProgramTxt.setText(getIntent().getStringExtra("cardType"));
        cardName = getIntent().getStringExtra("nameOnCard");
        cardCurrDesc = getIntent().getStringExtra("cardAccCurrDesc");
        usedBal = getIntent().getStringExtra("usedBal");
        availableBal = getIntent().getStringExtra("availableBal");
        payDueAmt = getIntent().getStringExtra("payDueAmt");

        // The request runs asynchronously. Its response handler uses list, which is assigned
        // further down in this method.
        getPendingAuth();

        searchITextView = (IEditText) findViewById(R.id.searchTextView);
        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());

                // Before the first successful response the adapter is null, so typing does
                // nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }

            }
        });

        periodTransTV = (TextView) findViewById(R.id.peroidTransTV);
        balanchLableTV = (TextView) findViewById(R.id.balanchLableTV);
        balanchLableTV.setVisibility(View.GONE);

        filterBtn = (IButton) findViewById(R.id.filterBtn);
        // This screen has no date range, so the filter button is hidden and periodTransTV keeps
        // whatever the layout sets.
        filterBtn.setVisibility(View.GONE);

        list = (ListView) findViewById(R.id.listTransHistory);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                // Ignores clicks while the list is empty; otherwise the row is taken from
                // CustomListViewValuesArr at the clicked position.
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {

                    TransactionDT dt = CustomListViewValuesArr.get(position);
                    Intent intent = new Intent(CardsTransactionHistoryPeriodAct.this, CardsTransactionDetails.class);
                    Bundle b = new Bundle();
                    b.putSerializable("DT", dt);
                    // The card number is taken from the displayed text, which came from the
                    // "hashCardNum" extra.
                    intent.putExtra("hashCardNum", cardNumTxt.getText().toString());
                    intent.putExtra("nameOnCard", cardName);
                    // Marks the opened transaction as coming from this pending-authorization list.
                    intent.putExtra("pendingAuthFlag", true);
                    intent.putExtra("nameOnCard", cardName);
                    intent.putExtra("cardAccCurrDesc", cardCurrDesc);
                    intent.putExtra("usedBal", usedBal);
                    intent.putExtra("availableBal", availableBal);
                    intent.putExtra("payDueAmt", payDueAmt);
                    intent.putExtras(b);
                    startActivity(intent);

                }
            }
        });


    }

    /**
     * Loads pending authorizations for shadowAccount. Unlike the period fragment, the loading
     * dialog cannot be cancelled, the request carries only branch, customer and card, and
     * authMethod gets an empty code. The call is enqueued and the method returns at once.
     */
    void getPendingAuth() {
        final ProgressDialog mProgressDialog;

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);

        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        PendingAuthReqDT reqDT = new PendingAuthReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        reqDT.setCustomerNo(user.get("customerNumber"));
        reqDT.setCardNumber(shadowAccount);

        reqDT = (PendingAuthReqDT) myRetrofit.authMethod(reqDT, "cardsqb/pendingAuth", "");

        Call<TransactionsRespDT> call = MyRetrofit.getInstance().create(this).pendingAuth(reqDT);
        call.enqueue(new Callback<TransactionsRespDT>() {
            @Override
            public void onResponse(Call<TransactionsRespDT> call, Response<TransactionsRespDT> response) {
                try {
                    if (null != response.body()) {
                        // Only error code "0" counts as success; any other code shows the server's
                        // message and leaves the list as it was.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // List and adapter are replaced together. Unlike the period fragment,
                            // the balance label is not shown and the list is not resized.
                            CustomListViewValuesArr = response.body().getTransactionDt();
                            adapter = new MyCardsListTransactionHistoryForPenAuth(
                                    CardsTransactionHistoryPeriodAct.this,
                                    CustomListViewValuesArr,
                                    true
                            );

                            list.setAdapter(adapter);

                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, getString(R.string.responseIsNull));
                    }

                    // This covers the success path, which does not close the loading dialog
                    // itself.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception err) {
                    // Any exception while handling the response closes the loading dialog and is
                    // only printed.
                    mProgressDialog.dismiss();
                    err.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransactionsRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure... ", "getMessage:" + t.getMessage());

                // The connection error is shown without checking the activity's state, unlike the
                // fragment's isAdded check.
                CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, getString(R.string.connectionError));
            }
        });
    }


}
