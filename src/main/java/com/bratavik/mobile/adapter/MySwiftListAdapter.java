/*
 * Turns a list of SwiftDT entries into spinner rows, one per entry, and reuses row views through a
 * holder kept in each view's tag. The adapter keeps the caller's list itself, not a copy, so later
 * changes to it show up when the rows are next drawn.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.bank.SwiftDT;

import java.util.List;

/**
 * Branch spinner of the local beneficiary screen, showing each branch name. Unlike the other
 * spinners an empty list gives no rows, so the spinner then selects nothing.
 */
public class MySwiftListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SwiftDT> data;

    public MySwiftListAdapter(Activity activity, List<SwiftDT> dataList) {
        data = dataList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no empty-list guard: the position must lie within the list, which getCount
        // ensures.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its text view is
        // cached in the tag. Otherwise the cached holder saves the lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab, parent, false);
            holder = new ViewHolder();
            holder.text1 = (ITextView) view.findViewById(R.id.textV1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.text1.setText(data.get(position).getBraName());
        return view;
    }

    private static class ViewHolder {
        ITextView text1;
    }
}
