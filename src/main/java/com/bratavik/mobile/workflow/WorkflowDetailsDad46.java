/*
 * Shows one bill-payment workflow activity, fetched from the workflowDetails/detailsBillPayment
 * endpoint, and lets the user approve, reject or hold it. onCreate reads the WorkflowDT passed
 * under the "DT" extra and starts BackgroundAsyncTask with its function code and process ID. That
 * task makes a blocking Retrofit call on a worker thread and fills the text views in onPostExecute
 * on the main thread. Each button stores an action status and a note in shared fields, then calls
 * updateWorkflowActivity, which reads them to build an enqueued update request. On success,
 * pressing OK returns the user to the Workflow screen.
 */
package com.bratavik.mobile.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkflowDetailsDad46 extends TemplateMng {
    private ITextView functionNameTxt, createdByTxt, assignDateTxt, currentStatusTxt, nextStatusTxt, referenceNumberTxt, fromAccountTxt, companyNameTxt, serviceNameTxt, chargesAmountTxt,
    totalAmountTV, chargesCurrTxt, totalAmountCurrTxt, serviceIdTxt, billingNoTxt, customerIdTxt, serviceIdLabel, billingNoLabel, customerIdLabel;
    /**
     * Set once in onCreate from the "DT" extra. The detail fetch and every update request take
     * their process ID and function code from it, so it must be non-null before any button is
     * pressed.
     */
    private WorkflowDT workflow;
    /**
     * Written by a button listener just before updateWorkflowActivity copies them into the
     * request, so they always hold the last action pressed.
     */
    private String actionStatus, note;

    public WorkflowDetailsDad46() {
        super(R.layout.workflow_detalis_dad_46, R.string.Page_title_display_activities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        functionNameTxt = findViewById(R.id.functionNameTxt);
        createdByTxt = findViewById(R.id.createdByTxt);
        assignDateTxt = findViewById(R.id.assignDateTxt);
        currentStatusTxt = findViewById(R.id.currentStatusTxt);
        nextStatusTxt = findViewById(R.id.nextStatusTxt);
        referenceNumberTxt = findViewById(R.id.referenceNumberTxt);
        fromAccountTxt = findViewById(R.id.fromAccountTxt);
        companyNameTxt = findViewById(R.id.companyNameTxt);
        serviceNameTxt = findViewById(R.id.serviceNameTxt);
        chargesAmountTxt = findViewById(R.id.chargesAmountTxt);
        totalAmountTV = findViewById(R.id.totalAmountTV);
        chargesCurrTxt = findViewById(R.id.chargesCurrTxt);
        totalAmountCurrTxt = findViewById(R.id.totalAmountCurrTxt);
        serviceIdTxt = findViewById(R.id.serviceIdTxt);
        billingNoTxt = findViewById(R.id.billingNoTxt);
        customerIdTxt = findViewById(R.id.customerIdTxt);
        serviceIdLabel = findViewById(R.id.serviceIdLabel);
        billingNoLabel = findViewById(R.id.billingNoLabel);
        customerIdLabel = findViewById(R.id.customerIdLabel);

        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw on workflow.
        workflow = (WorkflowDT) getIntent().getSerializableExtra("DT");

        // The argument order matters: doInBackground reads params[0] as the function name and
        // params[1] as the process ID.
        new BackgroundAsyncTask().execute(workflow.getActFunctionCode(), workflow.getProcessID());

        IButton approveBtn = findViewById(R.id.approveBtn);
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" goes with the approve note. Reject and hold follow the same pattern
                // with "2" and "3".
                actionStatus = "1";
                note = "Approve from Mobile";
                updateWorkflowActivity();
            }
        });
        IButton rejectBtn = findViewById(R.id.rejectBtn);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionStatus = "2";
                note = "Reject from Mobile";
                updateWorkflowActivity();
            }
        });
        IButton holdBtn = findViewById(R.id.holdBtn);
        holdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionStatus = "3";
                note = "Hold from Mobile";
                updateWorkflowActivity();
            }
        });

        // When the caller passed role "3", all three action buttons are hidden and the screen only
        // displays. equals is called on the extra, so the extra must be present.
        String currentUserRole = getIntent().getStringExtra("userRole");
        if (currentUserRole.equals("3")) {
            holdBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            approveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an update request from session values and the current workflow, passes it through
     * authMethod, and enqueues it. Retrofit delivers the callback on the main thread, so it can
     * show dialogs directly.
     */
    private void updateWorkflowActivity() {
        // The dialog is not cancelable, so the user cannot press another action while this request
        // is in flight. Every callback path below dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        // Language, client ID and customer number are read from the session map under these keys.
        // A missing key puts null into that request field.
        HashMap<String, String> details = sessionManager.getSessionDetails();

        WorkflowUpdateReqDT request = new WorkflowUpdateReqDT();
        request.setLang(details.get("language"));
        request.setClientId(details.get("clientID"));
        request.setCustomerNo(details.get("customerNumber"));
        request.setSelectedProcessId(workflow.getProcessID());
        request.setSelectedFunCode(workflow.getActFunctionCode());
        request.setSelectedActivityId(workflow.getActivityID());
        request.setActionStatus(actionStatus);
        request.setSelectedNotes(note);

        // The object returned by authMethod for this endpoint path is what gets sent, not the
        // request built above.
        WorkflowUpdateReqDT encryptedReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(request, "workflow/updateActivityNew", "");
        MyRetrofit.getInstance().create(this).updateActivityNew(encryptedReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(WorkflowDetailsDad46.this, getString(R.string.responseIsNull));
                    } else {
                        // An error code of "0", compared case-insensitively, means success. The
                        // success dialog shows the server's errorMessage text and cannot be
                        // cancelled, so OK is the only way out.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WorkflowDetailsDad46.this);
                            alertDialogBuilder
                                    .setMessage(response.body().getErrorCode().equalsIgnoreCase("0") ? Html.fromHtml("<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>") : Html.fromHtml("<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>"))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), (dialog12, i) -> {
                                        Intent intent = new Intent(WorkflowDetailsDad46.this, Workflow.class);
                                        // CLEAR_TOP removes activities above an existing Workflow
                                        // instance in the task, so OK returns to that screen
                                        // rather than stacking a new copy on top of this one.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(WorkflowDetailsDad46.this, response.body().getErrorMessage());
                        }
                    }
                    // Reached on every path that did not throw, so the success and null-body
                    // branches, which did not dismiss earlier, close the progress dialog here.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Called on network or conversion failure. The dialog is closed and a generic
                // connection error is shown.
                CustomDialog.showDialogFields(WorkflowDetailsDad46.this, R.string.connectionError);
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the synchronous execute call below does not block the UI.
     */
    private class BackgroundAsyncTask extends AsyncTask<Object, Integer, WorkflowDetailsDad46RespDT> {
        private ProgressDialog progressDialog;
        private WorkflowDetailsDad46RespDT activitiesList;
        private WorkflowDetailsReqDT wfReq;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(WorkflowDetailsDad46.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected WorkflowDetailsDad46RespDT doInBackground(Object... params) {
            try {
                activitiesList = new WorkflowDetailsDad46RespDT();
                wfReq = new WorkflowDetailsReqDT();
                // A null parameter becomes an empty string, so neither request field is ever null.
                wfReq.setFunctionName(params[0] == null? "" : params[0].toString());
                wfReq.setProcessID(params[1] == null? "" : params[1].toString());

                wfReq = (WorkflowDetailsReqDT) new MyRetrofit(WorkflowDetailsDad46.this).authMethod(wfReq, "workflowDetails/detailsBillPayment", "");
                // execute() blocks this worker thread. body() is null for an unsuccessful HTTP
                // response, which makes the next line throw and sends control to the catch.
                activitiesList = MyRetrofit.getInstance().create(WorkflowDetailsDad46.this).getDAD46Details(wfReq).execute().body();

                // Runs on the worker thread, before the result reaches onPostExecute.
                LogoutService.kickedOut(WorkflowDetailsDad46.this, activitiesList.getErrorCode(), activitiesList.getErrorMessage());

            } catch (Exception e) {
                e.printStackTrace();
                // The catch still returns activitiesList. It is the empty object created above if
                // the failure happened before the body was assigned, or null if the body itself
                // was null.
                LogoutService.kickedOut(WorkflowDetailsDad46.this);
            }
            return activitiesList;
        }

        @Override
        protected void onPostExecute(WorkflowDetailsDad46RespDT arrayList) {
            super.onPostExecute(arrayList);

            // A null result leaves every view as it was. An empty object from an early failure
            // passes this check and sets whatever its getters return.
            if (arrayList != null) {
                functionNameTxt.setText(arrayList.getActFunctionName());
                createdByTxt.setText(arrayList.getInitiatorClientID());
                assignDateTxt.setText(arrayList.getActRequstDate());
                currentStatusTxt.setText(arrayList.getActStatusDesc());
                nextStatusTxt.setText(arrayList.getActNextDesc());
                referenceNumberTxt.setText(arrayList.getActTransactionReference());
                // Both currency views show the same currency description.
                chargesCurrTxt.setText(arrayList.getActCurrDesc());
                totalAmountCurrTxt.setText(arrayList.getActCurrDesc());
                fromAccountTxt.setText(arrayList.getDebitAccount());
                chargesAmountTxt.setText(arrayList.getChargesAmount());
                totalAmountTV.setText(arrayList.getTotalAmount());
                companyNameTxt.setText(arrayList.getCompanyName());
                serviceNameTxt.setText(arrayList.getServiceName());

                // An optional identifier row is filled only when its value is non-null. Its label
                // text also comes from the response.
                if (arrayList.getCustomerId() != null){
                    customerIdLabel.setText(arrayList.getCustomerNum());
                    customerIdTxt.setText(arrayList.getCustomerId());
                }
                if (arrayList.getBillNoVal() != null){
                    billingNoLabel.setText(arrayList.getBillNo());
                    billingNoTxt.setText(arrayList.getBillNoVal());
                }
                if (arrayList.getServiceId() != null){
                    billingNoLabel.setText(arrayList.getServiceNum());
                    billingNoTxt.setText(arrayList.getServiceId());
                }
            }

            // Dismissed on the main thread after the views are filled, whatever the result was.
            progressDialog.dismiss();
        }
    }
}
