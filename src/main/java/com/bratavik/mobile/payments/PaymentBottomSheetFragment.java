/*
 * Runs a three-step bill payment inside a bottom sheet. The user fills in a payment form, the
 * server returns a confirmation, and a second call carrying the transaction password or OTP
 * completes the payment. The biller, category, service and an optional denomination list arrive as
 * fragment arguments. Whether that list is non-empty picks a prepaid form (denomination plus phone
 * number) or a postpaid form (subscriber number plus a typed amount). That choice is kept only in
 * layout visibility, which validation, payBillConf and payBillSucc read back to build their
 * requests; each network call shows a blocking progress dialog and switches panes in its callback.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.evvalio.it.bean.bean.request.dt.BillersDT;
import com.evvalio.it.bean.bean.request.dt.CategoryDT;
import com.evvalio.it.bean.bean.request.dt.DenominationDT;
import com.evvalio.it.bean.bean.request.dt.ServiceDT;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.payments.dt.YpayBillsReqDT;
import com.bratavik.mobile.payments.dt.YpayBillsRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the user's choices (account, denomination) and the views of all three panes as fields, so
 * the button handlers and Retrofit callbacks can share them across the whole flow.
 */
public class PaymentBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "CardBottomSheetFragment";


    /**
     * Root from onCreateView; initView looks up every child through it, so initView must not run
     * before inflation.
     */
    private View view;
    /**
     * Read from the arguments; only its logo URL is used here.
     */
    private CategoryDT selectedCategory;
    /**
     * Supplies the biller code, payment type and main id to both payment requests, plus the name
     * shown in the header.
     */
    private BillersDT billersDT;
    /**
     * A non-empty list selects the prepaid mode in onViewCreated; positions in it match the
     * denomination spinner's adapter.
     */
    private List<DenominationDT> denominationList;
    /**
     * Stays null until the user taps a denomination; validation stops the flow while the
     * denomination pane is visible and this is null.
     */
    private DenominationDT selectedDenomination;
    /**
     * Filled by a successful getAccountList response; positions in the account spinner index into
     * it.
     */
    private List<AccountDT> account;
    private ImageView billerImg;
    private TextView errorMessagesTxt,billerNameTxt,
    confMsgTxt,confAmountTxt,succMsgTxt,succMsg2Txt;
    private ServiceDT serviceDT;
    private EditText subscriberTxt,phoneNumberTxt;
    private   EditText amountTxt;
    private BetterSpinner accSpinner,denominationSpinner;
    /**
     * Null until an account is picked in the spinner; both payment requests read its account
     * number.
     */
    private AccountDT selectedAcc;
    /**
     * Panes and input groups whose visibility encodes both the current step (payment,
     * confirmation, success) and the prepaid or postpaid mode.
     */
    private LinearLayout accountLayout,amountLayout,subscriberLayout,confirmationLayout
            ,paymentLayout,successLayout,denominationLayout,phoneNumberLayout
            ,passwordLayout;
    private IButton nextBTN,cancelBTN,confBTN;

    private boolean otpFlag;
    private  TextInputLayout transLayout;
    private TextInputEditText transET;
    private ImageButton otpHint;
    /**
     * Error text for an empty password field, set from the confirmation response to either the OTP
     * wording or the transfer wording.
     */
    private String paswordLabel;


    public PaymentBottomSheetFragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates the sheet; the inflated root is also kept in the view field for initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.yemen_payment_sheet, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // Runs first so the view fields exist before the mode selection and listeners below touch
        // them.
        initView();


        Bundle getData = getArguments();
        // Without arguments all four inputs stay null, which leads to the postpaid branch because
        // the denomination list is null.
        if (getData!= null){
            selectedCategory = (CategoryDT) getData.getSerializable("selectedCategory");
            billersDT = (BillersDT) getData.getSerializable("biller");
            serviceDT = (ServiceDT) getData.getSerializable("service");
            denominationList = (List<DenominationDT>) getData.getSerializable("denoList");
            Log.e(TAG, "onViewCreated: denominationList "+denominationList);
        }

        // The click position indexes the account list from the most recent successful fetch.
        accSpinner.setOnItemClickListener((adapterView, view1, i, l) -> selectedAcc = account.get(i));

        // Example: with three denominations the sheet shows the denomination spinner and phone
        // field and hides subscriber and amount; with a null or empty list the reverse holds.
        if (denominationList != null && !denominationList.isEmpty()) {
            denominationLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            subscriberLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);

            // The adapter is built from this same list, so spinner positions equal list indexes.
            MyDenoListAdapter denoListAdapter = new MyDenoListAdapter(getActivity(), (ArrayList<DenominationDT>) denominationList);
            denominationSpinner.setAdapter(denoListAdapter);

            // Picks the denomination by position in the list the adapter was built from.
            denominationSpinner.setOnItemClickListener((adapterView, view1, i, l) -> {
                selectedDenomination = denominationList.get(i);
                Log.e(TAG, "onItemSelected: dt is "+selectedDenomination);
            });
        }else {
            subscriberLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);

            denominationLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.GONE);
        }

        if (billersDT != null) {
            billerNameTxt.setText(billersDT.getBillerName());
        }
        // Glide loads the trimmed logo URL only when it is non-empty.
        if (selectedCategory.getImgLogo() != null && !selectedCategory.getImgLogo().equals("")) {
            Glide.with(this)
                    .load(selectedCategory.getImgLogo().trim())
                    .into(billerImg);
        }

        // Accounts are fetched each time the account row is tapped, not when the sheet opens.
        accountLayout.setOnClickListener(view12 -> getAccountList());

        // Step one: the confirmation request is sent only when validation passes.
        nextBTN.setOnClickListener(view1 -> {
            if (validation()) {
                payBillConf();
            }
        });
        // Step two: an empty password or OTP shows the label chosen from the confirmation response
        // and keeps focus on the field instead of calling payBillSucc.
        confBTN.setOnClickListener(view12 -> {
            if (transET.getText().length() <= 0){
                transLayout.setError(paswordLabel);
                transET.requestFocus();
                return;
            }
            payBillSucc();
        });
        // Cancel closes the sheet from any step.
        cancelBTN.setOnClickListener(view12 -> dismiss());
    }

    /**
     * Requests the customer's debit accounts using session fields and signs the request through
     * authMethod. On error code "0" it shows the spinner and fills it with the returned list. Any
     * other code shows the server's message, and a null body or a network failure shows a fixed
     * error string.
     */
    void getAccountList (){
        // Not cancellable, so the user cannot interact until a callback dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        AccountDebitReqDT accountRequest = new AccountDebitReqDT();

        accountRequest.setBranchCode(userDetails.get("branchCode"));
        accountRequest.setLang(userDetails.get("language"));
        accountRequest.setClientId(userDetails.get("clientID"));
        accountRequest.setCustomerNo(userDetails.get("customerNumber"));
        // authMethod returns the object that is actually sent, and it replaces accountRequest, so
        // the fields must be set before this call.
        accountRequest = (AccountDebitReqDT) new MyRetrofit(getActivity()).authMethod(accountRequest, "madfuatCom/getEfawaterAccounts", "");

        MyRetrofit.getInstance().create(getActivity()).getEfawaterAccounts(accountRequest).enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {
                    Log.e(TAG, "response: accountList is accountRequest:" + response.body());
                    // A null body gets the fixed null-response message rather than a server
                    // message.
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            accSpinner.setVisibility(View.VISIBLE);
                            account = response.body().getAccountList();

                            MyAccListAdapter adapter = new MyAccListAdapter(getActivity(), (ArrayList<AccountDT>) account);
                            accSpinner.setAdapter(adapter);

                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogFields(getActivity(), R.string.responseIsNull);
                    }
                    // The error branches dismiss early; this covers the success branch, and
                    // isShowing avoids a second dismiss.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception ex) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A network failure shows a fixed connection error and leaves the spinner as it
                // was.
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });


    }

    /**
     * Sends the payment details for server-side confirmation with transaction type "1" under the
     * given operation code. On error code "0" it hides the form and success panes, shows the
     * confirmation pane with the amount, and sets up the password field for OTP or transfer
     * password according to the response's OTP flag.
     */
    void payBillConf (){
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        Log.e(TAG, "payBillConf: subscriberTxt.getText().toString()"+subscriberTxt.getText().toString() );
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        YpayBillsReqDT requestDT = new YpayBillsReqDT();
        requestDT.setBranchCode(userDetails.get("branchCode"));
        requestDT.setLang(userDetails.get("language"));
        requestDT.setClientId(userDetails.get("clientID"));
        requestDT.setCustomerNo(userDetails.get("customerNumber"));
        requestDT.setAccountNum(MyBase.encode(selectedAcc.getAccountNumber()));
        requestDT.setBillerCode(billersDT.getBillerCode());
        requestDT.setBillingNo(subscriberTxt.getText().toString());
        requestDT.setServiceType(serviceDT.getServiceCode());
        // Postpaid: the typed amount is sent as entered, as a string.
        if (amountLayout.getVisibility() == View.VISIBLE){
            requestDT.setPaidAmount(amountTxt.getText().toString());
        }
        requestDT.setTransType("1");
        requestDT.setPaymentType(billersDT.getPaymentType());
        requestDT.setMainId(billersDT.getMainId());
        // Prepaid overrides: the denomination value replaces the paid amount, and the phone number
        // replaces the billing number set above from the hidden subscriber field. The
        // denomination's sub-category goes into both the subscriber details and the denomination
        // value.
        if (denominationLayout.getVisibility() == View.VISIBLE){
            requestDT.setSubsribercDetails(selectedDenomination.getSubCat());
            requestDT.setPaidAmount(selectedDenomination.getDenomValue());

            requestDT.setSubsribercNumber(phoneNumberTxt.getText().toString());
            requestDT.setBillingNo(phoneNumberTxt.getText().toString());

            requestDT.setDenoFlag("1");
            requestDT.setDenomValue(selectedDenomination.getSubCat());
            requestDT.setProjectModel("prepaid");
            requestDT.setBillFlag("1");
        }else {
            requestDT.setProjectModel("postpaid");
            requestDT.setBillFlag("0");
            requestDT.setDenoFlag("0");
            requestDT.setDenomValue("");
        }

        // Signing happens after every field is set, since the returned object is what gets sent.
        requestDT = (YpayBillsReqDT) new MyRetrofit(getActivity()).authMethod(requestDT, "yamanPayment/payBillConf", "M11YBP10");

        MyRetrofit.getInstance().create(getActivity()).payBillConf(requestDT).enqueue(new Callback<YpayBillsRespDT>() {
            @Override
            public void onResponse(Call<YpayBillsRespDT> call, Response<YpayBillsRespDT> response) {
                try {
                    Log.e(TAG, "response: accountList is accountRequest:" + response.body());
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // Moves the sheet to step two; the form is hidden, not cleared, so its
                            // values remain for payBillSucc.
                            paymentLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.GONE);
                            confirmationLayout.setVisibility(View.VISIBLE);
                            confMsgTxt.setText(getString(R.string.yemenBillConfMsg));
                            // Example: a denomination value of 1000 shows "1000 YER"; in postpaid
                            // mode an amount typed as 250 shows "250 YER".
                            if (denominationLayout.getVisibility() == View.VISIBLE) {
                                confAmountTxt.setText(selectedDenomination.getDenomValue() + " YER");
                            } else {
                                confAmountTxt.setText(amountTxt.getText().toString() + " YER");
                            }

                            // The OTP flag decides both the field hint and the error label read by
                            // the confirm button; the hint icon is made visible only in this case,
                            // and tapping it opens a dialog explaining the OTP.
                            if (response.body().getOtpFlag()) {
                                otpHint.setVisibility(View.VISIBLE);
                                paswordLabel = getString(R.string.otp_hint_desc);
                                transET.setHint(getResources().getString(R.string.otp_password_label));
                                otpHint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                        // Set the title and message of the OTP hint dialog
                                        builder.setTitle(R.string.otp_password_label);
                                        builder.setMessage(R.string.otp_hint_desc);

                                        // The single button only cancels the dialog.
                                        builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());

                                        builder.show();
                                    }
                                });
                            } else {
                                transET.setHint(getResources().getString(R.string.transPassword_hint));
                                paswordLabel = getString(R.string.transferConfirmCancel);
                            }


                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogFields(getActivity(), R.string.responseIsNull);
                    }
                    // Same single-dismiss rule as in getAccountList.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception ex) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<YpayBillsRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });


    }

    /**
     * Completes the payment after confirmation by resending the same payment fields plus the
     * encoded password. It accepts error code "0000" or "0" as success and then shows only the
     * success pane with fixed messages. Other outcomes show errors as in the other calls and leave
     * the confirmation pane in place.
     */
    void payBillSucc (){
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();


        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        YpayBillsReqDT requestDT = new YpayBillsReqDT();

        // Here authMethod runs on the newly created request, and all fields below are set on the
        // object it returns.
        requestDT = (YpayBillsReqDT) new MyRetrofit(getActivity()).authMethod(requestDT, "yamanPayment/payBillSucc", "M11YBP10");

        requestDT.setBranchCode(userDetails.get("branchCode"));
        requestDT.setLang(userDetails.get("language"));
        requestDT.setClientId(userDetails.get("clientID"));
        requestDT.setCustomerNo(userDetails.get("customerNumber"));
        requestDT.setAccountNum(MyBase.encode(selectedAcc.getAccountNumber()));
        requestDT.setBillerCode(billersDT.getBillerCode());
        requestDT.setBillingNo(subscriberTxt.getText().toString());
        requestDT.setServiceType(serviceDT.getServiceCode());
        // The one input field feeds both the password and the OTP, each encoded by MyBase.encode.
        requestDT.setPassword(MyBase.encode(transET.getText().toString()));
        requestDT.setOtpPass(MyBase.encode(transET.getText().toString()));
        if (amountLayout.getVisibility() == View.VISIBLE){
            requestDT.setPaidAmount(amountTxt.getText().toString());
        }
        requestDT.setTransType("1");
        requestDT.setPaymentType(billersDT.getPaymentType());
        requestDT.setMainId(billersDT.getMainId());
        if (denominationLayout.getVisibility() == View.VISIBLE){
            requestDT.setSubsribercDetails(selectedDenomination.getSubCat());
            requestDT.setPaidAmount(selectedDenomination.getDenomValue());

            requestDT.setSubsribercNumber(phoneNumberTxt.getText().toString());
            requestDT.setBillingNo(phoneNumberTxt.getText().toString());
            requestDT.setProjectModel("prepaid");
            requestDT.setBillFlag("1");
            requestDT.setDenoFlag("1");
            requestDT.setDenomValue(selectedDenomination.getSubCat());
        }else {
            requestDT.setProjectModel("postpaid");
            requestDT.setBillFlag("0");
            requestDT.setSubsribercNumber(subscriberTxt.getText().toString());
            requestDT.setSubsribercDetails("");
            requestDT.setDenoFlag("0");
            requestDT.setDenomValue("");
        }


        MyRetrofit.getInstance().create(getActivity()).payBillSucc(requestDT).enqueue(new Callback<GenericResponse<YpayBillsRespDT>>() {
            @Override
            public void onResponse(Call<GenericResponse<YpayBillsRespDT>> call, Response<GenericResponse<YpayBillsRespDT>> response) {
                try {
                    if (response.body() != null) {
                        // Both "0000" and "0" count as success here, while payBillConf accepts
                        // only "0".
                        if (response.body().getErrorCode().equalsIgnoreCase("0000") || response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // Moves to the final step; the confirmation pane is hidden.
                            paymentLayout.setVisibility(View.GONE);
                            confirmationLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            succMsgTxt.setText(getString(R.string.operationSucc));
                            succMsg2Txt.setText(getString(R.string.yemenBillsSuccMsg));

                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogFields(getActivity(), R.string.responseIsNull);
                    }
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception ex) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<YpayBillsRespDT>> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });


    }


    /**
     * Checks the visible inputs for the current mode and returns true only if all pass. A missing
     * account returns false at once, with a message in the shared error text. The other checks all
     * run, so each empty visible field gets its own inline error, and a field that now has text
     * has its error cleared.
     */
    private boolean validation() {
        boolean validFIlds = true;

        if ((accountLayout.getVisibility() == View.VISIBLE) && (selectedAcc == null)) {
            errorMessagesTxt.setText(getActivity().getString(R.string.accountNumberMandatory));
            return false;
        }
        // A denomination failure writes to the shared error text rather than to the spinner.
        if(denominationLayout.getVisibility()==View.VISIBLE){
            if (selectedDenomination == null){
                validFIlds = false;
                errorMessagesTxt.setText(getActivity().getString(R.string.denominationMandatory));
            }
        }

        if (subscriberLayout.getVisibility() == View.VISIBLE){
            // Only emptiness is checked; the content of the number is not validated here.
            if (subscriberTxt.getText() == null || subscriberTxt.getText().toString().equals("")) {
                subscriberTxt.setError(getResources().getString(R.string.empty_field_vali));
                validFIlds = false;
            } else {
                subscriberTxt.setError(null);
            }
        }

        // Any non-empty text passes, so the amount is not parsed or range-checked here.
        if (amountLayout.getVisibility() == View.VISIBLE){
            if (amountTxt.getText() == null || amountTxt.getText().toString().equals("")) {
                amountTxt.setError(getResources().getString(R.string.empty_field_vali));
                validFIlds = false;
            } else {
                amountTxt.setError(null);
            }
        }

        if (phoneNumberLayout.getVisibility() == View.VISIBLE){
            if (phoneNumberTxt.getText() == null || phoneNumberTxt.getText().toString().equals("")) {
                phoneNumberTxt.setError(getResources().getString(R.string.empty_field_vali));
                validFIlds = false;
            } else {
                phoneNumberTxt.setError(null);
            }
        }

        return validFIlds;
    }

    /**
     * Binds every view field from the inflated root; it must run after onCreateView and before any
     * listener or visibility change in onViewCreated.
     */
    private void initView (){

        denominationLayout=view.findViewById(R.id.denominationLayout);
        denominationSpinner=view.findViewById(R.id.denoList);
        nextBTN = view.findViewById(R.id.nextBTN);
        subscriberTxt = view.findViewById(R.id.subscriberTxt);
        amountTxt = view.findViewById(R.id.amountTxt);
        phoneNumberTxt = view.findViewById(R.id.phoneNumberTxt);
        subscriberLayout = view.findViewById(R.id.subscriberLayout);
        amountLayout = view.findViewById(R.id.amountLayout);
        phoneNumberLayout = view.findViewById(R.id.phoneNumberLayout);
        billerNameTxt = view.findViewById(R.id.billerNameTxt);
        billerImg = view.findViewById(R.id.billerImg);
        errorMessagesTxt = view.findViewById(R.id.errorMessagesTxt);
        accountLayout = view.findViewById(R.id.accountLayout);
        accSpinner = view.findViewById(R.id.accList);
        cancelBTN = view.findViewById(R.id.cancelBTN);
        confBTN = view.findViewById(R.id.confBTN);
        confMsgTxt = view.findViewById(R.id.confMsgTxt);
        confAmountTxt = view.findViewById(R.id.confAmountTxt);
        confirmationLayout = view.findViewById(R.id.confirmationLayout);
        paymentLayout = view.findViewById(R.id.paymentLayout);
        succMsgTxt = view.findViewById(R.id.succMsgTxt);
        succMsg2Txt = view.findViewById(R.id.succMsg2Txt);
        successLayout = view.findViewById(R.id.successLayout);
        transLayout = view.findViewById(R.id.layoutTraPass);
        transET = view.findViewById(R.id.traPassET);
        otpHint = view.findViewById(R.id.otpHint);
        passwordLayout = view.findViewById(R.id.passwordLayout);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
