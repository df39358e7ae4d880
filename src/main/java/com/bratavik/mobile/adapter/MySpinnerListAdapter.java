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
 * Branch spinner of the international beneficiary screen: one row per branch of the chosen bank,
 * showing the branch name, in the order of the list the caller looks codes up in.
 */
public class MySpinnerListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SwiftDT> data;

    public MySpinnerListAdapter(Activity activity, List<SwiftDT> dataList) {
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
            holder.text1.setText(data.get(position).getBraName());
        }
        return view;
    }

    private static class ViewHolder {
        ITextView text1;
    }
}
