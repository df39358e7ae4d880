/*
 * List adapter that shows one CurrencyDT per row: code, sell rate, buy rate and a flag image
 * looked up by the currency code. A null or empty list shows a single row with a no-data message.
 */
package com.bratavik.mobile.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;

public class MyListAdapterExchangeRate extends BaseAdapter {
    private static final String TAG = "MyListAdapterExchangeRa";
    private final Activity activity;
    /**
     * Raw list; getView casts each element to CurrencyDT.
     */
    private final List data;
    private LayoutInflater inflater;

    MyListAdapterExchangeRate(Activity activity, List data) {
        this.activity = activity;
        this.data = data;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so the placeholder row appears.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_exch_rate_details, null);
            holder = new ViewHolder();

            holder.text1 = convertView.findViewById(R.id.textV1);
            holder.text2 = convertView.findViewById(R.id.textV2);
            // text3 is the view with id textV4 and receives the buy rate.
            holder.text3 = convertView.findViewById(R.id.textV4);
            holder.image = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (data != null && data.size() > 0) {

            CurrencyDT currencyDT = (CurrencyDT) data.get(position);
            holder.text1.setText(currencyDT.getAltCurCode());
            holder.text2.setText(currencyDT.getSellRate());
            holder.text3.setText(currencyDT.getBuyRate());

            try {
                // Clearing first means a recycled row never keeps the previous row's flag when
                // this code is null or numeric.
                holder.image.setImageDrawable(null);
                // flag drawables are named after the lower-case currency code
                if (currencyDT.getAltCurCode() != null && !currencyDT.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?")) {
                    Resources res = convertView.getResources();
                    // getIdentifier returns 0 for a code with no matching drawable; any exception
                    // in this block is only logged and the row still shows its text.
                    int resourceId = res.getIdentifier(currencyDT.getAltCurCode().toLowerCase(), "drawable", activity.getPackageName());

                    holder.image.setImageResource(resourceId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.text1.setText(R.string.noDataFound);
        }

        return convertView;
    }

    public static class ViewHolder {
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private ImageView image;
    }
}
