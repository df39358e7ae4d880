package com.bratavik.mobile.adapter;

import android.app.Activity;

import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;

import java.util.List;

/**
 * Currencies offered for a local transfer (TransferLocal's currency spinner): each row shows the
 * currency code and its flag icon.
 */
public class MyCurrencyListAdapter extends CurrencyFlagListAdapter<CurrencyTransDT> {

    public MyCurrencyListAdapter(Activity activity, List<CurrencyTransDT> dataList) {
        super(activity, dataList);
    }

    @Override
    protected String label(CurrencyTransDT item) {
        return item.getCurrCode();
    }

    @Override
    protected String code(CurrencyTransDT item) {
        return item.getCurrCode();
    }
}
