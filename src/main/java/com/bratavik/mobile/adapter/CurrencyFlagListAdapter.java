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

import java.util.List;

/**
 * A list of currencies, each row showing a label and the currency's flag icon; each list's adapter
 * says which label and code its items have.
 */
public abstract class CurrencyFlagListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> data;

    protected CurrencyFlagListAdapter(Activity activity, List<T> dataList) {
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
            T item = data.get(position);
            holder.text1.setText(label(item));
            // Named after the currency code; no icon when the entry has no code or no such
            // drawable exists.
            holder.image.setImageResource(new ResourceUtility().getIcon(code(item)));
        }
        return view;
    }

    protected abstract String label(T item);

    /** The currency code, which names its flag icon. */
    protected abstract String code(T item);

    private static class ViewHolder {
        ITextView text1;
        ImageView image;
    }
}
