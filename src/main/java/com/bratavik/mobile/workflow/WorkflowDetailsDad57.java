/*
 * Shows the beneficiary details of one workflow activity and lets the user approve, reject or hold
 * it. onCreate binds the views, reads the WorkflowDT passed in the intent under "DT", and starts
 * getDetailsDad57. That method fetches the details asynchronously and reveals each optional row
 * only when its value is present. Each of the three buttons writes the shared actionStatus and
 * note fields and then calls updateWorkflowActivity. That call sends them with the session's user
 * data and the workflow's ids, and on success returns to the Workflow screen. A "userRole" extra
 * of "3" hides all three buttons, so the screen can only be viewed.
 */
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
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad57RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkflowDetailsDad57 extends TemplateMng {
    private static final String TAG = "WorkflowDetailsDad57";
    private ITextView functionNameTxt;
    private ITextView createdByTxt;
    private ITextView assignDateTxt;
    private ITextView currentStatusTxt;
    private ITextView nextStatusTxt;
    private ITextView referenceNumberTxt;
    private ITextView benefNameTv;
    /**
     * These row containers are only ever switched to VISIBLE by getDetailsDad57, so a row keeps
     * the visibility the layout gives it when its value is null or blank.
     */
    private LinearLayout benefNameLy;
    private LinearLayout beneficiaryCategoryLy;
    private LinearLayout benefAddressLy;
    private LinearLayout bankNameLay;
    private LinearLayout bankBranchNameLay;
    private LinearLayout benefCountryLay;
    private LinearLayout benefNicknameLy;
    private LinearLayout swiftCodeLay;
    private LinearLayout accountIBANLy;
    private LinearLayout BICCodeLay;
    private LinearLayout currencyLy;
    private LinearLayout exchangeRateLy;
    private LinearLayout beneficiaryLy;
    private LinearLayout countryLay;
    private LinearLayout cityLay;
    private LinearLayout zipLay;
    private LinearLayout addressLay;
    private LinearLayout streetLay;
    private LinearLayout emailLay;
    private ITextView benefAddress;
    private ITextView benefCountry;
    private ITextView benefNicknameTxt;
    private ITextView bankNameTextView;
    private ITextView bankBranchNameTextView;
    private ITextView swiftCode;
    private ITextView benefAccount;
    private ITextView beneficiaryCategory;
    private ITextView beneficiaryTypeTxt;
    private ITextView exchangeRateTxt;
    private ITextView currencyTxt;
    private ITextView country;
    private ITextView city;
    private ITextView zip;
    private ITextView address;
    private ITextView street;
    private ITextView email;
    private ITextView nextStatusLabel;

    /**
     * The button listeners set this just before calling updateWorkflowActivity, which reads it:
     * "1" for approve, "2" for reject and "3" for hold.
     */
    private String actionStatus;
    /**
     * This free-text note is sent with the action, and each button supplies its own fixed text.
     */
    private String note;

    /**
     * The layout resource and page title go to TemplateMng, and the findViewById calls in onCreate
     * look up views in that layout.
     */
    public WorkflowDetailsDad57() {
        super(R.layout.workflow_detalis_dad_57, R.string.Page_title_display_activities);
    }

    /**
     * This holds the last successful details response and is assigned only when the body is
     * present and its error code is "0".
     */
    private WorkflowDetailsDad57RespDT workflowDetailsDad57RespDT;

    /**
     * updateWorkflowActivity reads the process, function and activity ids from this item, so it
     * has to be set before any button press triggers an update.
     */
    private WorkflowDT workflow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first so the view lookups below work against the layout passed in
        // the constructor.
        super.onCreate(savedInstanceState);


        functionNameTxt = (ITextView) findViewById(R.id.functionNameTxt);
        createdByTxt = (ITextView) findViewById(R.id.createdByTxt);
        assignDateTxt = (ITextView) findViewById(R.id.assignDateTxt);
        currentStatusTxt = (ITextView) findViewById(R.id.currentStatusTxt);
        nextStatusTxt = (ITextView) findViewById(R.id.nextStatusTxt);
        referenceNumberTxt = (ITextView) findViewById(R.id.referenceNumberTxt);
        nextStatusLabel = (ITextView) findViewById(R.id.nextStatusLabel);


        // The row containers below are separate from the value views, so a field's label and value
        // are shown or kept hidden together.
        benefNameLy = (LinearLayout) findViewById(R.id.benefNameLy);
        benefAddressLy = (LinearLayout) findViewById(R.id.benefAddressLy);
        benefNicknameLy = (LinearLayout) findViewById(R.id.benefNicknameLy);
        bankNameLay = (LinearLayout) findViewById(R.id.bankNameLay);
        bankBranchNameLay = (LinearLayout) findViewById(R.id.bankBranchNameLay);
        benefCountryLay = (LinearLayout) findViewById(R.id.benefCountryLay);
        swiftCodeLay = (LinearLayout) findViewById(R.id.swiftCodeLay);
        accountIBANLy = (LinearLayout) findViewById(R.id.accountIBANLy);
        BICCodeLay = (LinearLayout) findViewById(R.id.BICCodeLay);
        beneficiaryCategoryLy = (LinearLayout) findViewById(R.id.beneficiaryCategoryLy);
        currencyLy = (LinearLayout) findViewById(R.id.currencyLy);
        exchangeRateLy = (LinearLayout) findViewById(R.id.exchangeRateLy);
        beneficiaryLy = (LinearLayout) findViewById(R.id.beneficiaryLy);
        currencyLy = (LinearLayout) findViewById(R.id.currencyLy);
        countryLay = (LinearLayout) findViewById(R.id.countryLay);
        cityLay = (LinearLayout) findViewById(R.id.cityLay);
        zipLay = (LinearLayout) findViewById(R.id.zipLay);
        addressLay = (LinearLayout) findViewById(R.id.addressLay);
        streetLay = (LinearLayout) findViewById(R.id.streetLay);
        emailLay = (LinearLayout) findViewById(R.id.emailLay);

        benefNameTv = (ITextView) findViewById(R.id.benefNameTV);
        benefAddress = (ITextView) findViewById(R.id.benefAddress);
        benefNicknameTxt = (ITextView) findViewById(R.id.benefNicknameTxt);
        bankNameTextView = (ITextView) findViewById(R.id.bankNameTextView);
        bankBranchNameTextView = (ITextView) findViewById(R.id.bankBranchNameTextView);
        benefCountry = (ITextView) findViewById(R.id.benefCountry);
        swiftCode = (ITextView) findViewById(R.id.swiftCode);
        benefAccount = (ITextView) findViewById(R.id.benefAccount);
        beneficiaryCategory = (ITextView) findViewById(R.id.beneficiaryCategory);
        beneficiaryTypeTxt = (ITextView) findViewById(R.id.beneficiaryTypeTxt);
        exchangeRateTxt = (ITextView) findViewById(R.id.exchangeRateTxt);
        country = (ITextView) findViewById(R.id.country);
        city = (ITextView) findViewById(R.id.city);
        zip = (ITextView) findViewById(R.id.zip);
        address = (ITextView) findViewById(R.id.address);
        street = (ITextView) findViewById(R.id.street);
        email = (ITextView) findViewById(R.id.email);
        currencyTxt = (ITextView) findViewById(R.id.currencyTxt);

        // This is read before the details request and the listeners are set up, and it is what
        // updateWorkflowActivity uses. getDetailsDad57 reads the same "DT" extra again on its own.
        workflow = (WorkflowDT) getIntent().getSerializableExtra("DT");
        // The request runs asynchronously, and the listeners below are attached straight away, so
        // a button can be pressed before the details arrive.
        getDetailsDad57();


        IButton approveBtn = findViewById(R.id.approveBtn);
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared fields are written before the call because updateWorkflowActivity
                // takes no parameters and reads them directly.
                actionStatus = "1";
                note = "Approve from Mobile";
                updateWorkflowActivity();
            }
        });
        IButton rejectBtn = findViewById(R.id.rejectBtn);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reject is sent as status "2" with its own fixed note, through the same
                // shared-field path as approve.
                actionStatus = "2";
                note = "Reject from Mobile";
                updateWorkflowActivity();
            }
        });
        IButton holdBtn = findViewById(R.id.holdBtn);
        holdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hold is sent as status "3" with its own fixed note.
                actionStatus = "3";
                note = "Hold from Mobile";
                updateWorkflowActivity();
            }
        });
        // A role of "3" removes all three action buttons. equals is called on the extra itself, so
        // the launching intent has to supply "userRole".
        String userRole = getIntent().getStringExtra("userRole");
        if (userRole.equals("3")) {
            holdBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            approveBtn.setVisibility(View.GONE);
        }

    }


    /**
     * This method fetches the details for the current workflow item and fills the screen. A
     * non-cancelable progress dialog blocks input until the callback closes it, which happens on
     * success, on an error code, on an exception and on a transport failure.
     */
    void getDetailsDad57() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Intent intent = getIntent();
        WorkflowDetailsReqDT detailsReq = new WorkflowDetailsReqDT();
        WorkflowDT workflowDT = (WorkflowDT) intent.getSerializableExtra("DT");
        detailsReq.setFunctionName(workflowDT.getActFunctionCode() != null ? "" : workflowDT.getActFunctionCode());
        // A null process id is sent as an empty string.
        detailsReq.setProcessID(workflowDT.getProcessID() == null ? "" : workflowDT.getProcessID());

        // The request is passed through MyRetrofit.authMethod with an endpoint name, and the
        // returned object, cast back to the request type, is what gets sent.
        WorkflowDetailsReqDT myReqDT = (WorkflowDetailsReqDT) new MyRetrofit(this).authMethod(detailsReq, "workflowDetails/detailsOpenAccount", "");
        String functionName = "C01DAD57";
        // This runs after authMethod and replaces whatever function name was set on detailsReq, so
        // the server always receives this fixed code.
        myReqDT.setFunctionName(functionName);

        // This request uses the createFawateerConn connection, while updateWorkflowActivity uses
        // create.
        Call<WorkflowDetailsDad57RespDT> call = MyRetrofit.getInstance().createFawateerConn(this).getBenefDetails(myReqDT);

        call.enqueue(new Callback<WorkflowDetailsDad57RespDT>() {
            @Override
            public void onResponse(Call<WorkflowDetailsDad57RespDT> call, Response<WorkflowDetailsDad57RespDT> response) {
                try {
                    // Success needs both a body and an error code equal to "0", compared without
                    // regard to case. Any other code shows the server's error message, and a
                    // missing body shows the responseIsNull string.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        if (response.body() != null) {
                            workflowDetailsDad57RespDT = response.body();
                            // Header fields fall back to an empty string when their value is null,
                            // so setText never receives null.
                            functionNameTxt.setText(response.body().getActFunctionName() == null ? "" : response.body().getActFunctionName());
                            createdByTxt.setText(response.body().getInitiatorClientID() == null ? "" : response.body().getInitiatorClientID());
                            assignDateTxt.setText(response.body().getActRequstDate() == null ? "" : response.body().getActRequstDate());
                            currentStatusTxt.setText(response.body().getActStatusDesc() == null ? "" : response.body().getActStatusDesc());

                            // The next-status value and its label are hidden together when the
                            // value is null or empty, so no label is left without a value.
                            if (response.body().getActNextDesc() != null && !response.body().getActNextDesc().equals("")) {

                                nextStatusTxt.setText(response.body().getActNextDesc());

                            } else {
                                nextStatusTxt.setVisibility(View.GONE);
                                nextStatusLabel.setVisibility(View.GONE);
                            }

                            referenceNumberTxt.setText(response.body().getActTransactionReference() == null ? "" : response.body().getActTransactionReference());


                            // Each optional row is shown only for a non-empty value. The name
                            // check compares the raw value, while the later checks trim first, so
                            // whitespace-only values stay hidden: a nickname of "  " leaves
                            // benefNicknameLy as the layout set it.
                            if (workflowDetailsDad57RespDT.getBenefName() != null && !workflowDetailsDad57RespDT.getBenefName().equals("")) {
                                benefNameLy.setVisibility(View.VISIBLE);
                                benefNameTv.setText(workflowDetailsDad57RespDT.getBenefName());
                            }

                            if (workflowDetailsDad57RespDT.getBenefNick() != null && !workflowDetailsDad57RespDT.getBenefNick().trim().equals("")) {
                                benefNicknameLy.setVisibility(View.VISIBLE);
                                benefNicknameTxt.setText(workflowDetailsDad57RespDT.getBenefNick());
                            }

                            if (workflowDetailsDad57RespDT.getBenefBankName() != null && !workflowDetailsDad57RespDT.getBenefBankName().trim().equals("")) {
                                bankNameLay.setVisibility(View.VISIBLE);
                                bankNameTextView.setText(workflowDetailsDad57RespDT.getBenefBankName());
                            }

                            if (workflowDetailsDad57RespDT.getBankBraDesc() != null && !workflowDetailsDad57RespDT.getBankBraDesc().trim().equals("")) {
                                bankBranchNameLay.setVisibility(View.VISIBLE);
                                bankBranchNameTextView.setText(workflowDetailsDad57RespDT.getBankBraDesc());
                            }

                            if (workflowDetailsDad57RespDT.getCountryDesc() != null && !workflowDetailsDad57RespDT.getCountryDesc().trim().equals("")) {
                                benefCountryLay.setVisibility(View.VISIBLE);
                                benefCountry.setText(workflowDetailsDad57RespDT.getCountryDesc());
                            }

                            if (workflowDetailsDad57RespDT.getBankBIC() != null && !workflowDetailsDad57RespDT.getBankBIC().trim().equals("")) {
                                swiftCodeLay.setVisibility(View.VISIBLE);
                                swiftCode.setText(workflowDetailsDad57RespDT.getBankBIC());
                            }

                            if (workflowDetailsDad57RespDT.getBenefAccount() != null && !workflowDetailsDad57RespDT.getBenefAccount().trim().equals("")) {
                                accountIBANLy.setVisibility(View.VISIBLE);
                                benefAccount.setText(workflowDetailsDad57RespDT.getBenefAccount());
                            }

                            if (workflowDetailsDad57RespDT.getBenefCat() != null && !workflowDetailsDad57RespDT.getBenefCat().trim().equals("")) {
                                beneficiaryCategoryLy.setVisibility(View.VISIBLE);
                                beneficiaryCategory.setText(workflowDetailsDad57RespDT.getBenefCat());
                            }

                            if (workflowDetailsDad57RespDT.getActCurrDesc() != null && !workflowDetailsDad57RespDT.getActCurrDesc().trim().equals("")) {
                                currencyLy.setVisibility(View.VISIBLE);
                                currencyTxt.setText(workflowDetailsDad57RespDT.getActCurrDesc());
                            }

                            // The exchange rate follows the same rule through nested checks: it
                            // must be non-null and non-blank after trimming before its row is
                            // shown.
                            if (workflowDetailsDad57RespDT.getActExchangeRate() != null) {
                                if (!workflowDetailsDad57RespDT.getActExchangeRate().trim().equals("")) {
                                    exchangeRateLy.setVisibility(View.VISIBLE);
                                    exchangeRateTxt.setText(workflowDetailsDad57RespDT.getActExchangeRate());
                                }
                            }
                            if (workflowDetailsDad57RespDT.getBenefTypeAmlDesc() != null && !workflowDetailsDad57RespDT.getBenefTypeAmlDesc().trim().equals("")) {
                                beneficiaryLy.setVisibility(View.VISIBLE);
                                beneficiaryTypeTxt.setText(workflowDetailsDad57RespDT.getBenefTypeAmlDesc());
                            }

                            if (workflowDetailsDad57RespDT.getBenefCountry() != null && !workflowDetailsDad57RespDT.getBenefCountry().trim().equals("")) {
                                countryLay.setVisibility(View.VISIBLE);
                                country.setText(workflowDetailsDad57RespDT.getBenefCountry());
                            }

                            if (workflowDetailsDad57RespDT.getBenefCityName() != null && !workflowDetailsDad57RespDT.getBenefCityName().trim().equals("")) {
                                cityLay.setVisibility(View.VISIBLE);
                                city.setText(workflowDetailsDad57RespDT.getBenefCityName());
                            }

                            if (workflowDetailsDad57RespDT.getBenefAddress() != null && !workflowDetailsDad57RespDT.getBenefAddress().trim().equals("")) {
                                addressLay.setVisibility(View.VISIBLE);
                                address.setText(workflowDetailsDad57RespDT.getBenefAddress());
                            }

                            if (workflowDetailsDad57RespDT.getBenefZipCode() != null && !workflowDetailsDad57RespDT.getBenefZipCode().trim().equals("")) {
                                zipLay.setVisibility(View.VISIBLE);
                                zip.setText(workflowDetailsDad57RespDT.getBenefZipCode());
                            }

                            if (workflowDetailsDad57RespDT.getBenefStreet() != null && !workflowDetailsDad57RespDT.getBenefStreet().trim().equals("")) {
                                streetLay.setVisibility(View.VISIBLE);
                                street.setText(workflowDetailsDad57RespDT.getBenefStreet());
                            }

                            if (workflowDetailsDad57RespDT.getBenefEmail() != null && !workflowDetailsDad57RespDT.getBenefEmail().trim().equals("")) {
                                emailLay.setVisibility(View.VISIBLE);
                                email.setText(workflowDetailsDad57RespDT.getBenefEmail());
                            }
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(WorkflowDetailsDad57.this, response.body() == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                    }
                    // On success the dialog is still showing and is closed here. On the error
                    // branch it was already dismissed, so the isShowing guard skips a second
                    // dismiss.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while filling the views is printed and only the dialog is
                    // closed, which can leave the screen partly filled with no message for the
                    // user.
                    e.printStackTrace();
                    mProgressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<WorkflowDetailsDad57RespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A transport failure here does not show a connection error; it is handed to
                // LogoutService.kickedOut.
                LogoutService.kickedOut(WorkflowDetailsDad57.this);
            }
        });
    }

    /**
     * This method sends the action chosen by the last button press for the current workflow item.
     * The language, client id and customer number come from the session map, the process, function
     * and activity ids from the intent's WorkflowDT, and the status and note from the shared
     * fields.
     */
    private void updateWorkflowActivity() {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(this);
        // HashMap.get returns null for a missing key, and that null is copied into the request as
        // it is.
        HashMap<String, String> user = session.getSessionDetails();
        WorkflowUpdateReqDT updateReqDT = new WorkflowUpdateReqDT();
        updateReqDT.setLang(user.get("language"));
        updateReqDT.setClientId(user.get("clientID"));
        updateReqDT.setCustomerNo(user.get("customerNumber"));
        updateReqDT.setSelectedProcessId(workflow.getProcessID());
        updateReqDT.setSelectedFunCode(workflow.getActFunctionCode());
        updateReqDT.setSelectedActivityId(workflow.getActivityID());
        updateReqDT.setActionStatus(actionStatus);
        updateReqDT.setSelectedNotes(note);
        // The request goes through the same authMethod wrapping as the details call, with a
        // different endpoint name.
        WorkflowUpdateReqDT myReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(updateReqDT, "workflow/updateActivityNew", "");

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).updateActivityNew(myReqDT);
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {
                    // A null body shows the responseIsNull error, and the user stays on this
                    // screen.
                    if (response.body() == null) {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(WorkflowDetailsDad57.this, getString(R.string.responseIsNull));
                    } else {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // On code "0" a non-cancelable alert shows the server message as
                            // underlined, coloured HTML. Only its OK button leaves this screen.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(WorkflowDetailsDad57.this);
                            CharSequence str = response.body().getErrorCode().equalsIgnoreCase("0") ?
                                    Html.fromHtml("<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>")
                                    : Html.fromHtml("<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>");
                            alertDialog.setMessage(str)
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {

                                        // CLEAR_TOP removes any activities above an existing
                                        // Workflow instance in the task, so the user lands back on
                                        // that list instead of stacking a new copy above this
                                        // screen.
                                        Intent intent = new Intent(WorkflowDetailsDad57.this, Workflow.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    });
                            AlertDialog alertDialog1 = alertDialog.create();
                            alertDialog1.show();

                        } else {
                            // For a non-zero code the server's error message is shown, and the
                            // user stays on this screen where the buttons are still available.
                            mProgressDialog.dismiss();

                            CustomDialog.showDialogError(WorkflowDetailsDad57.this, response.body().getErrorMessage());
                        }
                        // In the success path the progress dialog was not dismissed before the
                        // alert appeared, so it is closed here.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // An exception only closes the dialog and prints the trace, and no message is
                    // shown to the user.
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
                // Unlike a failure in the details call, a failure here shows a connection-error
                // dialog and leaves the session as it is.
                CustomDialog.showDialogFields(WorkflowDetailsDad57.this, R.string.connectionError);
            }
        });

    }

}
