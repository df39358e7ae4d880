/*
 * Lists prepaid cards by card number, reusing the single-text row layout. A null or empty list
 * produces one row with the no-card text.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardsTypeUser;

import java.util.List;

public class PrepaidCardListAdapter extends BaseAdapter {

    private static final String TAG = "PrepaidCardListAdapter";
    private final List<CardsTypeUser> data;

    private LayoutInflater inflater = null;

    public PrepaidCardListAdapter(Activity activity, List<CardsTypeUser> _data) {
        this.data = _data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reports one row for null or empty data so the placeholder can be shown at position 0.
     */
    public int getCount() {
        if (data == null) {
            return 1;
        } else if (data.size() <= 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ITextView cardNum;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            // Only textV1 in the shared layout is looked up and filled; other views in it are left
            // as inflated.
            convertView = inflater.inflate(R.layout.list_text_tab, null);
            viewHolder = new ViewHolder();
            viewHolder.cardNum = convertView.findViewById(R.id.textV1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Checks for null as well as empty, so the placeholder row never indexes into the list.
        if (data == null || data.size() <= 0) {
            viewHolder.cardNum.setText(R.string.noCardFound);

        } else {
            CardsTypeUser _data = data.get(position);

            viewHolder.cardNum.setText(_data.getCardNumber());

        }
        return convertView;
    }
}
