/*
 * Feeds a ListView with card rows built from an untyped list of CardsDT, and reuses each row view
 * through a ViewHolder kept in its tag. When the list is empty it still reports one row, so a
 * no-data message can show. The row's shortcut menu gets a click listener only when the host
 * Activity is Cards, which then receives the row position stored in the menu's tag; any other host
 * hides the menu.
 */
package com.bratavik.mobile.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.credit.Cards;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.ArrayList;

public class MyOldCardsListAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList data;
    /**
     * This is per instance, so each adapter uses the inflater of the Activity it was constructed with.
     */
    private LayoutInflater inflater = null;
    /**
     * Scratch reference that is cleared and refilled for each bound row; it holds only the CardsDT
     * last drawn.
     */
    CardsDT tempValues = null;
    boolean labelFlag;

    public MyOldCardsListAdapter(Activity activity, ArrayList arrList, boolean labelFlag) {
        this.activity = activity;
        this.data = arrList;
        this.labelFlag = labelFlag;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Never returns less than 1. An empty list gives 1, so getView can draw the single noDataFound
     * row; a list of 3 cards gives 3.
     */
    public int getCount() {

        if (data.size() <= 0)
            return 1;
        return data.size();
    }


    /**
     * Returns the position itself, not a CardsDT, so a caller that needs the card must read it
     * from the list it passed in.
     */
    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;

        if (convertView == null) {

            vi = inflater.inflate(R.layout.old_list_card_details, null);
            holder = new ViewHolder();

            holder.text1 = (ITextView) vi.findViewById(R.id.textV1);
            holder.text2 = (ITextView) vi.findViewById(R.id.textV2);
            holder.text3 = (ITextView) vi.findViewById(R.id.textV3);
            holder.text4 = (ITextView) vi.findViewById(R.id.textV4);
            holder.text5 = (ITextView) vi.findViewById(R.id.textV5);

            holder.image = (ImageView) vi.findViewById(R.id.image);

            LinearLayout actionMenu = (LinearLayout) vi
                    .findViewById(R.id.shortcutMenu);

            // The listener is built once per inflated row and reads the position from the clicked
            // view's tag at click time. It therefore still points at the right card after the row
            // is recycled for another position.
            if (activity instanceof Cards) {
                if (actionMenu != null) {
                    actionMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ((Cards) activity).showMenuDialog((Integer) v.getTag());
                        }
                    });
                }
            } else {
                actionMenu.setVisibility(View.INVISIBLE);
            }

            vi.setTag(holder);

        } else
            holder = (ViewHolder) vi.getTag();

        // Runs for new and recycled rows alike, so the tag always holds the position being bound
        // now.
        View shortcutMenu = vi.findViewById(R.id.shortcutMenu);
        if (shortcutMenu != null)
            shortcutMenu.setTag(position);


        // In the empty case only text1 is set; the other views keep what the layout or a recycled
        // row last held.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);

        } else {

            tempValues = null;
            tempValues = (CardsDT) data
                    .get(position);


            holder.text2.setText(tempValues.getHolderName());
            holder.text1.setText(tempValues.getHashCardNo());
            holder.text3.setText(tempValues.getStatus());
        }


        return vi;

    }


    public static class ViewHolder {

        public ITextView text1;
        public ITextView text2;
        public ITextView text3;
        public ITextView text4;
        public ITextView text5;

        public ImageView image;

    }
}
