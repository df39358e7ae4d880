package com.bratavik.mobile.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.ArrayList;

/**
 * Debit accounts of the bill payment sheet's account picker (a drop-down text field): each row
 * shows the account description, number and balance. Its filter never narrows the list, so a
 * clicked row's position is always its index in the caller's list; it only turns the picked
 * account into the account number shown in the field.
 */
public class MyAccListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final ArrayList<AccountDT> data;

    public MyAccListAdapter(Context context, ArrayList<AccountDT> dataList) {
        data = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_account_details, parent, false);
            holder = new ViewHolder();
            holder.text1 = (TextView) view.findViewById(R.id.textV1);
            holder.text3 = (TextView) view.findViewById(R.id.textV3);
            holder.text4 = (TextView) view.findViewById(R.id.textV4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AccountDT account = data.get(position);
        holder.text1.setText(account.getDesEng());
        holder.text3.setText(account.getAccountNumber());
        holder.text4.setText(account.getAvailableBalance());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = data;
                results.count = data.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AccountDT) resultValue).getAccountNumber();
            }
        };
    }

    private static class ViewHolder {
        TextView text1;
        TextView text3;
        TextView text4;
    }
}
