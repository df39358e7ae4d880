package com.bratavik.mobile.palpay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.palpay.dt.DealerProduct;

import java.util.ArrayList;

/**
 * The vouchers spinner's entries: each row shows the product's name (the first one is the
 * screen's hint entry). Positions are those of the caller's list.
 */
public class MyVouchersFilterableListAdapter extends ArrayAdapter<DealerProduct> {

    public MyVouchersFilterableListAdapter(Activity activity, ArrayList<DealerProduct> vouchers) {
        super(activity, R.layout.simple_spinner_item, vouchers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(position, super.getDropDownView(position, convertView, parent));
    }

    private View named(int position, View row) {
        ((TextView) row).setText(getItem(position).getName());
        return row;
    }
}
