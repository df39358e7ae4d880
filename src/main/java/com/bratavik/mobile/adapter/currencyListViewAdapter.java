package com.bratavik.mobile.adapter;

import android.app.Activity;

import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.List;

/**
 * Currencies of the open-account currency picker (openaccount.currencies): each row shows the
 * description and the currency's flag icon.
 */
public class currencyListViewAdapter extends CurrencyFlagListAdapter<CurrencyDT> {

    public currencyListViewAdapter(Activity activity, List<CurrencyDT> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(CurrencyDT item) {
        return item.getDescription();
    }

    @Override
    protected String code(CurrencyDT item) {
        return item.getCurrencyCode();
    }
}
