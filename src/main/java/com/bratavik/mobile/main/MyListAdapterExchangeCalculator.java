/*
 * Currency list adapter where each row has a radio button and a single row stays selected while
 * views are recycled. The caller supplies the starting selection, and clicks change it.
 * mSelectedRB keeps the button now checked so it can be unchecked when another row is picked. A
 * null or empty list still shows one row holding a no-data message.
 */
package com.bratavik.mobile.main;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;

public class MyListAdapterExchangeCalculator extends BaseAdapter {
    private Activity activity;
    /**
     * Raw list; getView casts each element to CurrencyDT.
     */
    private List<?> data;
    private LayoutInflater inflater;
    /**
     * Row index of the current selection; mSelectedRB is the button now showing it, which
     * recycling may later bind to another row.
     */
    private int mSelectedPosition;
    private RadioButton mSelectedRB;

    public MyListAdapterExchangeCalculator(Activity activity, List data, int mSelectedPosition) {
        this.activity = activity;
        this.data = data;
        this.inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        this.mSelectedPosition = mSelectedPosition;
    }


    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so the placeholder row appears.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the element; callers that need the currency must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_exchange_calculator, null);
            holder = new ViewHolder();
            holder.currencyDescTV = (ITextView) convertView
                    .findViewById(R.id.currencyDescTV);
            holder.currencyCodeTV = (ITextView) convertView
                    .findViewById(R.id.currencyCodeTV);

            holder.radioBtn = convertView
                    .findViewById(R.id.CurrencyRadioButton);

            holder.imageFlag = (ImageView) convertView
                    .findViewById(R.id.imageFlag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convertView.setFocusable(false);
        if (data != null && data.size() > 0) {

            CurrencyDT currencyDT = (CurrencyDT) data.get(position);
            holder.currencyDescTV.setText(currencyDT.getDescription());
            holder.currencyCodeTV.setText(currencyDT.getAltCurCode());
            // flag drawables are named after the lower-case currency code
            if (currencyDT.getAltCurCode() != null && !currencyDT.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?")) {
                Resources res = convertView.getResources();
                int resourceId = res.getIdentifier(currencyDT.getAltCurCode().toLowerCase(), "drawable", activity.getPackageName());
                holder.imageFlag.setImageResource(resourceId);
            } else {
                holder.imageFlag.setImageDrawable(null);
            }

            // Set again on every bind so the captured position matches the row now shown. The
            // previously remembered button is unchecked only when a different position is clicked.
            holder.radioBtn.setOnClickListener(v -> {
                if (position != mSelectedPosition && mSelectedRB != null) {
                    mSelectedRB.setChecked(false);
                }

                // The selection is updated but the list is not refreshed; other rows pick up the
                // change when they are bound again.
                mSelectedPosition = position;
                mSelectedRB = (RadioButton) v;
            });

            // Checked state is worked out from mSelectedPosition on each bind, so a recycled view
            // never keeps a stale check. The selected row's button becomes mSelectedRB.
            if (mSelectedPosition != position) {
                holder.radioBtn.setChecked(false);
            } else {
                holder.radioBtn.setChecked(true);
                if (!holder.radioBtn.equals(mSelectedRB)) {
                    mSelectedRB = holder.radioBtn;
                }
            }
        } else {
            holder.currencyDescTV.setText(R.string.noDataFound);
        }


        return convertView;
    }


    private static class ViewHolder {

        private ITextView currencyDescTV;
        private ITextView currencyCodeTV;
        private ImageView imageFlag;
        private RadioButton radioBtn;
    }
}
