/*
 * Lets the user register a new bill: they pick a category and then a biller through two child
 * screens, choose a service type fetched for that biller, and enter a billing number and nickname
 * before the registration request is sent. Results from the child screens come back in
 * onActivityResult under request codes 500 and 600. A biller result clears the service-type state
 * and calls getServiceList, whose response fills the spinner and serviceTypeList. The spinner
 * listener copies the chosen code and description into fields that submit reads. When opened with
 * the pay-bills success key, the form arrives prefilled and locked, and these lookup steps are
 * bypassed.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComRegNewBills extends TemplateMng {

    /**
     * Backs the spinner rows index for index, including the placeholder at index 0. It stays null
     * until a biller's service list has loaded, and it is replaced with an empty list each time a
     * new biller is chosen.
     */
    private ArrayList<MyWcSrviceType> serviceTypeList;
    private TextInputEditText billingNoTView, billNicknameTView;
    private TextInputLayout billNicknameLayout, billingNoLayout;
    private TextView errorMessagesTxt, categoryTView, billerCodeTView;
    private IButton submitBtn;
    private ScrollView scroll;
    /**
     * billerCode and serviceTypeCode come either from the intent extras or from the child screens
     * and spinner; submit sends them with the request.
     */
    private String billerCode, serviceTypeCode, categoryCode, billingNo;
    private Spinner serviceTypeSpinnerList;
    private MyWcSrviceType serviceType;
    /**
     * Cleared only on the prefilled path, where the spinner holds just the passed description. The
     * selection listener then skips indexing into serviceTypeList, which that path never fills.
     */
    private boolean flag = true;
    /**
     * Display text forwarded to the success screen; these are not the codes sent to the server.
     */
    private String serviceTypeDesc, billerDesc;
    private RelativeLayout billerCodeLay, categoryLay;


    public EfawaterComRegNewBills() {
        super(R.layout.e_fawater_reg_new_bills, R.string.Page_title_efawatercom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scroll = (ScrollView) findViewById(R.id.Scroll);
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        categoryTView = (TextView) findViewById(R.id.categoryTView);
        billerCodeTView = (TextView) findViewById(R.id.billerCodeTView);
        serviceTypeSpinnerList = (Spinner) findViewById(R.id.serviceTypeList);
        billingNoTView = (TextInputEditText) findViewById(R.id.billingNoTView);
        billNicknameTView = (TextInputEditText) findViewById(R.id.billNicknameTView);
        billingNoLayout = (TextInputLayout) findViewById(R.id.billingNoLayout);
        billNicknameLayout = (TextInputLayout) findViewById(R.id.billNicknameLayout);
        billerCodeLay = (RelativeLayout) findViewById(R.id.billerCodeLay);
        categoryLay = (RelativeLayout) findViewById(R.id.categoryLay);

        // Only its description is set, and only on the prefilled path. The spinner listener
        // declares its own local of the same name rather than using this field.
        serviceType = new MyWcSrviceType();


        //Data from screen Pay bills Succ. Screen
        if (getIntent().getStringExtra("KEY") != null)
            if (getIntent().getStringExtra("KEY").equalsIgnoreCase("FromEfawaterComPayBillsSucc")) {
                // Reached only when KEY is present and equals the pay-bills success marker,
                // ignoring case; any other caller gets an empty, editable form. Codes go to the
                // fields submit reads, while the descriptions and billing number go to the views.
                billerCode = getIntent().getStringExtra("billerCode");
                billerDesc = getIntent().getStringExtra("billerDesc");
                serviceTypeCode = getIntent().getStringExtra("serviceType");
                serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
                billingNo = getIntent().getStringExtra("billingNo");
                categoryTView.setText(getIntent().getStringExtra("billerDesc"));
                billerCodeTView.setText(getIntent().getStringExtra("billerCode"));
                billingNoTView.setText(getIntent().getStringExtra("billingNo"));
                serviceType.setDesc(getIntent().getStringExtra("serviceTypeDesc"));
                // A one-item list makes the spinner show the passed service type without a server
                // call. serviceTypeCode already holds the matching code, so submit's null check
                // passes as long as that extra was supplied.
                ArrayList<String> text = new ArrayList<>();
                text.add(getIntent().getStringExtra("serviceTypeDesc"));
                flag = false;


                ArrayAdapter<String> locationList = new ArrayAdapter<String>(
                        EfawaterComRegNewBills.this, R.layout.simple_spinner_item, text);
                locationList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                serviceTypeSpinnerList.setAdapter(locationList);

                //disable the prefilled views on this page
                billerCodeLay.setEnabled(false);
                categoryTView.setEnabled(false);
                categoryLay.setEnabled(false);
                billerCodeTView.setEnabled(false);
                serviceTypeSpinnerList.setEnabled(false);
                billingNoTView.setEnabled(false);


            }



        // Request code 500 routes the chosen category back to onActivityResult; the Postpaid extra
        // is passed as false.
        categoryLay.setOnClickListener(v -> {
            Intent category = new Intent(EfawaterComRegNewBills.this, Category.class);
            category.putExtra("Postpaid", false);
            startActivityForResult(category, 500);
        });
        // A biller list needs a category, so without categoryCode the user is told to pick one
        // first and no screen opens. Request code 600 marks the biller result.
        billerCodeLay.setOnClickListener(v -> {
            if (categoryCode != null && !categoryCode.equals("")) {
                Intent billers = new Intent(EfawaterComRegNewBills.this, Billers.class);
                billers.putExtra("categoryCode", categoryCode);
                billers.putExtra("Postpaid", false);
                startActivityForResult(billers, 600);
            } else {
                errorMessagesTxt.setText(R.string.selectCategory);
            }
        });

        // With flag set and a list loaded, the selected index maps straight into serviceTypeList
        // because the adapter was built from that same list. Picking index 0 copies the
        // placeholder, which has only a description set.
        serviceTypeSpinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedOne, long id) {
                if (flag) {
                    if (serviceTypeList.size() > 0) {
                        MyWcSrviceType serviceType = serviceTypeList.get(selectedOne);
                        serviceTypeDesc = serviceType.getDesc();
                        serviceTypeCode = serviceType.getCode();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks run in order: a biller shown, then a service type code, then the two text fields.
        // The first two failures show a message at the top and scroll there, while validation
        // marks the fields. Example: with a biller chosen but no service type yet, serviceTypeCode
        // is null, so selectServiceType appears and no request is sent.
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(submitPressed -> {
            if (billerCodeTView.getText().length() > 0) {
                if (serviceTypeCode != null) {
                    if (validation()) {
                        submit(billNicknameTView.getText().toString(), billingNoTView.getText().toString());
                    }
                } else {
                    errorMessagesTxt.setText(R.string.selectServiceType);
                    scroll.scrollTo(0, 0);
                }
            } else {
                errorMessagesTxt.setText(R.string.selectBillerCode);
                scroll.scrollTo(0, 0);
            }
        });
    }

    /**
     * Checks both fields on every call rather than stopping at the first failure, so both errors
     * can show together; an empty string clears a previous error. Because the nickname is checked
     * last, focus ends on the nickname field when both are empty.
     */
    private Boolean validation() {
        boolean validate = true;

        if (billingNoTView.getText().length() <= 0) {
            billingNoLayout.setError(getString(R.string.enterBillingNumber));
            billingNoTView.requestFocus();
            validate = false;
        } else {
            billingNoLayout.setError("");
        }
        if (billNicknameTView.getText().length() <= 0) {
            billNicknameLayout.setError(getString(R.string.enterBillNickname));
            billNicknameTView.requestFocus();
            validate = false;
        } else {
            billNicknameLayout.setError("");
        }

        return validate;
    }

//------------------------------(Handle data from screens Categories & Billers)-------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns a code other than RESULT_OK and leaves the form
        // unchanged. The two request codes match the ones used by the category and biller click
        // handlers.
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                // A new category does not reset the biller or service type already chosen.
                categoryCode = data.getStringExtra("categoryCode");
                String categoryDesc = data.getStringExtra("categoryDesc");
                categoryTView.setText(categoryDesc);
                errorMessagesTxt.setText("");
            }
            if (requestCode == 600) {
                billerCode = data.getStringExtra("billerCode");
                billerDesc = data.getStringExtra("billerDesc");
                billerCodeTView.setText(billerDesc);
                errorMessagesTxt.setText("");
                // A new biller means a new set of service types, so the spinner is cleared and reloaded.
                serviceTypeSpinnerList.setAdapter(null);
                // Resetting serviceTypeCode to null makes submit refuse until a service type is
                // picked from the new list, so a code from the previous biller is not sent with
                // the new one.
                serviceTypeList = new ArrayList<>();
                serviceTypeCode = null;
                serviceTypeDesc = null;
                getServiceList(billerCode);
            }
        }
    }

    //---------------------------------- Get Service List----------------------------------------------
    void getServiceList(String billerCode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(EfawaterComRegNewBills.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(EfawaterComRegNewBills.this);
        HashMap<String, String> custInfo = session.getSessionDetails();

        EfawateerComReqDT request = new EfawateerComReqDT();
        request.setLang(custInfo.get("language"));
        request.setClientId(custInfo.get("clientID") == null ? "" : custInfo.get("clientID"));
        request.setCustomerNo(custInfo.get("customerNumber"));

        request.setBillerCode(billerCode);
        request.setProjectModel("Postpaid");
        request.setConnModel("I");

        MyRetrofit.getInstance().createFawateerConn(EfawaterComRegNewBills.this).serviceType(request).enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onResponse(Call<ServiceTypeRespDT> call, Response<ServiceTypeRespDT> response) {
                try {
                    if (response.body() != null) {
                        List<MyWcSrviceType> serviceList = response.body().getWcSrviceTypeList();

                        // An error code of "0" means success; any other code shows the server's
                        // message at the top of the form.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            if (serviceList.size() > 0) {
                                List<MyWcSrviceType> serviceList2 = response.body().getWcSrviceTypeList();

                                // Inserting the placeholder at index 0 shifts every service type
                                // down by one in both the spinner and serviceTypeList, so their
                                // indices stay aligned. Example: with three types returned, the
                                // spinner shows four rows, and index 2 is the second returned
                                // type.
                                MyWcSrviceType serviceModel = new MyWcSrviceType();

                                serviceModel.setDesc(getResources().getString(R.string.selectServiceType));
                                serviceList2.add(0, serviceModel);

                                serviceTypeSpinnerList.setAdapter(new MyServiceTypeListAdapter(EfawaterComRegNewBills.this, serviceList2));
                                // isExecuted is true for a call that has been enqueued, so the
                                // list is stored on every successful response that reaches this
                                // point.
                                if (call.isExecuted()) {
                                    serviceTypeList = (ArrayList<MyWcSrviceType>) serviceList2;
                                }

                                mProgressDialog.dismiss();
                            } else {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    // Catch-all dismissal for any branch above that left the dialog showing.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Exceptions thrown while handling the body are only printed; the dialog is
                    // closed first so the screen is not left blocked.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ServiceTypeRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Network or conversion failures show a connection-error dialog. The spinner keeps
                // whatever adapter it had, which after a biller change is none.
                CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
            }
        });
    }

    //------------------------------------ Submit -----------------------------------------------
    void submit(final String billNickname, final String billingNo) {
        // Sends the registration with the biller and service type codes held in fields and the
        // nickname and billing number passed in. The billingNo parameter hides the field, so the
        // success screen gets the text typed or prefilled in the view.
        final ProgressDialog mProgressDialog = new ProgressDialog(EfawaterComRegNewBills.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(EfawaterComRegNewBills.this);
        HashMap<String, String> custInfo = session.getSessionDetails();

        EfawateerComReqDT request = new EfawateerComReqDT();
        request.setBranchCode(custInfo.get("branchCode"));
        request.setBillerCode(billerCode);
        request.setServiceType(serviceTypeCode);
        request.setNickName(billNickname);
        request.setBillingNo(billingNo);
        request.setConnModel("I");
        // The request goes through authMethod with the regNewBills path before sending, and its
        // result is cast back to the request type.
        MyRetrofit.getInstance().createFawateerConn(EfawaterComRegNewBills.this).regNewBills((EfawateerComReqDT) new MyRetrofit(EfawaterComRegNewBills.this).authMethod(request, "madfuatCom/regNewBills", "")).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode() != null) {
                            // On success the form opens the result screen and finishes, so going
                            // back does not return to the filled form. This branch does not
                            // dismiss the dialog; the isShowing check below does.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                Intent intent = new Intent(EfawaterComRegNewBills.this, EfawaterComRegNewBillsSucc.class);
                                intent.putExtra("billerDesc", billerDesc);
                                intent.putExtra("serviceTypeDesc", serviceTypeDesc);
                                intent.putExtra("billingNo", billingNo);
                                intent.putExtra("billNickname", billNickname);
                                intent.putExtra("errorMessage", response.body().getErrorMessage());
                                startActivity(intent);
                                finish();
                            } else {
                                mProgressDialog.dismiss();
                                errorMessagesTxt.setText(response.body().getErrorMessage());
                                scroll.scrollTo(0, 0);
                            }
                        } else {
                            // A null error code is treated as a failure, and whatever message came
                            // with it is shown.
                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.connectionError));

                scroll.scrollTo(0, 0);
                // Also logs the failure message, which the service-type call does not do.
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

}
