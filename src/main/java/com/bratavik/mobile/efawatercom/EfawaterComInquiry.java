/*
 * Lets the user look up bills in a fixed order: pick a category in Category (request 500), then a
 * biller in Billers (request 600, allowed only once a category is set), then a service type from a
 * spinner that getServiceList fills after each biller pick, then type a billing number.
 * onActivityResult stores each pick in fields, and the search button checks them in turn before
 * getBillInquiry sends them along with the session's language and branch. A successful inquiry
 * opens EfawaterComInquiryList with the whole response plus the chosen biller, service type,
 * billing number and inquiry reference. Both network calls show a non-cancelable progress dialog,
 * and every response path dismisses it.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen's state lives in fields: categoryCode, billerCode and billerDesc come back from the
 * picker activities, serviceType and serviceTypeDesc from the spinner, and billingNo from the text
 * box at search time. inqRefNo starts empty and is overwritten by each successful inquiry.
 */
public class EfawaterComInquiry extends TemplateMng {
    private ScrollView scroll;

    private TextView errorMessagesTxt;
    private IButton searchBillsBtn;
    private TextView categoryTView, billerCodeTView;

    private Spinner serviceTypeList;
    /**
     * Holds the most recent inquiry response, which is also the object serialized into the next
     * screen.
     */
    private BillInquiryRespDT billInqList;
    private TextInputEditText billingNoTView;
    private TextInputLayout billingNoLayout;

    private String categoryCode, billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo="";
    /**
     * Backs the spinner index for index, including the placeholder at position 0. It stays null
     * until the first biller is picked and is replaced with an empty list whenever a new biller
     * arrives.
     */
    private ArrayList<MyWcSrviceType> listsServiceType;

