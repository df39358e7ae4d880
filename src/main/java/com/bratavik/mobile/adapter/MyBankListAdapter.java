/*
 * Lists bank names from a list of BankDT and filters them by name as the user types. The
 * constructor copies the full list into arrayList, while data is the caller's own list. filter
 * empties and refills data in place and then notifies the view.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.bank.BankDT;

import java.util.ArrayList;
import java.util.Locale;

public class MyBankListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Unfiltered snapshot taken at construction. Later changes to the caller's list are not
     * reflected here, and filter always searches this copy.
     */
    private final ArrayList<BankDT> arrayList;
    private final ArrayList data;

    public MyBankListAdapter(Activity activity, ArrayList dataList) {

        data = dataList;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        arrayList = new ArrayList<>();

        arrayList.addAll(dataList);

    }

    @Override
    public int getCount() {

        // A null or empty list still gives one row, which is used for the no-data text.
        if (data != null && data.size() > 0) {

            return data.size();

        }

        return 1;

    }

    @Override
    public Object getItem(int position) {

        return position;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {

            view = inflater.inflate(R.layout.list_text_tab, null);

            holder = new ViewHolder();

            holder.text1 = (ITextView) view.findViewById(R.id.textV1);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        if (data != null && data.size() > 0) {

            final BankDT tempValues = (BankDT) data.get(position);

            holder.text1.setText(tempValues.getBankName());

        } else {

            holder.text1.setText(R.string.noDataFound);

        }

        return view;

    }

    /**
     * Matches case-insensitively in the default locale, so the query "nat" keeps a bank named
     * "National Bank". An empty query restores every bank. Because data is the list passed in, the
     * caller's list changes too.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());

        data.clear();

        if (charText.length() == 0) {

            data.addAll(arrayList);

        } else {

            for (BankDT wp : arrayList) {

                if (wp.getBankName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    data.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        private ITextView text1;

    }

}
