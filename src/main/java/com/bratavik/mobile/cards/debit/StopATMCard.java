/*
 * Shows a screen with a single stop-card button, asks the user to confirm, then sends one
 * card-status request and reports its outcome. onCreate wires the button to a Yes/No dialog, and
 * only Yes calls stopCard. stopCard shows a loading dialog and builds the request from the
 * session's branch code. It lets MyRetrofit.authMethod return the request to send, then enqueues
 * it. The callback hides the loading dialog on every path, then shows either an error dialog or a
 * dialog chosen by the returned card status.
 */
package com.bratavik.mobile.cards.debit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.dt.StopCardReqDT;
import com.bratavik.mobile.cards.dt.StopCardRespDT;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StopATMCard extends TemplateMng {

    /**
     * Hands the layout and title resource ids to TemplateMng; onCreate expects that layout to
     * contain stopCardBTN.
     */
    public StopATMCard() {
        super(R.layout.stop_atm_card, R.string.Page_title_stop_ATM_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first; the button lookup that follows throws a NullPointerException if
        // stopCardBTN is not among the screen's views.
        super.onCreate(savedInstanceState);

        ((IButton) findViewById(R.id.stopCardBTN)).setOnClickListener(view -> {
            // Nothing is sent until the user confirms: Yes closes the dialog and calls stopCard,
            // No only closes it.
            AlertDialog.Builder confirmAlert = new AlertDialog.Builder(StopATMCard.this);
            confirmAlert.setTitle(getString(R.string.Page_title_stop_ATM_card))
                    .setMessage(R.string.deactivate_hint)
                    .setPositiveButton(android.R.string.yes, (arg0, arg1) -> {
                        arg0.dismiss();
                        stopCard();
                    })
                    .setNegativeButton(android.R.string.no, (arg0, arg1) -> arg0.dismiss())
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        });

    }

    /**
     * Starts the stop request and returns at once; the outcome is handled in the Callback passed
     * to enqueue. Each press of Yes runs it again, with a fresh session read and a fresh request.
     */
    public void stopCard() {

        // The loading dialog opened here is closed through TemplateMng.hideDialog in onFailure and
        // in every branch of onResponse, including the catch.
        showGIFDialog(this);

        SessionManager sessionManager = new SessionManager(this);
        // The branch code is read by key; if the session map has no branchCode entry, get returns
        // null and the request is sent with a null branch code.
        HashMap<String, String> user = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        StopCardReqDT stopCardReqDT = new StopCardReqDT();
        stopCardReqDT.setBranchCode(user.get("branchCode"));
        // The same function code is passed to authMethod next, alongside the endpoint path.
        stopCardReqDT.setFunctionName("M01SAC10");

        // authMethod gets the partly filled request, the endpoint path and the function code, and
        // its return value replaces the local request, so whatever it returns is what gets sent;
        // anything other than a StopCardReqDT fails this cast with a ClassCastException before the
        // call is made.
        stopCardReqDT = (StopCardReqDT) myRetrofit.authMethod(stopCardReqDT, "hbtf-cards/atm-card-status", "M01SAC10");

        // The service comes from the shared MyRetrofit instance, not from the myRetrofit object
        // used for authMethod; enqueue runs the call asynchronously and reports back through
        // onResponse or onFailure.
        MyRetrofit.getInstance().create(this).stopCard(stopCardReqDT).enqueue(new Callback<StopCardRespDT>() {
            @Override
            public void onResponse(Call<StopCardRespDT> call, Response<StopCardRespDT> response) {
                try {
                    // A missing body or any error code other than "0" counts as failure. A missing
                    // body shows the connection-error text, otherwise the server's message. A body
                    // with a null error code throws here, and the catch below hides the loader
                    // and shows the general error.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        TemplateMng.hideDialog();

                        CustomDialog.showDialogError(StopATMCard.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    } else {
                        TemplateMng.hideDialog();

                        // With a null card status no result dialog appears; the loader is already
                        // hidden and the screen stays as it was.
                        if (response.body().getCardStatus() != null) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent because the builder's setView supplies the
                            // container; this one view serves whichever status branch runs.
                            final View layout = inflater.inflate(R.layout.custom_dialog, null);
                            final AlertDialog alert;

                            TextView dialogTitle = layout.findViewById(R.id.dialogMessageTV);

                            // The status is compared ignoring case: "1" shows the success text,
                            // "0" the failure text, and any other value, such as "2", shows no
                            // dialog.
                            if (response.body().getCardStatus().equalsIgnoreCase("1")) {
                                dialogTitle.setText(R.string.deactivate_the_card_success);

                                // Change textview's color
                                dialogTitle.setTextColor(Color.parseColor("#32AC71"));

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StopATMCard.this);
                                // Set positive button inside builder obj
                                alertDialogBuilder.setView(layout).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    // Click handling is set in the show listener below
                                });

                                // create() is used instead of show() so the show listener can be
                                // attached before the dialog appears.
                                alert = alertDialogBuilder.create();

                                // To hide dialog's positive button
                                ((Button) layout.findViewById(R.id.dialogOKBtn)).setVisibility(View.GONE);

                                // Make positive button in container
                                alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        // The positive button is looked up once the dialog is
                                        // showing; setting its own click listener replaces the
                                        // handler from the builder, so a click runs only
                                        // alert.dismiss().
                                        Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alert.dismiss();
                                            }
                                        });
                                    }
                                });

                                alert.show();

                            } else if (response.body().getCardStatus().equalsIgnoreCase("0")) {

                                // Same dialog setup as the success branch, with the failure text
                                // and the second color.
                                dialogTitle.setText(R.string.deactivate_the_card_failed);

                                dialogTitle.setTextColor(Color.parseColor("#E7492E"));

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StopATMCard.this);

                                // Set positive button inside builder obj
                                alertDialogBuilder.setView(layout).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    // Click handling is set in the show listener below
                                });

                                alert = alertDialogBuilder.create();

                                // To hide dialog's positive button
                                ((Button) layout.findViewById(R.id.dialogOKBtn)).setVisibility(View.GONE);

                                // Make positive button in container
                                alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alert.dismiss();
                                            }
                                        });
                                    }
                                });

                                alert.show();

                            }
                        }
                    }

                    // Runs after the error branch and both status branches, so the loader is also
                    // hidden when the status is null or unmatched.
                    TemplateMng.hideDialog();

                } catch (Exception ex) {
                    // Any exception while building the result dialogs ends with the loader hidden
                    // and the general error shown to the user.
                    TemplateMng.hideDialog();
                    ex.printStackTrace();
                    CustomDialog.showDialogError(StopATMCard.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(Call<StopCardRespDT> call, Throwable t) {
                // No HTTP response arrived, so only the general error is shown; the
                // connectionError text is used only for a response with an empty body.
                TemplateMng.hideDialog();

                CustomDialog.showDialogError(StopATMCard.this, getString(R.string.generalError));
            }
        });
    }
}
