package com.bratavik.mobile.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A picker's list of names (of branches and the like), one row each, with a search filter on the
 * name; each picker's adapter says which name its items show.
 */
public abstract class NameFilterListAdapter<T> extends LabelListAdapter<T> {

    /**
     * Every item as passed in; filter() rebuilds the caller's own list from it, so a row's position
     * is still its index in the caller's list.
     */
    private final ArrayList<T> allItems;

    protected NameFilterListAdapter(Activity activity, ArrayList<T> dataList) {
        super(activity, dataList);
        allItems = new ArrayList<>(dataList);
    }

    /**
     * Keeps the items whose name contains charText, ignoring case; an empty text shows them all
     * again.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        for (T item : allItems) {
            String name = label(item);
            if (charText.length() == 0
                    || (name != null && name.toLowerCase(Locale.getDefault()).contains(charText))) {
                data.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
