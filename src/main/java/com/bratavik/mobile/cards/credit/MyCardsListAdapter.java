/*
 * Backs a card list in which each row shows one CardsDT's holder name, card number, status and
 * formatted expiry date on a card image. The image's background is picked from the first six
 * characters of the card number. When the hosting Activity is Cards, tapping the card image calls
 * showMenuDialog with that row's position; under any other Activity the image is hidden. An empty
 * list still yields one row that shows the no-data message.
 */
package com.bratavik.mobile.cards.credit;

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
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.ArrayList;

public class MyCardsListAdapter extends BaseAdapter {
    private static final String TAG = "MyCardsListAdapter";
    private LayoutInflater inflater = null;
    private final Activity activity;
    /**
     * Held by reference, not copied, so changes to the caller's list appear once the adapter is
     * notified. Items are cast to CardsDT when bound.
     */
    private final ArrayList data;
    /**
     * Reassigned on every bind to the row being drawn, so it holds the last bound card, not a
     * selected one.
     */
    CardsDT tempValues = null;
    boolean labelFlag;

    public MyCardsListAdapter(Activity a, ArrayList d, boolean flag) {
        activity = a;
        data = d;
        this.labelFlag = flag;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        // An empty list reports one row so getView can draw the no-data placeholder.
        return data.size() <= 0 ? 1 : data.size();
    }

    /**
     * Returns the position itself rather than the CardsDT, so callers needing the card must read
     * it from their own list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder cardHolderView;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_card_details, null);
            cardHolderView = new ViewHolder();

            cardHolderView.cardStatusTV = convertView.findViewById(R.id.enabledCardTV);
            cardHolderView.cardNumTV = convertView.findViewById(R.id.card_Number_Tv);
            cardHolderView.expiryDateTV = convertView.findViewById(R.id.expiry_Date_Tv);
            cardHolderView.cardHolderNameTV = convertView.findViewById(R.id.card_Holder_Name_Tv);


            cardHolderView.cardLayout = convertView.findViewById(R.id.cardImageLy);
            // Captured from the freshly inflated layout before any prefix background is applied,
            // so the default case can restore it on recycled rows.
            if (cardHolderView.cardLayout != null)
                cardHolderView.defaultBackground = cardHolderView.cardLayout.getBackground();

            if (activity instanceof Cards) {
                if (cardHolderView.cardLayout != null) {
                    // Attached once per inflated view. The position is read from the tag rather
                    // than captured, because the view is reused for other rows.
                    cardHolderView.cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Cards) activity).showMenuDialog((Integer) v.getTag());
                        }
                    });
                }
            } else {
                cardHolderView.cardLayout.setVisibility(View.INVISIBLE);
            }

            convertView.setTag(cardHolderView);
        } else
            cardHolderView = (ViewHolder) convertView.getTag();

        // Re-tagged on every bind so a recycled view reports its current position to the click
        // listener.
        if (cardHolderView.cardLayout != null)
            cardHolderView.cardLayout.setTag(position);


        if (data.size() <= 0) {
            // Only the status text is set for the placeholder row; the other fields keep the
            // layout's own text.
            cardHolderView.cardStatusTV.setText(R.string.noDataFound);

        } else {
            tempValues = null;
            tempValues = (CardsDT) data.get(position);
            // getHashCardNo must have at least six characters, or substring throws. Prefixes with
            // no case fall back to the background captured at inflation.
            String cardNumS = tempValues.getHashCardNo();
            // Card background is chosen by the card number prefix
            switch (cardNumS.substring(0, 6)) {
                case "433456":
                    cardHolderView.cardLayout.setBackgroundResource(R.drawable.classic);
                    break;
                case "403555":
                    cardHolderView.cardLayout.setBackgroundResource(R.drawable.signature);
                    break;
                case "432512":
                    cardHolderView.cardLayout.setBackgroundResource(R.drawable.platinum);
                    break;
                default:
                    cardHolderView.cardLayout.setBackground(cardHolderView.defaultBackground);
                    break;
            }

            cardHolderView.cardHolderNameTV.setText(tempValues.getHolderName());

            cardHolderView.cardNumTV.setText(tempValues.getHashCardNo());

            cardHolderView.cardStatusTV.setText(tempValues.getStatus());

            cardHolderView.expiryDateTV.setText(tempValues.getExpiryDateFormat());

        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView cardStatusTV;
        public TextView cardHolderNameTV;
        public TextView cardNumTV;
        public TextView expiryDateTV;
        public LinearLayout cardLayout;
        public Drawable defaultBackground;
    }


}
