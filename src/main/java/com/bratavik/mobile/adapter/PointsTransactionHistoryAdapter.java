/*
 * Lists points-redemption transactions. Each row shows the date, the product description (Arabic
 * or default by session language), the equivalent amount, the points with their currency, and an
 * approved or declined status with a colored marker. A null or empty list yields one row left as
 * inflated, plus a one-time information dialog. The static helper reformats a date string from one
 * SimpleDateFormat pattern to another.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.TransactionsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PointsTransactionHistoryAdapter extends BaseAdapter {

    Activity activity;

    private final List<TransactionsDT> data;
    private LayoutInflater inflater = null;
    /**
     * Makes the empty-data dialog appear at most once per adapter instance, even though the list
     * may bind the placeholder row many times.
     */
    private boolean emptyDialogShown = false;

    public PointsTransactionHistoryAdapter(Activity activity, List<TransactionsDT> _data) {

        this.data = _data;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both patterns use the default locale. If inputDate does not match inputFormat, the
     * ParseException is logged and the empty string is returned.
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat,
                                                String inputDate) {

        Date parsed;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
            Log.d("ContentValues", "formateDateFromstring: Exception " + e);

        }

        return outputDate;

    }

    public int getCount() {

        if (data == null)
            return 1;
        else if (data.size() <= 0)
            return 1;
        else
            return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ITextView dateTv;
        private ITextView productDescriptionTv;
        private ITextView transactionAmountTv;
        private ITextView pointsAmountTv;
        private ITextView transactionStatusTv;
        private View transactionTypeView;
        private LinearLayout transactionLayout;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        /** Map for session **/
        SessionManager sessionManager;
        HashMap<String, String> userData;

        // The session map is read on every bind, so the language check below follows the current
        // session setting.
        sessionManager = new SessionManager(MyApplication.getContext());
        userData = sessionManager.getSessionDetails();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.points_transaction_list_view_item, null);

            viewHolder = new ViewHolder();
            viewHolder.dateTv = convertView.findViewById(R.id.dateTv);
            viewHolder.productDescriptionTv = convertView.findViewById(R.id.productDescriptionTv);
            viewHolder.pointsAmountTv = convertView.findViewById(R.id.pointsAmountTv);
            viewHolder.transactionAmountTv = convertView.findViewById(R.id.transactionAmountTv);
            viewHolder.transactionTypeView = convertView.findViewById(R.id.transactionTypeView);
            viewHolder.transactionStatusTv = convertView.findViewById(R.id.transactionStatusTv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Covers null as well as empty, matching getCount, which reports one row in both cases;
        // the row's views are not filled.
        if (data == null || data.size() <= 0) {
            if (!emptyDialogShown) {
                emptyDialogShown = true;
                CustomDialog.showCommonDialog(activity, activity.getString(R.string.noTranactionFound));
            }

        } else {
            TransactionsDT wp = data.get(position);

            viewHolder.dateTv.setText(wp.getTransactionDate());

            // Any "languageLocal" value containing "ar" picks the Arabic description; everything
            // else uses the default one.
            if (userData.get("languageLocal").contains("ar")) {
                viewHolder.productDescriptionTv.setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), wp.getProductDescriptionAr()));
            } else {
                viewHolder.productDescriptionTv.setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), wp.getProductDescription()));
            }

            // A null amount is shown as an empty value after the label rather than the text
            // "null".
            viewHolder.transactionAmountTv.setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.equivalentAmount), wp.getAmount() == null ? "" : wp.getAmount()));
            // Three-argument format: label, points (empty when null), and currency, which falls
            // back to a fixed code when the record has none.
            viewHolder.pointsAmountTv.setText(activity.getString(R.string.firstAmtValValVal, activity.getString(R.string.redeemedPoints), wp.getPointsAmount() != null ? wp.getPointsAmount() : "", wp.getCurrency() == null ? "JOD" : wp.getCurrency()));


            // The null check comes first because comparing a null Integer with 2 would throw on
            // unboxing. Type 2 is shown as declined in red, and any other value, including null,
            // is shown as approved.
            if (wp.getTransactionType() != null && wp.getTransactionType() == 2) {
                viewHolder.transactionTypeView.setBackgroundColor(activity.getResources().getColor(R.color.red_color));
                viewHolder.transactionStatusTv.setText(activity.getString(R.string.declined));
            } else {
                viewHolder.transactionTypeView.setBackgroundColor(activity.getResources().getColor(R.color.myPrimaryColor));
                viewHolder.transactionStatusTv.setText(activity.getString(R.string.approved));
            }

        }

        return convertView;
    }

}
