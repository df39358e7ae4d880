/*
 * Shows text-tab records as list rows holding each record's description, and narrows them with a
 * case-insensitive substring search. The constructor keeps the caller's list as the displayed list
 * and also takes a separate snapshot copy. filter clears the displayed list, refills it from the
 * snapshot, then notifies the list view, so getCount and getView always read the current filtered
 * contents. When nothing is left to display, a single placeholder row with the no-data text is
 * shown.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.Locale;

public class MyTextTabNewListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * The caller's own list is kept here, not a copy: filter clears and refills this same list
     * object.
     */
    private final ArrayList data;
    /**
     * Snapshot taken once in the constructor; filter always searches it, so widening a search
     * after narrowing it brings entries back.
     */
    private final ArrayList<TextTabDT> arrayList;

    public MyTextTabNewListAdapter(Activity activity, ArrayList _data) {

        this.data = _data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(_data);
    }

    /**
     * An empty or null list still reports one row, so the view can show the no-data message at
     * position 0.
     */
    public int getCount() {
        if (data == null) {
            return 1;
        } else if (data.size() <= 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ITextView text1;
        private ImageView image;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_text_tab, null);

            viewHolder = new ViewHolder();
            viewHolder.text1 = (ITextView) convertView.findViewById(R.id.textV1);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.textV2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With an empty list, the single row from getCount gets the no-data text instead of
        // reading an item.
        if (data.size() <= 0) {
            viewHolder.text1.setText(R.string.noDataFound);

        } else {
            TextTabDT _data = (TextTabDT) data.get(position);

            viewHolder.text1.setText(_data.getDescription());

        }

        return convertView;
    }

    /**
     * Example: "ABC" becomes "abc" and keeps a record described as "Abc Bank" while dropping one
     * described as "Xyz". Records with a null description are skipped. An empty string restores
     * every snapshot entry.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            for (TextTabDT wp : arrayList) {
                if (wp.getDescription() != null) {
                    if (wp.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                        data.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
