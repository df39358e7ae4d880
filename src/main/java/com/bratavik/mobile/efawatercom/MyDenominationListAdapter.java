/*
 * Adapts a list of MyWcDeno entries to rows inflated from list_text_tab, each showing the entry's
 * description in normal weight at size 12. When the list is null or empty, getCount reports one
 * row and getView fills it with the no-data text, so the list never appears blank.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.List;

public class MyDenominationListAdapter extends BaseAdapter {

    /**
     * Per instance, bound to the context this adapter was created with.
     */
    private final LayoutInflater inflater;
    private final List<MyWcDeno> data;

    /**
     * The list is held by reference, not copied, so changes to it show after notifyDataSetChanged.
     */
    MyDenominationListAdapter(Context activity, List<MyWcDeno> list) {
        data = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Example: a null or empty list gives 1, and a list of three gives 3.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    /**
     * Returns the position itself rather than the entry; code that needs the entry reads it from
     * the list it passed in.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder view;

        // Rows are recycled: a view is inflated and its holder stored as the tag only on first
        // use, and later calls reuse the holder to skip the lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_text_tab, null);
            view = new ViewHolder();
            view.text1 = (ITextView) convertView.findViewById(R.id.textV1);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        if (data != null && data.size() > 0) {
            MyWcDeno category = data.get(position);

            view.text1.setText(category.getDesc());
            view.text1.setTypeface(null, Typeface.NORMAL);
            view.text1.setTextSize(12);
        } else {
            // Reached only for the single placeholder row. The typeface and size set for data rows
            // are not reset here, so a recycled row keeps them.
            view.text1.setText(R.string.noDataFound);
        }
        return convertView;
    }

    public static class ViewHolder {

        private ITextView text1;
    }
}
