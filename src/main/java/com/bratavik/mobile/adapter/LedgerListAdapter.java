/*
 * Shows ledger descriptions in a single-text list and filters them by a case-insensitive substring
 * match. When the list is empty, getCount reports one row and getView fills it with a no-data
 * message. filter rebuilds the shown list from a copy taken at construction.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.openaccount.LedgerDT;

import java.util.ArrayList;
import java.util.Locale;

public class LedgerListAdapter extends BaseAdapter {
    private final ArrayList data;
    private LayoutInflater inflater = null;
    private final ArrayList<LedgerDT> arraylist;
    LedgerDT tempValues = null;

    public LedgerListAdapter(Activity a, ArrayList dataList) {
        // The adapter keeps the caller's list object, so filter clears and refills that same list.
        this.data = dataList;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<>();
        // Snapshot of all ledgers, used by filter as the full set.
        arraylist.addAll(dataList);

    }

    /**
     * An empty list still gives one row, so the no-data text can be shown; three ledgers give
     * three rows.
     */
    public int getCount() {
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) { return position; }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ledger_list_item, null);
            holder = new ViewHolder();
            holder.text1 = convertView.findViewById(R.id.textV1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Placeholder row for an empty list.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else {
            // Get each model object from the ArrayList.
            tempValues = null;
            tempValues = (LedgerDT) data.get(position);
            holder.text1.setText(tempValues.getDesEng());

        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView text1;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is cleared first and then refilled from the snapshot, so an empty query
        // brings back every ledger.
        data.clear();
        //noinspection ConstantConditions,ConstantConditions,ConstantConditions,ConstantConditions
        if (charText != null) {
            if (charText.length() == 0) {
                data.addAll(arraylist);
            } else {
                for (LedgerDT wp : arraylist) {
                    // Ledgers with no description never match a non-empty query.
                    if(wp.getDesEng() != null){
                        if (wp.getDesEng().toLowerCase(Locale.getDefault())
                                .contains(charText)) {
                            data.add(wp);
                        }}
                }
            }
        }
        notifyDataSetChanged();
    }
}
