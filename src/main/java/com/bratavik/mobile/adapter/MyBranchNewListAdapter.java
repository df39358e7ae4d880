/*
 * Lists branch names from a list of BranchDT and filters them by name. The constructor snapshots
 * the full list into arrayList. filter rebuilds the caller's list, data, in place from that
 * snapshot and then notifies the view.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.Locale;

public class MyBranchNewListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Declared with TextTabDT but filled from the raw branch list, so it holds BranchDT objects,
     * which filter casts back.
     */
    private final ArrayList<TextTabDT> arrayList;
    private final ArrayList data;

    public MyBranchNewListAdapter(Activity activity, ArrayList dataList) {

        this.data = dataList;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        arrayList = new ArrayList<TextTabDT>();

        arrayList.addAll(data);

    }

    @Override
    public int getCount() {

        // A null or empty list reports one row so that the no-data text can appear.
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

            // The ImageView is looked up with the id textV2 from the shared list_text_tab layout,
            // and getView never sets it.
            holder.image = (ImageView) view.findViewById(R.id.textV2);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        // When the list is empty, the single placeholder row shows the no-data text.
        if (data.size() <= 0) {

            holder.text1.setText(R.string.noDataFound);

        } else {

            final BranchDT tempValues = (BranchDT) data.get(position);

            holder.text1.setText(tempValues.getBranchName());

        }

        return view;

    }

    public void filter(String charText) {

        // Case-insensitive substring match on getBranchName in the default locale. Entries with a
        // null branch name never match, and an empty query restores the full list.
        charText = charText.toLowerCase(Locale.getDefault());

        // Clearing the list that the caller passed in means the caller's list shows only the
        // matches after filtering.
        data.clear();

        if (charText.length() == 0) {

            data.addAll(arrayList);

        } else {

            for (Object wp : arrayList) {

                BranchDT category = (BranchDT) wp;

                if (category.getBranchName() != null && category.getBranchName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    data.add(category);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        private ITextView text1;
        private ImageView image;

    }

}
