/*
 * Screen where a customer picks a voucher from a vendor, chooses the account to debit and, where
 * offered, an OTP delivery channel, then asks for a payment quote. onCreate reads the vendor,
 * functionName and authCode extras and starts two asynchronous requests, one for OTP settings and
 * one for the product list, with no set order between them. It also wires the account picker, the
 * spinner and the continue button. Continue runs validation and then confirmPayment, which passes
 * the quote to VouchersPaymentConf on success. The fields voucher, accountDT, otpOption, smsFlag
 * and emailFlag are filled by callbacks and read when the quote is requested.
 */
package com.bratavik.mobile.palpay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.bratavik.mobile.palpay.dt.DealerProduct;
import com.bratavik.mobile.palpay.dt.ProviderVouchersReqDT;
import com.bratavik.mobile.palpay.dt.ProviderVouchersRespDT;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VouchersPayment extends TemplateMng {
    private static final String TAG = "VouchersPayment";
    private AccountBox AccountList;
    private AccountDT accountDT;

    private DealerProduct voucher;
    private Vendor vendor;
    private ArrayList<DealerProduct> vouchersList;

    private Button continueBtn;
    private ImageView providerIcon;
    private TextView providerNameTxt;

    private Spinner vouchersSpinner;
    private RadioGroup otpRG;
    private RadioButton smsRB, emailRB, bothRB;

    /**
     * smsFlag and emailFlag are set from the OTP settings response and are only forwarded to the
     * confirmation screen, while otpOptionsFlag decides whether the channel choice is shown.
     */
    private boolean emailFlag, smsFlag, otpOptionsFlag;
    /**
     * Sent as the request's OTP type. It starts as "0", the same value checkOTP sets when only SMS
     * is allowed, and is replaced by the radio group listener or by checkOTP.
     */
    private String otpOption = "0";
    private LinearLayout otpOptionsLinear;
    /**
     * authCode comes from the launching intent, is sent as the user token on the product and quote
     * requests, and is passed on to the confirmation screen.
     */
    private String authCode,functionName;
    private TextView otpMessage;

    public VouchersPayment() {
        super(R.layout.vouchers_pal_pay, R.string.page_title_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because the views it looks up are used right after, and also by
        // the callbacks of the two requests started next.
        initView();
        // checkOTP and getDealersProducts are both asynchronous, so their callbacks may arrive in
        // either order; each one touches only its own views and fields.
        checkOTP();

        // The vendor extra must be present, because its id, name, logo URL and agreement currency
        // are used here and again in confirmPayment.
        vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        functionName=getIntent().getStringExtra("functionName");
        authCode = getIntent().getStringExtra("authCode");

        getDealersProducts(vendor, functionName,authCode);
        providerNameTxt.setText(vendor.getName());

        Glide.with(this)
                .load(vendor.getLogoUrl())
                .into(providerIcon);

        AccountList.setArrowImageView(getResources().getDrawable(R.drawable.ic_arrow_down));
        AccountList.setHint(getString(R.string.selectAccountNumber));
        // The picker starts with request code 100, which onActivityResult matches to read back the
        // chosen account.
        AccountList.setOnClickListener(view -> {
            Intent intent = new Intent(this, AccountsList.class);
            intent.putExtra("Link", "accountsToBeDebited/getAccounts");
            intent.putExtra("Method", "accountsToBeDebited");
            intent.putExtra("FromAccountSelected", true);
            startActivityForResult(intent, 100);
        });

        // Spinner positions line up with vouchersList indices because a hint entry sits at index
        // 0. For example, with three products from the server the list holds four entries, and
        // position 2 picks the second server product. Picking the hint leaves any earlier voucher
        // selection unchanged.
        vouchersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position 0 is the hint entry
                if (position > 0)
                    voucher = vouchersList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Nothing is sent unless validation passes, and validation shows its own error dialogs.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    confirmPayment();
                }
            }
        });

    }

    /**
     * Asks for the payment quote for the selected voucher and account and, on errorCode "0", opens
     * the confirmation screen. The GIF dialog shown first is hidden on every outcome, including
     * exceptions and network failure.
     */
    void confirmPayment() {

        showGIFDialog(this);

        HashMap<String, String> userDet = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        ConfirmPaymentReqDT confirmPaymentReqDT = new ConfirmPaymentReqDT();
        confirmPaymentReqDT.setBranchCode(userDet.get("branchCode"));
        // The account number is taken from the account box and encoded with MyBase.encode before
        // it is sent.
        confirmPaymentReqDT.setCusAccNum(MyBase.encode(AccountList.getAccountNumberTView().toString()));
        // The voucher id goes in the mobile-number field. VouchersPaymentConf later reads it back
        // from this request into the purchase request's mobile number.
        confirmPaymentReqDT.setMobileNum(voucher.getId());
        confirmPaymentReqDT.setVendorId(vendor.getId());
        confirmPaymentReqDT.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
        // The amount is the voucher's sell price as received in the product list.
        confirmPaymentReqDT.setAmount(voucher.getSellPrice());
        confirmPaymentReqDT.setOtpType(otpOption);

        confirmPaymentReqDT.setUserGenToken(authCode);
        confirmPaymentReqDT.setFunctionName("M01PVP10");
        confirmPaymentReqDT.setService("12");

        // authMethod takes the request, the endpoint path and the function name. The object it
        // returns is the one sent and the one forwarded to the next screen as "req".
        ConfirmPaymentReqDT finalRequest = (ConfirmPaymentReqDT) myRetrofit.
                authMethod(confirmPaymentReqDT, "hbtf-palpay/query-commission-topup", "M01PVP10");


        MyRetrofit.getInstance().create(this).confirmTopUpPayment(finalRequest).enqueue(new Callback<ConfirmPaymentRespDT>() {
            @Override
            public void onResponse(Call<ConfirmPaymentRespDT> call, Response<ConfirmPaymentRespDT> response) {
                try {
                    // Only errorCode "0" counts as success; a missing body or any other code is
                    // reported as an error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        hideDialog();
                        Intent intent = new Intent(VouchersPayment.this, VouchersPaymentConf.class);
                        Bundle bundle = new Bundle();
                        // The keys "resp", "req", "acc", "authCode", "vendor", "voucher",
                        // "smsFlag" and "emailFlag" must match what VouchersPaymentConf reads in
                        // onCreate.
                        bundle.putSerializable("resp", response.body());
                        bundle.putSerializable("req", finalRequest);
                        bundle.putSerializable("acc", accountDT);
                        intent.putExtras(bundle);
                        intent.putExtra("authCode", authCode);
                        intent.putExtra("vendor", vendor);
                        intent.putExtra("voucher", voucher);
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        startActivity(intent);
                    } else {
                        hideDialog();
                        // If the body or its message is missing, the connection error text is
                        // shown; otherwise the server's message is shown as it is.
                        CustomDialog.showDialogError(VouchersPayment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    // Any exception thrown in the callback is logged and shown as a general error.
                    e.printStackTrace();
                    hideDialog();
                    CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<ConfirmPaymentRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.generalError));

            }
        });


    }

    /**
     * Loads the vendor's products into the spinner behind a progress dialog that cannot be
     * cancelled. Every path closes that dialog before showing any error.
     */
    void getDealersProducts(Vendor vendor, String functionName ,String userGenToken) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        HashMap<String, String> userDet = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        ProviderVouchersReqDT providerVouchersReqDT = new ProviderVouchersReqDT();
        providerVouchersReqDT.setBranchCode(userDet.get("branchCode"));
        providerVouchersReqDT.setVendorId(vendor.getId());

        providerVouchersReqDT.setUserGenToken(userGenToken);
        providerVouchersReqDT.setService("12");
        providerVouchersReqDT.setDealerId("4");

        // Unlike the other two requests on this screen, this one is authorized under the
        // functionName received from the intent instead of a fixed one.
        ProviderVouchersReqDT finalRequest = (ProviderVouchersReqDT) myRetrofit.
                authMethod(providerVouchersReqDT, "hbtf-palpay/dealer-product", functionName);


        MyRetrofit.getInstance().create(this).getDealersProducts(finalRequest).enqueue(new Callback<ProviderVouchersRespDT>() {
            @Override
            public void onResponse(Call<ProviderVouchersRespDT> call, Response<ProviderVouchersRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // A new list replaces any earlier one. A hint DealerProduct that carries
                        // only a name is placed at index 0, so the spinner opens on the prompt.
                        vouchersList = new ArrayList<>();
                        vouchersList.addAll(response.body().getDealerProductList());
                        DealerProduct dealerProductHint=new DealerProduct();
                        dealerProductHint.setName(getString(R.string.select_voucher_hint));
                        vouchersList.add(0,dealerProductHint);
                        MyVouchersFilterableListAdapter colorAdapter = new MyVouchersFilterableListAdapter(VouchersPayment.this, vouchersList);
                        vouchersSpinner.setAdapter(colorAdapter);
                        colorAdapter.notifyDataSetChanged();

                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(VouchersPayment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    //this method will be running on UI thread
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<ProviderVouchersRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.generalError));

            }
        });

    }

    /**
     * Asks which OTP channels are open for this function and sets up the channel radio buttons. A
     * network failure shows a general error. An error code, or an exception while handling the
     * response, leaves the options as the layout defines them and keeps otpOption unchanged.
     */
    private void checkOTP() {
        HashMap<String, String> userDet = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(userDet.get("language"));
        otpPageReqDT.setClientId(userDet.get("clientID"));
        otpPageReqDT.setCustomerNo(userDet.get("customerNumber"));
        otpPageReqDT.setFunctionName("M01PVP10");
        otpPageReqDT.setBranchCode(userDet.get("branchCode"));

        OtpPageReqDT finalRequest = (OtpPageReqDT) myRetrofit.
                authMethod(otpPageReqDT, "otp/checkOtpPage", "M01PVP10");

        MyRetrofit.getInstance().create(this).checkOneTimePasswordPage(finalRequest).enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if ((response.body() != null) && (response.body().getErrorCode().equalsIgnoreCase("0"))) {

                        otpOptionsFlag = response.body().isOtpPageFlag();
                        smsFlag = response.body().isMobileFlag();
                        emailFlag = response.body().isMailFlag();

                        // The options area is made visible only when the server sets the OTP page
                        // flag.
                        if (otpOptionsFlag) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);

                            // A null mask is replaced by a single space so the formatted label is
                            // still filled.
                            smsRB.setText(getString(R.string.sms_option, (response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask())));
                            emailRB.setText(getString(R.string.email_option, (response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask())));
                            otpMessage.setText(response.body().getErrorMessage());

                            // Without email, the email and both options are disabled, and SMS is
                            // preselected when mobile is allowed. setChecked fires the group
                            // listener first, so the otpOption assignment that follows sets the
                            // final value.
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);

                                if (response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    otpOption = "0";
                                }

                            }

                            // Without SMS, the same steps apply the other way round: email is
                            // preselected with "1". If neither channel is allowed, all three
                            // buttons end up disabled and otpOption keeps its value.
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
                CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Only a successful result for request 100 that carries a non-null "DT" extra updates the
     * stored account and the account box. A cancelled picker keeps the previous selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    accountDT = (AccountDT) data.getSerializableExtra("DT");
                    AccountList.setAccountNumberTView(accountDT.getAccountNumber());
                    AccountList.setAccountNameTView(accountDT.getDesEng());
                }
            }


        }

    }

    /**
     * Both rules are checked and each failure is reported on its own, so with no account and no
     * voucher two error dialogs appear and false is returned.
     */
    public boolean validation() {
        boolean flag = true;

        if (AccountList.getAccountNumberTView().length() <= 0) {
            flag = false;
            CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.accountNumberMandatory));
        }
        if (voucher == null) {
            flag = false;
            CustomDialog.showDialogError(VouchersPayment.this, getString(R.string.voucher_mandatory));
        }

        return flag;
    }

    private void initView() {
        vouchersSpinner = findViewById(R.id.vouchersSpinner);
        AccountList = findViewById(R.id.AccountList);
        continueBtn = findViewById(R.id.continueBtn);
        providerIcon = findViewById(R.id.providerIcon);
        providerNameTxt = findViewById(R.id.providerNameTxt);

        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        // On each checked change, the new button id and the current option are passed to
        // OtpOptions.channelOf, and its return value is stored as otpOption.
        otpRG.setOnCheckedChangeListener((group, checkedId) -> otpOption = OtpOptions.channelOf(checkedId, otpOption));
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);

    }
}
