package com.bratavik.mobile.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared details screen for the workflow activities that have no details call of their own. It
 * shows the fields of the WorkflowDT passed in the "DT" extra (function name, request date,
 * status, amount and beneficiary) and lets the user approve, reject or hold the activity through
 * "workflow/updateActivityNew". Role "3" from the "userRole" extra makes the screen view-only.
 * Subclasses only supply the layout and the title.
 */
public abstract class WorkflowDetailsBase extends TemplateMng {
    private WorkflowDT workflow;
    private String actionStatus, note;

    protected WorkflowDetailsBase(int pageLayout, int titleId) {
        super(pageLayout, titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workflow = (WorkflowDT) getIntent().getSerializableExtra("DT");
        // Workflow starts some screens once more without extras before the full launch; such an
        // instance has no activity to show or act on, so it closes itself.
        if (workflow == null) {
            finish();
            return;
        }
        showDetails(workflow);

        IButton approveBtn = findViewById(R.id.approveBtn);
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action status codes: "1" approve, "2" reject, "3" hold, each with a fixed note.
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

        // Role "3" hides every action button, so the screen becomes view-only.
        if ("3".equals(getIntent().getStringExtra("userRole"))) {
            holdBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            approveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from the activity. Null header fields show as empty text; the amount and
     * beneficiary rows are hidden when the activity has no value for them.
     */
    protected void showDetails(WorkflowDT dt) {
        ITextView functionNameTxt = findViewById(R.id.functionNameTxt);
        ITextView assignDateTxt = findViewById(R.id.assignDateTxt);
        ITextView currentStatusTxt = findViewById(R.id.currentStatusTxt);
        ITextView amountTxt = findViewById(R.id.amountTxt);
        ITextView benefNameTxt = findViewById(R.id.benefNameTxt);
        LinearLayout amountLy = findViewById(R.id.amountLy);
        LinearLayout benefNameLy = findViewById(R.id.benefNameLy);

        functionNameTxt.setText(dt.getActFunctionName() == null ? "" : dt.getActFunctionName());
        assignDateTxt.setText(dt.getActRequstDate() == null ? "" : dt.getActRequstDate());
        currentStatusTxt.setText(dt.getActStatusDesc() == null ? "" : dt.getActStatusDesc());

        // The amount is shown with its currency, as in the activity list.
        if (dt.getActTransactionAmount() == null || dt.getActTransactionAmount().trim().isEmpty()) {
            amountLy.setVisibility(View.GONE);
        } else {
            amountTxt.setText(getString(R.string.firstAmtValVal, dt.getActTransactionAmount().trim(),
                    dt.getActCurrDesc() == null ? "" : dt.getActCurrDesc()));
        }

        if (dt.getActZainBenefName() == null || dt.getActZainBenefName().trim().isEmpty()) {
            benefNameLy.setVisibility(View.GONE);
        } else {
            benefNameTxt.setText(dt.getActZainBenefName());
        }
    }

    /**
     * Sends the action chosen by the last button press for the activity. The progress dialog
     * cannot be cancelled, which blocks further taps until a callback dismisses it.
     */
    private void updateWorkflowActivity() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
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

        // The object returned by authMethod for this endpoint path is what gets sent.
        WorkflowUpdateReqDT encryptedReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(request, "workflow/updateActivityNew", "");
        MyRetrofit.getInstance().create(this).updateActivityNew(encryptedReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(WorkflowDetailsBase.this, getString(R.string.responseIsNull));
                    } else if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // Success: the server's message is shown in green, and OK returns to the
                        // Workflow list, closing this screen.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WorkflowDetailsBase.this);
                        alertDialogBuilder
                                .setMessage(Html.fromHtml("<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>"))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), (dialog, i) -> {
                                    Intent intent = new Intent(WorkflowDetailsBase.this, Workflow.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                });
                        alertDialogBuilder.create().show();
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(WorkflowDetailsBase.this, response.body().getErrorMessage());
                    }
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
                CustomDialog.showDialogFields(WorkflowDetailsBase.this, R.string.connectionError);
            }
        });
    }
}
