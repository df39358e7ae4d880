/*
 * Shows one saved bill's biller, service type and billing number, asks the bill-inquiry web
 * service for its open bills and lists them, so the user can open bill history or payment for a
 * chosen row. onCreate fills the header from the "DT" extra and may start the inquiry at once, and
 * the search button starts it after validation. getBillInquiry sends the request asynchronously.
 * On a successful non-empty reply it stores the response in billInqList and binds the list.
 * showMenuDialog and menuSelector read billInqList by row position, so they can only navigate
 * after a successful inquiry.
 */
package com.bratavik.mobile.efawatercom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComInquiryActivity extends TemplateMng {

    /**
     * Map keys shared by the SimpleAdapter rows built in showMenuDialog; the from-array passed to
     * the adapter must use the same strings.
     */
    private final String CUSTOM_ADAPTER_IMAGE = "image";
    private final String CUSTOM_ADAPTER_TEXT = "text";
    private TextView serviceTypeTView, billingNoTView, errorMessagesTxt;
    private IButton searchBillsBtn;
    private String billerCode;
    private String billerDesc;
    private String serviceType;
    private String serviceTypeDesc;
    private String billingNo;
    /**
     * Starts as the "inqRefNo" extra if one is present and is replaced by the reference from each
     * successful inquiry; it is forwarded to the list adapter and to the history and pay screens.
     */
    private String inqRefNo;
    /**
     * Last successful inquiry response; while it is null, menuSelector shows the no-bills message
     * instead of navigating.
     */
    private BillInquiryRespDT billInqList;
    private ListView billsListView;
    private ScrollView scroll;

    public EfawaterComInquiryActivity() {
        super(R.layout.e_fawatercom_inq_activity, R.string.Page_title_efawatercom_inq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These session values only decide the text direction below; getBillInquiry reads the
        // session again when it builds the request.
        HashMap<String, String> sesssionDetails = new SessionManager(getApplicationContext()).getSessionDetails();

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        TextView billerCodeTView = findViewById(R.id.billerCodeTViewaa);
        billingNoTView = findViewById(R.id.billingNoTView);
        serviceTypeTView = findViewById(R.id.serviceTypeTView);

        // The caller must supply a MyWcBills under "DT"; its getters are called below without a
        // null check.
        MyWcBills billsDt = (MyWcBills) getIntent().getSerializableExtra("DT");

        billerCode = billsDt.getBillerCode();
        // Falls back to the biller code so the header and forwarded extras still carry a label
        // when the description is null.
        billerDesc = billsDt.getBillerDesc() == null ? billerCode : billsDt.getBillerDesc();
        billerCodeTView.setText(billerDesc);
        billingNoTView.setText(billsDt.getBillingNo());
        billingNo = billsDt.getBillingNo();
        serviceTypeTView.setText(billsDt.getServiceType());
        serviceType = billsDt.getServiceType();
        // Uses the passed description only if it is present and non-empty, otherwise the raw
        // service type; e.g. an extra of "" yields billsDt.getServiceType().
        serviceTypeDesc = (getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("")) ? getIntent().getStringExtra("serviceTypeDesc") : billsDt.getServiceType();

        // Any language value other than "1", including a missing one, switches the service-type
        // view to right-to-left.
        if (!Objects.equals(sesssionDetails.get("language"), "1")) {
            serviceTypeTView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        if (getIntent().hasExtra("inqRefNo")) {
            inqRefNo = getIntent().getStringExtra("inqRefNo");
        }
        // Only a true value triggers an immediate inquiry; otherwise the user must press the
        // search button. The call is enqueued, so its response is handled after onCreate has
        // finished assigning the list view below.
        if (getIntent().hasExtra("fromRegisterBillsPage")) {
            if (getIntent().getBooleanExtra("fromRegisterBillsPage", false)) {
                getBillInquiry();
            }
        }

        billsListView = findViewById(R.id.billsListView);

        //item clicks open the bills menu
        billsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showMenuDialog(position);
                return true;
            }
        });
        billsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMenuDialog(position);
            }
        });

        searchBillsBtn = findViewById(R.id.searchBillsBtn);
        searchBillsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous message so that only the result of this attempt is shown.
                errorMessagesTxt.setText("");

                // Checks run in the order biller, service type, billing number, and the first
                // failure wins. Service type and billing number are tested through the displayed
                // text rather than the fields. Each failure scrolls to the top so the message is
                // visible.
                if (billerCode == null) {
                    errorMessagesTxt.setText(R.string.selectBillerCode);
                    scroll.scrollTo(0, 0);
                } else if (serviceTypeTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.selectServiceType);
                    scroll.scrollTo(0, 0);
                } else if (billingNoTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.enterBillingNumber);
                    scroll.scrollTo(0, 0);
                } else {
                    getBillInquiry();
                }
            }
        });
    }

    /**
     * @param position The corresponding item position.
     *                 shows Bills menu in case of click or long click item.
     */
    public void showMenuDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Icons pair with menu entries by index, so the string array efawatercom_bills_menu must
        // hold at most two items or imgId[i] goes out of range.
        int[] imgId = {R.drawable.ic_history, R.drawable.ic_bill_selected};
        List<Map<String, Object>> data = new ArrayList<>();
        int numberOfMenus = getResources().getStringArray(R.array.efawatercom_bills_menu).length;

        for (int i = 0; i < numberOfMenus; i++) {
            Map<String, Object> mData = new HashMap<>();
            mData.put(CUSTOM_ADAPTER_IMAGE, imgId[i]);
            mData.put(CUSTOM_ADAPTER_TEXT, getResources().getStringArray(R.array.efawatercom_bills_menu)[i]);
            data.add(mData);
        }

        // The dialog's item index becomes the option string ("0" history, "1" pay) and is passed
        // to menuSelector with the list row that opened the menu.
        builder.setAdapter(new SimpleAdapter(this, data, R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView}),
                (dialog1, which) -> EfawaterComInquiryActivity.this.menuSelector(String.valueOf(which), position));

        builder.setNegativeButton(R.string.cancel, (dialog2, which) -> dialog2.dismiss());
        builder.create();
        builder.show();
    }

    /**
     * @param num      The corresponding string number of menu option.
     * @param position The corresponding item position.
     *                 opens the [bill history, pay bill] pages.
     */
    public void menuSelector(String num, int position) {
        // Navigation needs a stored non-empty inquiry list; position indexes that list, which is
        // the same list the adapter was built from in getBillInquiry.
        if (billInqList != null && billInqList.getWcBillInquiryList() != null && billInqList.getWcBillInquiryList().size() > 0) {
            MyWcBill data = billInqList.getWcBillInquiryList().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("InqDT", data);

            // History also needs billerCode and serviceType; if either is null, this option does
            // nothing.
            if (num.equals("0") && billerCode != null && serviceType != null) {
                Intent historyIntent = new Intent(this, EfawaterComHistBills.class);
                historyIntent.putExtra("billerCode", billerCode);
                historyIntent.putExtra("billerDesc", billerDesc);
                historyIntent.putExtra("serviceType", serviceType);
                historyIntent.putExtra("serviceTypeDesc", serviceTypeDesc);
                historyIntent.putExtra("billingNo", billingNo);
                historyIntent.putExtra("inqRefNo", inqRefNo);
                // The row index is sent as a string, e.g. position 2 becomes "2".
                historyIntent.putExtra("index", position + "");
                historyIntent.putExtras(bundle);
                //Clear all activities and start new task
                historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(historyIntent);
            }
            // Both target screens get the same identifying extras plus the selected bill under
            // "InqDT"; only history also gets "index".
            if (num.equals("1")) {
                Intent payIntent = new Intent(this, EfawaterComPayBills.class);
                payIntent.putExtra("billerCode", billerCode);
                payIntent.putExtra("billerDesc", billerDesc);
                payIntent.putExtra("serviceType", serviceType);
                payIntent.putExtra("serviceTypeDesc", serviceTypeDesc);
                payIntent.putExtra("billingNo", billingNo);
                payIntent.putExtra("inqRefNo", inqRefNo);
                payIntent.putExtras(bundle);
                //Clear all activities and start new task
                payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(payIntent);
            }
        } else {
            errorMessagesTxt.setText(R.string.noBillsFound);
            scroll.scrollTo(0, 0);
        }
    }

    void getBillInquiry() {
        // The dialog cannot be cancelled, so the user cannot act on the screen while the request
        // is pending; the response paths below dismiss it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        BillInquiryReqDT fmRequest = new BillInquiryReqDT();

        // Language and branch come from the session; the other request fields come from the values
        // loaded in onCreate.
        HashMap<String, String> session = new SessionManager(this).getSessionDetails();
        fmRequest.setLang(session.get("language"));
        fmRequest.setBranchCode(session.get("branchCode"));

        /* Preparing Object */
        fmRequest.setBillerCode(billerCode);
        fmRequest.setServiceType(serviceType);
        fmRequest.setBillingNo(billingNo);
        fmRequest.setConnModel("I");

        // authMethod receives the request and the service path, and its result is cast back to the
        // request type before it is sent.
        BillInquiryReqDT authRequest = ((BillInquiryReqDT) new MyRetrofit(this).authMethod(fmRequest, "madfuatCom/getBillInquiry", ""));

        Call<BillInquiryRespDT> inquiryService = MyRetrofit.getInstance().createFawateerConn(this).getBillInquiry(authRequest);

        inquiryService.enqueue(new Callback<BillInquiryRespDT>() {
            @Override
            public void onResponse(Call<BillInquiryRespDT> call, Response<BillInquiryRespDT> response) {
                try {
                    if (response.body() != null) {
                        // A null error code throws here, and the catch block below then only logs
                        // and dismisses the progress dialog, showing no message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // A success code with a null or empty list only dismisses the dialog,
                            // leaving any earlier list and billInqList in place.
                            if (response.body().getWcBillInquiryList() != null && response.body().getWcBillInquiryList().size() > 0) {
                                String errorMessage = response.body().getErrorMessage() == null ? " " : response.body().getErrorMessage();
                                String errorCode = response.body().getErrorCode();
                                // The reference number is taken before binding so that the adapter
                                // and later menu intents use the one from this reply.
                                inqRefNo = response.body().getInqRefNo();

                                if (errorCode != null && errorCode.equalsIgnoreCase("0")) {
                                    // Stored so that menuSelector can map a row position back to
                                    // its MyWcBill.
                                    billInqList = response.body();

                                    MyEfawaterComBillsInqListAdapter billsListAdapter = new MyEfawaterComBillsInqListAdapter(EfawaterComInquiryActivity.this,
                                            response.body().getWcBillInquiryList(), billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo);
                                    billsListView.setAdapter(billsListAdapter);
                                } else {
                                    errorMessagesTxt.setText(errorMessage);
                                    scroll.scrollTo(0, 0);
                                }
                                mProgressDialog.dismiss();
                            } else {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            // A non-zero error code shows the server's message at the top of the
                            // screen.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx status, shows a dialog
                        // instead of the inline message.
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogFields(EfawaterComInquiryActivity.this, R.string.responseIsNull);
                    }
                    // Final guard so the progress dialog is closed whichever branch ran.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(">>>>", "catch Exception......................................");
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BillInquiryRespDT> call, Throwable t) {
                // Network and conversion failures arrive here; the progress dialog is closed
                // before the connection-error dialog is shown.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("onFailure...", " getMessage:" + t.getMessage());
                CustomDialog.showDialogFields(EfawaterComInquiryActivity.this, R.string.connectionError);
            }
        });
    }
}
