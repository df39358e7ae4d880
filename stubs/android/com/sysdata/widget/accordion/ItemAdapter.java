/*
 * Stand-in for the accordion list library (com.sysdata.widget.accordion): the list's adapter. A
 * row is shown by the expanded factory's holder when its item is the expanded one, by the
 * collapsed factory's otherwise; a tap on a row expands it (and collapses the one open before) or
 * collapses it again.
 */
package com.sysdata.widget.accordion;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder<?>> {

    public interface OnItemClickedListener {
        void onItemClicked(ItemViewHolder<?> holder, int position);
    }

    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public interface Factory {
            ItemViewHolder<?> createViewHolder(ViewGroup parent, int viewType);

            int getItemViewLayoutId();
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onBindItemView(T itemHolder);

        protected void onRecycleItemView() {
        }

        protected abstract Factory getViewHolderFactory();
    }

    private final List<ExpandableItemHolder> items = new ArrayList<>();
    ItemViewHolder.Factory collapsedFactory, expandedFactory;
    OnItemClickedListener collapsedListener, expandedListener;
    long expandedId = -1;

    void setItems(List<ExpandableItemHolder> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    private boolean expanded(int position) {
        return items.get(position).item.getUniqueId() == expandedId;
    }

    @Override
    public int getItemViewType(int position) {
        return (expanded(position) ? expandedFactory : collapsedFactory).getItemViewLayoutId();
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder.Factory factory = viewType == expandedFactory.getItemViewLayoutId() ? expandedFactory : collapsedFactory;
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder<?> holder, int position) {
        ExpandableItemHolder itemHolder = items.get(position);
        ((ItemViewHolder<ExpandableItemHolder>) holder).onBindItemView(itemHolder);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            boolean wasExpanded = expanded(at);
            expandedId = wasExpanded ? -1 : items.get(at).item.getUniqueId();
            notifyDataSetChanged();
            OnItemClickedListener listener = wasExpanded ? expandedListener : collapsedListener;
            if (listener != null) listener.onItemClicked(holder, at);
        });
    }

    @Override
    public void onViewRecycled(ItemViewHolder<?> holder) {
        holder.onRecycleItemView();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
