/*
 * Binds the billers of one category into RecyclerView rows and starts the service lookup when a
 * row is tapped. Rows show each biller's name and short name, and every row uses the single
 * category logo given to the constructor. A tap calls YemenBillersTypesList.getServiceAndConfig
 * with the row's biller and a null service, which starts that screen's two-step request.
 */
package com.bratavik.mobile.payments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvalio.it.bean.bean.request.dt.BillersDT;
import com.bratavik.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for binding the list of billers of a category
 */
public class YemenBillersTypesListAdapter extends RecyclerView.Adapter<YemenBillersTypesListAdapter.MyCustomRecyclerViewHolder> {

    private final Activity activity;
    private List<BillersDT> data;
    private final ArrayList<BillersDT> arrayList;
    /**
     * One logo URL shared by all rows.
     */
    private String imgLogo;

    public YemenBillersTypesListAdapter(Activity activity, List<BillersDT> arrList, String imgLogo) {
        this.activity = activity;
        this.data = arrList;
        // The same list backs both data and arrayList; the cast requires the caller to pass an
        // ArrayList.
        this.arrayList = (ArrayList<BillersDT>) arrList;
        this.imgLogo = imgLogo;
    }

    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yemen_biller_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyCustomRecyclerViewHolder holder, int position) {

        // The biller is chosen by the holder's current adapter position; the list is not changed
        // after construction, so it matches the row being bound.
        final BillersDT dataDT = this.data.get(holder.getAdapterPosition());

        holder.billerNameTxt.setText(dataDT.getBillerName());
        holder.billerSubNameTxt.setText(dataDT.getBillerShortName());

        // The URL is the same for every row, so either every row loads the same trimmed image or
        // none does.
        if (this.imgLogo != null && !this.imgLogo.equals("")) {
            Glide.with(activity).load(this.imgLogo.trim()).into(holder.billerIcon);
        }

        // The null service selects the first pass of getServiceAndConfig; a tap does nothing
        // unless the host is YemenBillersTypesList.
        holder.yemenBillerLay.setOnClickListener(view -> {
            if (activity instanceof YemenBillersTypesList) {
                ((YemenBillersTypesList) activity).getServiceAndConfig(dataDT, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return this.data != null ? this.data.size() : 0; // number of rows
    }

    // View holder class, where all view components defined
    class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        private ImageView billerIcon;
        private TextView billerNameTxt;
        private TextView billerSubNameTxt;

        private LinearLayout yemenBillerLay;

        /**
         * Looks up the row views once per holder, so binding only sets values.
         */
        MyCustomRecyclerViewHolder(View vi) {
            super(vi);
            this.view = vi;

            billerIcon = vi.findViewById(R.id.billerIcon);
            billerNameTxt = vi.findViewById(R.id.billerNameTxt);
            billerSubNameTxt = vi.findViewById(R.id.billerSubNameTxt);

            yemenBillerLay = vi.findViewById(R.id.yemenBillerLay);

        }
    }

}
