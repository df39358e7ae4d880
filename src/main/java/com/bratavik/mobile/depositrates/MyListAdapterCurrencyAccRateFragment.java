/*
 * Supplies the rows of the currency picker: each row shows a currency's description, its alternate
 * code, a flag and a radio button. The list entries are read as CurrencyDT, and a null or empty
 * list still yields one row that says no data was found. mSelectedPosition, seeded by the caller,
 * decides which row is checked as rows are bound. mSelectedRB keeps that row's button so a tap on
 * another row can uncheck it.
 */
package com.bratavik.mobile.depositrates;

import android.app.Activity;
import android.content.Context;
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
import java.util.regex.Pattern;

/**
 * My List Adapter Currency Acc Rate Fragment class
 *
 */
public class MyListAdapterCurrencyAccRateFragment extends BaseAdapter {

    private LayoutInflater inflater = null;
    private final List<?> data;
    /**
     * Radio button of the selected row, or null until that row is bound or tapped.
     */
    private RadioButton mSelectedRB;
    private int mSelectedPosition = -1; // no item selected by default

    private final Activity activity;

    /**
     * postion is the index that starts out checked; _data is stored as given and cast to
     * CurrencyDT in getView.
     */
    MyListAdapterCurrencyAccRateFragment(Activity _activity, List _data,
                                         int postion) {
        this.activity = _activity;
        this.data = _data;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSelectedPosition = postion;
    }

    /**
     * Returns 1 for a null or empty list so the single no-data row can be shown.
     */
    public int getCount() {
        if ((data != null) && (data.size() > 0))
            return data.size();
        return 1;
    }

    /**
     * Returns the position itself, not the currency at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new row inflates its views and caches them in a ViewHolder tag, while a recycled row
        // reuses the cached views.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_exchange_calculator,
                    null);
            holder = new ViewHolder();


            holder.currencyDescTV = (ITextView) convertView.findViewById(R.id.currencyDescTV);
            holder.currencyCodeTV = (ITextView) convertView.findViewById(R.id.currencyCodeTV);
            holder.radioBtn = (RadioButton) convertView.findViewById(R.id.CurrencyRadioButton);
            holder.imageFlag = (ImageView) convertView.findViewById(R.id.imageFlag);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setFocusable(false);

        if ((data != null) && data.size() > 0) {

            CurrencyDT cr = (CurrencyDT) data.get(position);

            holder.currencyDescTV.setText(cr.getDescription());
            holder.currencyCodeTV.setText(cr.getAltCurCode());
            // The flag is cleared when the alt code is null or contains a digit anywhere, such as
            // "US1". Otherwise the drawable named by the lower-cased code is shown. Clearing it
            // keeps a recycled row from showing an earlier row's flag.
            Pattern pattern = Pattern.compile("([0-9])");
            if (cr.getAltCurCode() == null || pattern.matcher(cr.getAltCurCode()).find()) {
                holder.imageFlag.setImageDrawable(null);
            } else {
                holder.imageFlag.setImageResource(convertView.getResources().getIdentifier(
                        cr.getAltCurCode().toLowerCase(), "drawable",
                        activity.getPackageName()));
            }
            // A new listener is attached on each bind so that it captures the row's current
            // position.
            holder.radioBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Check for an already selected RadioButton and uncheck it
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }

                    // Update the position of the selected item and the reference to the
                    // RadioButton.
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                }
            });

            // Checked state is set on every bind because rows are recycled. The row at
            // mSelectedPosition also becomes mSelectedRB, so a later tap on another row unchecks
            // the button that is actually on screen.
            if (mSelectedPosition != position) {
                holder.radioBtn.setChecked(false);
            } else {
                holder.radioBtn.setChecked(true);
                if (holder.radioBtn != mSelectedRB) {
                    mSelectedRB = holder.radioBtn;
                }
            }

        } else {
            holder.currencyDescTV.setText(R.string.noDataFound);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ITextView currencyDescTV, currencyCodeTV;
        private RadioButton radioBtn;
        private ImageView imageFlag;
    }

}
