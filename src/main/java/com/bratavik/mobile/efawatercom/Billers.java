/*
 * Lists billers fetched from the e-payment service so the user can pick one, and hands the pick
 * back to the calling activity. onCreate wires up the list and the search box, then starts the
 * load. getBillerList shows a blocking progress dialog, builds a request from the launching
 * intent's extras, signs it through MyRetrofit and enqueues it. The response callback builds the
 * adapter and attaches it, and the search box filters through that same field once it is set. A
 * tap puts the item's code and description into the result intent and closes the screen.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Billers extends TemplateMng {

    /**
     * Set only when a non-empty list arrives. It stays null after a failure or an empty result,
     * which is why the search listener checks it.
     */
    private MyBillerListAdapter adapter;

    private ListView billerList;

    public Billers() {
        super(R.layout.e_fawater_billers_activity, R.string.Page_title_billers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));

        ((TextView) ((Toolbar) findViewById(R.id.toolbar_actionbar)).findViewById(R.id.toolbar_title)).setText(R.string.Page_title_billers);

        billerList = (ListView) findViewById(R.id.listView);
        SearchView searchView = (SearchView) findViewById(R.id.searchView);

        // The request runs asynchronously, so the listeners below are attached before any data
        // arrives, and nothing can be tapped until the adapter is set.
        getBillerList();

        billerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds the MyWcEnum objects the adapter was built from, and the cast on
                // the next lines relies on that.
                Serializable selectedFromList = (Serializable) (parent.getItemAtPosition(position));
                Intent resultIntent = new Intent();

                MyWcEnum mwe = ((MyWcEnum) selectedFromList);

                // The caller reads these two extras from the result, so the key names must match
                // what it expects.
                resultIntent.putExtra("billerCode", mwe.getCode());
                resultIntent.putExtra("billerDesc", mwe.getDesc());

                Toast.makeText(Billers.this, " " + mwe.getDesc(), Toast.LENGTH_SHORT).show();

                // The result is set before finish so the caller receives RESULT_OK together with
                // the code and description.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        billerList.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only once the list has loaded
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

    }

    void getBillerList() {

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user waits until a callback dismisses it. Every path through both
        // callbacks below does dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        EfawateerComReqDT efawateerComReqDT = new EfawateerComReqDT();

        // The request type depends on the prePaid extra: true selects "113", while false or absent
        // selects "112".
        if (getIntent() != null && getIntent().hasExtra("prePaid") && (getIntent().getBooleanExtra("prePaid", false)))
            efawateerComReqDT.setmType("113");
        else
            efawateerComReqDT.setmType("112");

        // Without a categoryCode extra, no category is set on the request.
        if (getIntent() != null && getIntent().hasExtra("categoryCode"))
            efawateerComReqDT.setCategory(getIntent().getStringExtra("categoryCode"));

        efawateerComReqDT.setConnModel("I");

        // authMethod takes the plain request and the endpoint path and returns the object that is
        // sent. The cast expects it to be the same request type.
        EfawateerComReqDT authEfawateerReq = (EfawateerComReqDT) new MyRetrofit(this).authMethod(efawateerComReqDT, "madfuatCom/billerList", "");

        MyRetrofit.getInstance().createFawateerConn(this).billerList(authEfawateerReq).enqueue(new Callback<BillersRespDT>() {
            @Override
            public void onResponse(Call<BillersRespDT> call, Response<BillersRespDT> response) {
                try {

                    List<MyWcEnum> billers = null;
                    // If body() is null this line throws, and the catch below dismisses the dialog
                    // and shows the general error toast.
                    billers = response.body().getWcEnumBillerList();

                    if (billers != null && billers.size() > 0) {

                        adapter = new MyBillerListAdapter(Billers.this, response.body().getWcEnumBillerList());
                        billerList.setAdapter(adapter);
                    } else {
                        mProgressDialog.dismiss();
                    }


                    // On the non-empty path this is the only dismiss. On the empty path the dialog
                    // is already gone, so the isShowing check skips a second dismiss.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(Billers.this, R.string.generalError, Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BillersRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // A network failure only logs the message: the list stays empty and no error is
                // shown to the user.
                Log.e("onFailure...", " getMessage:" + t.getMessage());
            }
        });
    }
}
