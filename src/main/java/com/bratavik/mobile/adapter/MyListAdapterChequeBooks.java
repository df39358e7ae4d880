/*
 * Shows a list of cheque book requests, using either a cancellable row layout or a read-only
 * follow-up row, chosen once by cancelFlag in the constructor. In cancel mode, a row's cancel
 * button calls sendOtp. sendOtp asks the server whether an OTP or a password is needed, then opens
 * a dialog that collects it. Confirming that dialog stores the entry in submitTranspass and calls
 * cancelChqbookSucc, which posts the cancel request. When the response has a body, it shows a
 * result dialog whose OK button restarts the cheque book screen. The dialog views, tempValues and
 * submitTranspass are instance state shared between these asynchronous callbacks, so each step
 * reads what the previous one left there.
 */
package com.bratavik.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookReqDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyListAdapterChequeBooks extends BaseAdapter {

    private Activity activity;
    /**
     * Holds ChequeBookFollowDT items, cast row by row. A null or empty list still produces one
     * placeholder row through getCount.
     */
    private final List data;
    private static Dialog dialog;
    /**
     * The item most recently bound in getView or chosen by a cancel click. Both paths overwrite
     * it, so it only reflects the latest of those calls.
     */
    private ChequeBookFollowDT tempValues;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime. Every recycled row therefore has the same layout and
     * holder fields, which lets getView trust the holder it gets back from a tag.
     */
    private Boolean cancelFlag;
    // Transaction Password
    private ImageButton otpHint;
    private View viewFilter;
    private TextInputLayout transLayout;
    private TextInputEditText transET;
    /**
     * Set from the sendOtp response. True switches the dialog to OTP wording and wires the hint
     * button.
     */
    private Boolean otpFlag;
    /**
     * Used as both the dialog message and the error text shown when the field is submitted empty.
     */
    private String paswordLabel;
    /**
     * The server's security code type. "1" selects transaction password wording, and any other
     * value selects login password wording.
     */
    private String authType;
    /**
     * Written by the dialog's positive button just before cancelChqbookSucc reads it into the
     * request.
     */
    private String submitTranspass;

    private static final String TAG = "MyListAdapterChequeBook";
    private ITextView errorMessagesTxt;

    public MyListAdapterChequeBooks(Activity a, List dataList, Boolean cancelFlag) {
        activity = a;
        data = dataList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cancelFlag = cancelFlag;
    }

    /**
     * Returns the list size, or 1 when the list is null or empty so one no-data row is drawn. For
     * example, an empty list gives a count of 1 and a list of three gives 3.
     */
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 1;
    }

    /**
     * Returns the position itself as an Integer, not the item; callers wanting the item must index
     * data.
     */
    public Object getItem(int position) {
        return position;
    }


    /**
     * Rows are recycled through a ViewHolder kept in the view tag. A new row inflates the layout
     * that matches cancelFlag and looks its child views up once; a reused row takes the holder
     * back from its tag.
     */
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        if (vi == null) {

            holder = new ViewHolder();

            if (cancelFlag) {
                vi = inflater.inflate(R.layout.list_cheque_book_cancel, null);

                holder.cancelBtn = (IButton) vi.findViewById(R.id.cancelBtn);
                holder.text1 = (TextView) vi.findViewById(R.id.textV1);
                holder.text2 = (TextView) vi.findViewById(R.id.textV2);
                holder.text3 = (TextView) vi.findViewById(R.id.dayTv);
                holder.text5 = (TextView) vi.findViewById(R.id.yearTv);
                holder.monthTv = (TextView) vi.findViewById(R.id.monthTv);
                View viewTranspass = inflater.inflate(R.layout.trans_pass_menu, null);
                TextInputLayout transLayout = (TextInputLayout) viewTranspass.findViewById(R.id.layoutTraPass);
                TextInputEditText transET = (TextInputEditText) viewTranspass.findViewById(R.id.traPassET);


                // The position is read from the button's tag, which is refreshed on every bind. A
                // recycled button therefore cancels the row it is currently showing, not the row
                // it was first created for.
                holder.cancelBtn.setOnClickListener(v -> {
                    tempValues = null;
                    tempValues = (ChequeBookFollowDT) data.get((Integer) v.getTag());

                    sendOtp(tempValues.getAccountNum());
                });
            }   // not cancel
            else {
                vi = inflater.inflate(R.layout.list_cheque_book, null);

                holder.text1 = (TextView) vi.findViewById(R.id.textV1);
                holder.text2 = (TextView) vi.findViewById(R.id.textV2);
                holder.text4 = (TextView) vi.findViewById(R.id.textV4);
                holder.text3 = (TextView) vi.findViewById(R.id.dayTv);
                holder.text5 = (TextView) vi.findViewById(R.id.yearTv);
                holder.monthTv = (TextView) vi.findViewById(R.id.monthTv);
            }

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();


        // With an empty list, a fresh no_data_found view is inflated and returned in place of the
        // row, and no holder is attached to it.
        if (data.size() <= 0) {
            if (cancelFlag)
                holder.cancelBtn.setVisibility(View.GONE);

            vi = inflater.inflate(R.layout.no_data_found, null);
        } else {
            tempValues = null;
            tempValues = (ChequeBookFollowDT) data.get(position);

            // Cancel rows show the request source in text2. Follow rows show the status in text2
            // and the source in text4, both lower-cased.
            if (cancelFlag) {
                holder.cancelBtn.setTag(position);
                holder.text2.setText(tempValues.getRequestSource().toLowerCase());
            } else {

                holder.text2.setText(tempValues.getStatus().toLowerCase());
                holder.text4.setText(tempValues.getRequestSource().toLowerCase());
            }

            holder.text1.setText(tempValues.getAccountNum());

            // The request date is split on "/" as day/month/year: part 0 fills the day field and
            // part 2 the year. A value with fewer than three parts throws here.
            String[] requestDate = tempValues.getRequestDate().split("/");

            holder.text3.setText(requestDate[0]);
            holder.text5.setText(requestDate[2]);

            //month example March
            String dateString = tempValues.getRequestDate();

            SimpleDateFormat formater;
            Date date = null;

            // The same string is parsed as dd/MM/yyyy so the month can be shown as a full name
            // ("MMMM") rather than the numeric middle part.
            formater = new SimpleDateFormat("dd/MM/yyyy");

            try {
                date = formater.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String month = (String) DateFormat.format("MMMM", date);
            holder.monthTv.setText(month);
        }

        return vi;
    }

    /**
     * Builds the cancel request from the session's language, customer number and client id, the
     * row's account number and the entered password. It passes the request through authMethod with
     * the endpoint path, then sends it asynchronously. The progress dialog stays up until one of
     * the callbacks dismisses it.
     */
    private void cancelChqbookSucc(String accountNum) {
        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.loading));
        mProgressDialog.show();


        HashMap<String, String> user = new SessionManager(activity).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(activity);

        ChequeBookReqDT chequeBookReqDT = new ChequeBookReqDT();

        chequeBookReqDT.setLang(user.get("language"));
        chequeBookReqDT.setCustomerNo(user.get("customerNumber"));
        chequeBookReqDT.setClientId(user.get("clientID"));
        chequeBookReqDT.setAccountNumber(accountNum);
        chequeBookReqDT.setTraPassword(submitTranspass);

        // authMethod returns the object that is actually sent, so the result is cast back and
        // replaces the local request.
        chequeBookReqDT = (ChequeBookReqDT) myRetrofit.authMethod(chequeBookReqDT, "chequeBooks/cancelChequeBookRequestSuccNew", "");

        MyRetrofit.getInstance().create(activity).cancelChequeBookRequestSuccNew(chequeBookReqDT).enqueue(new Callback<ResponseCommonDT>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    // Any non-null body takes this branch, whatever its error code. The dialog
                    // shows the body's error message text as the outcome.
                    if (response.body() != null) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }


                        Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_dialog_succ);
                        dialog.setCancelable(false);

                        Button okButton = dialog.findViewById(R.id.dialogOKBtn);
                        Button btnDetails = dialog.findViewById(R.id.details);
                        ImageView alertIcon = dialog.findViewById(R.id.alertIcon);

                        alertIcon.setVisibility(View.VISIBLE);
                        btnDetails.setVisibility(View.GONE);


                        TextView dailogTitleTV = (TextView) dialog.findViewById(R.id.dailogTitleTV);
                        // The title text is set but then hidden, so only the icon and message are
                        // visible.
                        dailogTitleTV.setText(activity.getResources().getString(R.string.error));

                        dailogTitleTV.setVisibility(View.GONE);

                        TextView messageTxt = dialog.findViewById(R.id.dialogMessageTV);

                        messageTxt.setText(response.body().getErrorMessage());
                        messageTxt.setTextColor(activity.getColor(R.color.myAccentColor));


                        messageTxt.setGravity(0x0004);


                        // OK reopens the cheque book screen on its cancel tab (selectCancelTap). This
                        // dialog is not cancelable, so this is the only way out of it.
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ChequeBookRequestTabActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("selectCancelTap", true);
                                dialog.dismiss();
                                activity.startActivity(intent);
                                // Finishing the current activity after starting the new one means
                                // back navigation does not return to the stale list.
                                activity.finish();
                            }
                        });

                        dialog.show();

                    } else {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // A null body is reported as a connection error.
                        CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));

                        errorMessagesTxt.setText(response.body() == null ? activity.getResources()
                                .getString(R.string.connectionError) : response.body().getErrorMessage());

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));

            }
        });
    }

    /**
     * Sends an empty RequestCommonDT through authMethod to the OTP endpoint. On error code "0" it
     * builds the confirmation dialog, whose wording depends on otpFlag and authType. accNO is
     * captured so the dialog's positive button can pass it on to cancelChqbookSucc.
     */
    private void sendOtp(final String accNO) {
        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.loading));
        mProgressDialog.show();

        MyRetrofit myRetrofit = new MyRetrofit(activity);

        HashMap<String, String> user = new SessionManager(activity).getSessionDetails();


        RequestCommonDT requestCommonDT = new RequestCommonDT();

        requestCommonDT = myRetrofit.authMethod(requestCommonDT, "prepaidcards/sendOtp", "");
        MyRetrofit.getInstance().create(activity).cancelChequeBookOtp(requestCommonDT).enqueue(new Callback<ChequeBookFollowRespDT>() {

            @Override
            public void onResponse(Call<ChequeBookFollowRespDT> call, Response<ChequeBookFollowRespDT> response) {
                try {

                    if (response.body() == null) {
                        CustomDialog.showDialogError(activity, activity.getString(R.string.responseIsNull));
                    } else if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // A new password view is inflated on each call, and the shared fields are
                        // repointed at it. Later dialog listeners therefore read this call's
                        // field.
                        viewFilter = inflater.inflate(R.layout.cancel_box_password, null);

                        transLayout = (TextInputLayout) viewFilter.findViewById(R.id.layoutTraPass);
                        transET = (TextInputEditText) viewFilter.findViewById(R.id.traPassET);
                        otpHint = (ImageButton) viewFilter.findViewById(R.id.otpHint);

                        // The flag is a Boolean object and is compared with equals(true) below, so
                        // only a true value selects OTP mode.
                        otpFlag = response.body().getOtpFlag();
                        authType = response.body().getSecCodePassType();

                        if (viewFilter.getParent() != null)
                            ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);

                        // check transpass or otp

                        if (otpFlag.equals(true)) {
                            paswordLabel = activity.getString(R.string.otp_hint_desc);

                            transET.setHint(activity.getResources().getString(R.string.otp_password_label));

                            otpHint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                                    builder.setTitle(R.string.otp_hint);
                                    builder.setMessage(R.string.otp_hint_desc);
                                    builder.setNegativeButton(R.string.ok, (dialog, which) -> {
                                        dialog.cancel();
                                    });

                                    builder.show();
                                }
                            });

                        } else {
                            if (authType.equals("1")) {
                                transET.setHint(activity.getResources().getString(R.string.transPassword_hint));
                                paswordLabel = activity.getString(R.string.transferConfirmCancel);
                            } else {
                                transET.setHint(activity.getResources().getString(R.string.loginPasswordHint));
                                paswordLabel = activity.getString(R.string.loginConfirmCancel);
                            }

                        }


                        // The builder's button listeners are left empty. Buttons set through the
                        // builder dismiss the dialog on click, but this dialog must stay open when
                        // the field is empty, so the real handlers are attached in onShow.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.page_title_cheques_cancel)
                                .setMessage(paswordLabel)
                                .setView(viewFilter)
                                .setIcon(null)
                                // Set the action buttons
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                })
                                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                                }).setIcon(android.R.drawable.ic_dialog_alert);

                        final AlertDialog alert = builder.create();

                        alert.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                // The field is cleared each time the dialog is shown, so no
                                // earlier entry is resubmitted.
                                transET.setText("");
                                Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                                positiveButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // matches("") is true only for an empty string, so a
                                        // whitespace-only entry is accepted and submitted.
                                        if (!transET.getText().toString().matches("")) {
                                            submitTranspass = transET.getText().toString();
                                            // submitTranspass is assigned first because
                                            // cancelChqbookSucc reads that field when building its
                                            // request.
                                            cancelChqbookSucc(accNO);
                                            alert.dismiss();
                                        } else {
                                            transLayout.setErrorEnabled(true);
                                            transLayout.setError(paswordLabel);
                                        }
                                    }
                                });

                                Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);

                                negativeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                    }
                                });

                            }
                        });

                        alert.show();
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(activity, response.body().getErrorMessage());

                    }

                    // Dismisses the progress dialog on the success and null-body paths, which did
                    // not dismiss it earlier.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChequeBookFollowRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));
            }
        });
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Which fields are filled depends on the layout. cancelBtn is set only in cancel mode and
     * text4 only in follow mode; the other stays null.
     */
    public static class ViewHolder {

        private TextView text0;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private TextView text5;
        private TextView monthTv;
        private IButton cancelBtn;

    }
}
