package com.bratavik.mobile.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Spinner rows for {code, label} pairs, such as the transaction history amount filter and
 * transaction type: each row shows the label, element 1.
 */
public class MyListAdapter extends LabelListAdapter<String[]> {

    public MyListAdapter(Activity activity, List<String[]> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(String[] item) {
        return item[1];
    }
}
