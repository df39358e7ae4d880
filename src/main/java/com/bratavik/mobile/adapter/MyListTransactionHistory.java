/*
 * Shows transaction history rows with the day, month/year, weekday, remarks and a colour-coded
 * amount, and filters them by remarks. The constructor copies the caller's list into
 * arraylTransactionDTS. filter rebuilds the caller's list from that copy and calls
 * notifyDataSetChanged, which makes the list view call getCount and getView again. When the list
 * is empty, one row shows the noDataFound text with the date and amount fields blanked. Dates are
 * read as dd/MM/yyyy strings.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyListTransactionHistory extends BaseAdapter {
    public static class ViewHolder {

        private ITextView text1,monthTxt, dayTxt,yearTxt, text3, text4, dayOfWeekTxt;

    }


    private LayoutInflater inflater;
    private Date date1 = null;
    private final Activity activity;
    /**
     * This is the caller's own list, so when filter clears and refills it, the caller sees the
     * filtered contents too.
     */
    private final List<TransactionDT> data;
    /**
     * Snapshot taken at construction. filter always works from it, so items added to data later
     * never reach the filter.
     */
    private final List<TransactionDT> arraylTransactionDTS;

    public MyListTransactionHistory(Activity act, List<TransactionDT> d) {
        activity = act;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylTransactionDTS = new ArrayList<TransactionDT>();
        arraylTransactionDTS.addAll(data);

    }

    public int getCount() {
        // An empty list still yields one row, which carries the noDataFound message.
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

    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;


        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_transaction_details, null);
            holder = new ViewHolder();
            holder.text1 = (ITextView) convertView.findViewById(R.id.textV1);
            holder.text3 = (ITextView) convertView.findViewById(R.id.tTextV2);
            holder.monthTxt = (ITextView) convertView.findViewById(R.id.monthTextView);
            holder.dayTxt = (ITextView) convertView.findViewById(R.id.dayTextView);
            holder.dayOfWeekTxt = (ITextView) convertView.findViewById(R.id.dayOfTheWeekTextView);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field is written in both branches, so a recycled row never shows values from
        // another transaction.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
            holder.text3.setText("");
            holder.dayTxt.setText("");
            holder.monthTxt.setText("");
            holder.dayOfWeekTxt.setText("");

        } else {

            TransactionDT subInqDT = data.get(position);
            holder.dayTxt.setText("");
            holder.monthTxt.setText("");
            holder.dayOfWeekTxt.setText("");
            if (subInqDT.getTransactionDate() != null) {
                formattingDate(subInqDT.getTransactionDate());
                // For "05/03/2021" the split gives the day "05" and the month text "03/2021"; a
                // date with fewer than two slashes throws ArrayIndexOutOfBoundsException here.
                String []date= subInqDT.getTransactionDate().split("/");
                holder.dayTxt.setText(date[0]);
                String month=date[1]+"/"+date[2];
                holder.monthTxt.setText(month);

                try {
                    date1 = new SimpleDateFormat("dd/MM/yyyy").parse(subInqDT.getTransactionDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The "EEEE" pattern formats the parsed date as the full weekday name in the
                // default locale.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");


                holder.dayOfWeekTxt.setText(simpledateformat.format(date1));


            }

            holder.text1.setText(subInqDT.getRemarks());
            // A null debit amount marks a credit, shown in the accent colour; otherwise the debit
            // amount is shown in red.
            if (subInqDT.getDebitAmount() == null) {
                holder.text3.setText(subInqDT.getCreditAmount());
                holder.text3.setTextColor(ContextCompat.getColor(activity,R.color.myAccentColor));


            } else {
                holder.text3.setText(subInqDT.getDebitAmount());
                holder.text3.setTextColor(ContextCompat.getColor(activity,R.color.red_color));
            }

        }
        return convertView;
    }




    /**
     * Reformats a dd/MM/yyyy string to the "dd, MMM " pattern in the default locale, so
     * "05/03/2021" becomes "05, Mar " in an English locale. Both exceptions are caught, so a
     * string that fails to parse yields an empty result instead of throwing.
     */
    private static String formattingDate(String inputDate) {

        String outDateString = "";

        SimpleDateFormat inputFormat;
        final String OLD_FORMAT = "dd/MM/yyyy";

        SimpleDateFormat outputFormat;
        final String NEW_FORMAT = "dd, MMM ";


        inputFormat = new SimpleDateFormat(OLD_FORMAT, Locale.getDefault());
        outputFormat = new SimpleDateFormat(NEW_FORMAT, Locale.getDefault());

        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            assert date != null;
            outDateString = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outDateString;

    }

    // Filters the list by remarks
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every item from the snapshot. Otherwise matching is a
        // case-insensitive substring test on the remarks, and an item with null remarks throws.
        if (charText.length() == 0) {
            data.addAll(arraylTransactionDTS);
        } else {
            for (TransactionDT wp : arraylTransactionDTS) {
                if (wp.getRemarks().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
