/*
 * Shows bank descriptions in a plain ListView-style adapter with one text view per row, inflated
 * from the layout resource given to the constructor. Rows are reused through a holder kept in the
 * view's tag.
 */
package com.bratavik.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.blc.BanksDT;

import java.util.List;

public class BeneficiaryBankAdapter extends BaseAdapter {
    private static final String TAG = "BeneficiaryBankAdapter";
    private final int layoutResource;
    private final LayoutInflater layoutInflater;
    private List<BanksDT> banksDTList;

    public BeneficiaryBankAdapter(Context context, int layoutResource, List<BanksDT> banksDTList) {
        this.layoutResource = layoutResource;
        this.layoutInflater = LayoutInflater.from(context);
        this.banksDTList = banksDTList;
    }


    @Override
    public int getCount() {
        return banksDTList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the BanksDT at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated and its holder attached only when there is no view to reuse; a reused
        // view already carries its holder in the tag.
        if (convertView == null) {
            Log.d(TAG, "getView: called with null convertView");
            convertView = layoutInflater.inflate(layoutResource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            Log.d(TAG, "getView: provided a convertView");
            holder = (ViewHolder) convertView.getTag();
        }

        BanksDT banksDT = banksDTList.get(position);
        holder.tvName.setText(banksDT.getBankDesc());
        return convertView;
    }

    /**
     * Caches the lookup of the name view so getView doesn't search the row on each call.
     */
    private class ViewHolder {
        final TextView tvName;

        ViewHolder(View v) {
            tvName = v.findViewById(R.id.bankSubsidiariesTv);
        }
    }


}
