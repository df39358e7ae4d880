/*
 * Lists currencies with an icon and description, and lets the user set one as their preferred
 * currency. Tapping any row after the first sends that row's tab entry to the
 * accountsNew/setPreferCur service through Retrofit, with client, customer and language values
 * read from the session. A response with error code "0" opens MainDashboard. Any other code, a
 * null body, an exception or a network failure shows an error dialog instead. A non-cancelable
 * progress dialog covers the call and is dismissed in each of these outcomes.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.PreferCurReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPreferredCurrencyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private static final String TAG = "MyPreferredCurrencyAdap";
    private final List<TextTabAllParamsDT> data;
    private static Dialog dialog;
    private TextTabAllParamsDT tempValues = null;
    /**
     * Copy of the constructor list; getView reads each row's entry from this copy.
     */
    private ArrayList<TextTabAllParamsDT> arraylist;
    /**
     * Session details, reloaded on every getView call and read by setpreferedCurrency when a row
     * is tapped.
     */
    private HashMap<String, String> user;
    private Activity activity;

    public MyPreferredCurrencyAdapter(Activity act, List<TextTabAllParamsDT> d) {
        data = d;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<TextTabAllParamsDT>();
        arraylist.addAll(d);
        activity = act;
    }

    public int getCount() {
        // Returns 1 for an empty list so the noDataFound row can appear.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Loading the session here fills user before any click listener set below can fire.
        user = new SessionManager(activity).getSessionDetails();
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab_white, null);
            holder = new ViewHolder();
            holder.text1 = (ITextView) view.findViewById(R.id.textV1);
            holder.image = (ImageView) view.findViewById(R.id.textV2);
            holder.updateBenLay = (RelativeLayout) view.findViewById(R.id.updateBenLay);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        if (data.size() <= 0)
            holder.text1.setText(R.string.noDataFound);
        else {

            final TextTabAllParamsDT finalTempValues = arraylist.get(i);

            holder.text1.setText(finalTempValues.getDescription());

            // The icon is looked up from the currency code only when a description exists;
            // otherwise the image is left unchanged.
            if (finalTempValues.getDescription() != null) {
                ResourceUtility utility = new ResourceUtility();
                holder.image.setImageResource(utility.getIcon(finalTempValues.getCurrencyCode()));
            }

            // A new listener is set on every bind and replaces the one left from the row's earlier
            // position, so a tap always uses this row's data.
            holder.updateBenLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Position 0 sends no request; tapping any other row does.
                    if (i > 0)
                        setpreferedCurrency(finalTempValues.getTabEnt());
                }
            });

        }
        return view;
    }

    /**
     * Sends the chosen currency code to the server. It is called only from the row click listener,
     * after getView has loaded the session into user.
     */
    private void setpreferedCurrency(String curr) {

        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.loading));
        mProgressDialog.show();
        MyRetrofit myrec = new MyRetrofit(activity);
        PreferCurReqDT preferCurReqDT = new PreferCurReqDT();
        // Language is "2" when the session locale contains "ar" and "1" otherwise. A missing
        // languageLocal entry throws a NullPointerException while the progress dialog is already
        // showing.
        preferCurReqDT.setLang(Objects.requireNonNull(this.user.get("languageLocal")).contains("ar") ? "2" : "1");
        preferCurReqDT.setClientId(this.user.get("clientID"));
        preferCurReqDT.setCustomerNo(this.user.get("customerNumber"));
        preferCurReqDT.setPreferCur(curr);

        // authMethod receives the request and the service path, and its result, cast back to
        // PreferCurReqDT, is the body actually sent.
        PreferCurReqDT request = (PreferCurReqDT) myrec.authMethod(preferCurReqDT, "accountsNew/setPreferCur", "");


        Call<ResponseCommonDT> getBenInquiry = MyRetrofit.getInstance().create(activity).setPreferCur(request);

        // enqueue runs the call in the background and reports through exactly one of the two
        // callbacks below.
        getBenInquiry.enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {

                try {
                    if (response.body() == null) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        CustomDialog.showDialogError(activity, activity.getString(R.string.responseIsNull));
                        return;
                    }
                    // An errorCode of "0", compared case-insensitively, means success. A null
                    // errorCode throws into the catch, which dismisses the dialog and shows an error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // On success the dashboard is started, and the dismiss check after this
                        // if/else closes the progress dialog.
                        Intent goToMainDashboard = new Intent(activity, MainDashboard.class);

                        activity.startActivity(goToMainDashboard);
                    } else {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        CustomDialog.showDialogError(activity, response.body().getErrorMessage());
                    }


                    // Closes the dialog on the success path; on the error path it was already
                    // dismissed above.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();



                } catch (Exception ex) {

                    ex.printStackTrace();

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    CustomDialog.showDialogError(activity, activity.getString(R.string.responseIsNull));

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // A network failure closes the dialog and shows an error message.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                CustomDialog.showDialogError(activity, activity.getString(R.string.responseIsNull));
            }
        });

    }


    public static class ViewHolder {
        private ITextView text1;
        private ImageView image;

        private RelativeLayout updateBenLay;
    }
}
