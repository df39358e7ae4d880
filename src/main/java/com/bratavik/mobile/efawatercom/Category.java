/*
 * Lists payment categories from the e-payment service for the user to choose, and returns the
 * chosen category to the calling activity. It reuses the billers layout, MyBillerListAdapter and
 * the BillersRespDT response type. onCreate wires up the list and the search box, then
 * getCategoryList shows a non-cancelable dialog, signs the request through MyRetrofit and enqueues
 * it. The callback attaches the adapter that search filtering then uses. A tap returns
 * categoryCode and categoryDesc with RESULT_OK and closes the screen.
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

public class Category extends TemplateMng {

    /**
     * Null until a non-empty category list arrives; the search listener skips filtering while it
     * is null.
     */
    private MyBillerListAdapter adapter;

    private ListView categoryList;

    public Category() {
        super(R.layout.e_fawater_billers_activity, R.string.Page_title_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));

        ((TextView) ((Toolbar) findViewById(R.id.toolbar_actionbar)).findViewById(R.id.toolbar_title)).setText(R.string.Page_title_category);

        categoryList = (ListView) findViewById(R.id.listView);
        SearchView searchView = (SearchView) findViewById(R.id.searchView);

        // Loading is asynchronous, so the listeners are in place before any items exist.
        getCategoryList();

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Serializable selectedFromList = (Serializable) (parent.getItemAtPosition(position));
                Intent resultIntent = new Intent();

                MyWcEnum mwe = ((MyWcEnum) selectedFromList);

                // The calling activity reads these keys from the result, so renaming them breaks
                // the hand-off.
                resultIntent.putExtra("categoryCode", mwe.getCode());
                resultIntent.putExtra("categoryDesc", mwe.getDesc());

                Toast.makeText(Category.this, " " + mwe.getDesc(), Toast.LENGTH_SHORT).show();

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        categoryList.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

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

    void getCategoryList() {

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user, so every callback path below dismisses it.
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        EfawateerComReqDT efawateerComReqDT = new EfawateerComReqDT();

        // A true prePaid extra selects "117"; false or absent selects "116". Unlike the billers
        // request, no category is set.
        if (getIntent() != null && getIntent().hasExtra("prePaid") && (getIntent().getBooleanExtra("prePaid", false)))
            efawateerComReqDT.setmType("117");
        else
            efawateerComReqDT.setmType("116");

        efawateerComReqDT.setConnModel("I");

        // The signed object returned here is what gets sent, cast back to the request type.
        EfawateerComReqDT authEfawateerReq = (EfawateerComReqDT) new MyRetrofit(this).authMethod(efawateerComReqDT, "madfuatCom/categoryList", "");

        MyRetrofit.getInstance().createFawateerConn(this).categoryList(authEfawateerReq).enqueue(new Callback<BillersRespDT>() {
            @Override
            public void onResponse(Call<BillersRespDT> call, Response<BillersRespDT> response) {
                try {

                    List<MyWcEnum> categories = null;
                    // A null body throws here and lands in the catch, which dismisses the dialog.
                    categories = response.body().getWcEnumBillerList();

                    if (categories != null && categories.size() > 0) {
                        adapter = new MyBillerListAdapter(Category.this, response.body().getWcEnumBillerList());
                        categoryList.setAdapter(adapter);
                    } else {
                        // An empty or null list leaves the screen blank with no message, only the
                        // dialog closed.
                        mProgressDialog.dismiss();
                    }

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure while handling the response only logs; unlike the billers screen,
                    // no toast is shown.
                    Log.e(">>>>", "catch Exception......................................");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BillersRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // A network failure logs the message and shows nothing to the user.
                Log.e("onFailure...", " getMessage:" + t.getMessage());
            }
        });
    }
}
