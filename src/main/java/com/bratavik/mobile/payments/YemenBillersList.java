/*
 * Shows the bill-payment category list and runs the first step of the biller lookup. On create it
 * requests categories with no category code and fills the RecyclerView through
 * YemenBillersListAdapter. Tapping a row calls getBillerAndService again with that category, and a
 * successful reply then opens YemenBillersTypesList with the category and its billers as
 * serializable extras. Both requests follow the same path: a blocking progress dialog, a session
 * read, authMethod to prepare the request, then an asynchronous Retrofit call whose callback
 * renders the list, navigates, or shows an error dialog.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalio.it.bean.bean.request.dt.BillerCategoryReqDT;
import com.evvalio.it.bean.bean.request.dt.BillerCategoryRespDT;
import com.evvalio.it.bean.bean.request.dt.CategoryDT;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YemenBillersList extends TemplateMng {

    private static final String TAG = "YemenBillersList";

    private RecyclerView billerList;

    public YemenBillersList() {
        super(R.layout.yemen_biller_list, R.string.page_title_bill_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Passing null requests the top-level categories, and the null also tells the response
        // handler to fill this screen's list instead of navigating.
        getBillerAndService(null);
    }

    private void initView() {

        billerList = findViewById(R.id.billersList);

    }

    /**
     * Serves both steps of the flow: a null vendor lists categories, while a non-null vendor
     * fetches that category's billers and hands them to the next screen. It returns at once, and
     * the result is handled in the enqueued callback.
     */
    public void getBillerAndService(final CategoryDT vendor) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user waits until the callback closes it on whichever branch runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        // Create Session Manager.
        SessionManager sessionManager = new SessionManager(YemenBillersList.this);
        sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        BillerCategoryReqDT billerCategoryReqDT = new BillerCategoryReqDT();
        billerCategoryReqDT.setFunctionName("M11YBP10");

        // Only the second step sends a category code; the null branch reads getCategory() from the
        // reply, the other reads getBiller().
        if (vendor != null)
        {
            billerCategoryReqDT.setCategoryCode(vendor.getCateCod());
        }

        // authMethod returns the request object to send, so it is cast back to its concrete type;
        // the function code passed matches the one set above.
        billerCategoryReqDT = (BillerCategoryReqDT) retrofit.authMethod(billerCategoryReqDT, "billsPaySy/billerCategory", "M11YBP10");
        Log.e(TAG, "getReqLists: req  " + billerCategoryReqDT.toString());

        Call<BillerCategoryRespDT> call = MyRetrofit.getInstance().create(this).billerCategory(billerCategoryReqDT);
        call.enqueue(new Callback<BillerCategoryRespDT>() {

            @Override
            public void onResponse(Call<BillerCategoryRespDT> call, Response<BillerCategoryRespDT> response) {

                try {

                    // Success needs a body whose error code is the string "0"; comparing from the
                    // literal side sends a null code to the error branch instead of throwing.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // The vendor captured when the call began picks the branch, so a tap on a
                        // category always navigates while this list stays as it was.
                        if (vendor == null) {
                            YemenBillersListAdapter myRecyclerViewAdapter = new YemenBillersListAdapter(YemenBillersList.this, response.body().getCategory());
                            billerList.setLayoutManager(new LinearLayoutManager(YemenBillersList.this, LinearLayoutManager.VERTICAL, false));
                            billerList.setAdapter(myRecyclerViewAdapter);
                        } else {

                            Intent intent = new Intent(YemenBillersList.this, YemenBillersTypesList.class);
                            Bundle b = new Bundle();
                            b.putSerializable("selectedCategory", vendor);
                            // putSerializable needs a Serializable, so this cast requires the list
                            // returned in the response to implement it at runtime.
                            b.putSerializable("categoryTypes", (Serializable) response.body().getBiller());

                            intent.putExtras(b);
                            startActivity(intent);

                        }

                    } else {
                        mProgressDialog.dismiss();
                        // Falls back to the connection error text when there is no body or the
                        // server sent no message.
                        CustomDialog.showDialogError(YemenBillersList.this, response.body() == null || response.body().getErrorMessage() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }


                    // Closes the dialog on any path that reaches here without throwing, including
                    // both success branches.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BillerCategoryRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // With no response at all, the general error text is shown instead of a server
                // message.
                CustomDialog.showDialogError(YemenBillersList.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

        });

    }

}
