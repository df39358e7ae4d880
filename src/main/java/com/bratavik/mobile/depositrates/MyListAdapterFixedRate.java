/*
 * Binds FixdRateDT entries to list_saving_account_rate rows, showing the band upper value, the
 * minimum rate and the maximum rate. A null or empty list still gives one row with a fixed no-data
 * text, and rows reuse their cached views through the ViewHolder tag.
 */
package com.bratavik.mobile.depositrates;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.FixdRateDT;

import java.util.List;

/**
 *  This class adapts fixed deposit rate data to list rows
 *
 */
public class MyListAdapterFixedRate extends BaseAdapter {

    private final List data;
    private LayoutInflater inflater = null;
    private Context ctx;

    /**
     * The activity is used only to get the layout inflater.
     */
    MyListAdapterFixedRate(Activity _activity, List _data) {
        super();
        this.data = _data;

        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 for a null or empty list so the single no-data row can be shown.
     */
    public int getCount() {
        if ((data != null) && (data.size() > 0))
            return data.size();
        return 1;
    }

    /**
     * Returns the position itself, not the rate entry at that position.
     */
    public Object getItem(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_saving_account_rate, null);
            holder = new ViewHolder();

            holder.text1 = (ITextView) convertView
                    .findViewById(R.id.textV1);
            holder.text2 = (ITextView) convertView
                    .findViewById(R.id.textV2);
            // The third text view comes from textV4 in the layout.
            holder.text3 = (ITextView) convertView
                    .findViewById(R.id.textV4);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ((data != null) && data.size() > 0) {

            FixdRateDT cr = (FixdRateDT) this.data.get(position);

            // Values are trimmed, and both rates get "%" appended; for example, a min rate of "
            // 3.25 " is shown as "3.25%".
            holder.text1.setText(cr.getBandValUpp().trim());
            holder.text2.setText(cr.getMinRate().trim() + "%");
            holder.text3.setText(cr.getMaxRate().trim() + "%");

        } else {
            holder.text1.setText("No Data Fond");
        }

        return convertView;
    }

    public static class ViewHolder {
        private ITextView text1, text2, text3;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
