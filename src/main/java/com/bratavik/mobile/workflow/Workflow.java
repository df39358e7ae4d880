/*
 * Shows the client's pending workflow activities in a list and lets the user open, approve,
 * reject, hold or delete them through a long-press menu. onCreate reads the session and starts
 * getWorkflowActivity, whose callback fills workflowListDt, sets the list adapter and records
 * userRole; the long-press handler and the menu then read both. A menu choice goes through
 * menuSelector to updateActivities or deleteActivities. Those copy the chosen row's identifiers
 * into fields that updateWorkflowActivity or deleteWorkflowActivity read to build the request, so
 * the fields must be set before each request method runs. After a successful change, the screen
 * starts itself again so the list is reloaded.
 */
package com.bratavik.mobile.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Workflow extends TemplateMng {
    /**
     * Rows from the last successful load, null until then. List positions index straight into it
     * because the adapter is built from this same list.
     */
    private ArrayList<WorkflowDT> workflowListDt;
    /**
     * processID, functionCode and activityID carry the selected row's identifiers from
     * updateActivities or deleteActivities to the request method that reads them.
     */
    private String processID;
    private String functionCode;
    private String activityID;
    private ListView list;
    private HashMap<String, String> user;
    /**
     * The last update or delete request built in this instance, null until one is built.
     * openActivityDetails forwards it as the "details" extra whether or not it is set.
     */
    private WorkflowUpdateReqDT workflowUpdateReqDT;
    /**
     * updateMode and note are set only by updateActivities, yet the delete request also copies
     * them, so a delete carries the last update's values, or null if there was none.
     */
    private String updateMode;
    private String note;
    /**
     * Role code taken from the load response. The value "3" switches the menu to its short form
     * and changes what menu index 1 does.
     */
    private String userRole;
    /**
     * Icons for the menu rows, matched to the menu strings by index, so it needs at least as many
     * entries as the chosen string array.
     */
    private int imageIdArr[];
    /**
     * Menu row indexes as reported by the dialog. APPROVE and DELETE share the value 1, and
     * menuSelector tells them apart by userRole.
     */
    final int DETAILS = 0;
    final int APPROVE = 1;
    final int DELETE = 1;
    final int REJECT = 2;
    final int HOLD = 3;
    /**
     * Text built by updateActivities from the row's function code and the note.
     */
    String MsgNot = "";
    private static final String TAG = "Workflow";

    public Workflow() {
        // Passes this screen's layout and title string resources to the TemplateMng constructor.
        super(R.layout.workflow_activity, R.string.Page_title_display_activities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(getApplicationContext());
        // The session map supplies "clientName", which later goes into the approve, reject and
        // hold notes.
        user = session.getSessionDetails();
        list = findViewById(R.id.activityListView);
        list.setNestedScrollingEnabled(true);
        // The load is asynchronous, so workflowListDt and userRole stay null until its response
        // arrives.
        getWorkflowActivity();

        // Acts only once rows are loaded. Returning true consumes the press even when role "3"
        // gets no menu, while false with no rows leaves the press to the list.
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            if (workflowListDt != null && workflowListDt.size() > 0) {
                if (!userRole.equals("3")) {
                    showMenuDialog(position);
                }
                return true;
            }
            return false;
        });
    }

    // show pop up window Details|Approve|Reject|Hold (Details|Reject for role 3)
    public void showMenuDialog(final int position) {
        // Both branches pick matching icon and label arrays: four rows (details, approve, reject,
        // hold icons) for other roles and two rows (details, reject icons) for role "3".
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] menuSource;
        if (userRole.equals("3")) {
            imageIdArr = new int[]{R.drawable.ic_details_, R.drawable.ic_reject2_};
            menuSource = getResources().getStringArray(R.array.workflow_menu_role_3);
        } else {
            imageIdArr = new int[]{R.drawable.ic_details_, R.drawable.ic_approve2_,
                    R.drawable.ic_reject2_, R.drawable.ic_hold2_};
            menuSource = getResources().getStringArray(R.array.workflow_menu);
        }
        List<Map<String, Object>> dataList = new ArrayList<>();

        // Each row becomes a map whose "image" and "text" keys the adapter binds to the row's
        // image and text views. An icon array shorter than menuSource would throw here.
        for (int i = 0; i < menuSource.length; i++) {
            Map<String, Object> mapValue = new HashMap<>();
            mapValue.put("image", imageIdArr[i]);
            mapValue.put("text", menuSource[i]);
            dataList.add(mapValue);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{"image", "text"},
                new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});

        // which is the tapped menu row, counted from 0, and position is the long-pressed list row;
        // menuSelector turns the pair into an action.
        builder.setAdapter(adapter, (dialog, which) -> {
            String editText = String.valueOf(which);
            menuSelector(which, position);
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            if (!userRole.equals("3")) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    // when select item from menu, request the related method
    public void menuSelector(int menuIndex, int position) {
        // Each check is separate, so the role tests on APPROVE and DELETE are what keep index 1 to
        // a single action. Example: role "1" with index 1 approves with the note "Approved by
        // <clientName> from mobile", while role "3" with index 1 deletes.
        if (menuIndex == DETAILS) {
            openActivityDetails(position);
        }
        if (menuIndex == APPROVE && !userRole.equals("3")) {
            // The second argument becomes the request's action status: "1" for approve, "2" for
            // reject, "3" for hold.
            updateActivities(position, "1", "Approved by " +
                    user.get("clientName") + " from mobile");
        }
        if (menuIndex == DELETE && userRole.equals("3")) {
            deleteActivities(position);
        }
        if (menuIndex == REJECT) {
            updateActivities(position, "2", "Reject by " +
                    user.get("clientName") + " from mobile");
        }
        if (menuIndex == HOLD) {
            updateActivities(position, "3", "Hold by " +
                    user.get("clientName") + " from mobile");
        }
    }

    /**
     * get workflow activity, and pass it to MyActivityListAdapter to show the list
     */
    private void getWorkflowActivity() {
        // A non-cancelable progress dialog blocks the screen until a callback dismisses it, and
        // each callback path below dismisses or checks it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        RequestCommonDT reqDT = new RequestCommonDT();

        String path = "workflow/getActivitiesNew";

        reqDT.setLang(user.get("language"));
        reqDT.setClientId(user.get("clientID"));
        reqDT.setCustomerNo(user.get("customerNumber"));

        // The request returned by authMethod replaces the one just built and is the one that gets
        // sent.
        reqDT = new MyRetrofit(this).authMethod(reqDT, path, "");

        // enqueue returns at once. Retrofit on Android runs these callbacks on the main thread, so
        // they can touch views directly.
        MyRetrofit.getInstance().create(this).getActivitiesNew(reqDT).enqueue(new Callback<WorkflowRespDT>() {
            @Override
            public void onResponse(Call<WorkflowRespDT> call, Response<WorkflowRespDT> response) {
                try {
                    if (response.body() != null) {
                        // An error code of "0" means success. A null body is handled further down.
                        // A null error code throws into the catch, which only dismisses the
                        // progress dialog and prints the trace.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // A fresh list replaces any earlier rows, so long-press positions
                            // refer to this load.
                            workflowListDt = new ArrayList<>();
                            workflowListDt.addAll(response.body().getWorkflowDT());
                            MyActivityListAdapter activityAdapter = new MyActivityListAdapter(Workflow.this, workflowListDt);
                            list.setAdapter(activityAdapter);
                            fixListHeight(list);
                            mProgressDialog.dismiss();
                            // Set in the same main-thread callback as workflowListDt, so once the
                            // long-press check finds rows, userRole is also set.
                            userRole = response.body().getClientRoleCode();
                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showCommonDialog(Workflow.this, response.body().getErrorMessage());
                        }
                        // Covers any branch that left the dialog open; the isShowing check avoids
                        // dismissing it twice.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        CustomDialog.showCommonDialog(Workflow.this, getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WorkflowRespDT> call, Throwable t) {
                // Only transport failures end here, not server error codes, and they get the
                // generic connection-error dialog.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens the details screen matching the selected activity's function code.
     */
    public void openActivityDetails(int position) {
        // With no rows loaded, nothing happens.
        if (workflowListDt != null && workflowListDt.size() > 0) {
            WorkflowDT dt = workflowListDt.get(position);
            String actFunctionCode = dt.getActFunctionCode();
            Intent intent;
            // Matching ignores case, and each I/M code pair opens the same details screen. For
            // example, "M01CHQ10" opens WorkflowDetailsDad42.
            if (actFunctionCode.equalsIgnoreCase("I01MON35") || actFunctionCode.equalsIgnoreCase("M01MON35")) {
                intent = new Intent(this, WorkflowDetailsDad40.class);
            } else if (actFunctionCode.equalsIgnoreCase("I01MON60") || actFunctionCode.equalsIgnoreCase("M01MON60")) {
                intent = new Intent(this, WorkflowDetailsDad41.class);
            } else if (actFunctionCode.equalsIgnoreCase("I01CHQ10") || actFunctionCode.equalsIgnoreCase("M01CHQ10")) {
                intent = new Intent(this, WorkflowDetailsDad42.class);
            } else if (actFunctionCode.equalsIgnoreCase("I20STI10") || actFunctionCode.equalsIgnoreCase("M20STI10")) {
                intent = new Intent(this, WorkflowDetailsDad43.class);
            } else if (actFunctionCode.equalsIgnoreCase("I03PER20") || actFunctionCode.equalsIgnoreCase("I03PER50") ||
                    actFunctionCode.equalsIgnoreCase("M03PER20") || actFunctionCode.equalsIgnoreCase("M03PER50")) {
                intent = new Intent(this, WorkflowDetailsDad44.class);
            } else if (actFunctionCode.equalsIgnoreCase("I11PAY10") || actFunctionCode.equalsIgnoreCase("m11PAY10")) {
                intent = new Intent(this, WorkflowDetailsDad45.class);
            } else if (actFunctionCode.equalsIgnoreCase("I12SSP10") || actFunctionCode.equalsIgnoreCase("I12TAX10") ||
                    actFunctionCode.equalsIgnoreCase("I12ELC10") || actFunctionCode.equalsIgnoreCase("I12BIL10") ||
                    actFunctionCode.equalsIgnoreCase("M12SSP10") || actFunctionCode.equalsIgnoreCase("M12TAX10") ||
                    actFunctionCode.equalsIgnoreCase("M12ELC10") || actFunctionCode.equalsIgnoreCase("M12BIL10")) {
                intent = new Intent(this, WorkflowDetailsDad46.class);
            } else if (actFunctionCode.equalsIgnoreCase("I12SAL10") || actFunctionCode.equalsIgnoreCase("M12SAL10")) {
                intent = new Intent(this, WorkflowDetailsDad47.class);
            } else if (actFunctionCode.equalsIgnoreCase("I11REM50") || actFunctionCode.equalsIgnoreCase("I11REM60") ||
                    actFunctionCode.equalsIgnoreCase("M11REM50") || actFunctionCode.equalsIgnoreCase("M11REM60")) {
                intent = new Intent(this, WorkflowDetailsDad48.class);
                // This branch also puts dt under "DT" directly; the bundle added below writes the
                // same key.
                intent.putExtra("DT", dt);
            } else if (actFunctionCode.equalsIgnoreCase("I11MON70") || actFunctionCode.equalsIgnoreCase("M11MON70")) {
                intent = new Intent(this, WorkflowDetailsDad52.class);
            } else if (actFunctionCode.equalsIgnoreCase("I01OAC10") || actFunctionCode.equalsIgnoreCase("M01OAC10")) {
                intent = new Intent(this, WorkflowDetailsDad53.class);
            } else if (actFunctionCode.equalsIgnoreCase("I09REM40") || actFunctionCode.equalsIgnoreCase("M09REM40")) {
                intent = new Intent(this, WorkflowDetailsDad57.class);
            } else if (actFunctionCode.equalsIgnoreCase("I26FBP10") || actFunctionCode.equalsIgnoreCase("M26FBP10")) {
                intent = new Intent(this, WorkflowDetailsDad59.class);
            } else if (actFunctionCode.equalsIgnoreCase("I19SCC10") || actFunctionCode.equalsIgnoreCase("I24PCS10") ||
                    actFunctionCode.equalsIgnoreCase("M19SCC10") || actFunctionCode.equalsIgnoreCase("M24PCS10")) {
                intent = new Intent(this, WorkflowDetailsDad64.class);
            } else if (actFunctionCode.equalsIgnoreCase("I25PAL30") || actFunctionCode.equalsIgnoreCase("I25PAL40") ||
                    actFunctionCode.equalsIgnoreCase("M25PAL30") || actFunctionCode.equalsIgnoreCase("M25PAL40")) {
                intent = new Intent(this, WorkflowDetailsDad65.class);
            } else if (actFunctionCode.equalsIgnoreCase("C01UMP10") || actFunctionCode.equalsIgnoreCase("C01UMP20")) {
                intent = new Intent(this, WorkflowDetailsDad50.class);
            } else {
                // Codes without a details screen get a red, underlined notice and return before
                // any intent is started.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(Html.fromHtml("<u><font color='#E7492E'>" +
                        getResources().getString(R.string.noDetails) + "</font></u>"))
                        .setCancelable(false).setPositiveButton(getResources()
                        .getString(R.string.ok), (dialog, id) -> {
                        });
                builder.show();
                return;
            }
            // Every details screen receives the row, the role and workflowUpdateReqDT, which is
            // null unless an update or delete request was built earlier in this instance.
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", dt);
            bundle.putString("userRole", userRole);
            bundle.putSerializable("details", workflowUpdateReqDT);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void updateActivities(int position, String updateMode, String note) {
        // Copies the row's identifiers, status and note into fields, then sends the request built
        // from them. Example: code "I01MON35" with note "Hold by <clientName> from mobile" gives
        // MsgNot "I01MON35 was Hold by <clientName> from mobile".
        WorkflowDT dt = workflowListDt.get(position);
        MsgNot = dt.getActFunctionCode() + " was " + note;
        processID = dt.getProcessID();
        functionCode = dt.getActFunctionCode();
        activityID = dt.getActivityID();
        this.updateMode = updateMode;
        this.note = note;
        updateWorkflowActivity();
    }

    public void deleteActivities(int position) {
        // Copies the same identifier fields as updateActivities but leaves updateMode and note as
        // they were.
        WorkflowDT dt = workflowListDt.get(position);
        processID = dt.getProcessID();
        functionCode = dt.getActFunctionCode();
        activityID = dt.getActivityID();
        deleteWorkflowActivity();
    }

    /**
     * send the update request for the selected workflow activity and show the result.
     */
    private void updateWorkflowActivity() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        // Each call makes a new request object, and it replaces the one that openActivityDetails
        // later forwards.
        workflowUpdateReqDT = new WorkflowUpdateReqDT();
        String path = "workflow/updateActivityNew";

        workflowUpdateReqDT.setLang(user.get("language"));
        workflowUpdateReqDT.setClientId(user.get("clientID"));
        workflowUpdateReqDT.setCustomerNo(user.get("customerNumber"));
        workflowUpdateReqDT.setSelectedProcessId(processID);
        workflowUpdateReqDT.setSelectedFunCode(functionCode);
        workflowUpdateReqDT.setSelectedActivityId(activityID);
        workflowUpdateReqDT.setActionStatus(updateMode);
        workflowUpdateReqDT.setSelectedNotes(note);

        // Same authMethod swap as the load. The cast requires authMethod to return a
        // WorkflowUpdateReqDT here.
        workflowUpdateReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(workflowUpdateReqDT, path, "");

        MyRetrofit.getInstance().create(this).updateActivityNew(workflowUpdateReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // On success the progress dialog is left for the isShowing check below.
                        // The colour test repeats this outer check, so only the green text is used
                        // here.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) { // success
                            AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                            builder.setMessage(response.body().getErrorCode().equalsIgnoreCase("0") ?
                                    Html.fromHtml("<u><font color='" + "#00FF00" + "'>" +
                                            response.body().getErrorMessage() + "</font></u>") :
                                    Html.fromHtml("<u><font color='" + "#E7492E" + "'>" +
                                            response.body().getErrorMessage() + "</font></u>"))
                                    .setCancelable(false).setPositiveButton(getResources()
                                    .getString(R.string.ok), (dialog, id) -> {

                                        // OK starts this screen again with CLEAR_TOP and NEW_TASK,
                                        // and the new instance's onCreate loads the list again.
                                        Intent intent = new Intent(Workflow.this, Workflow.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                            builder.show();
                        } else {
                            // A refusal from the server shows its message through showDialogError,
                            // whereas the load and delete paths use showCommonDialog.
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(Workflow.this, response.body().getErrorMessage());
                        }
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        CustomDialog.showCommonDialog(Workflow.this, getString(R.string.responseIsNull));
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
                // Transport failure: the progress dialog is closed and the generic connection
                // error is shown, with no retry.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
            }
        });
    }


    /**
     * send the delete request for the selected workflow activity and show the result.
     */
    private void deleteWorkflowActivity() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        // Built like the update request but sent to the delete endpoint. Status and notes come
        // from any earlier update in this instance, or are null otherwise.
        workflowUpdateReqDT = new WorkflowUpdateReqDT();

        String path = "workflow/deleteActivities";

        workflowUpdateReqDT.setLang(user.get("language"));
        workflowUpdateReqDT.setClientId(user.get("clientID"));
        workflowUpdateReqDT.setCustomerNo(user.get("customerNumber"));
        workflowUpdateReqDT.setSelectedProcessId(processID);
        workflowUpdateReqDT.setSelectedFunCode(functionCode);
        workflowUpdateReqDT.setSelectedActivityId(activityID);
        workflowUpdateReqDT.setActionStatus(updateMode);
        workflowUpdateReqDT.setSelectedNotes(note);

        workflowUpdateReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(workflowUpdateReqDT, path, "");

        MyRetrofit.getInstance().create(this).deleteActivities(workflowUpdateReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            String errorMsg = response.body().getErrorMessage();
                            String errorCode = response.body().getErrorCode();
                            // Unlike the update path, the progress dialog is dismissed here before
                            // the result dialog appears.
                            mProgressDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                            builder.setMessage(errorCode.equalsIgnoreCase("0") ?
                                    Html.fromHtml("<u><font color='" + "#32AC71" + "'>" + errorMsg + "</font></u>") :
                                    Html.fromHtml("<u><font color='" + "#E7492E" + "'>" + errorMsg + "</font></u>"))
                                    .setCancelable(false).setPositiveButton(getResources()
                                    .getString(R.string.ok), (dialog, id) -> {
                                        // Same reload as the update path. The application context
                                        // here only names the target component.
                                        Intent intent = new Intent(getApplicationContext(), Workflow.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                            builder.show();
                        } else {
                            mProgressDialog.dismiss();
                            // A non-zero error code shows the server's message and leaves the list
                            // unchanged.
                            CustomDialog.showCommonDialog(Workflow.this, response.body().getErrorMessage());
                        }
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        CustomDialog.showCommonDialog(Workflow.this, getString(R.string.responseIsNull));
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
                // As in the other requests, a transport failure only closes the progress dialog
                // and shows the connection error.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
            }
        });
    }
}
