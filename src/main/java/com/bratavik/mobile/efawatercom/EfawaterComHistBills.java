/*
 * Shows the payment history of one bill, identified by the biller code, service type and billing
 * number passed in the launching intent. onCreate copies those extras into fields and header
 * views, then calls getBillHistory. getBillHistory builds a request with the session language and
 * an index extra, signs it through MyRetrofit and enqueues it. On a non-empty response the list
 * adapter is set and the list height adjusted. A null body or a network failure shows a dialog
 * instead, and every path ends with the progress dialog dismissed.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcHisBill;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.BillHistReqDT;
import com.bratavik.ws.efawatercom.BillHistRespDT;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComHistBills extends TemplateMng {

    private TextView errorMessagesTxt;

    /**
     * Copied from the intent in onCreate and read by getBillHistory, so onCreate must set them
     * before the request is built.
     */
    private String serviceType, billingNo, billerCode;

    private IButton backBtn;

    private ListView histListView;

    private MyEfawaterComBillsHistListAdapter adapter;

    public EfawaterComHistBills() {
        super(R.layout.e_fawatecom_hist, R.string.Page_title_efawatercom_inq_hist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing billerCode becomes an empty string, and a missing billerDesc falls back to the
        // code. For example, billerCode "A1" with no description shows "A1" in the header.
        billerCode = getIntent().getStringExtra("billerCode") != null ? getIntent().getStringExtra("billerCode") : "";
        String billerDesc = getIntent().getStringExtra("billerDesc") != null ? getIntent().getStringExtra("billerDesc") : billerCode;

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        ((TextView) findViewById(R.id.billerDescTView)).setText(billerDesc);
        ((TextView) findViewById(R.id.serviceTypeTView)).setText(getIntent().getStringExtra("serviceType"));
        // serviceType and billingNo stay null when their extras are absent, and they are passed to
        // the request as they are.
        serviceType = getIntent().getStringExtra("serviceType");

        ((TextView) findViewById(R.id.billingNoTView)).setText(getIntent().getStringExtra("billingNo"));
        billingNo = getIntent().getStringExtra("billingNo");

        backBtn = findViewById(R.id.backBtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        histListView = findViewById(R.id.histListView);
        // Lets the list scroll in step with an enclosing scrolling parent.
        histListView.setNestedScrollingEnabled(true);

        getBillHistory();

    }

    void getBillHistory() {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        BillHistReqDT billHistReqDT = new BillHistReqDT();

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        Map<String, String> user = sessionManager.getSessionDetails();
        // lang is null if the session map has no "language" entry.
        String lang = user.get("language");
        billHistReqDT.setLang(lang);

        billHistReqDT.setBillerCode(billerCode);
        billHistReqDT.setServiceType(serviceType);
        billHistReqDT.setBillingNo(billingNo);
        billHistReqDT.setConnModel("I");

        // The index extra is passed through unchanged, or null if absent.
        billHistReqDT.setIndexHist(getIntent().getStringExtra("index"));

        BillHistReqDT authBillHistReqDT = (BillHistReqDT) new MyRetrofit(this).authMethod(billHistReqDT, "madfuatCom/getBillHistory", "");

        MyRetrofit.getInstance().createFawateerConn(this).getBillHistory(authBillHistReqDT).enqueue(new Callback<BillHistRespDT>() {
            @Override
            public void onResponse(Call<BillHistRespDT> call, Response<BillHistRespDT> response) {
                try {

                    // A null body is handled separately here, so it reaches the dialog branch
                    // rather than throwing.
                    if (response.body() != null) {
                        List<MyWcHisBill> billHistList = null;
                        billHistList = response.body().getWcBillHistList();
                        if (billHistList != null && billHistList.size() > 0) {
                            adapter = new MyEfawaterComBillsHistListAdapter(EfawaterComHistBills.this, response.body().getWcBillHistList());
                            histListView.setAdapter(adapter);
                            fixListHeight(histListView);
                        } else {
                            // An empty history closes the dialog and leaves the list blank without
                            // any message.
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        // Unlike an empty list, a null body is reported to the user through a
                        // dialog.
                        CustomDialog.showDialogFields(EfawaterComHistBills.this, R.string.responseIsNull);
                    }

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    // An exception while handling the response only logs and closes the dialog; no
                    // message is shown.
                    Log.e(">>>>", "catch Exception......................................");
                    ex.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BillHistRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Log.e("onFailure...", " getMessage:" + t.getMessage());
                // The progress dialog is dismissed first, then the connection error dialog
                // appears.
                CustomDialog.showDialogFields(EfawaterComHistBills.this, R.string.connectionError);
            }
        });
    }

}
