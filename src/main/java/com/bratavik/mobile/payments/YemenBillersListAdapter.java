/*
 * Binds biller categories into RecyclerView rows on the category screen and sends each row tap
 * back to the host activity. Each row shows the category name, short name and a logo loaded with
 * Glide. A tap calls YemenBillersList.getBillerAndService with that row's category, which fetches
 * its billers and opens the next screen.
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
import com.evvalio.it.bean.bean.request.dt.CategoryDT;
import com.bratavik.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for binding the list of biller categories
 */
public class YemenBillersListAdapter extends RecyclerView.Adapter<YemenBillersListAdapter.MyCustomRecyclerViewHolder> {

    private final Activity activity;
    private List<CategoryDT> data;
    private final ArrayList<CategoryDT> arrayList;

    /**
     * The same list backs both data and arrayList; the cast requires the caller to pass an
     * ArrayList.
     */
    public YemenBillersListAdapter(Activity activity, List<CategoryDT> arrList) {
        this.activity = activity;
        this.data = arrList;
        this.arrayList = (ArrayList<CategoryDT>) arrList;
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

        // The category is chosen by the holder's current adapter position; the list is not changed
        // after construction, so it matches the row being bound.
        final CategoryDT dataDT = this.data.get(holder.getAdapterPosition());

        holder.billerNameTxt.setText(dataDT.getCateName());
        holder.billerSubNameTxt.setText(dataDT.getCateShortname());

        // A null or empty logo URL clears the icon, so a recycled row does not keep the previous
        // category's image; other URLs are trimmed before loading.
        if (dataDT.getImgLogo() != null && !dataDT.getImgLogo().equals("")) {
            Glide.with(activity).load(dataDT.getImgLogo().trim()).into(holder.billerIcon);
        } else {
            Glide.with(activity).clear(holder.billerIcon);
        }

        // The listener captures this row's category, and the instanceof check means a tap does
        // nothing when the adapter sits in any other activity.
        holder.yemenBillerLay.setOnClickListener(view -> {
            if (activity instanceof YemenBillersList) {
                ((YemenBillersList) activity).getBillerAndService(dataDT);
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
