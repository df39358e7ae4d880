/*
 * Adapter for a card's transaction list. Each row shows merchant name and location on one
 * ellipsized line, the day and month split from a reformatted date, and the amount labelled and
 * colored as credit or debit. A copy of the list taken at construction lets filter rebuild the
 * caller's list later. An empty list still produces one row carrying the no-data message.
 */
package com.bratavik.mobile.cards.credit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.emp.TransactionDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class MyCardsListTransactionHistory extends BaseAdapter {

    /**
     * When true, text4 is hidden on every bound row.
     */
    boolean flag;
    private LayoutInflater inflater = null;
    private final Activity activity;
    private final List<TransactionDT> data;
    /**
     * Snapshot copy of the initial entries. data itself is the caller's list and is mutated in
     * place by filter.
     */
    private final List<TransactionDT> arraylist;

    MyCardsListTransactionHistory(Activity a, List<TransactionDT> d, boolean flag) {
        activity = a;
        data = d;
        this.flag = flag;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<>();
        this.arraylist.addAll(data);
    }

    public int getCount() {
        return data.size() <= 0 ? 1 : data.size();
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
            convertView = inflater.inflate(R.layout.list_trans_card_details, null);
            holder = new ViewHolder();

            holder.text1 = convertView.findViewById(R.id.textV1);
            holder.text2 = convertView.findViewById(R.id.textV2);
            holder.text3 = convertView.findViewById(R.id.textV3);
            holder.text4 = convertView.findViewById(R.id.textV4);
            holder.monthTxt = convertView.findViewById(R.id.monthTextView);
            holder.dayTxt = convertView.findViewById(R.id.dayTextView);
            holder.image = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);

        } else {
            TransactionDT tempValues = data.get(position);

            if (tempValues.getTransDate() != null) {
                // Parses "dd-MM-yyyy hhmmss" and emits day, comma and short month name in the
                // device locale. Splitting at the first comma gives the day, and the month with
                // its leading space. A date that fails to parse becomes "", whose split has one
                // element, so both fields are blanked.
                String date = formateDateFromstring("dd-MM-yyyy hhmmss", "dd, MMM", tempValues.getTransDate());
                String[] sp = date.split(",", 2);
                if (sp.length > 1) {
                    holder.dayTxt.setText(sp[0]);
                    holder.monthTxt.setText(sp[1]);
                } else {
                    holder.dayTxt.setText("");
                    holder.monthTxt.setText("");
                }
            }

            holder.text1.setText(tempValues.getMerNameAndLoc());
            holder.text1.setMaxLines(1);
            holder.text1.setEllipsize(TextUtils.TruncateAt.END);

            holder.text3.setText("");

            String amt = tempValues.getAmt();
            // Amounts containing "+" are credits, others debits

            if (amt != null && amt.contains("+")) {
                holder.text3.setText(activity.getResources().getString(R.string.credit) + ": " + tempValues.getAmt() + "  " + tempValues.getCurr());
                holder.text3.setTextColor(ContextCompat.getColor(activity, R.color.GreenColor));
            } else {
                // Reached for a null amount and for any amount without a plus sign. Both labels
                // append the currency after two spaces.
                holder.text3.setText(activity.getResources().getString(R.string.debit) + ": " + tempValues.getAmt() + "  " + tempValues.getCurr());
                holder.text3.setTextColor(ContextCompat.getColor(activity, R.color.error_color));
            }

            if (flag) {
                holder.text4.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Both formats use Locale.getDefault, so month names follow the device language. A
     * ParseException is swallowed and yields "". getView only calls this after checking the date
     * is non-null.
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        SimpleDateFormat iFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat oFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String parsed = "";
        try {
            parsed = oFormat.format(iFormat.parse(inputDate));// parse input
        } catch (ParseException e) {
        }
        return parsed;
    }

    /**
     * charText must be non-null, since it is lowercased first. data is cleared and refilled from
     * the construction-time snapshot, so entries added to the caller's list after construction do
     * not survive. notifyDataSetChanged then redraws the list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (TransactionDT wp : arraylist) {
                data.add(wp);
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public ImageView image;
        ITextView text1;
        ITextView text2;
        ITextView text3;
        ITextView text4;
        ITextView monthTxt;
        ITextView dayTxt;

    }
}
