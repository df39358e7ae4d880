package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.List;

/**
 * Currencies of the open-account currency picker (openaccount.currencies): each row shows the
 * description and the currency's flag icon.
 */
public class currencyListViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<CurrencyDT> data;

    public currencyListViewAdapter(Activity activity, List<CurrencyDT> dataList) {
        data = dataList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // An empty list still shows one "no data" row.
        if (data.size() <= 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab, parent, false);
            holder = new ViewHolder();
            holder.text1 = (ITextView) view.findViewById(R.id.textV1);
            holder.image = (ImageView) view.findViewById(R.id.textV2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
            holder.image.setImageResource(0);
        } else {
            CurrencyDT item = data.get(position);
            holder.text1.setText(item.getDescription());
            // Named after the currency code; no icon when the entry has no code or no such
            // drawable exists.
            holder.image.setImageResource(new ResourceUtility().getIcon(item.getCurrencyCode()));
        }
        return view;
    }

    private static class ViewHolder {
        ITextView text1;
        ImageView image;
    }
}
