/*
 * Adapts bill-history entries to rows inflated from list_efawatercom_hist, filling four text views
 * with each entry's due amount, paid amount, payment status and process date. A null or empty list
 * yields one row carrying the no-data text in the first view. The other three views keep whatever
 * the layout or a recycled row holds.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcHisBill;
import com.bratavik.mobile.R;

import java.util.List;

public class MyEfawaterComBillsHistListAdapter extends BaseAdapter {

    private static final String TAG = "MyEfawaterComBillsHistL";
    /**
     * Per instance, so each adapter uses the inflater of its own screen.
     */
    private LayoutInflater inflater = null;
    /**
     * Held by reference, so the adapter reflects later changes to the caller's list once notified.
     */
    private List<MyWcHisBill> data;

    MyEfawaterComBillsHistListAdapter(Activity activity, List<MyWcHisBill> list) {
        data = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reports one row when there is no data, so the no-data message has a row to appear in.
        // Example: zero entries gives 1, and five entries gives 5.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    /**
     * Returns the position, not the MyWcHisBill at it.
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

        // The holder caches the four text views on first inflation and is read back from the tag
        // when a row is recycled.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_efawatercom_hist, null);
            view = new ViewHolder();
            view.text1 = (TextView) convertView.findViewById(R.id.textV1);
            view.text2 = (TextView) convertView.findViewById(R.id.textV2);
            view.text3 = (TextView) convertView.findViewById(R.id.textV3);
            view.text4 = (TextView) convertView.findViewById(R.id.textV4);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        if (data != null && data.size() > 0) {
            MyWcHisBill myWcSrviceType = data.get(position);

            view.text1.setText(myWcSrviceType.getDueAmount());
            view.text2.setText(myWcSrviceType.getPaidAmount());
            view.text3.setText(myWcSrviceType.getPmtStatus());
            view.text4.setText(myWcSrviceType.getProcessDate());
        } else {
            // Only the first view is set here, so on a recycled row the other three can still show
            // the previous entry's values.
            view.text1.setText(R.string.noDataFound);
        }
        return convertView;
    }

    public static class ViewHolder {

        private RelativeLayout circleName;
        private TextView text1, text2, text3, text4;
    }
}
