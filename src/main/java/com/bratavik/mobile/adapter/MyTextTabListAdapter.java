/*
 * Binds text-tab entries to rows showing a description, the tab entry text and, when a currency
 * code exists, a currency icon, and filters them by description. The constructor copies the
 * caller's list. filter clears the caller's list, refills it from the copy with the entries whose
 * description contains the query, and calls notifyDataSetChanged. An empty list shows one
 * noDataFound row with the other fields cleared.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.Locale;

public class MyTextTabListAdapter extends BaseAdapter {
    public static class ViewHolder {
        public ITextView text1, textV3;
        public ImageView image;
    }

    private LayoutInflater inflater;
    /**
     * This is the caller's list, which filter changes in place.
     */
    private final ArrayList data;
    TextTabAllParamsDT tempValues = null;
    /**
     * Snapshot from construction, which filter searches and restores from.
     */
    private final ArrayList<TextTabAllParamsDT> arraylist;

    public MyTextTabListAdapter(Activity act, ArrayList d) {
        data = d;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<>();
        arraylist.addAll(d);
    }

    public int getCount() {
        // An empty list still reports one row for the noDataFound message.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();
            holder.text1 = (ITextView) convertView.findViewById(R.id.textV1);
            holder.image = (ImageView) convertView.findViewById(R.id.textV2);
            holder.textV3= (ITextView) convertView.findViewById(R.id.textV3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing textV3 and the image matters here, because a recycled row would otherwise still
        // show the previous entry's values.
        if (data.size() <= 0) {

            holder.text1.setText(R.string.noDataFound);
            holder.textV3.setText("");
            holder.image.setImageDrawable(null);
        }
        else {
            tempValues = null;
            tempValues = (TextTabAllParamsDT) data.get(position);
            holder.text1.setText(tempValues.getDescription());

            Log.e("","ledgerDesc"+tempValues.getDescription());
            holder.textV3.setText(tempValues.getTabEnt());
            Log.e("","ledgergetTabId"+tempValues.getTabEnt());

         // Without a currency code the image is cleared, so a recycled row shows no icon from an
         // earlier entry.
         if (tempValues.getCurrencyCode() != null){
             ResourceUtility utility = new ResourceUtility();
           holder.image.setImageResource(utility.getIcon(tempValues.getCurrencyCode()));

        } else {
            holder.image.setImageDrawable(null);
        }


        }
        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();

        if (charText != null) {
            // An empty query restores every entry. Otherwise entries with a null description are
            // skipped, and the rest match by case-insensitive substring in the default locale, so
            // "dol" matches "US Dollar".
            if (charText.length() == 0) {
                data.addAll(arraylist);
            } else {
                for (TextTabAllParamsDT wp : arraylist) {
                    if (wp.getDescription() != null) {
                        if (wp.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                            data.add(wp);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
