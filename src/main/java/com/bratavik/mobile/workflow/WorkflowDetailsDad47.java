/*
 * Shows one salary-payment workflow activity, fetched with an enqueued Retrofit call to
 * workflowDetails/detailsSalaryPayment, and lets the user approve, reject or hold it. onCreate
 * binds the views, reads the WorkflowDT from the "DT" extra, starts getDetailsDad47 and wires the
 * buttons. Each button sets actionStatus and note before calling updateWorkflowActivity. Both
 * network calls handle results in main-thread callbacks that fill views or show dialogs, and a
 * non-cancelable progress dialog covers each call. fixListHeight overrides a TemplateMng method to
 * size a ListView to the summed height of its rows.
 */
package com.bratavik.mobile.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkflowDetailsDad47 extends TemplateMng {
    private static final String TAG = WorkflowDetailsDad47.class.getSimpleName();
    private ITextView functionNameTxt, createdByTxt, assignDateTxt, currentStatusTxt, nextStatusTxt, referenceNumberTxt, fromAccountTxt, companyTxt, salaryTypeTxt, totalAmountTxt, totalAmountCurrTxt, nextStatusLabel, totalEmpNumTV;
    /**
     * Bound in onCreate and sized by fixListHeight, which returns false while it has no adapter.
     */
    private ListView salaryDetailsLv;
    /**
     * Written by a button listener just before updateWorkflowActivity copies them into the update
     * request.
     */
    private String actionStatus, note;
    /**
     * Set in onCreate from the "DT" extra. The update request reads its process ID, function code
     * and activity ID from it.
     */
    private WorkflowDT workflow;

    public WorkflowDetailsDad47() {
        super(R.layout.workflow_detalis_dad_47, R.string.Page_title_display_activities);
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
        companyTxt = findViewById(R.id.companyTxt);
        salaryTypeTxt = findViewById(R.id.salaryTypeTxt);
        totalAmountTxt = findViewById(R.id.totalAmountTxt);
        totalAmountCurrTxt = findViewById(R.id.totalAmountCurrTxt);
        totalEmpNumTV = findViewById(R.id.totalEmpNumTV);
        salaryDetailsLv = findViewById(R.id.salaryDetailsLv);
        nextStatusLabel = findViewById(R.id.nextStatusLabel);

        // getSerializableExtra returns null when the extra is absent, and later reads of workflow
        // would then throw.
        workflow = (WorkflowDT) getIntent().getSerializableExtra("DT");

        // The fetch only enqueues here, and its result arrives later in a callback. By then every
        // view used there has been bound above.
        getDetailsDad47();

        IButton approveBtn = findViewById(R.id.approveBtn);
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" goes with the approve note. Reject and hold use "2" and "3" in the
                // same pattern.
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

        // Role "3" hides all three action buttons. equals is called on the extra, so the caller
        // must always pass "userRole".
        String currentUserRole = getIntent().getStringExtra("userRole");
        if (currentUserRole.equals("3")) {
            holdBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            approveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an update request from session values and workflow, passes it through authMethod, and
     * enqueues it. The callback runs on the main thread.
     */
    private void updateWorkflowActivity() {
        // The dialog is not cancelable, which blocks repeated presses while the request is
        // pending. Every callback path closes it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> details = sessionManager.getSessionDetails();

        WorkflowUpdateReqDT request = new WorkflowUpdateReqDT();
        // Each session key that is missing leaves null in the matching request field.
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
                        CustomDialog.showDialogError(WorkflowDetailsDad47.this, getString(R.string.responseIsNull));
                    } else {
                        // An error code of "0", compared case-insensitively, is success. The
                        // dialog shows the server's errorMessage and offers only OK.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WorkflowDetailsDad47.this);
                            alertDialogBuilder
                                    .setMessage(response.body().getErrorCode().equalsIgnoreCase("0") ? Html.fromHtml("<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>") : Html.fromHtml("<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>"))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), (dialog12, i) -> {
                                        Intent intent = new Intent(WorkflowDetailsDad47.this, Workflow.class);
                                        // CLEAR_TOP removes activities above an existing Workflow
                                        // instance, so OK returns to that screen rather than
                                        // stacking another copy.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(WorkflowDetailsDad47.this, response.body().getErrorMessage());
                        }
                    }
                    // Closes the dialog on the success and null-body paths, which did not dismiss
                    // it earlier.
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
                CustomDialog.showDialogFields(WorkflowDetailsDad47.this, R.string.connectionError);
            }
        });
    }

    /**
     * Returns false and changes nothing when no adapter is set. Otherwise it sets the list height
     * to the sum of every row's measured height plus one divider per row. For example, rows of 40,
     * 40 and 60 px with a 2 px divider give 140 + 2 × 3 = 146 px.
     */
    @Override
    public boolean fixListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return false;
        }

        int numberOfItems = listAdapter.getCount();

        // Get total height of all items.
        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
            // A fresh row view is built for each position, with no recycled view. measure(0, 0)
            // passes UNSPECIFIED for width and height, so each row reports its natural height.
            View item = listAdapter.getView(itemPos, null, listView);
            item.measure(0, 0);
            totalItemsHeight += item.getMeasuredHeight();
        }

        // Get total height of all item dividers.
        int totalDividersHeight = listView.getDividerHeight() * (numberOfItems);

        // Set list height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalItemsHeight + totalDividersHeight;
        listView.setLayoutParams(params);
        // The new height takes effect only after the next layout pass, which this call schedules.
        listView.requestLayout();

        return true;
    }

    /**
     * Reads the "DT" extra again instead of using the workflow field. Both come from the same
     * intent, so they name the same activity.
     */
    void getDetailsDad47() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        WorkflowDetailsReqDT wsReq = new WorkflowDetailsReqDT();

        WorkflowDT workflowDT = (WorkflowDT) getIntent().getSerializableExtra("DT");

        // Null codes become empty strings before the request is sent.
        wsReq.setFunctionName(workflowDT.getActFunctionCode() == null ? "" : workflowDT.getActFunctionCode());
        wsReq.setProcessID(workflowDT.getProcessID() == null ? "" : workflowDT.getProcessID());

        // The object returned by authMethod for this path is what gets sent.
        WorkflowDetailsReqDT encryptedReqDT = (WorkflowDetailsReqDT) new MyRetrofit(this).authMethod(wsReq, "workflowDetails/detailsSalaryPayment", "");

        // The connection is built with createFawateerConn, unlike the update call, which uses
        // create.
        MyRetrofit.getInstance().createFawateerConn(this).getDAD47Details(encryptedReqDT).enqueue(new Callback<WorkflowDetailsDad47RespDT>() {
            @Override
            public void onResponse(Call<WorkflowDetailsDad47RespDT> call, Response<WorkflowDetailsDad47RespDT> response) {
                try {
                    // Views are filled only when a body exists and its error code is "0". A body
                    // with another code shows its error message. A null body only dismisses the
                    // progress dialog below, with no message.
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            functionNameTxt.setText(response.body().getActFunctionName() == null ? "" : response.body().getActFunctionName());
                            createdByTxt.setText(response.body().getInitiatorClientID());
                            assignDateTxt.setText(response.body().getActRequstDate());
                            currentStatusTxt.setText(response.body().getActStatusDesc());

                            // An empty or null next-step description hides both the value and its
                            // label instead of leaving a blank row.
                            if (TextUtils.isEmpty(response.body().getActNextDesc()) || response.body().getActNextDesc() == null) {
                                nextStatusTxt.setVisibility(View.GONE);
                                nextStatusLabel.setVisibility(View.GONE);
                            } else {
                                nextStatusTxt.setText(response.body().getActNextDesc());
                            }
                            referenceNumberTxt.setText(response.body().getActTransactionReference());
                            fromAccountTxt.setText(response.body().getDebitAccount());
                            companyTxt.setText(response.body().getCompanyDesc());
                            salaryTypeTxt.setText(response.body().getSalTypeDesc());
                            totalAmountTxt.setText(response.body().getTotalAmntFormatted());
                            totalEmpNumTV.setText(response.body().getTotalEmpNo());
                        } else {
                            // Closed before the error dialog so the two dialogs do not overlap.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(WorkflowDetailsDad47.this, response.body().getErrorMessage());
                        }
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // The catch dismisses without the isShowing check used elsewhere.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WorkflowDetailsDad47RespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Called on network or conversion failure. The dialog is closed and a generic
                // connection error is shown, and the views keep their layout values.
                CustomDialog.showDialogFields(WorkflowDetailsDad47.this, R.string.connectionError);
            }
        });
    }
}
