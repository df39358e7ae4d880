/*
 * Lets the user search post-dated cheques by a date range and a cheque status, shows the results
 * in a list, and opens the details of a chosen cheque. onCreate wires two date pickers, a status
 * spinner filled from ReadFromDB's text-table list for key "153", a search button that validates
 * input before calling getPostDataCheque, and a list click that calls getSepChequeData. Shared
 * fields carry state between these steps: the spinner sets chequeStatusCode, a search fills
 * chequeBookCustomListView, and a click sets accountNo and chequeSeq. Both requests take language,
 * customer number and client id from the session, pass through MyRetrofit.authMethod, and are sent
 * asynchronously behind a loading dialog. A successful detail reply opens PostDateBookRequestData
 * with the response under "DT".
 */
package com.bratavik.mobile.postdatechequebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdaptertPostDateCheque;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDateChequeBook extends TemplateMng {

    public PostDateChequeBook() {
        super(R.layout.post_date_cheque_book, R.string.Page_title_post_date_chq_book);
    }

    private static final String TAG = "PostDateChequeBook";

    private ListView postDateListView;
    private ITextView errorMessagesTxt, fromDateTV, toDateTV;
    /**
     * fromDate and toDate only gate the search through null checks; the dates actually sent are
     * read from the text views.
     */
    private String chequeStatusCode, fromDate, toDate;
    /**
     * Stays null until the first successful search and is replaced by each later one; list click
     * positions index into it.
     */
    private ArrayList<PostDateChequeDT> chequeBookCustomListView;
    /**
     * Set by a list click just before getSepChequeData reads them.
     */
    private String accountNo;
    private String chequeSeq;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromDateTV = findViewById(R.id.fromDateTV);
        fromDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper's return value is stored for the null check in the search handler;
                // the picked date is also written into the text view.
                fromDate = ResourceUtility.calender(PostDateChequeBook.this, fromDateTV);
            }
        });
        fromDateTV.setText(fromDate);
        toDateTV = findViewById(R.id.toDateTV);
        toDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = ResourceUtility.calender(PostDateChequeBook.this, toDateTV);
            }
        });
        toDateTV.setText(toDate);
        // This is a raw ArrayList, so elements are cast to TextTabAllParamsDT when selected; the
        // hint string is passed in as the second argument.
        final ArrayList chequeStatus = ReadFromDB.getTextTabList("153", getResources().getString(R.string.hintChequeStatus));
        Spinner chequeBookSpnr = findViewById(R.id.chequeStatusList);
        MyTextTabListAdapter accProfileAdpt = new MyTextTabListAdapter(PostDateChequeBook.this, chequeStatus);
        chequeBookSpnr.setAdapter(accProfileAdpt);
        chequeBookSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from. Android also
                // reports the initial selection, so this can run once with no user action.
                TextTabAllParamsDT chequeBookDT = (TextTabAllParamsDT) chequeStatus.get(position);
                chequeStatusCode = chequeBookDT.getTabEnt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });
        IButton searchPstDatBtn = findViewById(R.id.searchPstDatBtn);
        searchPstDatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing from-date and a missing to-date show the same message.
                if (fromDate == null) {
                    errorMessagesTxt.setText(R.string.duration_date_mandatory);

                } else if (toDate == null) {
                    errorMessagesTxt.setText(R.string.duration_date_mandatory);
                } else {
                    try {
                        // The pattern must match the text the date views hold. If either text
                        // fails to parse, the exception is only printed and the flow goes on to
                        // the status check without the range test.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        String fromDate = fromDateTV.getText().toString();
                        String toDate = toDateTV.getText().toString();
                        Date firstDateL = dateFormat.parse(fromDate);
                        Date secondDateL = dateFormat.parse(toDate);
                        // after is strict, so equal dates pass; only a from-date later than the
                        // to-date stops the search here.
                        if (firstDateL.after(secondDateL)) {

                            errorMessagesTxt.setText(R.string.invalidDateRange);
                            return;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // chequeStatusCode stays null until the spinner reports a selection.
                    if (chequeStatusCode == null) {
                        errorMessagesTxt.setText(R.string.msgChequeStatus);
                    } else {
                        // Clears any earlier error before sending.
                        errorMessagesTxt.setText("");
                        getPostDataCheque();
                    }
                }
            }
        });
        IButton clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing and starting the same intent rebuilds the screen, which resets every
                // field, the spinner and the list.
                finish();
                startActivity(getIntent());
            }
        });
        postDateListView = findViewById(R.id.postDateListView);
        postDateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored before the first successful search.
                if (chequeBookCustomListView != null && chequeBookCustomListView.size() > 0) {
                    PostDateChequeDT chequeBookDT = chequeBookCustomListView.get(position);
                    accountNo = chequeBookDT.getAccountNo();
                    chequeSeq = chequeBookDT.getChequeSeq();
                    getSepChequeData();
                }
            }
        });
    }

    /**
     * Sends the status and the two date texts with the session identity. The object returned by
     * authMethod, cast back to the request type, is what gets sent.
     */
    private void getPostDataCheque() {
        // Every callback path below calls hideDialog, so the loading dialog is not left open.
        showGIFDialog(PostDateChequeBook.this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        PostDateChequeReqDT postDateChequeReqDT = new PostDateChequeReqDT();
        postDateChequeReqDT.setLang(user.get("language"));
        postDateChequeReqDT.setCustomerNo(user.get("customerNumber"));
        postDateChequeReqDT.setChannelId(user.get("clientID"));
        postDateChequeReqDT.setChequeStatus(chequeStatusCode);
        postDateChequeReqDT.setFromDate(fromDateTV.getText().toString());
        postDateChequeReqDT.setToDate(toDateTV.getText().toString());
        MyRetrofit myRetrofit = new MyRetrofit(PostDateChequeBook.this);
        postDateChequeReqDT = (PostDateChequeReqDT) myRetrofit.authMethod(postDateChequeReqDT, "postDataChequeBook/getPostDataCheque", "");
        MyRetrofit.getInstance().create(PostDateChequeBook.this).getPostDataChequeNew(postDateChequeReqDT).enqueue(new Callback<PostDateChequeRespDT>() {
            @Override
            public void onResponse(Call<PostDateChequeRespDT> call, Response<PostDateChequeRespDT> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses and for empty
                    // replies; that case shows a generic message.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                        return;
                    }
                    // An error code of "0", compared case-insensitively, means success; a null
                    // error code throws inside the try and ends in the catch.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // A new list is built each time, so click positions line up with the
                        // adapter set just below.
                        chequeBookCustomListView = new ArrayList<>();
                        chequeBookCustomListView.addAll(response.body().getPostDatrChequeDt());
                        postDateListView.setVisibility(View.VISIBLE);
                        MyListAdaptertPostDateCheque myListAdapter = new MyListAdaptertPostDateCheque(PostDateChequeBook.this, chequeBookCustomListView);
                        postDateListView.setAdapter(myListAdapter);
                        ResourceUtility.fixListHeight(PostDateChequeBook.this, postDateListView);
                    } else {
                        hideDialog();
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, response.body().getErrorMessage());
                    }
                    // Runs after both the success and the error branches.
                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PostDateChequeRespDT> call, Throwable t) {
                // Called for network errors or when the reply cannot be converted.
                hideDialog();
                CustomDialog.showDialogFields(PostDateChequeBook.this, R.string.connectionError);
            }
        });
    }

    /**
     * Asks for one cheque's details using accountNo and chequeSeq from the clicked row; no status
     * or dates are sent.
     */
    private void getSepChequeData() {
        showGIFDialog(PostDateChequeBook.this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        PostDateChequeReqDT postDateChequeReqDT = new PostDateChequeReqDT();
        postDateChequeReqDT.setLang(user.get("language"));
        postDateChequeReqDT.setCustomerNo(user.get("customerNumber"));
        postDateChequeReqDT.setChannelId(user.get("clientID"));
        postDateChequeReqDT.setAccountNo(accountNo);
        postDateChequeReqDT.setChequeSeq(chequeSeq);
        MyRetrofit myRetrofit = new MyRetrofit(PostDateChequeBook.this);
        postDateChequeReqDT = (PostDateChequeReqDT) myRetrofit.authMethod(postDateChequeReqDT, "postDataChequeBook/getSepChequeData", "");
        MyRetrofit.getInstance().create(PostDateChequeBook.this).getSepChequeData(postDateChequeReqDT).enqueue(new Callback<PostDateChequeSuccRespDT>() {
            @Override
            public void onResponse(Call<PostDateChequeSuccRespDT> call, Response<PostDateChequeSuccRespDT> response) {
                try {
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                        return;
                    }
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(PostDateChequeBook.this, PostDateBookRequestData.class);
                        Bundle bundle = new Bundle();
                        // The whole response goes into the bundle, where PostDateBookRequestData
                        // reads it back under the same key.
                        bundle.putSerializable("DT", response.body());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        hideDialog();
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, response.body().getErrorMessage());
                    }
                    // The dialog is also hidden after the detail screen has been started.
                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PostDateChequeSuccRespDT> call, Throwable t) {
                // Shows the same connection error as the search call.
                hideDialog();
                CustomDialog.showDialogFields(PostDateChequeBook.this, R.string.connectionError);
            }
        });
    }
}