    public EfawaterComInquiry() {
        super(R.layout.e_fawatecom_inq, R.string.Page_title_efawatercomPostPaid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);

        // go to categories page
        categoryTView = findViewById(R.id.categoryTView);

        RelativeLayout categoryLay = findViewById(R.id.categoryLay);
        // Opens the category picker. Its result comes back to onActivityResult under request code
        // 500.
        categoryLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EfawaterComInquiry.this, Category.class);
                intent.putExtra("PostPaid", false);
                startActivityForResult(intent, 500);
            }
        });


        //go to billers page of the selected category
        billerCodeTView = findViewById(R.id.billerCodeTView);
        LinearLayout billerCodeLay = findViewById(R.id.billerCodeLay);
        // The biller list depends on the category, so without a category code the tap only shows
        // an error and scrolls back to the top.
        billerCodeLay.setOnClickListener(view -> {
            if (categoryCode == null || categoryCode.equals("")) {
                errorMessagesTxt.setText(R.string.selectCategory);
                scroll.scrollTo(0, 0);
            } else {
                Intent intent = new Intent(EfawaterComInquiry.this, Billers.class);
                intent.putExtra("categoryCode", categoryCode);
                intent.putExtra("Postpaid", false);
                startActivityForResult(intent, 600);
            }
        });


        serviceTypeList = findViewById(R.id.serviceTypeList);
        serviceTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position maps straight into listsServiceType because the adapter is
                // built from that same list. The size check keeps an empty list from being
                // indexed. Position 0 is the placeholder added in getServiceList, which carries
                // only a description, so selecting it copies the placeholder's code into
                // serviceType.
                if (listsServiceType.size() > 0) {
                    MyWcSrviceType w = listsServiceType.get(position);

                    serviceTypeDesc = w.getDesc();
                    serviceType = w.getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        billingNoTView = findViewById(R.id.billingNoTView);
        billingNoLayout = findViewById(R.id.billingNoLayout);

        searchBillsBtn = findViewById(R.id.searchBillsBtn);
        // Checks run in screen order (biller, then service type, then billing number), and each
        // click first clears the previous message. Only the first failing check is reported.
        searchBillsBtn.setOnClickListener(view -> {
            errorMessagesTxt.setText("");
            // This tests the displayed biller name rather than billerCode. The view only gets text
            // in onActivityResult under request code 600.
            if (billerCodeTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.selectBillerCode);
                billerCodeTView.requestFocus();
                billerCodeTView.setFocusable(true);
            } else if (serviceType == null) {
                errorMessagesTxt.setText(R.string.selectServiceType);
                scroll.scrollTo(0, 0);
            } else {
                if (billingNoTView.getText().length() <= 0) {
                    // A missing billing number is reported on the input layout itself, not in
                    // errorMessagesTxt.
                    billingNoLayout.setError(getString(R.string.enterBillingNumber));
                    billingNoTView.setFocusable(true);
                    billingNoTView.requestFocus();
                } else {

                    // billingNo is read only here, so both the inquiry and the next screen get the
                    // value as it was at tap time.
                    billingNo = billingNoTView.getText().toString();

                    getBillInquiry();
                }
            }
        });
    }

    /**
     * Fetches the service types for one biller. On error code "0" with a non-empty list, it puts a
     * placeholder first and binds the list to the spinner. An empty list leaves the spinner
     * without an adapter, because onActivityResult cleared it, so search keeps refusing. A
     * non-zero code shows the server message, and a null body shows an error dialog.
     */
    private void getServiceList(String billerCode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(EfawaterComInquiry.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        EfawateerComReqDT efawateerComReqDT = new EfawateerComReqDT();
        efawateerComReqDT.setLang(userDetails.get("language"));
        // clientId falls back to an empty string when the session lacks it. The other session
        // values are passed on as they are, null included.
        efawateerComReqDT.setClientId(userDetails.get("clientID") == null ? "" : userDetails.get("clientID"));
        efawateerComReqDT.setCustomerNo(userDetails.get("customerNumber"));
        efawateerComReqDT.setBillerCode(billerCode);
        efawateerComReqDT.setProjectModel("Postpaid");
        efawateerComReqDT.setConnModel("I");

        MyRetrofit.getInstance().createFawateerConn(this).serviceType(efawateerComReqDT).enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onResponse(Call<ServiceTypeRespDT> call, Response<ServiceTypeRespDT> r) {
                try {

                    if (r.body() != null) {

                        // This local list shadows the field. The field is assigned only after the
                        // adapter is set, so an error response leaves the emptied list from
                        // onActivityResult in place. A null error code or null list throws here
                        // and ends in the catch, which only logs and dismisses.
                        ArrayList<MyWcSrviceType> listsServiceType = (ArrayList<MyWcSrviceType>) r.body().getWcSrviceTypeList();
                        if (r.body().getErrorCode().equalsIgnoreCase("0")) {

                            if(listsServiceType.size() > 0) {

                                listsServiceType = (ArrayList<MyWcSrviceType>) r.body().getWcSrviceTypeList();
                                MyWcSrviceType it = new MyWcSrviceType();
                                it.setDesc(getResources().getString(R.string.selectServiceType));
                                // The placeholder is inserted into the response's own list, which
                                // shifts the real types to positions 1..n. For example, three
                                // types from the server become a four-row spinner.
                                listsServiceType.add(0, it);

                                //set the list of services to the spinner
                                serviceTypeList.setAdapter(new MyServiceTypeListAdapter(
                                        MyApplication.getContext(),
                                        listsServiceType
                                ));

                                // Stores the list that now backs the adapter, so the selection
                                // listener reads the same rows the user sees.
                                EfawaterComInquiry.this.listsServiceType = listsServiceType;

                                mProgressDialog.dismiss();

                            } else {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            errorMessagesTxt.setText(r.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();

                        CustomDialog.showDialogError(EfawaterComInquiry.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    // Catches any branch above that left the dialog showing. An exception thrown
                    // before this point skips it, so the catch dismisses the dialog as well.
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
            public void onFailure(Call<ServiceTypeRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(EfawaterComInquiry.this,
                        getResources().getString(R.string.connectionError));
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Builds the inquiry from the session's language and branchCode plus the fields chosen on
     * screen. It relies on the search button's checks having passed.
     */
    private void getBillInquiry() {

        final ProgressDialog mProgressDialog = new ProgressDialog(EfawaterComInquiry.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        BillInquiryReqDT billInquiryReqDT = new BillInquiryReqDT();
        billInquiryReqDT.setLang(userDetails.get("language"));
        billInquiryReqDT.setBranchCode(userDetails.get("branchCode"));
        billInquiryReqDT.setBillerCode(billerCode);
        billInquiryReqDT.setServiceType(serviceType);
        billInquiryReqDT.setBillingNo(billingNo);
        billInquiryReqDT.setConnModel("I");

        // The request is passed to authMethod together with the endpoint path. The object it
        // returns, cast back to BillInquiryReqDT, is the one actually sent.
        billInquiryReqDT = (BillInquiryReqDT) new MyRetrofit(this).authMethod(billInquiryReqDT, "madfuatCom/getBillInquiry", "");

        MyRetrofit.getInstance().createFawateerConn(this).getBillInquiry(billInquiryReqDT).enqueue(new Callback<BillInquiryRespDT>() {
            @Override
            public void onResponse(Call<BillInquiryRespDT> call, Response<BillInquiryRespDT> r) {
                try {

                    if (r.body() != null) {

                        billInqList = r.body();
                        // Success needs error code "0" and a non-empty bill list. Code "0" with a
                        // null or empty list is reported in a dialog as no bills found.
                        if (billInqList.getErrorCode().equalsIgnoreCase("0")) {

                            if (billInqList.getWcBillInquiryList() != null &&
                                    billInqList.getWcBillInquiryList().size() > 0) {

                                String msg = billInqList.getErrorMessage() == null ? " " : billInqList.getErrorMessage();
                                String errCode = billInqList.getErrorCode();

                                // The inquiry reference from this response is forwarded so the
                                // next screen can refer to the same inquiry.
                                inqRefNo = billInqList.getInqRefNo();

                                if (errCode != null && errCode.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(EfawaterComInquiry.this, EfawaterComInquiryList.class);
                                    Bundle bundle = new Bundle();
                                    // The whole response travels under the key "DT", while the
                                    // separate extras carry the user's selections. startActivity
                                    // leaves this screen on the back stack, so its inputs remain
                                    // for another search.
                                    bundle.putSerializable("DT", billInqList);
                                    intent.putExtras(bundle);
                                    intent.putExtra("billerCode", billerCode);
                                    intent.putExtra("billerDesc", billerDesc);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("serviceTypeDesc", serviceTypeDesc);
                                    intent.putExtra("billingNo", billingNo);
                                    intent.putExtra("inqRefNo",inqRefNo);
                                    startActivity(intent);
                                } else {
                                    errorMessagesTxt.setText(msg);
                                    scroll.scrollTo(0, 0);
                                }
                                mProgressDialog.dismiss();
                            } else {
                                mProgressDialog.dismiss();

                                CustomDialog.showDialogError(EfawaterComInquiry.this,
                                        getResources().getString(R.string.noBillsFound));
                            }
                        } else {
                            // A non-zero error code shows the server's own message in
                            // errorMessagesTxt.
                            errorMessagesTxt.setText(r.body().getErrorMessage());
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();

                        CustomDialog.showDialogError(EfawaterComInquiry.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    // Catches any branch above that left the dialog showing. An exception thrown
                    // before this point skips it, so the catch dismisses the dialog as well.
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
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Log.e("onFailure...", " getMessage:" + t.getMessage());

                CustomDialog.showDialogError(EfawaterComInquiry.this,
                        getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                // Changing the category updates only the category. Any previously chosen biller
                // and service type stay as they were.
                categoryCode = data.getStringExtra("categoryCode");

                String catDesc = data.getStringExtra("categoryDesc");
                categoryTView.setText(catDesc);

                errorMessagesTxt.setText("");
            }

            if (requestCode == 600) {
                billerCode = data.getStringExtra("billerCode");
                billerDesc = data.getStringExtra("billerDesc");
                billerCodeTView.setText(billerDesc);

                errorMessagesTxt.setText("");

                // Clearing the previous biller's service type, list and adapter before fetching
                // means a search made before the new list arrives fails the serviceType check.
                // Without this, it could send a type belonging to another biller.
                serviceType = null;
                serviceTypeDesc = null;
                listsServiceType = new ArrayList<>();
                serviceTypeList.setAdapter(null);

                getServiceList(billerCode);
            }
        }
    }
}
