package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.List;

/**
 * A list of labels, one row each (a picker's or a drop-down's), with a "no data" row when it is
 * empty; each list's adapter says which label its items show.
 */
public abstract class LabelListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    /** The caller's own list: a row's position is its index there. */
    protected final List<T> data;

    protected LabelListAdapter(Activity activity, List<T> dataList) {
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
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else {
            holder.text1.setText(label(data.get(position)));
        }
        return view;
    }

    /** The label an item shows. */
    protected abstract String label(T item);

    private static class ViewHolder {
        ITextView text1;
    }
}
