/*
 * Shows workflow account totals, one row per element of the raw list given to the constructor,
 * with account number, number of payments, payment amount, amount with charges and total amount.
 * When that list is empty it reports one row and hides that row's layout, so the list is blank.
 * Row views are reused through a holder stored in each view's tag.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad50AccountArrayDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad50BulkArrayDT;

import java.util.ArrayList;
import java.util.List;

public class DAD50AccountsListAdapter extends BaseAdapter {

    /**
     * This field is per instance, so every adapter uses the inflater of the Activity it was
     * constructed with.
     */
    private final LayoutInflater inflater;
    /**
     * A raw list; getView casts each element to WorkflowDetailsDad50AccountArrayDT, so any other
     * element type fails at bind time.
     */
    private final ArrayList data;
    private final ArrayList<WorkflowDetailsDad50AccountArrayDT> arrayList;
    private List<WorkflowDetailsDad50BulkArrayDT> newBlkTab;

    public DAD50AccountsListAdapter(Activity a, ArrayList dataList, List<WorkflowDetailsDad50BulkArrayDT> newBlkTab) {
        this.data = dataList;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrayList = new ArrayList<>();
        arrayList.addAll(dataList);
        this.newBlkTab = newBlkTab;
    }

    /**
     * Returns 1 for a null or empty list so that one row is always requested; getView then hides
     * its content.
     */
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        final DAD50AccountsListAdapter.ViewHolder holder;

        // Only a new row is inflated and has its views looked up; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.dad50_list_item, null);
            holder = new DAD50AccountsListAdapter.ViewHolder();

            holder.accountNumberTv = vi.findViewById(R.id.accountNumberTv);
            holder.numberOfPaymentsTv = vi.findViewById(R.id.numberOfPaymentsTv);
            holder.paymentAmountTv = vi.findViewById(R.id.paymentAmountTv);
            holder.totalChargesTv = vi.findViewById(R.id.totalChargesTv);
            holder.totalAmountLTv = vi.findViewById(R.id.totalAmountLTv);
            holder.transferTypeTxt = vi.findViewById(R.id.transferTypeTxt);
            holder.mainLinearLayout = vi.findViewById(R.id.mainLinearLayout);

            vi.setTag(holder);
        } else {
            holder = (DAD50AccountsListAdapter.ViewHolder) vi.getTag();
        }

        // The empty case reached through the single row from getCount.
        if (data.size() <= 0) {
            holder.mainLinearLayout.setVisibility(View.GONE);

        } else {

            // Each value shows as empty text when null. The three amount fields are trimmed, while
            // the account number and payment count are shown as they are.
            final WorkflowDetailsDad50AccountArrayDT workflowDetailsDad50AccountArrayDT = (WorkflowDetailsDad50AccountArrayDT) data.get(position);

            // Setting all values in list-view
            holder.accountNumberTv.setText(workflowDetailsDad50AccountArrayDT.getAccountNo() == null ? "" : workflowDetailsDad50AccountArrayDT.getAccountNo());
            holder.numberOfPaymentsTv.setText(workflowDetailsDad50AccountArrayDT.getTotalNumberOfPayments() == null ? "" : workflowDetailsDad50AccountArrayDT.getTotalNumberOfPayments());
            holder.paymentAmountTv.setText(workflowDetailsDad50AccountArrayDT.getPayAmount() == null ? "" : workflowDetailsDad50AccountArrayDT.getPayAmount().trim());
            holder.totalChargesTv.setText(workflowDetailsDad50AccountArrayDT.getTotalPayWithChrgs() == null ? "" : workflowDetailsDad50AccountArrayDT.getTotalPayWithChrgs().trim());
            holder.totalAmountLTv.setText(workflowDetailsDad50AccountArrayDT.getTotalPaymentAmount() == null ? "" : workflowDetailsDad50AccountArrayDT.getTotalPaymentAmount().trim());
        }

        return vi;
    }


    /**
     * Holds the row's views so a reused row needs no new lookups.
     */
    public static class ViewHolder {

        private ITextView numberOfPaymentsTv, transferTypeTxt;
        private ITextView paymentAmountTv, totalChargesTv, totalAmountLTv, accountNumberTv;
        private LinearLayout mainLinearLayout;
    }
}
