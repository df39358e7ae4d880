/*
 * Shows a list of accounts, one row per AccountDT, with description, number, balance and a
 * currency icon, and a single no-data row when the list is empty. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.ArrayList;

public class MyAccountListCommonAdapter extends BaseAdapter {

    /**
     * Each instance holds the inflater of the activity passed to its constructor.
     */
    private LayoutInflater inflater = null;
    private final Activity activity;
    /**
     * Untyped list. getView casts each element to AccountDT, so the list must hold only that type.
     */
    private final ArrayList data;

    public MyAccountListCommonAdapter(Activity activity, ArrayList dataList) {

        this.activity = activity;
        data = dataList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        // One placeholder row is reported for an empty list so that the no-data text can be shown.
        if (data.size() <= 0) {

            return 1;

        }

        return data.size();

    }

    @Override
    public Object getItem(int position) {

        return position;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {

            view = inflater.inflate(R.layout.list_account_details, null);

            holder = new ViewHolder();

            holder.text1 = (TextView) view.findViewById(R.id.textV1);
            holder.currIcon = view.findViewById(R.id.currIcon);
            holder.text3 = (TextView) view.findViewById(R.id.textV3);
            holder.text4 = (TextView) view.findViewById(R.id.textV4);
            holder.image = (ImageView) view.findViewById(R.id.image);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        if (data.size() <= 0) {

            holder.text1.setText(R.string.noDataFound);

        } else {

            final AccountDT tempValues = (AccountDT) data.get(position);

            holder.text1.setText(tempValues.getDesEng());

            holder.text3.setText(tempValues.getAccountNumber());

            // A balance containing the marker "Dr" or the character "م" is shown in red. Any other
            // balance is shown in the app's green colour.
            if (tempValues.getAvailableBalance().contains("Dr") || tempValues.getAvailableBalance().contains("م")) {
                holder.text4.setTextColor(Color.RED);
            } else {
                holder.text4.setTextColor(ContextCompat.getColor(activity,R.color.myGreenColor));
            }

            holder.currIcon.bringToFront();

            holder.text4.setText(tempValues.getAvailableBalance().trim());

            String str = tempValues.getDesEng().trim();
            // Takes the last three characters of the trimmed description as the currency code, so
            // "Savings USD" gives "usd". This assumes the trimmed description ends with a
            // three-letter currency code.
            String currValue = str.substring((str.length() - 3), str.length());
            currValue=currValue.toLowerCase();

            // The lower-cased code is looked up as a drawable name in the app package, so "usd"
            // maps to a drawable named usd. getIdentifier returns 0 when no such drawable exists.
            holder.currIcon.setImageResource(view.getResources().getIdentifier(currValue, "drawable",activity.getPackageName()));

        }

        return view;

    }

    public static class ViewHolder {

        public TextView text1;
        LinearLayout currIconLay;
        ImageView currIcon;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        ImageView image;

    }

}
