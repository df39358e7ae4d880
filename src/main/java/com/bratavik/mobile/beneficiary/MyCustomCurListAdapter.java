package com.bratavik.mobile.beneficiary;

import android.app.Activity;

import com.bratavik.mobile.adapter.CurrencyFlagListAdapter;
import com.bratavik.mobile.beneficiary.dt.Cur;

import java.util.List;

/**
 * Currencies of the inside-the-bank beneficiary screen: each row shows the description and the
 * currency's flag icon. The caller's "select currency" prompt at index 0 has no code, so no icon.
 */
public class MyCustomCurListAdapter extends CurrencyFlagListAdapter<Cur> {

    public MyCustomCurListAdapter(Activity activity, List<Cur> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(Cur item) {
        return item.getCurDesc();
    }

    @Override
    protected String code(Cur item) {
        return item.getCurCode();
    }
}
