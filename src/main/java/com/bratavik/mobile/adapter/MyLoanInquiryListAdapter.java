/*
 * Binds loan records to rows showing the ledger description, trimmed amount, reference key and
 * loan description, and also drives a level animation on a ClipDrawable. getView stores the last
 * bound row view and LoanDT in vi and tempValues. doTheUpAnimation later reads both to write the
 * settled/total instalment count into that row's textV3. The animation advances through a Handler
 * that re-posts a Runnable until the level passes the target.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.loan.LoanDT;

import java.util.List;

public class MyLoanInquiryListAdapter extends BaseAdapter {

    /**
     * Amount added to the drawable level on each animation step.
     */
    private static final int LEVEL_DIFF = 100;
    /**
     * Delay in milliseconds between animation steps.
     */
    private static final int DELAY = 100;
    /**
     * Android drawable levels run from 0 to 10000, and a ClipDrawable at 10000 is fully shown.
     */
    public static final int MAX_LEVEL = 10000;
    private Context ctx;
    private ClipDrawable mImageDrawable;

    private final Activity activity;
    private final List data;
    private LayoutInflater inflater = null;
    /**
     * LoanDT of the most recently bound row, which doTheUpAnimation reads for its final text.
     */
    LoanDT tempValues = null;
    /**
     * Most recently bound row view, in which doTheUpAnimation writes its final count.
     */
    View vi;
    /**
     * Current drawable level; it starts at 0 and only grows as steps run.
     */
    private int mLevel = 0;
    private int toLevel = 1;
    public MyLoanInquiryListAdapter(Activity act, List d) {
        activity = act;
        data = d;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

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

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loan_inquiry_list, null);
            holder = new ViewHolder();
            holder.text1 = (TextView) convertView.findViewById(R.id.textV1);
            holder.text2 = (TextView) convertView.findViewById(R.id.textV2);
            holder.text3 = (TextView) convertView.findViewById(R.id.textV3);
            holder.text4 = (TextView) convertView.findViewById(R.id.textV4);
            holder.fieldsLay = (LinearLayout) convertView.findViewById(R.id.fieldsLay);
            convertView.setTag(holder);
            vi =convertView;

        } else {

            holder = (ViewHolder) convertView.getTag();
            vi =convertView;
        }


        if (data.size() <= 0) {
            // An empty list shows the noDataFound text centred and hides fieldsLay, and the other
            // branch makes fieldsLay visible again on recycled rows.
            holder.text1.setText(activity.getResources().getString(R.string.noDataFound));
            holder.text1.setGravity(Gravity.CENTER);
            holder.fieldsLay.setVisibility(View.GONE);
        } else {
            tempValues = null;
            tempValues = (LoanDT) data.get(position);
            holder.fieldsLay.setVisibility(View.VISIBLE);
            holder.text1.setText(tempValues.getLoanLedgerDesc());
            // A null amount, reference or description becomes an empty string, so a recycled row
            // never keeps old text in these fields.
            holder.text2.setText(tempValues.getAmount() != null ? tempValues.getAmount().trim() : "");
            holder.text3.setText(tempValues.getRefKey() != null ? tempValues.getRefKey() : "");
            holder.text4.setText(tempValues.getLoanDescription() != null ? tempValues.getLoanDescription() : "");


        }
        return convertView;
    }




    /**
     * Each call adds LEVEL_DIFF and reschedules itself until mLevel passes toLevel, then shows
     * "settled / total". For example, toLevel 500 runs at levels 100 to 600, six calls. The argument
     * is stored in the field toLevel, which re-entries through the runnable pass. mImageDrawable must be
     * assigned before this is called.
     */
    public void doTheUpAnimation(int toLevel) {
        this.toLevel = toLevel;
        mLevel += LEVEL_DIFF;
        mImageDrawable.setLevel(mLevel);
        if (mLevel <= toLevel) {
            mUpHandler.postDelayed(animateUpImage, DELAY);
        } else {
            mUpHandler.removeCallbacks(animateUpImage);
            TextView sample = vi.findViewById(R.id.textV3);
            sample.setText(tempValues.getNumberOfSettledIns()+" / "+tempValues.getNumberOfInstallment());
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that creates the adapter, so the animation
     * steps run on that thread.
     */
    private Handler mUpHandler = new Handler();
    /**
     * Each run calls doTheUpAnimation with the stored toLevel, which continues the chain of
     * delayed posts.
     */
    private final Runnable animateUpImage = new Runnable() {
        @Override
        public void run() {
            doTheUpAnimation(toLevel);
        }
    };
    public static class ViewHolder {
        LinearLayout fieldsLay;

        TextView text1, text2, text3, text4;
    }
}
