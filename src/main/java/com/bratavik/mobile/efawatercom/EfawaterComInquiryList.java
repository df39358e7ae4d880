/*
 * Lists bills from an inquiry response that another screen has already fetched and passed in, and
 * opens the history or pay screen for a chosen row. onCreate copies the identifying extras and the
 * "DT" response into fields and binds them to the list adapter. Taps and long presses open
 * showMenuDialog, and menuSelector routes the chosen option using the same response. fixListHeight
 * sizes a list from a fixed per-row height through dipToPixels.
 */
package com.bratavik.mobile.efawatercom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EfawaterComInquiryList extends TemplateMng {

    private final String CUSTOM_ADAPTER_IMAGE = "image";
    private final String CUSTOM_ADAPTER_TEXT = "text";
    private TextView errorMessagesTxt;
    private String billerCode;
    private String billerDesc;
    private String serviceType;
    private String serviceTypeDesc;
    private String billingNo;
    private String inqRefNo;
    /**
     * Set once from the "DT" extra and never refreshed in this class, so row positions always
     * index this same list.
     */
    private BillInquiryRespDT inquiryList;
    private NestedScrollView scroll;

    public EfawaterComInquiryList() {
        super(R.layout.e_fawatercom_inq_list, R.string.Page_title_efawatercomPostPaid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        ListView listView = findViewById(R.id.billsListView);

        // These extras are forwarded unchanged to the adapter and to the next screen; any missing
        // one stays null.
        billerCode = getIntent().getStringExtra("billerCode");
        billerDesc = getIntent().getStringExtra("billerDesc");
        serviceType = getIntent().getStringExtra("serviceType");
        serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
        billingNo = getIntent().getStringExtra("billingNo");
        inqRefNo = getIntent().getStringExtra("inqRefNo");
        // The caller must pass a BillInquiryRespDT under "DT"; its bill list is read on the next
        // line without a null check.
        inquiryList = (BillInquiryRespDT) getIntent().getSerializableExtra("DT");

        listView.setAdapter(new MyEfawaterComBillsInqListAdapter(this, inquiryList.getWcBillInquiryList(), billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo));

        //item clicks open the bills menu
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showMenuDialog(position);
            return true;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> showMenuDialog(position));
    }

    /**
     * @param position The corresponding item position.
     *                 @desc : Shows Bills menu in case of click or long click item.
     */
    public void showMenuDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Icons pair with entries of efawatercom_bills_menu by index, so that array can hold at
        // most two items.
        int[] imgId = {R.drawable.ic_history, R.drawable.ic_bill_selected};
        List<Map<String, Object>> data = new ArrayList<>();
        int numberOfMenus = this.getResources().getStringArray(R.array.efawatercom_bills_menu).length;

        for (int i = 0; i < numberOfMenus; i++) {
            Map<String, Object> mData = new HashMap<>();
            mData.put(CUSTOM_ADAPTER_IMAGE, imgId[i]);
            mData.put(CUSTOM_ADAPTER_TEXT, this.getResources().getStringArray(R.array.efawatercom_bills_menu)[i]);
            data.add(mData);
        }

        builder.setAdapter(new SimpleAdapter(this, data, R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView}),
                (dialog1, which) -> EfawaterComInquiryList.this.menuSelector(String.valueOf(which), position));

        builder.setNegativeButton(R.string.cancel, (dialog2, which) -> dialog2.dismiss());
        builder.create();
        builder.show();
    }

    /**
     * @param num      The corresponding string number of menu option.
     * @param position The corresponding item position.
     *                 @desc : Opens the [bill history, pay bill] pages.
     */
    public void menuSelector(String num, int position) {
        // With a missing or empty list, any choice only shows the no-bills message and scrolls to
        // the top.
        if (inquiryList != null && inquiryList.getWcBillInquiryList() != null && inquiryList.getWcBillInquiryList().size() > 0) {
            MyWcBill data = this.inquiryList.getWcBillInquiryList().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("InqDT", data);

            //--- open history bills page
            if (num.equals("0")) {
                // The context only supplies the package for the target component; the activity
                // itself starts the intent.
                Intent returnIntent = new Intent(MyApplication.getContext().getApplicationContext(), EfawaterComHistBills.class);
                returnIntent.putExtra("billerCode", billerCode);
                returnIntent.putExtra("billerDesc", billerDesc);
                returnIntent.putExtra("serviceType", serviceType);
                returnIntent.putExtra("serviceTypeDesc", serviceTypeDesc);
                returnIntent.putExtra("billingNo", billingNo);
                returnIntent.putExtra("inqRefNo", inqRefNo);
                // The row index is sent as a string, e.g. position 0 becomes "0"; the pay intent
                // below does not carry it.
                returnIntent.putExtra("index", position + "");
                returnIntent.putExtras(bundle);
                //Clear all activities and start new task
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }

            if (num.equals("1")) {
                Intent returnIntent = new Intent(MyApplication.getContext().getApplicationContext(), EfawaterComPayBills.class);
                returnIntent.putExtra("billerCode", billerCode);
                returnIntent.putExtra("billerDesc", billerDesc);
                returnIntent.putExtra("serviceType", serviceType);
                returnIntent.putExtra("serviceTypeDesc", serviceTypeDesc);
                returnIntent.putExtra("billingNo", billingNo);
                returnIntent.putExtra("inqRefNo", inqRefNo);
                returnIntent.putExtras(bundle);
                //Clear all activities and start new task
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }
        } else {
            errorMessagesTxt.setText(R.string.noBillsFound);
            scroll.scrollTo(0, 0);
        }
    }

    /**
     * fix list view items height.
     */
    @Override
    public boolean fixListHeight(ListView myListView) {
        ListAdapter listAdapter = myListView.getAdapter();
        if (listAdapter != null) {
            // The height assumes every row is 80dp; e.g. 3 rows at density 2.0 give 3 × 160 = 480
            // px.
            int totalHeight = (int) (listAdapter.getCount() * dipToPixels(this, 80));

            // Adds one divider between each pair of rows, e.g. 2 dividers of 2 px make 484 px;
            // with no rows this term is negative.
            totalHeight += myListView.getDividerHeight() * (listAdapter.getCount() - 1);

            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = totalHeight;
            myListView.setLayoutParams(params);
            myListView.requestLayout();
            // Returns true when an adapter was present and the height was applied, and false when
            // the list has no adapter.
            return true;
        } else
            return false;
    }

    /**
     * Converts dp to pixels using the screen density, e.g. 80dp at density 1.5 is 120 px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
