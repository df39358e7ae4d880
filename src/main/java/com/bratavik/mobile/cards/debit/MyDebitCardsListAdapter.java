/*
 * Adapter that turns debit card data into card rows for a ListView. Each row is inflated once and
 * its views are cached in a ViewHolder stored as the view's tag; recycled rows reuse that holder.
 * When the host is DebitCardList, a tap on the card layout calls showMenuDialog with the row
 * position, which getView rewrites into the layout's tag on every bind. An empty list is shown as
 * one placeholder row with the no-data text.
 */
package com.bratavik.mobile.cards.debit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ALL")
public class MyDebitCardsListAdapter extends BaseAdapter {
    private static final String TAG = "MyCardsListAdapter";
    private final Activity activity;
    private final List<DebitCardData> data;
    private LayoutInflater inflater;
    /**
     * Reassigned for each bound row; it only carries the card currently being drawn.
     */
    DebitCardData tempValues = null;
    boolean labelFlag;

    public MyDebitCardsListAdapter(Activity a, List<DebitCardData> arrList, boolean flag) {
        activity = a;
        data = arrList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelFlag = flag;
    }

    /**
     * Returns 1 for an empty list so the placeholder row can show the no-data message.
     */
    public int getCount() {
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A fresh row gets its holder and click listener once; a recycled row reuses both from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_card_details, null);

            holder = new ViewHolder();
            holder.cardStatusTV = convertView.findViewById(R.id.enabledCardTV);
            holder.cardNumTV = convertView.findViewById(R.id.card_Number_Tv);
            holder.expiryDateTV = convertView.findViewById(R.id.expiry_Date_Tv);
            holder.cardHolderNameTV = convertView.findViewById(R.id.card_Holder_Name_Tv);
            holder.cardLayout = convertView.findViewById(R.id.cardImageLy);
            // Saved so a recycled row that earlier drew the debit drawable can get its original
            // background back.
            holder.defaultBackground = holder.cardLayout != null ? holder.cardLayout.getBackground() : null;


            if (activity instanceof DebitCardList) {
                if (holder.cardLayout != null)
                    holder.cardLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            DebitCardList activity = (DebitCardList) MyDebitCardsListAdapter.this.activity;
                            // Reads the position from the tag, not from a captured value, because
                            // the same view is rebound to other positions.
                            activity.showMenuDialog((Integer) v.getTag());
                        }
                    });
            } else {
                holder.cardLayout.setVisibility(View.INVISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.cardLayout != null)
            holder.cardLayout.setTag(position);
        if (data.size() <= 0) {
            holder.cardStatusTV.setText(R.string.noDataFound);
        } else {
            tempValues = null;
            tempValues = data.get(position);
            String expiryDate = null;
            // A masked number whose first six characters equal this prefix gets the debit
            // drawable; any other card restores the saved default.
            if ("449349".equals(tempValues.getMaskedCardNumber().substring(0, 6))) {
                holder.cardLayout.setBackgroundResource(R.drawable.debit);
            } else if (holder.cardLayout != null) {
                holder.cardLayout.setBackground(holder.defaultBackground);
            }
            // Expiry is parsed as a full date-time and shown as two-digit month, slash, two-digit
            // year; if parsing fails, expiryDate stays null and that text is set to null.
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/yy", Locale.US);
            try {
                expiryDate = targetFormat.format(originalFormat.parse(tempValues.getExpiryDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            holder.cardHolderNameTV.setText(tempValues.getEmbossingName());
            holder.cardNumTV.setText(tempValues.getMaskedCardNumber());
            holder.cardStatusTV.setText(tempValues.getStatusDesc());
            holder.expiryDateTV.setText(expiryDate);
        }

        return convertView;
    }

    /**
     * Caches the row's views and its first background so getView does not look them up again on
     * recycled rows.
     */
    public static class ViewHolder {

        public TextView cardStatusTV;

        public TextView cardNumTV;

        public TextView expiryDateTV;

        public TextView cardHolderNameTV;


        public LinearLayout cardLayout;

        public Drawable defaultBackground;
    }

}
