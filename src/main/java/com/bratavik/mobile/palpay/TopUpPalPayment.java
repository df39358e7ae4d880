/*
 * Runs a top-up payment screen for a vendor passed in the launching intent. On creation it binds
 * the views, asks the server whether OTP channel choices should be shown, and requests the
 * vendor's allowed amounts to fill a grid. The user picks a debit account on a separate account
 * list screen, picks or types an amount, and types a subscription value that is checked against
 * the vendor's pattern. When validation passes, confirmPayment sends the request and, on error
 * code "0", opens TopUpPalPaymentConf. The asynchronous callbacks share state through amountList,
 * otpOption, smsFlag, emailFlag and accountDT.
 */
package com.bratavik.mobile.palpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.OtpOptions;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.ProviderTopupReqDT;
import com.bratavik.mobile.palpay.dt.ProviderTopupRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPalPayment extends TemplateMng {

    private static final String TAG = "TopUpPalPayment";
    /**
     * Starts empty and is replaced by the allowed amounts from the due-payment response. Grid
     * clicks index into it by position, so it has to come from the same response as the grid's
     * adapter.
     */
    private List<Double> amountList = new ArrayList<>();
    private GridView amountGV;
    public TextInputEditText amountTxt, subscriptionTxt;
    private TextInputLayout amountLayout, subscriptionLayout;
    private AccountBox AccountList;
    private Button continueBtn;
    private Vendor vendor;
    private ImageView providerIcon;
    private TextView providerNameTxt, subscriptionLabel, subHint, amtHint, otpMessage;
    private ProviderTopupRespDT topupRespDT;
    private String authCode;
    private RadioButton smsRB, emailRB, bothRB;
    private RadioGroup otpRG;
    /**
     * Holds the OTP type sent with the confirm request. It starts as "0", is rewritten by the
     * radio group listener, and checkOTP can also set it directly.
     */
    private String otpOption = "0";
    /**
     * Set by checkOTP. smsFlag and emailFlag are also forwarded to the confirmation screen.
     */
    private boolean otpOptionsFlag, smsFlag, emailFlag;
    /**
     * Holds the account returned by the account list screen. It is passed on to the confirmation
     * screen as the "acc" extra.
     */
    private AccountDT accountDT;
    private LinearLayout otpOptionsLinear;

    public TopUpPalPayment() {
        super(R.layout.topup_payment_pal_pay, R.string.page_title_topup_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because the listeners and both network callbacks started
        // below write straight into them.
        initView();
        checkOTP();
        // The vendor is read before getTopup runs, because getTopup's callback reads this field
        // for the minimum and maximum hint. Its name, logo, field label and validator explanation
        // fill the header below.
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        String functionName = getIntent().getStringExtra("functionName");
        authCode = getIntent().getStringExtra("authCode");
        // The functionName extra is passed only to authMethod. The request body itself carries the
        // fixed function name set inside getTopup.
        getTopup(vendor, functionName, authCode);
        providerNameTxt.setText(vendor.getName());
        Glide.with(this).load(vendor.getLogoUrl()).into(providerIcon);
        subscriptionLabel.setText(vendor.getFieldLabel());
        subHint.setText(vendor.getValidatorExplanation());
        AccountList.setArrowImageView(getResources().getDrawable(R.drawable.ic_arrow_down));
        AccountList.setHint(getString(R.string.selectAccountNumber));
        // Opens the account list to choose a debit account. The extras choose which accounts it
        // loads, and request code 100 is what onActivityResult matches before accepting the
        // returned account.
        AccountList.setOnClickListener((view) -> {
            Intent i = new Intent(TopUpPalPayment.this, AccountsList.class);
            i.putExtra("Link", "accountsToBeDebited/getAccounts");
            i.putExtra("Method", "accountsToBeDebited");
            i.putExtra("FromAccountSelected", true);
            startActivityForResult(i, 100);
        });
        amountGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped allowed amount into the text field through Double.toString, so
                // 10 appears as "10.0". Validation later parses this text back into a double.
                amountTxt.setText(amountList.get(position).toString());
            }
        });
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully valid form sends the confirm request; otherwise validation has
                // already shown every error.
                if (TopUpPalPayment.this.validation() == true)
                    confirmPayment();
            }
        });


    }

    /**
     * Builds the confirm request from several sources. These are the session branch code, the
     * account box's number passed through MyBase.encode, the trimmed subscription value, the
     * vendor's id and agreement currency, the raw amount text, the current otpOption and the
     * intent's auth code.
     */
    void confirmPayment() {
        TemplateMng.showGIFDialog(TopUpPalPayment.this);
        HashMap<String, String> user = new SessionManager(TopUpPalPayment.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(TopUpPalPayment.this);
        ConfirmPaymentReqDT confirmPaymentReqDT = new ConfirmPaymentReqDT();
        confirmPaymentReqDT.setBranchCode(user.get("branchCode"));
        confirmPaymentReqDT.setCusAccNum(MyBase.encode(AccountList.getAccountNumberTView().toString()));
        confirmPaymentReqDT.setMobileNum(subscriptionTxt.getText().toString().trim());
        confirmPaymentReqDT.setVendorId(vendor.getId());
        confirmPaymentReqDT.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
        confirmPaymentReqDT.setAmount(amountTxt.getText().toString());
        confirmPaymentReqDT.setOtpType(otpOption);
        confirmPaymentReqDT.setUserGenToken(authCode);
        confirmPaymentReqDT.setFunctionName("M01PTU10");
        confirmPaymentReqDT.setService("2");
        // The object returned by authMethod, cast back to the request type, is both sent and
        // forwarded to the confirmation screen. Any change to the request must therefore happen
        // before this call.
        ConfirmPaymentReqDT finalRequest = (ConfirmPaymentReqDT)
                myRetrofit.authMethod(confirmPaymentReqDT, "hbtf-palpay/query-commission-topup",
                        "M01PTU10");
        MyRetrofit.getInstance().create(TopUpPalPayment.this).confirmTopUpPayment(finalRequest).enqueue(new Callback<ConfirmPaymentRespDT>() {
            @Override
            public void onResponse(Call<ConfirmPaymentRespDT> call, Response<ConfirmPaymentRespDT> response) {
                try {
                    // Success needs a non-null body whose error code is "0". Any other body shows
                    // the server's message, or the connection error text when the body or its
                    // message is null.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        TemplateMng.hideDialog();
                        // The confirmation screen receives the response, the sent request and the
                        // picked AccountDT as serializable extras. It also gets the auth code, the
                        // vendor, and the OTP channel flags set by checkOTP.
                        Intent intent = new Intent(TopUpPalPayment.this, TopUpPalPaymentConf.class);
                        Bundle extras = new Bundle();
                        extras.putSerializable("resp", response.body());
                        extras.putSerializable("req", finalRequest);
                        extras.putSerializable("acc", accountDT);
                        intent.putExtras(extras);
                        intent.putExtra("authCode", authCode);
                        intent.putExtra("vendor", vendor);
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        startActivity(intent);
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(TopUpPalPayment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConfirmPaymentRespDT> call,
                                  Throwable t) {
                // A transport failure with no response at all closes the loader and shows the
                // general error. This differs from the connection error text used for a bad body.
                hideDialog();
                CustomDialog.showDialogError(TopUpPalPayment.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Asks the due-payment endpoint for the vendor's top-up data. The parameters shadow the vendor
     * and authCode fields. The callback uses both the captured vendor parameter and the vendor
     * field, which hold the same object when called from onCreate.
     */
    void getTopup(Vendor vendor, String functionName, String authCode) {
        TemplateMng.showGIFDialog(TopUpPalPayment.this);
        HashMap<String, String> user = new SessionManager(TopUpPalPayment.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(TopUpPalPayment.this);
        ProviderTopupReqDT providerTopupReqDT = new ProviderTopupReqDT();
        providerTopupReqDT.setBranchCode(user.get("branchCode"));
        providerTopupReqDT.setBillerId(vendor.getId());
        providerTopupReqDT.setUserGenToken(authCode);
        providerTopupReqDT.setFunctionName("M01PTU10");
        ProviderTopupReqDT finalRequest = (ProviderTopupReqDT)
                myRetrofit.authMethod(providerTopupReqDT, "hbtf-palpay/due-payment",
                        functionName);
        MyRetrofit.getInstance().create(TopUpPalPayment.this).getTopup(finalRequest).enqueue(new Callback<ProviderTopupRespDT>() {
            @Override
            public void onResponse(Call<ProviderTopupRespDT> call, Response<ProviderTopupRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        TemplateMng.hideDialog();
                        topupRespDT = response.body();
                        // The hint shows the agreement bounds that validation enforces. For
                        // example, a minimum of 5 and a maximum of 100 give the minimum text, 5,
                        // the maximum text, then 100.
                        amtHint.setText(getString(R.string.min_allowed_amounts_in_topup) + " " + TopUpPalPayment.this.vendor.getAgreement().getMinValue() + " " + getString(R.string.max_allowed_amounts_in_topup) + " " + TopUpPalPayment.this.vendor.getAgreement().getMaxValue());
                        // amountList and the adapter both take getAllowedAmounts from this same
                        // body, so grid positions line up with the list the click listener
                        // indexes.
                        amountList = response.body().getAllowedAmounts();
                        AmountListAdapter adapter = new AmountListAdapter(TopUpPalPayment.this, response.body().getAllowedAmounts(), vendor.getCurrency());
                        amountGV.setAdapter(adapter);
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(TopUpPalPayment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProviderTopupRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(TopUpPalPayment.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Asks the OTP page endpoint whether the user may choose an OTP channel and which channels
     * exist. It sends the session's language, client id, customer number and branch. This call
     * shows no loading dialog and runs alongside getTopup.
     */
    private void checkOTP() {
        HashMap<String, String> user = new SessionManager(TopUpPalPayment.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(TopUpPalPayment.this);
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(user.get("language"));
        otpPageReqDT.setClientId(user.get("clientID"));
        otpPageReqDT.setCustomerNo(user.get("customerNumber"));
        otpPageReqDT.setFunctionName("M01PTU10");
        otpPageReqDT.setBranchCode(user.get("branchCode"));
        OtpPageReqDT finalRequest = (OtpPageReqDT)
                myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage",
                        "M01PTU10");
        Call<OtpPageRespDT> setEmailService = MyRetrofit.getInstance().create(TopUpPalPayment.this).checkOneTimePasswordPage(finalRequest);
        setEmailService.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // The flags are stored even when the options panel stays hidden, because
                        // smsFlag and emailFlag are forwarded to the confirmation screen.
                        otpOptionsFlag = response.body().isOtpPageFlag();
                        smsFlag = response.body().isMobileFlag();
                        emailFlag = response.body().isMailFlag();
                        if (otpOptionsFlag) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);
                            // Each radio label is filled with the masked contact from the
                            // response, or with a single space when that mask is null.
                            smsRB.setText(getString(R.string.sms_option, response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                            emailRB.setText(getString(R.string.email_option, response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
                            otpMessage.setText(response.body().getErrorMessage());
                            // Without email, the email and both options are disabled. SMS is then
                            // preselected when mobile is available, which gives otpOption "0".
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    // This is assigned after setChecked, so it overrides whatever
                                    // the radio group listener computed from that check change.
                                    otpOption = "0";
                                }
                            }
                            // Without SMS, the SMS option is disabled and unchecked along with the
                            // both option. Email is then preselected when mail is available, which
                            // gives "1". With neither flag, all three radios end up disabled and
                            // otpOption keeps its previous value.
                            if (!smsFlag) {
                                smsRB.setEnabled(false);
                                smsRB.setChecked(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMailFlag()) {
                                    emailRB.setChecked(true);
                                    otpOption = "1";
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                // Only a transport failure shows an error here. A body with a non-zero code leaves
                // the panel as laid out.
                CustomDialog.showDialogError(TopUpPalPayment.this, getString(R.string.generalError));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // The picker must also return an AccountDT under "DT", or the
        // selection is ignored.
        if (resultCode == RESULT_OK && requestCode == 100 &&
                result.getSerializableExtra("DT") != null) {
            // The chosen account is kept for the confirmation screen, and its number and English
            // description fill the account box. Validation later requires that number to be
            // non-empty.
            accountDT = (AccountDT) result.getSerializableExtra("DT");
            AccountList.setAccountNumberTView(accountDT.getAccountNumber());
            AccountList.setAccountNameTView(accountDT.getDesEng());
        }
    }

    // Checks every field so that all errors are shown at once
    public boolean validation() {
        boolean valid = true;
        // A missing account is reported in a dialog, while amount and subscription errors are set
        // on their input layouts.
        if (!(AccountList.getAccountNumberTView().length() > 0)) {
            CustomDialog.showDialogError(this, getString(R.string.accountNumberMandatory));
            valid = false;
        }
        if (amountTxt.getText().toString() != null && !amountTxt.getText().toString().equals("")) {
            // The amount is compared as a double against the agreement's string bounds, inclusive
            // at both ends. With minimum 5 and maximum 100, "100" passes, while "150" sets the
            // range error text followed by "5-100".
            if (Double.parseDouble(amountTxt.getText().toString()) < Double.parseDouble(vendor.getAgreement().getMinValue()) ||
                    Double.parseDouble(amountTxt.getText().toString()) > Double.parseDouble(vendor.getAgreement().getMaxValue())) {
                amountLayout.setError(getString(R.string.amount_out_of_specific_range) + vendor.getAgreement().getMinValue() + "-" + vendor.getAgreement().getMaxValue());
                valid = false;
            } else {
                // Clearing the error matters because validation runs again on each Continue tap,
                // and a stale message would stay visible otherwise.
                amountLayout.setError(null);
            }
        } else {
            amountLayout.setError(getString(R.string.empty_field_vali));
            valid = false;
        }
        String validator;
        validator = vendor.getFieldValidator();
        // Doubled backslashes in the vendor's pattern become single ones before use. A stored
        // pattern written as \\d{10} is therefore matched as the regex \d{10}.
        String validationPattern = validator.replace("\\\\", "\\");
        if (subscriptionTxt.getText() != null && !subscriptionTxt.getText().toString().equals("")) {
            // String.matches requires the whole trimmed value to match the pattern, not just part
            // of it.
            if (!subscriptionTxt.getText().toString().trim().matches(validationPattern)) {
                subscriptionLayout.setError(getResources().getString(R.string.invalid_sub_number));
                valid = false;
            } else {
                subscriptionLayout.setError(null);
            }
        } else {
            subscriptionLayout.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }
        return valid;
    }

    private void initView() {
        amountGV = findViewById(R.id.amountGV);
        amountTxt = findViewById(R.id.amountTxt);
        amountLayout = findViewById(R.id.amountLayout);
        AccountList = findViewById(R.id.AccountList);
        continueBtn = findViewById(R.id.continueBtn);
        providerIcon = findViewById(R.id.providerIcon);
        providerNameTxt = findViewById(R.id.providerNameTxt);
        subscriptionTxt = findViewById(R.id.subscriptionTxt);
        subscriptionLayout = findViewById(R.id.subscriptionLayout);
        subscriptionLabel = findViewById(R.id.subscriptionLabel);
        subHint = findViewById(R.id.subHint);
        amtHint = findViewById(R.id.amtHint);
        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        // OtpOptions.channelOf derives otpOption from the checked radio id and the current value.
        // The listener is registered here, before checkOTP's callback can check any radio.
        otpRG.setOnCheckedChangeListener((group, checkedId) -> otpOption = OtpOptions.channelOf(checkedId, otpOption));
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);
    }
}
