/*
 * List adapter that shows WorkflowDT items from an untyped list as cards, recycling row views
 * through a ViewHolder stored in each view's tag. When the list is null or empty it reports one
 * row and fills it with the no-transactions message. When the owning activity is a Workflow, taps
 * on the menu icon and on the card call back into it with the row position.
 */
package com.bratavik.mobile.workflow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;

import java.util.ArrayList;

public class MyActivityListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Obtained from this adapter's own activity in the constructor.
	 */
	private LayoutInflater inflater;

	/**
	 * Untyped list; getView casts each entry to WorkflowDT.
	 */
	private ArrayList data;

	MyActivityListAdapter(Activity activity, ArrayList data) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Returns 1 for a null or empty list so that a single placeholder row can show the
	 * no-transactions text; for example, 0 items gives 1 and 3 items gives 3.
	 */
	@Override
	public int getCount() {

		if (data != null && data.size() > 0)
			return data.size();
		else
			return 1;
	}

	/**
	 * Returns the position itself, boxed as an Integer, not the list entry.
	 */
	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches the child view lookups so that a recycled row skips findViewById.
	 */
	public static class ViewHolder {
		private ITextView text0;
		private ITextView text1;
		private ITextView text2;
		private ITextView text3;
		private ITextView text4;
		private ITextView status;
		private CardView wfCardView;
		private RelativeLayout circleName;

	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Only a new row is inflated and looked up; a recycled view brings its holder back through
		// the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.list_activites_details, null);
			holder = new ViewHolder();
			holder.text1 = ((ITextView) view.findViewById(R.id.textV1));
			holder.text2 = ((ITextView) view.findViewById(R.id.textV2));
			holder.text3 = ((ITextView) view.findViewById(R.id.textV3));
			holder.text4 = ((ITextView) view.findViewById(R.id.textV4));
			holder.text0 = ((ITextView) view
					.findViewById(R.id.beneficiary_prefix_name));
			holder.status = ((ITextView) view.findViewById(R.id.status));
			holder.circleName = (RelativeLayout) view
					.findViewById(R.id.name_circle);
			holder.wfCardView = (CardView) view.findViewById(R.id.wfCardView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (data != null && data.size() > 0) {
			WorkflowDT dt = (WorkflowDT) data.get(position);

			ResourceUtility.circleColor(holder.circleName);
			// Takes the first character of the function name as the circle letter, so 'transfer'
			// shows 'T'; the name must be non-empty.
			String circleLetter = dt.getActFunctionName().substring(0, 1);
			holder.text0.setText(circleLetter.toUpperCase());
			holder.text1.setText(dt.getActFunctionName());
			holder.text3.setText(dt.getActZainBenefName());
			holder.status.setText(dt.getActStatusDesc());

			// The trimmed amount and the currency description go through the firstAmtValVal format
			// string; a null amount blanks the field so a recycled row does not keep an old value.
			if (dt.getActTransactionAmount() != null) {

				holder.text2.setText(activity.getString(R.string.firstAmtValVal,
						dt.getActTransactionAmount().trim(), dt.getActCurrDesc()));

			} else {
				holder.text2.setText("");
			}

			holder.text4.setText(dt.getActRequstDate());

			// Looked up on every bind rather than held in the ViewHolder.
			ImageView actionMenu = (ImageView) view
					.findViewById(R.id.actionbar_logo);
			// The listeners capture this call's position and are set again on every bind, so a
			// recycled row calls back with its current position.
			if (activity instanceof Workflow) {
				if (actionMenu != null) {
					actionMenu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((Workflow) activity).showMenuDialog(position);
						}
					});

				}

				holder.wfCardView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((Workflow) activity).openActivityDetails(position);
					}
				});
			} else {

				// Outside a Workflow the menu icon is hidden but still takes up its space.
				actionMenu.setVisibility(View.INVISIBLE);
			}

		} else {
			// Placeholder row; only text1 is set here.
			holder.text1.setText(R.string.noTransactions);
		}
		return view;
	}

}
