/*
 * Fetches a list of beneficiary types from the server and opens the Beneficiaries screen for the
 * one the user picks. onCreate starts the asynchronous request first and then wires the list's
 * click listener. The request callback fills textTabList through setListData and attaches an
 * adapter built on that list. The click listener reads the same list by position and passes the
 * entry's English tab value as "beneficiaryType". A loading dialog is shown when the request
 * starts and is hidden on the null-body, error-code, success, exception and network-failure paths.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryType extends TemplateMng {

    private static final String TAG = "BeneficiaryType";
    /**
     * Stays null until a successful response. The list view has no adapter, and so no rows to
     * click, before that point.
     */
    private ArrayList<TextTabDT> textTabList = null;
    private ListView list;

    public BeneficiaryType() {
        super(R.layout.beneficiary_type_activity, R.string.Page_title_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is started before list is assigned below. The callback, which uses list,
        // runs after onCreate has returned.
        getTextTab();
        list = findViewById(R.id.beneficiaryTypeListView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The clicked position is used directly as an index into textTabList, the same
                // list handed to the adapter.
                TextTabDT textTabDT = textTabList.get(position);
                Intent intent = new Intent(BeneficiaryType.this, Beneficiaries.class);
                intent.putExtra("beneficiaryType", textTabDT.getTabEng());
                startActivity(intent);
            }
        });
    }

    /**
     * Each call replaces the list with a new one holding every entry of the response. A null entry
     * list from getTextTabDt would make addAll throw.
     */
    public void setListData(TextTabRespDT _DT) {
        textTabList = new ArrayList<>();
        textTabList.addAll(_DT.getTextTabDt());
    }

    private void getTextTab() {
        showGIFDialog(this);
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        TextTabReqDT textTabDT = new TextTabReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod's result is cast back to the request type. Language, client id and customer
        // number from the session are set on that returned object. The fixed tab id "357" selects
        // which table the server returns.
        textTabDT = (TextTabReqDT) myRetrofit.authMethod(textTabDT, "textTab/getTextTabNo", "");
        textTabDT.setLang(user.get("language"));
        textTabDT.setClientId(user.get("clientID"));
        textTabDT.setCustomerNo(user.get("customerNumber"));
        textTabDT.setTabId("357");
        MyRetrofit retrofit = MyRetrofit.getInstance();
        Call<TextTabRespDT> myCall1 = retrofit.create(this).getTextTabNo(textTabDT);
        myCall1.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    // A missing body, a non-"0" error code and a thrown exception all hide the
                    // loading dialog and show a message.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(BeneficiaryType.this, getString(R.string.responseIsNull));
                        return;
                    }
                    // An error code of "0", compared case-insensitively, counts as success. A null
                    // error code throws inside the try and ends in the general error dialog.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        final TextTabRespDT dtt = response.body();
                        if (dtt != null) {
                            setListData(dtt);
                        }
                        MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(BeneficiaryType.this, textTabList);
                        list.setAdapter(adapter);
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(BeneficiaryType.this, response.body().getErrorMessage());
                    }
                    // On success this is the only hideDialog call; on the error-code branch
                    // hideDialog has already run once.
                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                    CustomDialog.showDialogError(BeneficiaryType.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                hideDialog();
                // Network-level failures show the connection error through showDialogFields rather
                // than showDialogError.
                CustomDialog.showDialogFields(BeneficiaryType.this, R.string.connectionError);
            }
        });
    }

}
