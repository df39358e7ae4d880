/*
 * Binds loan instalment records to rows showing the maturity date, trimmed balance, status and
 * sequence number. When secCode is "1", each row also shows the moreDetailsLy section with trimmed
 * insurance, interest and principal balances. An empty list yields one row whose first text shows
 * noDataFound. Views are looked up both on inflation and on every reuse, and the holder is stored
 * as the row's tag.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.loan.InstallmentDT;

import java.util.List;

public class MyLoanInstallmentListAdapter extends BaseAdapter {
    public static class ViewHolder {
        public TextView text1, text2, text3, text4;
        private TextView insuranceTxt;
        private TextView interestTxt;
        private LinearLayout moreDetailsLy;
        private TextView principleTxt;
    }
    private final List data;
    private LayoutInflater inflater = null;
    /**
     * Code from the caller that decides whether the detailed balance breakdown is shown. It must
     * not be null, because getView calls equals on it for every data row.
     */
    private String secCode;
    public MyLoanInstallmentListAdapter(Activity act, List d, String sCode) {
        data = d;
        inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        secCode=sCode;

    }
    public int getCount() {
        // One row is reported for an empty list so the noDataFound message has somewhere to
        // appear.
        if(data.size()<=0)
            return 1;
        return data.size();
    }
    public Object getItem(int position) {
        return position;
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.loan_installment_items, null);
            holder = new ViewHolder();
            holder.text1 = (TextView) convertView.findViewById(R.id.maturityDateTV);
            holder.text2 = (TextView) convertView.findViewById(R.id.balanceTV);
            holder.text3 = (TextView) convertView.findViewById(R.id.installmentStatusTV);
            holder.text4 = (TextView) convertView.findViewById(R.id.installmentSequence);
            holder.insuranceTxt = (TextView) convertView.findViewById(R.id.insuranceTxt);
            holder.interestTxt = (TextView) convertView.findViewById(R.id.interestTxt);
            holder.principleTxt = (TextView) convertView.findViewById(R.id.principleAmountTxt);
            holder.moreDetailsLy = (LinearLayout) convertView.findViewById(R.id.moreDetailsLy);

            convertView.setTag(holder);
        }else {

            holder = (ViewHolder) convertView.getTag();

            holder.text1 = (TextView) convertView.findViewById(R.id.maturityDateTV);
            holder.text2 = (TextView) convertView.findViewById(R.id.balanceTV);
            holder.text3 = (TextView) convertView.findViewById(R.id.installmentStatusTV);
            holder.text4 = (TextView) convertView.findViewById(R.id.installmentSequence);
            holder.insuranceTxt = (TextView) convertView.findViewById(R.id.insuranceTxt);
            holder.interestTxt = (TextView) convertView.findViewById(R.id.interestTxt);
            holder.principleTxt = (TextView) convertView.findViewById(R.id.principleAmountTxt);
            holder.moreDetailsLy = (LinearLayout) convertView.findViewById(R.id.moreDetailsLy);
            convertView.setTag(holder);
        }
        // In the empty case only text1 is written, and it carries the noDataFound message.
        if(data.size()<=0)
            holder.text1.setText(R.string.noDataFound);
        else
        {
            // The list is untyped, so every element must be an InstallmentDT, or this cast throws
            // ClassCastException.
            InstallmentDT tempValues = (InstallmentDT) data.get(position);
            holder.text1.setText(tempValues.getMaturityDate());
            // A null instalment balance is shown as an empty string; otherwise surrounding spaces
            // are trimmed.
            holder.text2.setText(tempValues.getInstallmentBalance()!=null?tempValues.getInstallmentBalance().trim():"");
            holder.text3.setText(tempValues.getInstallmentStatus());

            holder.text4.setText(tempValues.getInstallmentSequence());
            // With secCode "1" the extra section is made visible. The three balances are trimmed
            // with no null check, so each must be present in every record.
            if(secCode.equals("1")){
                holder.moreDetailsLy.setVisibility(View.VISIBLE);
                holder.insuranceTxt.setText(tempValues.getInsuranceBalance().trim());
                holder.interestTxt.setText(tempValues.getInterestBalance().trim());
                holder.principleTxt.setText(tempValues.getPrincipleBalance().trim());
            }

        }
        return convertView;
    }
}
