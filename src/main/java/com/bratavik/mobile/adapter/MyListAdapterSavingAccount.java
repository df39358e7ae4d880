/*
 * Shows saving account rate rows with a ledger description, a band upper value and an interest
 * rate. Each value is trimmed, and a null value is shown as empty text. A null or empty list
 * produces a single no-data row.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.AccountRateDT;

import java.util.List;

public class MyListAdapterSavingAccount extends BaseAdapter {

    private final List data;
    private LayoutInflater inflater;

    public MyListAdapterSavingAccount(Activity a, List dataList) {
        data = dataList;
        inflater = (LayoutInflater) a
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 for a null or empty list so one placeholder row is shown.
     */
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 1;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_saving_account_rate, null);

            holder = new ViewHolder();

            holder.text1 = (ITextView) vi.findViewById(R.id.textV1);
            holder.text2 = (ITextView) vi.findViewById(R.id.textV2);
            // text3 is bound to the textV4 view, so the rate appears in that column.
            holder.text3 = (ITextView) vi.findViewById(R.id.textV4);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Only text1 is set for the placeholder; the other two fields keep whatever text the
        // layout gives them.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);

        } else {
            AccountRateDT tempValues = (AccountRateDT) data.get(position);

            // Each getter is null-checked before trim, so a missing value becomes an empty string
            // instead of throwing.
            holder.text1.setText(tempValues.getLedDesc() == null ? "" : tempValues.getLedDesc().trim());
            holder.text2.setText(tempValues.getBandUpperVal() == null ? "" : tempValues.getBandUpperVal().trim());
            holder.text3.setText(tempValues.getIntrestRate() == null ? "" : tempValues.getIntrestRate().trim());
        }

        return vi;
    }

    public static class ViewHolder {


        private ITextView text1;
        private ITextView text2;
        private ITextView text3;
    }
}
