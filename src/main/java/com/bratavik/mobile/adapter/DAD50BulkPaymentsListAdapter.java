/*
 * Shows the entries of a map as rows pairing a payment method name with its count. The entries are
 * copied once at construction, so later changes to the map are not shown, and rows are reused
 * through a holder in each view's tag.
 */
package com.bratavik.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.Map;

public class DAD50BulkPaymentsListAdapter extends BaseAdapter {
    private final ArrayList mData = new ArrayList();

    public DAD50BulkPaymentsListAdapter(Map<String, Integer> map) {
        // Row order follows the map's entrySet iteration, which is insertion order for a
        // LinkedHashMap and unspecified for a HashMap.
        mData.addAll(map.entrySet());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Map.Entry<String, Integer> getItem(int position) {
        // The list is raw, so each element is cast back to an entry here.
        return (Map.Entry) mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dad50_bulk_list_item, parent, false);
            holder.numberOfPaymentMethodsTv = convertView.findViewById(R.id.numberOfPaymentMethodsTv);
            holder.paymentMethodTv = convertView.findViewById(R.id.paymentMethodTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map.Entry<String, Integer> item = getItem(position);
        if (mData.size() <= 0) {
            holder.mainLinearLayout.setVisibility(View.GONE);
        } else {
            holder.paymentMethodTv.setText(item.getKey());
            // The count is turned into text, for example 3 becomes "3".
            holder.numberOfPaymentMethodsTv.setText(item.getValue().toString());
        }
        return convertView;
    }

    public static class ViewHolder {
        private ITextView numberOfPaymentMethodsTv;
        private ITextView paymentMethodTv;
        private LinearLayout mainLinearLayout;
    }
}
