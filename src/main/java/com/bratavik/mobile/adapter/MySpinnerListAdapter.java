package com.bratavik.mobile.adapter;

import android.app.Activity;

import com.bratavik.ws.datatransfer.bank.SwiftDT;

import java.util.List;

/**
 * Branch spinner of the international beneficiary screen: one row per branch of the chosen bank,
 * showing the branch name, in the order of the list the caller looks codes up in.
 */
public class MySpinnerListAdapter extends LabelListAdapter<SwiftDT> {

    public MySpinnerListAdapter(Activity activity, List<SwiftDT> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(SwiftDT item) {
        return item.getBraName();
    }
}
