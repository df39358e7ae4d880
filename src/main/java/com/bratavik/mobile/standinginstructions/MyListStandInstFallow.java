/*
 * Adapts standing-instruction records to list rows. It holds the caller's list as data and a copy
 * of its contents taken at construction. filter rebuilds data from that copy by matching remarks
 * text, then redraws. When data is empty the adapter reports one row and renders a no-data layout
 * instead of an instruction. Rows reuse their views through ViewHolder tags.
 */
package com.bratavik.mobile.standinginstructions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class set and get the data of StandInstFallowDT in list
 */
public class MyListStandInstFallow extends BaseAdapter {

    private static final String TAG = "MyListStandInstFallow";
    private LayoutInflater inflater = null;
    private final List<StandInstFallowDT> arrayList;
    private final Activity activity;
    /**
     * This is the caller's own list object, so filter's clear and refill change the caller's list
     * as well.
     */
    private final List<StandInstFallowDT> data;

    MyListStandInstFallow(Activity a, List<StandInstFallowDT> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Snapshot of all items at construction; filter always rebuilds from it, so items dropped
        // by an earlier query come back.
        arrayList = new ArrayList<>();
        this.arrayList.addAll(data);
    }

    @Override
    public int getCount() {
        // An empty or null list reports one row, so getView can draw the single no-data row.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // a recycled "no data" row carries no holder, so it is inflated anew
        if (convertView == null || convertView.getTag() == null) {
            view = inflater.inflate(R.layout.list_stand_inst_fallow, null);
            holder = new ViewHolder();
            holder.text1 = view.findViewById(R.id.textV1);
            holder.text2 = view.findViewById(R.id.textV2);
            holder.text3 = view.findViewById(R.id.textV3);
            holder.text4 = view.findViewById(R.id.textV4);
            holder.prefix_name = view.findViewById(R.id.prefix_name);
            holder.hint = view.findViewById(R.id.hint);
            holder.fieldsLay = view.findViewById(R.id.fieldsLay);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // When empty, the holder just prepared is unused and the untagged no_data_found layout is
        // returned instead.
        if (data.size() <= 0) {
            view = inflater.inflate(R.layout.no_data_found, null);
        } else {
            holder.fieldsLay.setVisibility(View.VISIBLE);
            StandInstFallowDT single = data.get(position);

            holder.text1.setText(single.getInsType());
            holder.text1.setMaxLines(1);
            holder.text1.setEllipsize(TextUtils.TruncateAt.END);
            holder.text2.setText(single.getInsDate());
            holder.text3.setText(single.getPayType());
            holder.text4.setText(single.getDrCrRemarks());
            // Shows the first character of the instruction type, for example "T" for "Transfer";
            // this expects a non-empty type.
            holder.prefix_name.setText((single.getInsType()).substring(0, 1));
        }
        return view;
    }

    /**
     * Parses inputDate with inputFormat and rewrites it with outputFormat, both in the default
     * locale. On a ParseException it prints the trace and returns an empty string.
     */
    public static String formateDateFromstring(String inputFormat,
                                               String outputFormat, String inputDate) {
        Date parsed;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Lower-cases the query in the default locale. An empty query restores every item. Otherwise
     * it keeps the items whose lower-cased remarks contain the query, so "rent" matches "Monthly
     * RENT". With no match, getCount falls back to the single no-data row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrayList);
        } else {
            for (StandInstFallowDT wp : arrayList) {
                if (wp.getDrCrRemarks().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private ITextView text1;
        private ITextView text2;
        private ITextView text3;
        private ITextView text4;
        private TextView hint;
        private ITextView prefix_name;
        private RelativeLayout fieldsLay;
    }

}
