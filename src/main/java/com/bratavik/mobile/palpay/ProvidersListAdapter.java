/*
 * Shows vendors as cards with name and logo in a RecyclerView and narrows them with a
 * case-insensitive name filter. The list passed in is held twice. arrayList always points at it as
 * the full source, while data is the displayed list that CustomFilter's publishResults swaps. A
 * tap on a card calls back into ProvidersList according to functionName, so the activity must be a
 * ProvidersList.
 */
package com.bratavik.mobile.palpay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratavik.mobile.R;
import com.bratavik.mobile.palpay.dt.Vendor;

import java.util.ArrayList;
import java.util.List;

public class ProvidersListAdapter extends RecyclerView.Adapter<ProvidersListAdapter.MyCustomRecyclerViewHolder> implements Filterable {


    private static final String TAG = "CasItemsAdapter";


    private CustomFilter filter;
    private List<Vendor> data;
    private final Activity activity;
    /**
     * The constructor casts data to ArrayList, so callers must pass an ArrayList. It is the
     * unfiltered source that every filter pass reads.
     */
    private final ArrayList<Vendor> arrayList;
    private final String functionName;


    public ProvidersListAdapter(Activity activity, List<Vendor> data, String functionName) {
        this.activity = activity;
        this.functionName = functionName;
        this.data = data;
        this.arrayList = (ArrayList<Vendor>) data;
    }

    @NonNull
    @Override
    public ProvidersListAdapter.MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.providers_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {

        // The vendor is read from the displayed list, so after filtering each row maps to its
        // filtered entry.
        final Vendor rowItem = data.get(holder.getAdapterPosition());

        holder.providerNameTxt.setText(rowItem.getName());

        holder.providerCardView.setOnClickListener(view -> {
            // For a functionName other than these three codes, tapping a card does nothing.
            if (functionName.equals("M01PBP10"))
                ((ProvidersList) activity).goToSubValidator(rowItem, functionName);
            else if (functionName.equals("M01PTU10"))
                ((ProvidersList) activity).goToTopUp(rowItem, functionName);
            else if (functionName.equals("M01PVP10"))
                ((ProvidersList) activity).goToVouchers(rowItem, functionName);
        });

        // Rows are recycled, so a vendor without a logo clears any image Glide loaded into this
        // holder for an earlier vendor.
        if (rowItem.getLogoUrl() != null && !rowItem.getLogoUrl().equals("")) {
            Glide.with(activity).load(rowItem.getLogoUrl().trim()).into(holder.providerIcon);
        } else {
            Glide.with(activity).clear(holder.providerIcon);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused for all later queries.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private ImageView providerIcon;
        private TextView providerNameTxt;
        private CardView providerCardView;

        MyCustomRecyclerViewHolder(View v) {
            super(v);
            this.view = v;
            providerIcon = v.findViewById(R.id.providerIcon);
            providerNameTxt = v.findViewById(R.id.providerNameTxt);
            providerCardView = v.findViewById(R.id.providerCardView);
        }
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //CONSTRAINT TO UPPER
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();

                ArrayList<Vendor> filteredNames = new ArrayList<>();

                //get specific items
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getName().toUpperCase().contains(constraint)) {
                        filteredNames.add(arrayList.get(i));
                    }
                }

                results.count = filteredNames.size();
                results.values = filteredNames;
            } else {
                results.count = arrayList.size();
                results.values = arrayList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the result list and redraws every row.
            data = (ArrayList<Vendor>) results.values;
            notifyDataSetChanged();
        }
    }
}
