package com.bratavik.mobile.beneficiary;

import android.app.Activity;

import com.bratavik.mobile.adapter.NameFilterListAdapter;
import com.bratavik.mobile.beneficiary.dt.BranchCustomDT;

import java.util.ArrayList;

/**
 * Branch descriptions for the beneficiary branch picker (BranchesCustom), with a search filter on
 * the description.
 */
public class MyBranchCustomListAdapter extends NameFilterListAdapter<BranchCustomDT> {

    public MyBranchCustomListAdapter(Activity activity, ArrayList<BranchCustomDT> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(BranchCustomDT item) {
        return item.getBraDesc();
    }
}
