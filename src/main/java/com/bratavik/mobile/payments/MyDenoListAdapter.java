package com.bratavik.mobile.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.evvalio.it.bean.bean.request.dt.DenominationDT;

import java.util.ArrayList;

/**
 * Denominations of the bill payment sheet's prepaid picker (a drop-down text field): each row shows
 * the denomination description. Its filter never narrows the list, so a clicked row's position is
 * always its index in the caller's list; it only turns the picked denomination into the
 * description shown in the field.
 */
public class MyDenoListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final ArrayList<DenominationDT> data;

    public MyDenoListAdapter(Context context, ArrayList<DenominationDT> dataList) {
        data = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ITextView text1;
        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab, parent, false);
            text1 = (ITextView) view.findViewById(R.id.textV1);
            view.setTag(text1);
        } else {
            text1 = (ITextView) view.getTag();
        }
        text1.setText(data.get(position).getDenomDesc());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = data;
                results.count = data.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((DenominationDT) resultValue).getDenomDesc();
            }
        };
    }
}
