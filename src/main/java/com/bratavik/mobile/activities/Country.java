/*
 * Lets the user pick a country from a server-provided text table and returns its code and name to
 * the caller. onCreate requests the table named by the whereStr extra, or table "10" when there is
 * none, then wires the search box and list clicks. getTextTab answers asynchronously and only then
 * creates txtTabList and the adapter, inserting a placeholder row at index 0. Tapping a row
 * finishes the activity with RESULT_OK.
 */
package com.bratavik.mobile.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Country extends TemplateMng {

    ListView listCountry;
    /**
     * The adapter and txtTabList stay null until a successful response; the search watcher checks
     * the adapter, and no row can be tapped before the adapter is set.
     */
    MyTextTabNewListAdapter adapter;
    ArrayList<TextTabDT> txtTabList;
    private TextTabDT itemValue;

    private IEditText countrySearchView;

    public Country() {
        super(R.layout.country_activity, R.string.Page_title_country);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the views below are looked up; this is possible because the
        // response is handled asynchronously.
        if (getIntent() != null && getIntent().hasExtra("whereStr"))
            getTextTab(getIntent().getStringExtra("whereStr"));
        else
            getTextTab("10");

        countrySearchView = findViewById(R.id.countrySearchView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            countrySearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }

        listCountry = findViewById(R.id.countryListView);

        listCountry.setTextFilterEnabled(true);

        countrySearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String text = countrySearchView.getText().toString().toLowerCase(Locale.getDefault());

                // Calling filter from Adapter
                if (adapter != null)
                    adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        listCountry.setOnItemClickListener((arg0, arg1, position, arg3) -> {

            // Positions count the placeholder at index 0: with three countries from the server the
            // list has four rows, and tapping row 1 returns the first server country. Tapping row
            // 0 returns the placeholder, whose tab code this code never sets.
            itemValue = txtTabList.get(position);

            Intent resultIntent = new Intent();
            // The returned code is the row's getTabEng value, and the name is its description.
            resultIntent.putExtra("countryCode", itemValue.getTabEng());
            resultIntent.putExtra("countryName", itemValue.getDescription());
            setResult(Activity.RESULT_OK, resultIntent);
            Country.this.finish();

        });
    }

    /**
     * Posts the table id and the session language to textTab/getTextTabNo. No loading dialog is
     * shown. A missing body or a non-zero error code leaves the list empty without a message, and
     * only a transport failure shows an error dialog.
     */
    void getTextTab(String tabId) {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        final TextTabReqDT request = new TextTabReqDT();

        request.setLang(sessionDetails.get("language"));
        request.setTabId(tabId);

        TextTabReqDT reqDT = (TextTabReqDT) myRetrofit.authMethod(request, "textTab/getTextTabNo", "");
        RestApi service = MyRetrofit.getInstance().create(this);

        Call<TextTabRespDT> call = service.getTextTabNo(reqDT);

        call.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // Copies the server list so the placeholder can be inserted at the
                            // front. A null table makes the constructor throw
                            // NullPointerException, which the catch only prints.
                            txtTabList = new ArrayList<>(response.body().getTextTabDt());
                            TextTabDT textTabDT = new TextTabDT();
                            textTabDT.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                            txtTabList.add(0, textTabDT);
                            adapter = new MyTextTabNewListAdapter(Country.this, txtTabList);
                            listCountry.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                // Shown only when the request itself fails, for example when the server cannot be
                // reached.
                CustomDialog.showDialogError(Country.this, getString(R.string.generalError));
            }
        });
    }
}
