/*
 * Lists the signed-in customer's credit cards, which are fetched in the background from the cards
 * service. Two boolean intent extras decide whether the screen browses cards or lets the user pick
 * one. onCreate reads the extras, starts getCardList, and then wires item clicks and long clicks.
 * Those handlers index into CustomListViewValuesArr, which the Retrofit callback replaces when a
 * response succeeds. When browsing, a click opens CardsDetails and a long click opens a shortcut
 * menu handled by MenuSelector; when picking, a click returns the chosen CardsDT to the caller and
 * finishes.
 */
package com.bratavik.mobile.cards.credit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.MyOldCardsListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.emp.CardsReqDT;
import com.bratavik.ws.datatransfer.emp.CardsRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cards extends TemplateMng {

    private static final String TAG = "Cards";
    /**
     * Either flag puts the screen in picker mode: clicks return the card instead of opening
     * details, the long-click menu is suppressed, and the older list adapter is used. Both flags
     * stay false when the extras are absent.
     */
    Boolean isActiveCards = false, isChangeStatusCards = false;
    ListView list;
    /**
     * Backs the list. It starts empty and is replaced by the server's list only on a successful
     * response, so the click handlers check its size and use the adapter position as an index into
     * it.
     */
    public ArrayList<CardsDT> CustomListViewValuesArr = new ArrayList<CardsDT>();

    public Cards() {
        super(R.layout.card_activity ,R.string.Page_title_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list = findViewById(R.id.accountListView);

        // hasExtra is checked first, so getExtras() is non-null when getBoolean runs. An extra
        // that is present but false leaves the flag false.
        if (getIntent() != null && getIntent().hasExtra("ChoseCard")) {
            if (getIntent().getExtras().getBoolean("ChoseCard")) {
                isActiveCards = true;
            }
        }


        if (getIntent() != null && getIntent().hasExtra("ChoseCardChangeStatus")) {
            if (getIntent().getExtras().getBoolean("ChoseCardChangeStatus")) {
                isChangeStatusCards = true;
            }
        }

        // The request runs in the background, so the listeners below are attached before any data
        // arrives, and the list stays empty until the callback sets an adapter.
        getCardList();

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> arg0, View v, int index, long arg3) {
                showMenuDialog(index);
                // Returning true consumes the long press, so no item click is delivered for the
                // same touch.
                return true;
            }
        });

        if (list.isClickable()) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                        final CardsDT dt = CustomListViewValuesArr.get(position);
                        // In browsing mode each card field travels as a separate extra whose key
                        // CardsDetails reads back. Both availableBal and openToBuy carry
                        // getOpenToBuy().
                        if (!isActiveCards && !isChangeStatusCards) {
                            Intent i = new Intent(Cards.this, CardsDetails.class);
                            i.putExtra("custIDNo", dt.getCustIDNo());
                            i.putExtra("shadowAccount", dt.getCardNo());
                            i.putExtra("hashCardNum", dt.getHashCardNo());
                            i.putExtra("cardType", dt.getCardType());
                            i.putExtra("cardAcc", dt.getCardAcc());
                            i.putExtra("nameOnCard", dt.getHolderName());
                            i.putExtra("expiryDate", dt.getExpiryDate());
                            i.putExtra("status", dt.getStatus());
                            i.putExtra("usedBal", dt.getUsedBal());
                            i.putExtra("availableBal", dt.getOpenToBuy());
                            i.putExtra("openToBuy", dt.getOpenToBuy());
                            i.putExtra("creditLimit", dt.getCreditLimit());
                            i.putExtra("payDueDate", dt.getPayDueDate());
                            i.putExtra("payDueAmt", dt.getPayDueAmt());
                            i.putExtra("cardIssueDate", dt.getCardIssueDate());
                            i.putExtra("cardAccCurr", dt.getCardAccCurr());
                            i.putExtra("cardAccCurrDesc", dt.getCardAccCurrDesc());
                            i.putExtra("bounusPoints", dt.getBounusPoints());
                            startActivity(i);
                        } else {
                            // In picker mode the whole CardsDT goes back under key "DT" with
                            // RESULT_OK, so the caller reads the card from the result extras.
                            Bundle b = new Bundle();
                            b.putSerializable("DT", dt);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtras(b);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                }
            });
        }
        registerForContextMenu(list);
    }

    /**
     * Does nothing in picker mode. The row index is captured when the dialog opens, and the chosen
     * menu text is sent to MenuSelector together with the card at that index.
     */
    public void showMenuDialog(final int index) {
        if (!isActiveCards && !isChangeStatusCards) {
            final ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
            AlertDialog.Builder itemBuilder = new AlertDialog.Builder(ctw);

            // Concatenating the Spanned from Html.fromHtml turns it into text, so the title starts
            // with a non-breaking space.
            itemBuilder.setTitle(Html.fromHtml("&nbsp;") + getResources().getString(R.string.shortcuts));

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Cards.this, R.layout.select_dialog_item,
                    getResources().getStringArray(R.array.card_menu));
            itemBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            itemBuilder.setAdapter(arrayAdapter, (dialog, which) -> {
                String selectedItem = arrayAdapter.getItem(which);
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                    new MenuSelector(Cards.this).menuSelector(CustomListViewValuesArr.get(index), selectedItem);
                }
            });
            itemBuilder.show();
        }
    }

    /**
     * Shows a progress dialog and builds a request with the branch code and customer number from
     * the stored session. The request is passed through authMethod with the service path and code,
     * and then enqueued. Every path through the callback dismisses the dialog.
     */
    void getCardList() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        // A cancelable dialog can be closed with back, but the call keeps running and its callback
        // still updates the list.
        mProgressDialog.setCancelable(true);// set cancelable to true
        mProgressDialog.setMessage(getResources().getString(R.string.loading)); // set message
        mProgressDialog.show();

        HashMap<String, String> userDetails = new SessionManager(Cards.this).getSessionDetails();
        RestApi apiInterface;
        CardsReqDT cardList = new CardsReqDT();

        MyRetrofit mRetrofit = new MyRetrofit(this);
        // A missing session key gives a null value in the request rather than an error here.
        cardList.setBranchCode(userDetails.get("branchCode"));
        cardList.setCustomerNo(userDetails.get("customerNumber"));

        MyRetrofit instance = MyRetrofit.getInstance();
        apiInterface = instance.create(this);

        Call<CardsRespDT> cardListCall;

        if(isActiveCards) {
            cardListCall = apiInterface.cardList((CardsReqDT) mRetrofit.authMethod(cardList, "empCards/cardList", "M04CDL10"));
        }else{
            cardListCall = apiInterface.cardList((CardsReqDT) mRetrofit.authMethod(cardList, "empCards/cardList", "M04CDL10"));
        }

        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views and dialogs directly.
        cardListCall.enqueue(new Callback<CardsRespDT>() {
            @Override
            public void onResponse(Call<CardsRespDT> call, Response<CardsRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        // This cast requires getCardsDt to return an ArrayList. If it returns
                        // null, size() throws and the catch dismisses the dialog and shows an
                        // error.
                        ArrayList<CardsDT> accountDTList = response.body().getCardsDt();
                        // Success needs error code "0" and at least one card. A "0" code with an
                        // empty list falls to the else branch and shows the body's error message.
                        if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0") && accountDTList.size() > 0) {

                            CustomListViewValuesArr = accountDTList;
                            // Browsing uses MyCardsListAdapter and picker mode uses
                            // MyOldCardsListAdapter, both over the same list.
                            if (!isActiveCards && !isChangeStatusCards) {
                                MyCardsListAdapter adapter = new MyCardsListAdapter(Cards.this, CustomListViewValuesArr, true);
                                list.setAdapter(adapter);
                            } else {

                                MyOldCardsListAdapter adapter = new MyOldCardsListAdapter(Cards.this, CustomListViewValuesArr, true);
                                list.setAdapter(adapter);
                            }

                            mProgressDialog.dismiss();

                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(Cards.this, response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(Cards.this, getString(R.string.responseIsNull));
                    }
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception ex) {

                    // Reached for anything thrown while reading the body or building the adapter.
                    // The user sees the same text as for a null body.
                    mProgressDialog.dismiss();
                    ex.printStackTrace();
                    CustomDialog.showDialogError(Cards.this, getString(R.string.responseIsNull));
                }
            }

            // Called for transport failures such as a missing connection, and when the response
            // could not be converted. The user sees a general connection error.
            @Override
            public void onFailure(Call<CardsRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(Cards.this, getString(R.string.connectionError));

            }
        });
    }
}
