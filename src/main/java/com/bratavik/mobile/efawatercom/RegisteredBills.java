/*
 * Fetches the customer's registered bills and lists them, with a button that opens
 * EfawaterComRegNewBills. onCreate starts getRegBilling and then binds the views. getRegBilling
 * sends an empty EfawateerComReqDT through authMethod, sets its function name and connection
 * model, and queues the call. A non-empty list gets a MyEfawaterComRegBillsListAdapter; otherwise
 * a server message, if any, is shown in a dialog. The blocking loader is closed on every path.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredBills extends TemplateMng {


    private static final String TAG = "RegisteredBills";

    private ListView regBillsListView;
    private FloatingActionButton addNewBillsTV;
    /**
     * Holds the last response body; replaced on each successful response.
     */
    private GetRegBillingRespDT lists;

    public RegisteredBills() {
        super(R.layout.e_fawater_reg_bills, R.string.page_title_efawatercomAllBills);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fetch runs only from onCreate, so returning from the add-bill screen without
        // recreating this one does not reload the list.
        getRegBilling();

        regBillsListView = findViewById(R.id.regBillsListView);
        addNewBillsTV = findViewById(R.id.addNewBillsTV);
        addNewBillsTV.setOnClickListener(v -> {
            startActivity(new Intent(RegisteredBills.this, EfawaterComRegNewBills.class));
        });
    }

    private void getRegBilling(){
        // Non-cancelable, so the screen stays blocked until a callback path dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        EfawateerComReqDT request = new EfawateerComReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(RegisteredBills.this);
        // authMethod gets an empty function name here. The function name and connection model are
        // set on its returned object afterwards, and that object is what is sent.
        EfawateerComReqDT finalRequest = (EfawateerComReqDT) myRetrofit.authMethod(
                request,"madfuatCom/getRegBills","");
        finalRequest.setFunctionName("M26FBP20");
        finalRequest.setConnModel("I");

        MyRetrofit.getInstance().createFawateerConn(RegisteredBills.this).getRegBills(finalRequest)
                .enqueue(new Callback<GetRegBillingRespDT>() {
                    @Override
                    public void onResponse(Call<GetRegBillingRespDT> call, Response<GetRegBillingRespDT> response) {
                        try {
                            if (response.body() != null) {

                                // A non-null body with a null or empty list and no error message
                                // shows nothing, and the list keeps its previous adapter.
                                lists = response.body();


                                // An adapter is set only for a non-empty list. A null or empty
                                // list shows the body's error message when it carries one.
                                if (lists.getRegBillsList() != null
                                        && lists.getRegBillsList().size() > 0) {

                                    MyEfawaterComRegBillsListAdapter adapter =
                                            new MyEfawaterComRegBillsListAdapter(RegisteredBills.this
                                                    ,lists.getRegBillsList());
                                    regBillsListView.setAdapter(adapter);

                                } else if (lists.getErrorMessage() != null) {
                                    mProgressDialog.dismiss();
                                    CustomDialog.showDialogError(RegisteredBills.this,
                                            lists.getErrorMessage());
                                }
                            }   else {
                                    //Stop animating the loader
                                mProgressDialog.dismiss();
                                    //Show the error message
                                CustomDialog.
                                        showDialogError(RegisteredBills.this,
                                                response.body() == null? getResources()
                                                        .getString(R.string.error)
                                                        : response.body().getErrorMessage());
                            }

                                // The adapter branch does not close the loader itself; this check
                                // closes it there and skips it when a branch already did.
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                        }catch (Exception e){
                            // Exceptions are only printed, and the non-cancelable loader is closed.
                            e.printStackTrace();
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRegBillingRespDT> call,
                                          Throwable t) {
                        // A network failure shows the general error string, since there is no body
                        // to take a message from.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        CustomDialog.showDialogError(RegisteredBills.this,
                                getString(R.string.generalError));
                    }
                });

    }
}
