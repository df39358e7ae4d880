/*
 * Binds post-dated cheque records to list rows, showing account number, trimmed amount,
 * transaction date and cheque date for each entry. getCount reports one row when the list is null
 * or empty, and getView then returns a separate no-data layout instead of a cheque row. Rows keep
 * a ViewHolder as the view's tag, so the view lookups and the circle colouring run only when a row
 * is first inflated.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;

import java.util.List;

public class MyListAdaptertPostDateCheque extends BaseAdapter {
    public static class ViewHolder {
        private RelativeLayout circleName;

        private TextView text1, text2, text3,text4, hint;
    }

    private LayoutInflater inflater;

    /**
     * Untyped list whose elements getView casts to PostDateChequeDT; it may be null, and getCount
     * and getView both treat null as empty.
     */
    private final List data;

    public MyListAdaptertPostDateCheque(Activity activity, List myList) {
        data = myList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Reporting 1 for a null or empty list gives the list a single row, in which getView shows
        // the no-data layout.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 1;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;

        // if convertView's not recycled, initialize some attributes

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_post_date_cheque, null);
            holder.text4 = (TextView) view.findViewById(R.id.textV4);
            holder.circleName = (RelativeLayout) view.findViewById(R.id.name_circle);
            holder.text1 = (TextView) view.findViewById(R.id.textV1);
            holder.text2 = (TextView) view.findViewById(R.id.textV2);
            holder.text3 = (TextView) view.findViewById(R.id.textV3);
            holder.hint = (TextView) view.findViewById(R.id.hint);


            // The colour is applied once per inflated row, so a recycled row keeps the colour it
            // got when it was created.
            ResourceUtility.circleColor(holder.circleName);


            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        if (data != null && data.size() > 0) {

            // Position i indexes the list directly, so it must be below data.size(), which
            // getCount guarantees when the list is not empty.
            final PostDateChequeDT accountDT = (PostDateChequeDT) data.get(i);

            holder.text1.setText(accountDT.getAccountNo());
            holder.text2.setText(accountDT.getTraAmt().trim());
            holder.text3.setText(accountDT.getTraDate());
            holder.text4.setText(accountDT.getChequeDate());

        } else {
            // Replaces the holder-backed view with a freshly inflated one that carries no tag.
            view = inflater.inflate(R.layout.no_data_found, null);
        }
        return view;
    }
}
