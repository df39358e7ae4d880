package com.bratavik.mobile.adapter;

import android.app.Activity;

import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;

/**
 * Branch names for the branch picker (activities.Branches), with a search filter on the name.
 */
public class MyBranchListAdapter extends NameFilterListAdapter<BranchDT> {

    public MyBranchListAdapter(Activity activity, ArrayList<BranchDT> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(BranchDT item) {
        return item.getBranchName();
    }
}
