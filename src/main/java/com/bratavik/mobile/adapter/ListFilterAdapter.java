/*
 * Shows TextTab descriptions and filters them through the standard Filter mechanism. On the first
 * filtering it copies the current list as the full set, and each filter then selects from that
 * copy by a case-insensitive substring match on the description. publishResults swaps the
 * adapter's list for the result and refreshes the view. The three-argument constructor also stores
 * a prefix.
 */
package com.bratavik.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.List;

public class ListFilterAdapter extends BaseAdapter implements Filterable {

    private List<TextTabDT> arrayList;
    private LayoutInflater inflater;
    private List<TextTabDT> mOriginalValues; // Original Values
    private String prefixDesc;

    public ListFilterAdapter(Context context, List<TextTabDT> l) {
        this.arrayList = l;
        inflater = LayoutInflater.from(context);
    }

    public ListFilterAdapter(Context context, List<TextTabDT> dataList, String prefix) {
        this.arrayList = dataList;
        inflater = LayoutInflater.from(context);
        this.prefixDesc = prefix;
    }

    public int getCount() {
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.size();
        }
        // A null or empty list reports no rows.
        return 0;
    }

    /**
     * An overload taking a String, not an override; it returns its argument unchanged.
     */
    public Object getItem(String position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the description text at that index, not the TextTabDT itself.
        return arrayList.get(position).getDescription();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_text_tab, null);
            holder.text1 = vi.findViewById(R.id.textV1);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // The list read here is the filtered one once any filter result has been published.
        holder.text1.setText(arrayList.get(position).getDescription());
        return vi;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Filter calls this on the UI thread after performFiltering runs in the
                // background; the list reference is replaced rather than edited, so the caller's
                // original list is left as it was.
                arrayList = (List<TextTabDT>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<TextTabDT> FilteredArrList = new ArrayList<>();

                // The full set is captured only on the first filtering, so items added to the
                // adapter's list after that are not part of later filter results.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(arrayList); // saves the original data in mOriginalValues
                }

                // An empty or null query publishes the full-set copy itself, so every original row
                // returns.
                if (constraint == null || constraint.length() == 0) {  // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {

                    // Lowercases with the default locale; a description such as "Savings Account"
                    // matches the query "sav".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getDescription();
                        if (data.toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    private class ViewHolder {
        private ITextView text1;
    }
}
