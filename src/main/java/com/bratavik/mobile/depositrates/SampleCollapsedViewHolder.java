/*
 * Binds a collapsed accordion row for a deposit-rate period. The nested Factory inflates the row
 * for the accordion adapter, and onBindItemView fills in the title from the holder's SampleItem.
 */
package com.bratavik.mobile.depositrates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.sysdata.widget.accordion.ExpandableItemHolder;
import com.sysdata.widget.accordion.ItemAdapter;

/**
 * A collapsed accordion row of the fixed-deposit rates: the period's title only; a tap expands it
 * into SampleExpandedViewHolder.
 */
public final class SampleCollapsedViewHolder extends ItemAdapter.ItemViewHolder<ExpandableItemHolder> {

	private final TextView mTitleTextView;

	private SampleCollapsedViewHolder(View itemView) {
		super(itemView);
		mTitleTextView = (TextView) itemView.findViewById(R.id.sample_layout_collapsed_title);
	}

	@Override
	protected void onBindItemView(ExpandableItemHolder itemHolder) {
		// The holder's item must be a SampleItem; any other type throws ClassCastException here.
		mTitleTextView.setText(((SampleItem) itemHolder.item).getTitle());
	}

	@Override
	protected ItemAdapter.ItemViewHolder.Factory getViewHolderFactory() {
		return null;
	}

	public static class Factory implements ItemAdapter.ItemViewHolder.Factory {

		private final int mItemViewLayoutId;

		public static SampleCollapsedViewHolder.Factory create(int itemViewLayoutId) {
			return new SampleCollapsedViewHolder.Factory(itemViewLayoutId);
		}

		Factory(int itemViewLayoutId) {
			mItemViewLayoutId = itemViewLayoutId;
		}

		@Override
		public ItemAdapter.ItemViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
			// Inflates viewType itself as the layout resource, not mItemViewLayoutId, so the view
			// type passed in must be a layout id. attachToRoot is false because the list adds the
			// row itself.
			return new SampleCollapsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
		}

		@Override
		public int getItemViewLayoutId() {
			return mItemViewLayoutId;
		}
	}
}
