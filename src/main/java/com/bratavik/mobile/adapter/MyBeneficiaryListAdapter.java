/*
 * Lists beneficiaries with name, account and request date, with the date split into day, month
 * name and year. Each row also has a reference area. When the host activity is Beneficiaries,
 * tapping that area opens the activity's menu dialog for the row's position. refresh swaps in a
 * new list and triggers a redraw.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MyBeneficiaryListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private final Activity activity;
    /**
     * Not final, so refresh can replace it. getView casts its elements to BeneficiaryDT.
     */
    private ArrayList data;
    /**
     * Scratch field that getView reuses for the current row's item.
     */
    private BeneficiaryDT tempValues = null;

    private HashMap<String, String> user;

    private String BeneficiaryId;
    private String BenefType;
    private SessionManager session;

    public MyBeneficiaryListAdapter(Activity activity, ArrayList dataList) {

        this.activity = activity;

        data = dataList;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        if (data.size() <= 0) {

            return 1;

        }

        return data.size();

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
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A fresh row view is inflated on every call and convertView is ignored, so no rows are
        // recycled. The holder set as the tag is never read back.
        view = inflater.inflate(R.layout.list_beneficiary_detaile, null);

        holder = new ViewHolder();

        holder.text1 = (ITextView) view.findViewById(R.id.textV1);
        holder.text2 = (ITextView) view.findViewById(R.id.tTextV2);
        holder.text3 = (TextView) view.findViewById(R.id.dayTv);
        holder.text4 = (TextView) view.findViewById(R.id.yearTv);
        holder.text5 = (TextView) view.findViewById(R.id.monthTv);

        LinearLayout refNumberRB = view.findViewById(R.id.refNumberRB);
        // The click handler is attached only for the Beneficiaries screen. In any other host the
        // reference area is made visible with no handler.
        if (activity instanceof Beneficiaries) {

            if (refNumberRB != null) {

                refNumberRB.setOnClickListener(v -> ((Beneficiaries) activity).showMenuDialog(position));

            }

        }else{
            refNumberRB.setVisibility(View.VISIBLE);
        }

        view.setTag(holder);

        if (data.size() <= 0) {

            holder.text1.setText(R.string.noDataFound);

        } else {

            tempValues = null;
            tempValues = (BeneficiaryDT) data.get(position);

            holder.text1.setText(tempValues.getBeneficiaryName());

            holder.text2.setText(tempValues.getBeneficiaryAccount());

            // The request date is expected as dd/MM/yyyy. After splitting on "/", index 0 is the
            // day and index 2 is the year, so the string must have at least three parts.
            String[] date = tempValues.getRequestDate().split("/");
            holder.text3.setText(date[0]);
            holder.text4.setText(date[2]);

            String requestDate = tempValues.getRequestDate();
            Date beneficiaryDate = null;
            try {
                // Parsing with the same pattern gives a Date, from which the full month name is
                // formatted in the default locale. For example, a month part of 11 gives November
                // in English. A parse failure is only logged and leaves the date null.
                beneficiaryDate = new SimpleDateFormat("dd/MM/yyyy").parse(requestDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String monthName = (String) DateFormat.format("MMMM", beneficiaryDate);

            holder.text5.setText(monthName);
        }

        return view;

    }

    /**
     * Keeps the new list by reference rather than copying it, stores the beneficiary list type,
     * and redraws.
     */
    void refresh(ArrayList newList, String beneficiaryList) {

        data = newList;
        this.BenefType = beneficiaryList;
        notifyDataSetChanged();

    }

    public static class ViewHolder {

        private ITextView text1;
        private ITextView text2;
        private TextView text3;
        private TextView text4;
        private TextView text5;

    }

}
