/*
 * Lists the standing instructions of the session's customer and opens a details screen for a
 * tapped row. onCreate attaches the click listener over an empty list, then getStandInstFallowList
 * requests the instructions with language, client id and customer number. A returned list replaces
 * listViewValuesArr and is handed to a new MyListStandInstFallow, so row positions and the click
 * handler index the same list object.
 */
package com.bratavik.mobile.standinginstructions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class follow standing instructions
 */
public class StandingInstructionFollow extends TemplateMng {

    private ListView listStandInst;

    private MyListStandInstFallow adapter;

    /**
     * Shared with the adapter as the same object, so a clicked row position indexes directly into
     * it.
     */
    private ArrayList<StandInstFallowDT> listViewValuesArr;

    private static final String TAG = "StandingInstructionFoll";

    public StandingInstructionFollow() {
        super(R.layout.standing_instruction_follow, R.string.Page_title_standing_instruction_follow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listStandInst = findViewById(R.id.standInstFallow);

        listViewValuesArr = new ArrayList<>();
        // a row opens its instruction's details (the no-data row has none)
        listStandInst.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped record travels as a serializable extra under "DT", the key
            // StandingInstructionDetails reads.
            if (position < listViewValuesArr.size())
                startActivity(new Intent(this, StandingInstructionDetails.class).putExtra("DT", listViewValuesArr.get(position)));
        });

        getStandInstFallowList();
    }

    void getStandInstFallowList() {
        showGIFDialog(this);
        HashMap<String, String> sessionDetails = new SessionManager(StandingInstructionFollow.this).getSessionDetails();
        RequestCommonDT standInstDT = new RequestCommonDT();
        MyRetrofit myRetrofit = new MyRetrofit(StandingInstructionFollow.this);
        standInstDT.setLang(sessionDetails.get("language"));
        standInstDT.setClientId(sessionDetails.get("clientID"));
        standInstDT.setCustomerNo(sessionDetails.get("customerNumber"));
        // Here authMethod returns a RequestCommonDT directly, so no cast is needed.
        standInstDT = myRetrofit.authMethod(standInstDT, "standInst/standInstFallow", "");

        MyRetrofit.getInstance().create(StandingInstructionFollow.this).standInstFallow(standInstDT).enqueue(new Callback<StandInstFallowRespDT>() {
            @Override
            public void onResponse(Call<StandInstFallowRespDT> call, Response<StandInstFallowRespDT> response) {
                try {
                    // Only a missing body counts as an error here; the error code is not checked
                    // before reading the list.
                    if (response.body() != null) {
                        ArrayList<StandInstFallowDT> arrayList = response.body().getStandInstFallowList();
                        // A null list leaves the ListView without a new adapter and only hides the
                        // progress dialog.
                        if (arrayList != null) {
                            listViewValuesArr = arrayList;
                            adapter = new MyListStandInstFallow(StandingInstructionFollow.this, listViewValuesArr);
                            listStandInst.setAdapter(adapter);
                        } else {
                            TemplateMng.hideDialog();
                        }
                        // Hides the dialog after either inner branch, including after the adapter
                        // is set.
                        TemplateMng.hideDialog();
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(StandingInstructionFollow.this, getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StandInstFallowRespDT> call, Throwable t) {
                // On a network failure only the progress dialog is hidden; no message is shown and
                // the list stays as it was.
                TemplateMng.hideDialog();
            }
        });
    }
}
