/*
 * Stand-in for the accordion list library (com.sysdata.widget.accordion): a vertical list in
 * which one row at a time is expanded (see ItemAdapter).
 */
package com.sysdata.widget.accordion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FancyAccordionView extends RecyclerView {

    private final ItemAdapter adapter = new ItemAdapter();

    public FancyAccordionView(Context context) {
        this(context, null);
    }

    public FancyAccordionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setCollapsedViewHolderFactory(ItemAdapter.ItemViewHolder.Factory factory, ItemAdapter.OnItemClickedListener listener) {
        adapter.collapsedFactory = factory;
        adapter.collapsedListener = listener;
    }

    public void setExpandedViewHolderFactory(ItemAdapter.ItemViewHolder.Factory factory, ItemAdapter.OnItemClickedListener listener) {
        adapter.expandedFactory = factory;
        adapter.expandedListener = listener;
    }

    public void setAdapterItems(List<ExpandableItemHolder> items) {
        adapter.setItems(items);
        if (getAdapter() == null) setAdapter(adapter);
    }

    public long getExpandedItemId() {
        return adapter.expandedId;
    }

    public void setExpandedItemId(long id) {
        adapter.expandedId = id;
        adapter.notifyDataSetChanged();
    }
}
