/*
 * Shows string-array rows in a list or spinner, where column 0 is the main text and column 1 is
 * either a second line or is appended to the first. The mode is chosen by NumOfRows. filter
 * narrows the shown rows by a case-insensitive match on column 0 against a copy of the rows taken
 * at construction.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomAdapterList extends ArrayAdapter<String[]> {
    private List<String[]> data;
    private final Activity context;
    private final ArrayList<String[]> arrList;
    private String NumOfRows;
    private String orientation;


    public CustomAdapterList(Activity context, int textViewResourceId, List<String[]> objects, String NumOfRows, String orientation) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.NumOfRows = NumOfRows;
        this.orientation = orientation;
        this.data = objects;
        // This copy is the full set that filter rebuilds from; data is the same list object that
        // was given to the superclass and is edited in place.
        this.arrList = new ArrayList();
        this.arrList.addAll(objects);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The list and the drop-down share one builder, which ignores convertView and inflates a
        // new row on every call.
        return getCustomView(pos, convertView, null);
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        return getCustomView(pos, convertView, null);
    }

    private View getCustomView(int pos, View convertView, ViewGroup parent) {
        String[] s = data.get(pos);

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.rowlist_activity, parent, false);

        TextView text_line_1 = (TextView) rowView.findViewById(R.id.text_line_1);
        text_line_1.setText(s[0]);

        // In mode "2" a row such as {"Loan", "Due soon"} shows "Loan" and, below it, "Due soon"
        // cut to two lines with an ellipsis, next to an info icon.
        if (NumOfRows.equalsIgnoreCase(String.valueOf(2))&&s.length>1&&s[1]!=null) {
            TextView text_line_2 = (TextView) rowView.findViewById(R.id.text_line_2);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
            text_line_2.getLayoutParams();
            text_line_2.setMaxLines(2);
            text_line_2.setEllipsize(TextUtils.TruncateAt.END);

            imageView.setImageResource(R.drawable.ic_info_black_24dp);

            text_line_2.setText(s[1]);
            text_line_2.setVisibility(View.VISIBLE);
        }
        // In mode "1" the same row shows "Loan Due soon" on a single line; rows with no second
        // column, or a null one, keep only column 0.
        if (NumOfRows.equalsIgnoreCase(String.valueOf(1))&&s.length>1&&s[1]!=null){
            text_line_1.setText(s[0] + " " + s[1]);
        }

        return rowView;
    }

    // Filters the rows by their first column
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // An empty query restores every row; otherwise a row is kept when its lowercased column 0
        // contains the lowercased query, for example "lo" keeps "Loan".
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arrList);
        } else {
            for (String[] wp : arrList) {
                if (wp[0].toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
