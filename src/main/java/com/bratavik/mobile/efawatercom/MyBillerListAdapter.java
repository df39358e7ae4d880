/*
 * Adapter for the eFAWATEERcom biller lists. all keeps the full list and shown is what the list
 * displays. Each filter pass rebuilds shown from all, so clearing the text brings back every entry
 * that has a description.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The billers (or categories) of the eFAWATEERcom pickers, one description per row. getItem gives
 * the MyWcEnum itself, which the pickers return; the search field's filter keeps the rows whose
 * description contains the typed text.
 */
public class MyBillerListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final List<MyWcEnum> all;
    /**
     * Starts as the same list object as all. publishResults replaces it and never changes it in
     * place.
     */
    private List<MyWcEnum> shown;

    MyBillerListAdapter(Context context, List<MyWcEnum> list) {
        inflater = LayoutInflater.from(context);
        all = list;
        shown = list;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in shown, so they change whenever the filter does.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = inflater.inflate(R.layout.list_text_tab, parent, false);
        ((ITextView) view.findViewById(R.id.textV1)).setText(shown.get(position).getDesc());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<MyWcEnum> found = new ArrayList<>();
                // A null constraint becomes the empty text, which every non-null description
                // contains. Matching lower-cases both sides in the default locale, so "ele"
                // matches "Electricity".
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                for (MyWcEnum e : all) {
                    // Entries with a null description are dropped by every filter pass, even one
                    // with empty text.
                    if (e.getDesc() != null && e.getDesc().toLowerCase().contains(text)) found.add(e);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering, so swapping shown here and then
                // notifying keeps getCount and getView in step.
                shown = (List<MyWcEnum>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
