/*
 * Backs a list or grid widget with one card per amount, each showing the amount and a fixed
 * currency label. Tapping a card copies that card's amount text into the amount field of the
 * hosting TopUpPalPayment activity, so the adapter must be created with that activity. An empty
 * list still yields one cell, which shows a no-data message.
 */
package com.bratavik.mobile.palpay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;

import java.util.List;

public class AmountListAdapter extends BaseAdapter {

    private static final String TAG = "AmountListAdapter";
    private Activity activity;
    private LayoutInflater thisInflater;
    private List<Double> menu_items;
    private String currency;

    public AmountListAdapter(Activity con, List<Double> items, String currency) {
        this.activity = con;
        this.thisInflater = LayoutInflater.from(con);
        menu_items = items;
        this.currency = currency;
    }

    @Override
    public int getCount() {
        // An empty list still reports one item, so getView is called once for position 0 and can
        // show the no-data text instead of leaving the widget blank.
        if (menu_items.size() <= 0) {
            return 1;
        } else {
            return menu_items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the amount, so callers reading items get an
        // Integer index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Views are looked up once per inflated row and cached in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {

            convertView = thisInflater.inflate(R.layout.amount_grid_view, null);

            holder = new ViewHolder();

            holder.amountTxt = (TextView) convertView.findViewById(R.id.amountTxt);
            holder.currTxt = (TextView) convertView.findViewById(R.id.currTxt);
            holder.cardView = (CardView) convertView.findViewById(R.id.menuOptionsCv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (menu_items.size() <= 0) {
            holder.amountTxt.setText(R.string.noDataFound);
        } else {

            // Uses Double.toString, so 5 is shown as 5.0.
            holder.amountTxt.setText(menu_items.get(position).toString());

            holder.currTxt.setText(currency);

            // copy the chosen amount into the top-up amount field on CardView item click
            holder.cardView.setOnClickListener(view -> ((TopUpPalPayment) activity).amountTxt.setText(holder.amountTxt.getText().toString()));
        }

        return convertView;
    }

    public static class ViewHolder {

        private TextView amountTxt;
        private TextView currTxt;
        private CardView cardView;
    }
}
