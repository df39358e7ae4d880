/*
 * Lists currencies with a flag, description, alternate code and a radio button, keeping a single
 * selection across recycled rows. mSelectedPosition is the record of which row is selected; it
 * comes from the constructor and changes on clicks. mSelectedRB points at the radio button
 * currently showing that row, so a click on another row can uncheck it straight away without
 * rebinding the list.
 */
package com.bratavik.mobile.adapter;

import android.annotation.SuppressLint;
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
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.List;

public class MyListAdapterCurrencyAccRate extends BaseAdapter {
    private Activity activity;
    private List data;
    private LayoutInflater inflater;
    /**
     * The button last known to show the selected row. Because rows are recycled, it can end up
     * pointing at a view that now shows a different row.
     */
    private RadioButton mSelectedRB;
    /**
     * A value outside the data range, for example -1, leaves every row unchecked.
     */
    private int mSelectedPosition ;

    public MyListAdapterCurrencyAccRate(Activity a, List dataList , int selectedPosition) {
        activity = a;
        data = dataList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedPosition = selectedPosition;
    }

    /**
     * Returns 1 for a null or empty list so the no-data row is drawn.
     */
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 1;
    }

    public Object getItem(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_exchange_calculator, null);

            holder = new ViewHolder();
            holder.currencyDescTV = vi.findViewById(R.id.currencyDescTV);
            holder.currencyCodeTV = vi.findViewById(R.id.currencyCodeTV);
            holder.radioBtn = vi.findViewById(R.id.CurrencyRadioButton);
            holder.imageFlag = vi.findViewById(R.id.imageFlag);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        vi.setFocusable(false);

        if (data != null && data.size() > 0) {
            CurrencyDT currencyDT = (CurrencyDT) data.get(position);

            // setting the values to the text views
            holder.currencyDescTV.setText(currencyDT.getDescription());
            holder.currencyCodeTV.setText(currencyDT.getAltCurrencyCode());

            if (currencyDT.getAltCurrencyCode() != null){
                String pictureName = currencyDT.getAltCurrencyCode().toLowerCase();

                // The flag drawable is looked up by name from the lower-cased alternate code, so a
                // code "USD" looks for a drawable named "usd".
                int resIDD = vi.getResources().getIdentifier(pictureName, "drawable", activity.getPackageName());
                holder.imageFlag.setImageResource(resIDD);
            } else {
                holder.imageFlag.setImageDrawable(null);
            }

            // A click unchecks the previous button only when a different position was selected,
            // then records this position and button. Clicking the already selected row keeps it
            // checked.
            holder.radioBtn.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       if (position != mSelectedPosition && mSelectedRB != null){
                                           mSelectedRB.setChecked(false);
                                       }
                                       mSelectedPosition = position;
                                       mSelectedRB = (RadioButton)v;
                                   }
                               });

            // The checked state is always reset from mSelectedPosition, because a recycled radio
            // button keeps whatever state the row it last showed left on it.
            if (mSelectedPosition != position) {
                holder.radioBtn.setChecked(false);
            } else {
                holder.radioBtn.setChecked(true);
                if (!holder.radioBtn.equals(mSelectedRB)){
                    mSelectedRB = holder.radioBtn;
                }
            }

        } else {
            holder.currencyDescTV.setText(R.string.noDataFound);
            holder.currencyCodeTV.setText("");
            holder.imageFlag.setImageDrawable(null);
            // The listener is removed so the placeholder row cannot change the selection.
            holder.radioBtn.setOnClickListener(null);
            holder.radioBtn.setChecked(false);
        }     return vi;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ITextView currencyDescTV, currencyCodeTV;
        private RadioButton radioBtn;
        private ImageView imageFlag;
    }

}
