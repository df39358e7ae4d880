package com.bratavik.mobile.registration;

import android.app.Activity;

import com.bratavik.mobile.adapter.MyBranchListAdapter;
import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;

/**
 * Branch names for the registration branch picker (BranchesList), with a search filter on the name:
 * the branch picker's list.
 */
public class BranchesListAdapter extends MyBranchListAdapter {

    public BranchesListAdapter(Activity activity, ArrayList<BranchDT> dataList) {
        super(activity, dataList);
    }
}
