/*
 * Binds AccountRateDT entries to list_saving_account_rate rows, which is the same row layout
 * MyListAdapterFixedRate uses. Each row shows the getLedDesc text, the band upper value and the
 * interest rate. Each value is trimmed, and a null value is shown as empty text. A null or empty
 * list still gives one row with a fixed no-data text, and rows reuse their cached views through
 * the ViewHolder tag.
 */
package com.bratavik.mobile.depositrates;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.AccountRateDT;

import java.util.List;

/**
 * My List Adapter Saving Account Fragment class.
 *
 */

public class MyListAdapterSavingAccountFragment extends BaseAdapter {

    private final List data;
    private LayoutInflater inflater = null;
    private Context ctx;

    /**
     * The activity is used only to get the layout inflater; _data is cast to AccountRateDT in
     * getView.
     */
    public MyListAdapterSavingAccountFragment(Activity _activity, List _data) {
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
            holder.text3 = (ITextView) convertView
                    .findViewById(R.id.textV4);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.image);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ((data != null) && data.size() > 0) {

            AccountRateDT cr = (AccountRateDT) this.data.get(position);

            // Null checks come before trim so that missing fields show as empty text and do not
            // throw.
            holder.text1.setText(cr.getLedDesc() == null ? ""
                    : cr.getLedDesc().trim());
            holder.text2.setText(cr.getBandUpperVal() == null ? ""
                    : cr.getBandUpperVal().trim());
            holder.text3.setText(cr.getIntrestRate() == null ? ""
                    : cr.getIntrestRate().trim());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            holder.text1.setText("No Data Fond");
        }

        return convertView;
    }

    public static class ViewHolder {
        private ITextView text1, text2, text3;
        private ImageView image;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
