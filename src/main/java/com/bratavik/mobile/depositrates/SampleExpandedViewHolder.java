/*
 * Shows the expanded state of an accordion row: it binds a SampleItem's title and description to
 * two text views and fills an inner ListView with the item's fixed rates. Each bind builds a new
 * MyListAdapterFixedRate. It then sets the list's height to the sum of its rows, so the whole list
 * shows inside the row. The nested Factory holds the Activity that the adapter needs and inflates
 * each holder's view.
 */
package com.bratavik.mobile.depositrates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.sysdata.widget.accordion.ExpandableItemHolder;
import com.sysdata.widget.accordion.ExpandedViewHolder;
import com.sysdata.widget.accordion.ItemAdapter;

public final class SampleExpandedViewHolder extends ExpandedViewHolder {

	private TextView mTitleTextView;
	private TextView mDescriptionTextView;
	private ListView fixedRateList;
	private MyListAdapterFixedRate adapterSavingAcc;
	private Activity activity;

	private SampleExpandedViewHolder(View itemView, Activity activity) {
		super(itemView);
		mTitleTextView = (TextView) itemView.findViewById(R.id.sample_layout_expanded_title);
		mDescriptionTextView = (TextView) itemView.findViewById(R.id.sample_layout_expanded_description);
		fixedRateList = (ListView) itemView.findViewById(R.id.listView_expanded_description);
		// Raised above its siblings so the rate list is drawn over the other views in the expanded
		// layout.
		fixedRateList.bringToFront();

		this.activity = activity;
	}

	@Override
	protected void onBindItemView(ExpandableItemHolder itemHolder) {
		mTitleTextView.setText(((SampleItem) itemHolder.item).getTitle());
		mDescriptionTextView.setText(((SampleItem) itemHolder.item).getDescription());
		// A new adapter is made on every bind, so a recycled holder shows only the rates of the
		// item it is bound to now.
		adapterSavingAcc = new MyListAdapterFixedRate(activity, ((SampleItem) itemHolder.item).getFixedRate());

		fixedRateList.setAdapter(adapterSavingAcc);

		// Must run after setAdapter, since the height is computed from the adapter that was just
		// set.
		updateListViewHeight(fixedRateList);
	}

	// Sizes the list to fit all its rows so it can sit inside the expanded item.
	private static void updateListViewHeight(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		int totalHeight = 0;
		if (myListAdapter == null) {
			// pre-condition
			return;
		}
		int size = myListAdapter.getCount();
		for (int i = 0; i < size; i++) {
			View listItem = myListAdapter.getView(i, null, myListView);
			// Measuring with 0, 0 gives an unspecified size, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			int listItemHeight = listItem.getMeasuredHeight();
			// Each row gets 10 extra pixels. With 3 rows of 40 px and a 2 px divider, the list is
			// set to 3 × 50 + 3 × 2 = 156 px.
			totalHeight += (listItemHeight + 10);
		}
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (myListView.getDividerHeight() * (size));
		myListView.setLayoutParams(params);
	}

	@Override
	protected void onRecycleItemView() {
		
	}

	@Override
	protected ItemAdapter.ItemViewHolder.Factory getViewHolderFactory() {
		return null;
	}

	public static class Factory implements ItemAdapter.ItemViewHolder.Factory {
		Activity activity;

		public static SampleExpandedViewHolder.Factory create(int itemViewLayoutId, Activity activity) {
			return new SampleExpandedViewHolder.Factory(itemViewLayoutId, activity);
		}

		Factory(int itemViewLayoutId, Activity activity) {
			mItemViewLayoutId = itemViewLayoutId;
			this.activity = activity;
		}

		@Override
		public ItemAdapter.ItemViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
			// The view type is passed to inflate as the layout resource id, so the adapter must
			// supply a layout id as the view type.
			return new SampleExpandedViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false),
					activity);
		}

		@Override
		public int getItemViewLayoutId() {
			return mItemViewLayoutId;
		}

		private final int mItemViewLayoutId;
	}
}
