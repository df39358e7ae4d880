/*
 * Collects a prepaid bill payment: the user picks a debit account, a category, a biller and a
 * service type, then either a denomination or a typed amount, and a billing number when asked.
 * Picks come back through onActivityResult from the account, category and biller screens. A biller
 * result calls getServiceList, and a non-placeholder service type calls getDenominationList, whose
 * response flags decide which of the denomination, amount and billing-number sections are shown.
 * Submit reads that same visibility to choose which values and flags go into the request, and on
 * error code "0" opens the confirmation screen. Selections must therefore come in order: category,
 * biller, service type, then denomination.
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
import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrePaidCard extends TemplateMng {

    /**
     * Request codes that let onActivityResult tell the account, category and biller pickers apart;
     * each must stay distinct.
     */
    private static final int FROMACCOUNT = 100;
    private static final int CATEGORY_CODE = 500;
    private static final int BILLER_CODE = 600;
    private RelativeLayout billerCodeLay;
    private String accountDesc;
    private String accountNumber;
    private String categoryCode, billerCode, billerDesc, serviceTypeCode,serviceTypeDesc;
    private TextView errorMessagesTxt, categoryTView, billerCodeTView;
    private Spinner serviceTypeSpinnerList, denominationSpinnerList;
    /**
     * Service types for the current biller, with a placeholder inserted at index 0; it is replaced
     * by an empty list whenever a new biller is picked.
     */
    private List<MyWcSrviceType> serviceTypeList;

    /**
     * Denominations from the last denomination response, also with a placeholder at index 0, so
     * index i of the spinner maps directly to index i here.
     */
    private ArrayList<MyWcDeno> denominationList;
    private String denominationCode,denominationDesc;
    private TextInputLayout billingNoLayout, tranAmountLayout;
    private TextInputEditText billingNoET, tranAmountET;
    private IButton clearBtn, submitBtn;
    private AccountBox fromAccountLay;
    private LinearLayout billingNoLay, tranAmountLay;
    private RelativeLayout denominationLay;
    private ScrollView scroll;
    /**
     * Index of the selected service type; 0 means the placeholder or no list, and no denomination
     * lookup is made for it.
     */
    private int servicePosition = 0;

    /**
     * Passes the layout and the title string to TemplateMng, which the later findViewById calls
     * rely on.
     */
    public PrePaidCard() {
        super(R.layout.e_fawater_pre_paid, R.string.Page_title_efawatercomPrePaid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        scroll = findViewById(R.id.Scroll);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        denominationLay = findViewById(R.id.denominationLay);
        tranAmountLay = findViewById(R.id.tranAmountLay);
        billingNoLay = findViewById(R.id.billingNoLay);
        billingNoLayout = findViewById(R.id.billingNoLayout);
        tranAmountET = findViewById(R.id.tranAmountET);
        tranAmountLayout = findViewById(R.id.tranAmountLayout);

        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_arrow_down));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));

        // Opens the account list in debit-account mode; the chosen account returns under the "DT"
        // extra with request code FROMACCOUNT.
        fromAccountLay.setOnClickListener(view -> {
            Intent intent = new Intent(PrePaidCard.this, AccountsList.class);
            intent.putExtra("Link", "accountsToBeDebited/getAccounts");
            intent.putExtra("Method", "accountsToBeDebited");
            intent.putExtra("FromAccountSelected", true);
            startActivityForResult(intent, FROMACCOUNT);
        });

        categoryTView = findViewById(R.id.categoryTView);
        RelativeLayout categoryLay = findViewById(R.id.categoryLay);
        // Clears any old error before the category picker opens, which is told through the
        // "prePaid" extra that this is the prepaid flow.
        categoryLay.setOnClickListener(view -> {
            errorMessagesTxt.setText("");
            Intent intentCat = new Intent(PrePaidCard.this, Category.class);
            intentCat.putExtra("prePaid", true);
            startActivityForResult(intentCat, CATEGORY_CODE);
        });

        billerCodeTView = findViewById(R.id.billerCodeTView);
        billerCodeLay = findViewById(R.id.billerCodeLay);
        billerCodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                // Billers are looked up per category, so the biller picker is opened only after a
                // category result has set categoryCode; otherwise the user is asked for a category
                // first.
                if (categoryCode == null || categoryCode.equals("")) {
                    errorMessagesTxt.setText(R.string.selectCategory);
                } else {
                    Intent intent = new Intent(PrePaidCard.this, Billers.class);
                    intent.putExtra("categoryCode", categoryCode);
                    intent.putExtra("prePaid", true);
                    startActivityForResult(intent, BILLER_CODE);
                }
            }
        });
        serviceTypeSpinnerList = findViewById(R.id.serviceTypeList);
        serviceTypeSpinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reset first so an empty list leaves the position at 0.
                servicePosition = 0;
                // Spinner index i matches serviceTypeList index i because both come from the same
                // list with the placeholder at 0; for example, 3 types from the server give 4
                // entries, and picking index 2 selects the second server type.
                if (serviceTypeList.size() > 0) {

                    MyWcSrviceType service = serviceTypeList.get(i);
                    servicePosition = i;
                    serviceTypeDesc = (service.getDesc() == null) ? "" : service.getDesc();
                    serviceTypeCode = service.getCode();
                    // Only a real service type (index 1 or higher) fetches denominations; the
                    // placeholder empties the denomination spinner instead.
                    if(servicePosition != 0){
                        getDenominationList(billerCode,serviceTypeCode);

                    }else {
                        denominationSpinnerList.setAdapter(new MyDenominationListAdapter(PrePaidCard.this, new ArrayList<>()));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        denominationSpinnerList = findViewById(R.id.denominationList);
        denominationSpinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The guard skips selections made before any denomination response has arrived.
                // Index 0 is the placeholder, whose code was never set, so picking it leaves
                // denominationCode holding the placeholder's code rather than a real one.
                if (denominationList != null && denominationList.size() > 0) {
                    MyWcDeno deno = denominationList.get(i);
                    denominationDesc = deno.getDesc();
                    denominationCode = deno.getCode();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        billingNoET = findViewById(R.id.billingNoET);
        clearBtn = findViewById(R.id.clearBtn);
        // Restarts this screen with its own launch intent and finishes the current instance, which
        // drops every selection and typed value at once.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(getIntent());
                finish();
            }
        });
        submitBtn = findViewById(R.id.submitBtn);
        // Checks run top to bottom and stop at the first failure. Selection errors go to
        // errorMessagesTxt with the view scrolled to the top, while empty text fields show an
        // inline error on their input layout and take focus.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                errorMessagesTxt.setText("");

                if (accountNumber == null) {
                    errorMessagesTxt.setText(R.string.selectAccountNumber);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // Category and biller are checked through their displayed text, which only
                // onActivityResult fills in.
                if (categoryTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.selectCategory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                if (billerCodeTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.selectBillerCode);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // serviceTypeCode is cleared on each new biller, so this also catches a biller
                // picked with no service type chosen since.
                if (serviceTypeCode == null) {
                    errorMessagesTxt.setText(R.string.selectServiceType);
                    scroll.scrollTo(0, 0);
                    return;
                }
                //DENOMINATION
                if (denominationLay.getVisibility() == View.VISIBLE && denominationCode == null) {
                    errorMessagesTxt.setText(R.string.denominationMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }
                //TRANSACTION AMOUNT
                if (tranAmountLay.getVisibility() == View.VISIBLE) {

                    // The amount is mandatory only when the amount section is visible; the
                    // denomination response hides it when denominations apply.
                    if (tranAmountET.getText().length() <= 0) {

                        tranAmountLayout.setError(getString(R.string.amountMandatory));
                        tranAmountET.requestFocus();
                        return;
                    } else {
                        tranAmountLayout.setError(null);
                    }
                }


                //BILLING NUMBER
                if (billerCodeLay.getVisibility() == View.VISIBLE && billingNoLay.getVisibility() == View.VISIBLE) {

                    // An earlier inline error is cleared once the field has text, so a fixed field
                    // does not keep showing it.
                    if (billingNoET.getText().length() <= 0) {

                        billingNoLayout.setError(getString(R.string.enterBillingNumber));
                        billingNoET.requestFocus();
                        return;
                    } else {
                        billingNoLayout.setError(null);
                    }
                }

                // Reached only when every visible section passed its check.
                Submit();
            }
        });

    }

    /**
     * Results other than RESULT_OK, such as the user backing out, leave every earlier selection as
     * it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CATEGORY_CODE) {
                categoryCode = data.getStringExtra("categoryCode");
                String categoryDesc = data.getStringExtra("categoryDesc");
                categoryTView.setText(categoryDesc);
                errorMessagesTxt.setText("");
            }
            // Picking a biller also clears the service type state below, so a service type from
            // the previous biller cannot be submitted.
            if (requestCode == BILLER_CODE) {
                billerCode = data.getStringExtra("billerCode");
                billerDesc = data.getStringExtra("billerDesc");
                billerCodeTView.setText(billerDesc);
                errorMessagesTxt.setText("");
                // A new biller invalidates its service types, so they are fetched again right
                // away, and the previous biller's service type is cleared.
                serviceTypeCode = null;
                serviceTypeList = new ArrayList<>();
                serviceTypeSpinnerList.setAdapter(null);
                getServiceList(billerCode);
            }

            // The account result is used only when the "DT" extra is present; accountNumber set
            // here is what the first submit check tests.
            if (requestCode == FROMACCOUNT && data.getSerializableExtra("DT") != null) {

                AccountDT accountDT = (AccountDT) data.getSerializableExtra("DT");
                accountNumber = accountDT.getAccountNumber();
                accountDesc = accountDT.getDesEng();
                fromAccountLay.setAccountNumberTView(accountNumber);
                fromAccountLay.setAccountNameTView(accountDesc);
                errorMessagesTxt.setText("");

            }

        }
    }


    /**
     * Builds the pay-bill confirmation request from session details and the current selections,
     * sends it asynchronously, and on success opens PrePaidCardConf.
     */
    void Submit() {

        // Not cancelable, so the user cannot act on the form while the request is pending; each
        // callback path below dismisses it.
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(PrePaidCard.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        PayBillsConfReqDT payBillsReq = new PayBillsConfReqDT();

        payBillsReq.setLang(userDetails.get("language"));

        // A missing clientID is sent as an empty string rather than null; the other session fields
        // are passed as read.
        payBillsReq.setClientId(userDetails.get("clientID") == null ? "" : userDetails.get("clientID"));

        payBillsReq.setCustomerNo(userDetails.get("customerNumber"));

        payBillsReq.setBranchCode(userDetails.get("branchCode"));

        payBillsReq.setConnModel("I");

        MyRetrofit retrofitOBJ = new MyRetrofit(this);

        // The account number and billing number go through MyBase.encode, while the codes and
        // amount are sent as read.
        payBillsReq.setAccountNum(MyBase.encode(accountNumber));
        payBillsReq.setBillerCode(billerCode);
        payBillsReq.setServiceType(serviceTypeCode);
        // Defaults to empty so that whichever of denomination, amount and billing number is not in
        // use is still sent as an empty value.
        payBillsReq.setDenomValue("");
        payBillsReq.setPaidAmount("");
        payBillsReq.setBillingNo("");


        // Denomination section visible: DenoFlag "1" and the chosen denomination code are sent,
        // and the paid amount stays empty. Otherwise DenoFlag "0" and the typed amount are sent.
        if (denominationLay.getVisibility() == View.VISIBLE) {

            payBillsReq.setDenoFlag("1");
            payBillsReq.setDenomValue(denominationCode);

        } else {

            payBillsReq.setDenoFlag("0");
            payBillsReq.setPaidAmount(tranAmountET.getText().toString());

        }

        // The billing number is sent only while its section is visible, with BillFlag "1";
        // otherwise BillFlag is "0" and BillingNo stays empty.
        if (billingNoLay.getVisibility() == View.VISIBLE) {
            payBillsReq.setBillFlag("1");
            payBillsReq.setBillingNo(MyBase.encode(billingNoET.getText().toString()));

        } else {

            payBillsReq.setBillFlag("0");
        }

        payBillsReq.setConnModel("I");
        payBillsReq.setProjectModel("Prepaid");
        payBillsReq.setFunctionName("M26RMS10");

        // The object returned by authMethod, not payBillsReq, is the one sent and later handed to
        // the confirmation screen, so any changes authMethod makes reach both.
        PayBillsConfReqDT finalComReq = (PayBillsConfReqDT) retrofitOBJ.authMethod(payBillsReq, "madfuatCom/payBillConf", "M26RMS10");

        MyRetrofit.getInstance().createFawateerConn(this).payBillConfDiffCurr(finalComReq).enqueue(new Callback<PayBillsConfRespDT>() {
            @Override
            public void onResponse(Call<PayBillsConfRespDT> call, Response<PayBillsConfRespDT> response) {
                try {

                    if (response.body() != null) {
                        // Error code "0" means success; any other code shows the server's error
                        // message on this screen.
                        if (response.body().getErrorCode().equalsIgnoreCase(("0"))) {

                            Intent intent = new Intent(PrePaidCard.this, PrePaidCardConf.class);

                            intent.putExtra("fromAccountName", accountDesc);  // to show in next screen
                            intent.putExtra("fromAccountNumber", accountNumber);  // to show in next screen
                            intent.putExtra("billingNo", billingNoET.getText().toString()); // to show in next screen
                            intent.putExtra("billerDesc", billerDesc); // to show in next screen
                            // Falls back to the service type code when the description is empty;
                            // the selection listener turns a null description into "".
                            intent.putExtra("serviceTypeDesc", (serviceTypeDesc.equals("")? serviceTypeCode: serviceTypeDesc)); // to show in next screen
                            intent.putExtra("denominationDesc", denominationDesc); // to show in next screen
                            intent.putExtra("validationCode", response.body().getValidationCode());
                            Bundle bundle = new Bundle();
                            // The sent request and the response go to the confirmation screen as
                            // Serializable extras under "DT" and "DTResp".
                            bundle.putSerializable("DT", finalComReq); // send it to next screen
                            bundle.putSerializable("DTResp", response.body()); // to show in next screen
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {

                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    // The success path never dismisses the dialog itself, so this dismisses it
                    // after the next screen is started.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception in handling the response, such as a null error code, only
                    // closes the dialog and prints the stack trace; no message reaches the user.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PayBillsConfRespDT> call, Throwable t) {
                // A transport failure shows a connection-error dialog and logs the throwable's
                // message.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

            }


        });

    }

    /**
     * Fetches the service types for billerCode and, if the list is not empty, fills the service
     * type spinner with a placeholder first; an empty list leaves the spinner without an adapter.
     */
    void getServiceList(String billerCode) {

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(PrePaidCard.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // Unlike the denomination request, this one also sets ProjectModel to "Prepaid".
        EfawateerComReqDT getServiceTypeRequest = new EfawateerComReqDT();
        getServiceTypeRequest.setLang(userDetails.get("language"));
        getServiceTypeRequest.setClientId(userDetails.get("clientID") == null ? "" : userDetails.get("clientID"));
        getServiceTypeRequest.setCustomerNo(userDetails.get("customerNumber"));
        getServiceTypeRequest.setBillerCode(billerCode);
        getServiceTypeRequest.setProjectModel("Prepaid");
        getServiceTypeRequest.setConnModel("I");

        MyRetrofit.getInstance().createFawateerConn(this).serviceType(getServiceTypeRequest).enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onResponse(Call<ServiceTypeRespDT> call, Response<ServiceTypeRespDT> response) {
                try {
                    ServiceTypeRespDT res = response.body();

                    // res.getWcSrviceTypeList() is read before the null-body check, so a null body
                    // gives a null local list that the branch below never uses.
                    ArrayList<MyWcSrviceType> serviceTypeList = res == null ? null : (ArrayList<MyWcSrviceType>) res.getWcSrviceTypeList();
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase(("0"))) {
                            if (serviceTypeList.size() > 0) {

                                serviceTypeList = (ArrayList<MyWcSrviceType>) response.body().getWcSrviceTypeList();
                                // The placeholder carries only the prompt text, no code, and takes
                                // index 0 so real types start at 1.
                                MyWcSrviceType service = new MyWcSrviceType();
                                service.setDesc(getResources().getString(R.string.selectServiceType));
                                serviceTypeList.add(0, service);

                                serviceTypeSpinnerList.setAdapter(new MyServiceTypeListAdapter(PrePaidCard.this, serviceTypeList));
                                // The field is replaced by the padded list, and the service type
                                // listener indexes that list.
                                if (call.isExecuted()) {
                                    PrePaidCard.this.serviceTypeList = serviceTypeList;
                                }
                                mProgressDialog.dismiss();
                            } else {
                                mProgressDialog.dismiss();
                            }

                        } else {
                            // A non-zero error code shows the server message; the field list stays
                            // as it was.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            // A failed service type request only closes the dialog and logs; no dialog is shown
            // and the spinner stays empty.
            @Override
            public void onFailure(Call<ServiceTypeRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

            }
        });


    }


    /**
     * Asks the server how to pay for the chosen biller and service type. The response flags set
     * which input sections are visible, and the denomination list, if any, fills the denomination
     * spinner.
     */
    void getDenominationList(String billerCode, String serviceType) {

        ProgressDialog mProgressDialogn = new ProgressDialog(this);
        mProgressDialogn.setCancelable(false);
        mProgressDialogn.setMessage(getResources().getString(R.string.loading));
        mProgressDialogn.show();

        SessionManager sessionManager = new SessionManager(PrePaidCard.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // No ProjectModel is set here, unlike the other two requests.
        EfawateerComReqDT getDenominationRequest = new EfawateerComReqDT();

        getDenominationRequest.setLang(userDetails.get("language"));
        getDenominationRequest.setClientId(userDetails.get("clientID") == null ? "" : userDetails.get("clientID"));
        getDenominationRequest.setCustomerNo(userDetails.get("customerNumber"));
        getDenominationRequest.setBillerCode(billerCode);

        getDenominationRequest.setServiceType(serviceType);
        getDenominationRequest.setConnModel("I");


        MyRetrofit.getInstance().createFawateerConn(this).getDenomination(getDenominationRequest).enqueue(new Callback<MyWcSrviceType>() {
            @Override
            public void onResponse(Call<MyWcSrviceType> call, Response<MyWcSrviceType> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase(("0"))) {


                            // The billing flag only shows or hides the billing-number section. Its
                            // else branch also shows the amount section, but the denomination
                            // block below always sets the amount section's visibility again.
                            if (response.body().isBillingNoFlag()) {

                                billingNoLay.setVisibility(View.VISIBLE);

                            } else {
                                tranAmountLay.setVisibility(View.VISIBLE);
                                billingNoLay.setVisibility(View.GONE);
                            }


                            // In the end the amount section is visible exactly when DenoFlag is
                            // false. For example, billing true and deno true show billing number
                            // and denomination and hide the amount; billing false and deno false
                            // show only the amount.
                            if (response.body().isDenoFlag()) {

                                denominationLay.setVisibility(View.VISIBLE);
                                tranAmountLay.setVisibility(View.GONE);
                                // A placeholder is put at index 0, so the spinner and the
                                // denominationList field share the same indexes.
                                ArrayList<MyWcDeno> denominationList = (ArrayList<MyWcDeno>) response.body().getDenominationList();
                                MyWcDeno deno = new MyWcDeno();
                                deno.setDesc(getResources().getString(R.string.denominationMandatory));
                                denominationList.add(0, deno);

                                PrePaidCard.this.denominationList = denominationList;

                                denominationSpinnerList.setAdapter(new MyDenominationListAdapter(PrePaidCard.this, denominationList));

                            } else {
                                denominationLay.setVisibility(View.GONE);
                                tranAmountLay.setVisibility(View.VISIBLE);

                            }

                            if (call.isExecuted()) {
                                mProgressDialogn.dismiss();

                                Intent intent = new Intent();
                                startActivity(intent);
                            }
                        } else {
                            // A non-zero error code leaves the sections as they were; the dialog
                            // is closed by the isShowing check below.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        mProgressDialogn.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }

                    // Covers paths that did not dismiss the dialog, such as the error-code branch
                    // above.
                    if (mProgressDialogn.isShowing())
                        mProgressDialogn.dismiss();
                } catch (Exception e) {
                    if (mProgressDialogn.isShowing())
                        mProgressDialogn.dismiss();
                    e.printStackTrace();
                }

            }


            // A failed request shows a connection-error dialog and logs the message; the previous
            // section visibility stays as it was.
            @Override
            public void onFailure(Call<MyWcSrviceType> call, Throwable t) {
                if (mProgressDialogn.isShowing())
                    mProgressDialogn.dismiss();
                CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

            }
        });

    }
}
