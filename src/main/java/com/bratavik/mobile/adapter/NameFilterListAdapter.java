package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A picker's list of names (of branches and the like), one row each, with a search filter on the
 * name; each picker's adapter says which name its items show.
 */
public abstract class NameFilterListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The caller's own list, changed in place by filter(), so a row's position is also its index
     * in the caller's list.
     */
    private final ArrayList<T> data;
    /**
     * Every item as passed in; filter() rebuilds data from it.
     */
    private final ArrayList<T> allItems;

    protected NameFilterListAdapter(Activity activity, ArrayList<T> dataList) {
        data = dataList;
        inflater = LayoutInflater.from(activity);
        allItems = new ArrayList<>(dataList);
    }

    @Override
    public int getCount() {
        // An empty list still shows one "no data" row.
        if (data.size() <= 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab, parent, false);
            holder = new ViewHolder();
            holder.text1 = (ITextView) view.findViewById(R.id.textV1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else {
            holder.text1.setText(name(data.get(position)));
        }
        return view;
    }

    /**
     * Keeps the items whose name contains charText, ignoring case; an empty text shows them
     * all again.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        for (T item : allItems) {
            String name = name(item);
            if (charText.length() == 0
                    || (name != null && name.toLowerCase(Locale.getDefault()).contains(charText))) {
                data.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /** The name an item shows and is searched by. */
    protected abstract String name(T item);

    private static class ViewHolder {
        ITextView text1;
    }
}
