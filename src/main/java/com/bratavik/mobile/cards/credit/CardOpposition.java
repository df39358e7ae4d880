/*
 * Gathers a card, a stop reason and an ISO response code, then moves to CardOppositionConf. The
 * card comes from Intent extras when "addCardFromQuickAction" is set, or from the Cards screen
 * started for result with request code 400. onCreate starts two text-tab requests whose results
 * setListData turns into the lists behind the two spinners; each spinner's listener copies the
 * chosen entry's code and description into fields. The next button checks the card and both codes,
 * then sendOTP calls the server and, on error code "0", passes every collected value to
 * CardOppositionConf.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardOpposition extends TemplateMng {

    /**
     * Both lists stay null until their text-tab response arrives; setListData then replaces each
     * with a new list whose first entry is a placeholder with only a description.
     */
    ArrayList<TextTabDT> textTabList;
    /**
     * Reassigned by each text-tab response, so it ends up holding whichever arrived last; each
     * spinner keeps the adapter it was given.
     */
    MyTextTabNewListAdapter adapter;
    Spinner reasonForStoppingList,iosRespCodeList;
    ArrayList<TextTabDT> textTabISOList;
    TextView errorMessagesTxt, cardNumberTView, cardNameTView;
    IButton nextBtn, clearBtn;
    /**
     * These start null and are written only by the spinner listeners; the next button checks the
     * two codes for null.
     */
    String reasonStoppingDesc,reasonStoppingCode,isoCode,isoDesc;
    /**
     * Set from the quick-action extras or from the card picked on Cards, and passed on unchanged
     * to CardOppositionConf.
     */
    private String shadowAcc;

    public CardOpposition() {
        super(R.layout.change_opposition, R.string.Page_title_card_opposition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        cardNumberTView = findViewById(R.id.cardNumberTView);
        cardNameTView = findViewById(R.id.cardNameTView);

        LinearLayout cardLay = findViewById(R.id.cardLay);
        cardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CardOpposition.this, Cards.class);
                // The picked card comes back through onActivityResult under request code 400.
                i.putExtra("ChoseCardChangeStatus", true);
                startActivityForResult(i, 400);
            }
        });

        // getBoolean returns false for an absent key, so without that flag the card labels start
        // empty and the user must pick a card.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("addCardFromQuickAction")) {
            cardNumberTView.setText(getIntent().getStringExtra(CardConst.HASH_CARD_NUM));
            cardNameTView.setText(getIntent().getStringExtra(CardConst.NAME_ON_CARD));
            shadowAcc = getIntent().getStringExtra(CardConst.SHADOW_ACCOUNT);
        }

        // Text tab 685 holds the reasons for stopping a card, 686 the ISO response codes
        reasonForStoppingList = findViewById(R.id.reasonForStoppingList);
        // Each request shows its own progress dialog, so two can be open at once; the listeners
        // attached below are in place before either response runs on the main thread.
        getTextTab("685");

        reasonForStoppingList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Spinner positions index straight into textTabList, where 0 is the placeholder
                // from setListData and server entries start at 1.
                TextTabDT dt = textTabList.get(position);
                reasonStoppingDesc =  dt.getDescription();
                reasonStoppingCode =  dt.getTabEng();
                Log.d("2.. WWWWWW", "reasonStoppingCode:" +  reasonStoppingCode);
                Log.d("2.. WWWWWW", "mobileNo:" + reasonStoppingDesc);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        iosRespCodeList = findViewById(R.id.iosRespCodeList);
        getTextTab("686");
        iosRespCodeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Same mapping for textTabISOList: the placeholder sits at 0 and the server
                // entries follow it.
                TextTabDT dt = textTabISOList.get(position);
                isoDesc =  dt.getDescription();
                isoCode =  dt.getTabEng();
                Log.d("3.. WWWWWW", "reasonStoppingCode:" +  isoCode);
                Log.d("3.. WWWWWW", "mobileNo:" + isoDesc);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in the order card, reason, ISO code, and only the first failure is
                // reported; the card check reads the displayed number, not shadowAcc.
                if (cardNumberTView.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.cardNumber_msg);
                    CustomDialog.showDialogError(CardOpposition.this,getString(R.string.cardNumber_msg));
                    cardNumberTView.requestFocus();
                } else if (reasonStoppingCode == null) {
                    errorMessagesTxt.setText(R.string.selectReasonStopped);
                    CustomDialog.showDialogError(CardOpposition.this, getString(R.string.selectReasonStopped));
                }  else if (isoCode == null) {
                    errorMessagesTxt.setText(R.string.selectIsoCode);
                    CustomDialog.showDialogError(CardOpposition.this,getString(R.string.selectIsoCode));
                } else {
                    sendOTP();
                }
            }
        });

        clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relaunches with the original Intent, so quick-action card extras return while
                // the spinner choices and any card picked from Cards are dropped.
                CardOpposition.this.startActivity(getIntent());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requires RESULT_OK, request 400 and a "DT" extra; a cancelled pick leaves the earlier
        // card in place.
        if (resultCode == RESULT_OK && requestCode == 400 && data.getSerializableExtra("DT") != null) {

            final CardsDT dt = (CardsDT) data.getSerializableExtra("DT");

            cardNameTView.setText(dt.getHolderName());
            // The label shows getHashCardNo while shadowAcc takes getCardNo, the value that is
            // passed on.
            cardNumberTView.setText(dt.getHashCardNo());
            shadowAcc = dt.getCardNo();
        }
    }

    /**
     * Sends a bare RequestCommonDT, passed through authMethod with an empty code, to the
     * changeOppositionConf endpoint; no card or reason is set on it, so those values travel only
     * in the Intent to the next screen.
     */
    void sendOTP(){
        final ProgressDialog mProgressDialog = new ProgressDialog(CardOpposition.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));

        mProgressDialog.show();


        RequestCommonDT metaDT  = new RequestCommonDT();
        MyRetrofit retrofit = new MyRetrofit(CardOpposition.this);

        RequestCommonDT cardsReqDT = (RequestCommonDT) retrofit.authMethod(metaDT, "empCards/changeOppositionConf","");

        MyRetrofit.getInstance().create(CardOpposition.this).changeOppositionConf(cardsReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(final Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {


                    Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * Response:" + String.valueOf(response.body()));

                    // Only a body with error code "0" moves on to the next screen.
                    if (response.body() != null && "0".equalsIgnoreCase(response.body().getErrorCode())) {

                        // The reason description goes under the "mobileNo" key and the other
                        // values under literal keys outside CardConst, which the receiving screen
                        // must match exactly.
                        Intent i = new Intent(CardOpposition.this, CardOppositionConf.class);
                        i.putExtra(CardConst.NAME_ON_CARD, cardNameTView.getText().toString());
                        i.putExtra(CardConst.HASH_CARD_NUM, cardNumberTView.getText().toString());
                        i.putExtra(CardConst.SHADOW_ACCOUNT, shadowAcc);
                        i.putExtra("mobileNo", reasonStoppingDesc);
                        i.putExtra("reasonStoppingCode", reasonStoppingCode);
                        i.putExtra("isoCode", isoCode);
                        i.putExtra("isoDesc", isoDesc);

                        CardOpposition.this.startActivity(i);

                    } else if (response.body() != null) {
                        mProgressDialog.dismiss();
                        // A null server message falls back to the connection-error text.
                        String msg = response.body().getErrorMessage() != null ? response.body().getErrorMessage() : getString(R.string.connectionError);
                        errorMessagesTxt.setText(msg);
                        CustomDialog.showDialogError(CardOpposition.this, msg);
                    } else {
                        mProgressDialog.dismiss();
                        errorMessagesTxt.setText(getString(R.string.responseIsNull));
                        CustomDialog.showDialogError(CardOpposition.this, getString(R.string.responseIsNull));
                    }
                    // Needed after the success branch, which opens the next screen without
                    // dismissing the dialog.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // An exception here only closes the dialog and prints the trace; no message
                    // reaches the user.
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A transport or conversion failure closes the dialog and shows only a dialog,
                // leaving the inline error text as it was.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(CardOpposition.this, getString(R.string.connectionError));

            }
        });

    }

    /**
     * Requests one text table by id, sending the session language, client id and customer number,
     * and on error code "0" installs it on the matching spinner. Only "685" and "686" are mapped;
     * a successful response for any other id just closes the dialog.
     */
    private void  getTextTab(final String  tabId) {


            final ProgressDialog mProgressDialog = new ProgressDialog(CardOpposition.this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));

            mProgressDialog.show();
            MyRetrofit retrofit = new MyRetrofit(CardOpposition.this);

            SessionManager session = new SessionManager(getApplicationContext());
            HashMap<String, String> user = session.getSessionDetails();

            TextTabReqDT requestDT = new TextTabReqDT();
            requestDT.setLang(user.get("language"));
            requestDT.setClientId(user.get("clientID"));
            requestDT.setCustomerNo(user.get("customerNumber"));

            requestDT.setTabId(tabId);

            TextTabReqDT repToApiDT = (TextTabReqDT) retrofit.authMethod(requestDT, "textTab/getTextTabNo","");
            MyRetrofit.getInstance().create(CardOpposition.this).getTextTabNo(repToApiDT).enqueue(new Callback<TextTabRespDT>() {
                @Override
                public void onResponse(final Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                    try {

                        if (response.body() !=null){

                            // A non-"0" error code leaves the spinner without an adapter and shows
                            // an error dialog.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                // tabId is captured by the callback, so a 685 response fills
                                // textTabList and the reason spinner, and a 686 response fills
                                // textTabISOList and the ISO spinner.
                                if(tabId.equals("685")){
                                    if (response.body() != null) setListData(response.body(), 1);
                                    adapter = new MyTextTabNewListAdapter(CardOpposition.this, textTabList);
                                    Log.e("$$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * Response:" +textTabList.toString());

                                    reasonForStoppingList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                }else if(tabId.equals("686")){
                                    if (response.body() != null) setListData(response.body(), 2);
                                    adapter = new MyTextTabNewListAdapter(CardOpposition.this, textTabISOList);
                                    iosRespCodeList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                CustomDialog.showDialogError(CardOpposition.this, response.body().getErrorMessage() != null ? response.body().getErrorMessage() : getString(R.string.connectionError));
                            }

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            // A null body gets the generic connection-error text rather than a
                            // server message.
                            CustomDialog.showDialogError(CardOpposition.this, getString(R.string.connectionError));
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        // A null error code or a null entry list in the body ends up here: the
                        // dialog closes, no message is shown, and the spinner keeps no adapter.
                        e.printStackTrace();
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                    // Network failure leaves the spinner without an adapter, so its list stays
                    // null.
                    CustomDialog.showDialogError(CardOpposition.this, getString(R.string.connectionError));

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
   }

    /**
     * num 1 rebuilds textTabList and num 2 textTabISOList; any other value changes nothing. Server
     * entries are copied in order and a placeholder is then put at index 0, so a body with 3
     * entries gives a list of 4 with those entries at 1 to 3. A null entry list throws, which the
     * caller's catch handles.
     */
    public void setListData(TextTabRespDT list,int num){

        if(num == 1 ){
            textTabList = new ArrayList<TextTabDT>();
            Log.d("2.. WWWWWW", "SIZE:" + list.toString());
            Log.d("2.. WWWWWW", "SIZE:" + list.getTextTabDt().size());
            for (int j = 0; j < list.getTextTabDt().size(); j++) {
                final TextTabDT dt = list.getTextTabDt().get(j);
                textTabList.add(dt);
            }
            TextTabDT dt = new TextTabDT();
            dt.setDescription(getString(R.string.selectReasonStopped));
            // Inserted after copying so the placeholder takes spinner position 0 and shifts each
            // server entry up by one.
            textTabList.add(0, dt);
        }
        if(num ==2){
            textTabISOList = new ArrayList<TextTabDT>();
            Log.d("2.. WWWWWW", "SIZE:" + list.toString());
            Log.d("2.. WWWWWW", "SIZE:" + list.getTextTabDt().size());
            for (int j = 0; j < list.getTextTabDt().size(); j++) {
                final TextTabDT dt = list.getTextTabDt().get(j);
                textTabISOList.add(dt);
            }
            TextTabDT dt = new TextTabDT();
            dt.setDescription(getString(R.string.selectIsoCode));
            // The ISO list gets its own placeholder text, matching the message the next button
            // shows when no ISO code is chosen.
            textTabISOList.add(0, dt);
        }
    }

}
