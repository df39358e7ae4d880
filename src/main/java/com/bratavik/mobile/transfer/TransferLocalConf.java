/*
 * Shows a read-only summary of a local transfer, built from objects and strings passed in the
 * launching intent, and sends the final transfer request once the user enters a password or OTP.
 * onCreate fills the views, sets up two show/hide toggles and an optional attachment preview. An
 * SMS broadcast receiver is built in onCreate, registered in onResume and unregistered in onPause,
 * so it only fills the OTP field while the screen is in front. The confirm button calls
 * localSuccessNew, which sends the request through Retrofit. An error code of "0" opens
 * TransferLocalSuccess and finishes this screen; any other outcome shows the confirm button again.
 */
package com.bratavik.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferLocalConf extends TemplateMng {

    private static final String TAG = "TransferLocalConf";
    private LinearLayout exhangeRateLay, targetAmtLay;
    private BeneficiaryDT benefeciaryDT;
    /**
     * Confirmation response from the previous step, read from the "TraDT" extra; it supplies the
     * amounts, charges and OTP flag, and is forwarded unchanged on success.
     */
    private TransLocalConfRespDT transferDT;
    private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay, showDetailsChargesLay, attachLay;
    /**
     * paswordLabel holds the error text shown when the password field is empty; it is chosen in
     * onCreate by the OTP flag.
     */
    private String transferPurposeCode, chargeTypeDesc, transferPurposeDesc, currencyCode, fromAccountNumber, fromAccountName, transferAmount, paswordLabel;
    private IButton showBenDetailsBtn, showDetailsChargesBtn, backBtn, localTransferSucc;
    /**
     * Request built on the previous screen ("transferDT" extra); localSuccessNew copies its
     * beneficiary, charge and narrative fields into the final request.
     */
    private TransLocalConfReqDT reqTransferDT;
    private TextView errorMessagesTxt;
    private TextInputLayout transLayout;
    private TextInputEditText transET;
    private ScrollView scroll;
    private ImageButton otpHint;
    /**
     * receiver and intentFilter are created in onCreate, which runs before onResume, so both are
     * set when onResume registers the receiver.
     */
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    private ImageView imageViewAtta;

    /**
     * Passes the layout and page-title resources to TemplateMng.
     */
    public TransferLocalConf() {
        super(R.layout.transfer_local_conf_activity, R.string.Page_title_local_trans);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver, so
        // only in-app senders of the "com.bratavik.sms" action reach it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Each pause follows a resume that registered it, so the field is kept for the
        // next resume.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    /*
     * to bind views
     */
        intentFilter = new IntentFilter("com.bratavik.sms");
        // Fills the OTP field from SMS broadcasts with the "com.bratavik.sms" action. A message is
        // used only when its "senderNum" equals the sender literal exactly; all others are
        // ignored.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The target view (id otpPassword) is looked up on each broadcast instead of being
                // kept in a field.
                TextView otpText = (TextView) findViewById(R.id.otpPassword);

                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    Bundle extras = intent.getExtras();
                    // Both extras were checked with hasExtra just above, so the bundle is expected
                    // here; requireNonNull turns a missing bundle into an immediate
                    // NullPointerException.
                    Objects.requireNonNull(extras);
                    String senderNum = extras.getString("senderNum");
                    Objects.requireNonNull(senderNum);

                    if (senderNum.equals("YCB")) {
                        // A null "sms" value writes an empty string into the field.
                        otpText.setText(intent.getExtras().getString("sms") == null ?
                                "" : intent.getExtras().getString("sms"));

                    }
                }
            }
        };
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        scroll = (ScrollView) findViewById(R.id.Scroll);
        otpHint = (ImageButton) findViewById(R.id.otpHint);
        transLayout = (TextInputLayout) findViewById(R.id.layoutTraPass);
        transET = (TextInputEditText) findViewById(R.id.traPassET);

        // The caller must supply "TraDT", "transferDT" and "BenDT"; the getter calls below
        // dereference them directly, so a missing extra ends onCreate with a NullPointerException.
        transferDT = (TransLocalConfRespDT) getIntent()
                .getSerializableExtra("TraDT");
        reqTransferDT = (TransLocalConfReqDT) getIntent().getSerializableExtra("transferDT");
        transferPurposeCode = getIntent().getStringExtra("transferPurposeCode");
        currencyCode = getIntent().getStringExtra("currencyCode");
        transferAmount = getIntent().getStringExtra("transferAmount");
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountName = getIntent().getStringExtra("fromAccountName");

        ((TextView) findViewById(R.id.fromAccountLay)).setText(fromAccountNumber);
        ((TextView) findViewById(R.id.amountTView)).setText(transferDT.getTransferAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView)).setText(transferDT.getTransferCurrencyDescription());
        TextView transferTypeTV = findViewById(R.id.transferTypeTV);
        // "traType" must be present, because equals is called on it; "105" selects the ACH label
        // and any other value selects the SWIFT label.
        if (getIntent().getStringExtra("traType").equals("105"))
            transferTypeTV.setText(R.string.ACH_type);
        else
            transferTypeTV.setText(R.string.SWIFT_Type);
        ((TextView) findViewById(R.id.exchangeReteTV)).setText(transferDT.getExchangeRate());
        ((TextView) findViewById(R.id.equivalentAmountTV)).setText(transferDT.getTotalPayAmnt());
        ((TextView) findViewById(R.id.totalChargesTV)).setText(transferDT.getTotalCharges());
        ((TextView) findViewById(R.id.totalDebitedChargesTV)).setText(transferDT.getTotalDebitAmount());
        ((TextView) findViewById(R.id.equivalentAmountCurr)).setText(transferDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalChargesCurr)).setText(transferDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalDebitedChargesCurr)).setText(transferDT.getPaymentCurrencyDescription());
        chargeTypeDesc = getIntent().getStringExtra("chargeTypeDesc");
        ((TextView) findViewById(R.id.chargeTypeTV)).setText(chargeTypeDesc);
        transferPurposeDesc = getIntent().getStringExtra("transferPurposeDesc");
        ((TextView) findViewById(R.id.transferPurposeTView)).setText(transferPurposeDesc);
        ((TextView) findViewById(R.id.senderNarrativeTxt)).setText(reqTransferDT.getSourceNarr());
        ((TextView) findViewById(R.id.paymentDetailsTxt)).setText(reqTransferDT.getRemarks());
        // Beneficiary shown both in the collapsed header (name, account) and in the expanded
        // detail block.
        benefeciaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("BenDT");
        ((TextView) findViewById(R.id.benefName)).setText(benefeciaryDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefAccountIBAN)).setText(benefeciaryDT.getBeneficiaryAccount());
        ((TextView) findViewById(R.id.benefNameTV)).setText(benefeciaryDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(benefeciaryDT.getBeneficiaryNick());
        ((TextView) findViewById(R.id.benefAccountIBANTV)).setText(benefeciaryDT
                .getBeneficiaryAccount());
        ((TextView) findViewById(R.id.beneficiaryTypeTV)).setText(benefeciaryDT
                .getBeneficiaryCatDesc());
        ((TextView) findViewById(R.id.benefAddressTV)).setText(benefeciaryDT.getBeneficiaryAddress1());
        ((TextView) findViewById(R.id.benefBankNameTV)).setText(benefeciaryDT.getBankName());
        ((TextView) findViewById(R.id.swiftCodeTV)).setText(benefeciaryDT.getBankBIC());
        ((TextView) findViewById(R.id.bankCommissionTV)).setText(transferDT.getBankCommisionCharges());
        ((TextView) findViewById(R.id.branchCommisionChargesTV)).setText(transferDT
                .getBranchCommisionCharges());
        ((TextView) findViewById(R.id.exchangeChargesTV)).setText(transferDT.getExchangeCharges());
        ((TextView) findViewById(R.id.exchangePermitChargesTV)).setText(transferDT
                .getExchangePermitCharges());
        ((TextView) findViewById(R.id.postageTelexChargesTV)).setText(transferDT.getPostTelexCharges());
        ((TextView) findViewById(R.id.stampsChargesTV)).setText(transferDT.getStampsCharges());
        ((TextView) findViewById(R.id.swiftChargesTV)).setText(transferDT.getSwiftCharges());
        ((TextView) findViewById(R.id.correspondingChargesTV)).setText(transferDT
                .getCorrespondingCharges());
        ((TextView) findViewById(R.id.VATChargesTV)).setText(transferDT.getVatCharges());
        ((TextView) findViewById(R.id.peroidTransTV)).setText(transferDT.getTotalCharges());
        ((TextView) findViewById(R.id.bankCommissionCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.branchCommisionChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangePermitChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.postageTelexChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.stampsChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.swiftChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.correspondingChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.VATChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalTransChargesCurr)).setText(transferDT
                .getChargeCurrencyDescription());
    /*
     * to display or hide exchange rate layout
     */
        exhangeRateLay = (LinearLayout) findViewById(R.id.exhangeRateLay);
        targetAmtLay = (LinearLayout) findViewById(R.id.targetAmtLay);
        // The check compares strings, not numbers: " 1 " trims to "1" and hides both rows, while
        // "1.00" keeps them visible.
        if (transferDT.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        } else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }
    /*
     * btn to show beneficiary details
     */
        beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);
        showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);
        // Exactly one of the two beneficiary layouts is expected to be visible; each click swaps
        // them and changes the button icon. If neither is visible, the click does nothing.
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable image = ContextCompat.getDrawable(TransferLocalConf.this,
                            R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(image);
                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable image = ContextCompat.getDrawable(TransferLocalConf.this,
                            R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(image);
                }
            }
        });

    /*
     * btn to show details of charges
     */
        showDetailsChargesLay = (LinearLayout) findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = (IButton) findViewById(R.id.showDetailsCharges);
        // Toggles the charge breakdown between VISIBLE and GONE; if the layout is INVISIBLE,
        // neither branch runs and the click has no effect.
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {
                    showDetailsChargesLay.setVisibility(View.GONE);
                    Drawable image = ContextCompat.getDrawable(TransferLocalConf.this,
                            R.drawable.img_hide_details);
                    showDetailsChargesBtn.setBackground(image);
                } else if (showDetailsChargesLay.getVisibility() == View.GONE) {
                    showDetailsChargesLay.setVisibility(View.VISIBLE);
                    Drawable image = ContextCompat.getDrawable(TransferLocalConf.this,
                            R.drawable.img_show_details);
                    showDetailsChargesBtn.setBackground(image);
                }
            }
        });

        // When the flag is false, the attachment block keeps whatever visibility the layout file
        // gives it. When it is true but no bytes were passed, the block is hidden. If the bytes
        // cannot be decoded, decodeByteArray returns null and the image view is left empty.
        if (getIntent().getExtras().getBoolean("attachmentCB")) {
            attachLay = (LinearLayout) findViewById(R.id.AttachLay);
            imageViewAtta = (ImageView) findViewById(R.id.ImageViewAtta);
            byte[] byteArray = getIntent().getExtras().getByteArray("imgByteArray");
            if (byteArray != null) {
                Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                imageViewAtta.setImageBitmap(bmp);
            } else {
                attachLay.setVisibility(View.GONE);
            }
        }
    /*
     * to display hint of OTP value
     */
        if (transferDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            transET.setHint(getResources().getString(R.string.otp_password_label));
            otpHint.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferLocalConf.this);
                builder.setTitle(R.string.otp_password_label);
                builder.setMessage(R.string.otp_hint_desc);
                builder.setNegativeButton(R.string.ok,
                        (dialogInterface, i) -> dialogInterface.cancel());
                builder.show();
            });
        } else {
            transET.setHint(getResources().getString(R.string.transPassword_hint));
            paswordLabel = getString(R.string.transferConfirmCancel);
        }
    /*
     * btn back (cancel)
     */
        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    /*
     * btn to success local transfer
     */
        localTransferSucc = (IButton) findViewById(R.id.localTransferSucc);
        localTransferSucc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only empty input is rejected; whitespace-only text passes and is sent as the
                // password.
                if (transET.getText().length() <= 0) {
                    transLayout.setError(paswordLabel);
                    transET.requestFocus();
                    return;
                }
                String transferPassword = transET.getText().toString();
                // Hiding the button keeps a second request from being sent while one is in flight;
                // every non-success path in the callback makes it visible again.
                localTransferSucc.setVisibility(View.GONE);
                localSuccessNew(transferPassword);
            }
        });
    }

    /**
     * Builds the final transfer request from session values, intent extras and the two DTs from
     * the previous step, passes it through MyRetrofit.authMethod, and sends it asynchronously; the
     * UI is updated only in the callback.
     */
    private void localSuccessNew(String transferPassword) {
        // The progress dialog opened here is closed on every response path.
        showGIFDialog(this);

        SessionManager sessionManager = new SessionManager(this);
        // Values are read by key from the session map; a key that is absent gives null, which is
        // set on the request as is.
        HashMap<String, String> sessKeys = sessionManager.getSessionDetails();

        TransLocalSuccReqDT reqDT = new TransLocalSuccReqDT();
        reqDT.setLang(sessKeys.get("language"));
        reqDT.setBranchCode(sessKeys.get("branchCode"));
        reqDT.setCustomerNo(sessKeys.get("customerNumber"));
        reqDT.setClientId(sessKeys.get("clientID"));
        reqDT.setFunFlag("1");
        // Only the debit account, the amount and the password go through MyBase.encode; every
        // other field is sent as given.
        reqDT.setDebitAccount(MyBase.encode(fromAccountNumber));
        reqDT.setTransferCurrency(currencyCode);
        reqDT.setTransferAmount(MyBase.encode(transferAmount));
        reqDT.setTransferPassword(MyBase.encode(transferPassword));
        reqDT.setCreditAccount(reqTransferDT.getCreditAccount());
        reqDT.setBeneficiaryName(reqTransferDT.getBeneficiaryName());
        reqDT.setBeneficiaryAddress(reqTransferDT.getBeneficiaryAddress());
        reqDT.setSaveBeneficiary(reqTransferDT.getSaveBeneficiary());
        reqDT.setBeneficiaryBankCode(reqTransferDT.getBeneficiaryBankCode());
        reqDT.setChargeType(reqTransferDT.getChargeType());
        reqDT.setBeneficiaryId(reqTransferDT.getBeneficiaryId());
        reqDT.setBeneficiaryCountry(reqTransferDT.getBeneficiaryCountry());
        reqDT.setBeneficiaryNickName(reqTransferDT.getBeneficiaryNickName());
        reqDT.setBeneficiaryBankName(reqTransferDT.getBeneficiaryBankName());
        reqDT.setBeneficiaryCat(reqTransferDT.getBeneficiaryCat());
        // Bank branch and both beneficiary phone numbers are always sent as empty strings.
        reqDT.setBankBra("");
        reqDT.setBenfTel1("");
        reqDT.setBenfTel2("");
        reqDT.setBeneficiaryBicCode(reqTransferDT.getBeneficiaryBicCode());
        reqDT.setSourceNarr(reqTransferDT.getSourceNarr());
        // The request's payment details come from the remarks of the previous request, which is
        // also what the screen shows as payment details.
        reqDT.setPaymentDetails(reqTransferDT.getRemarks());
        reqDT.setTransferPurpose(transferPurposeCode);
        reqDT.setTransferCurrencyDescription(transferDT.getTransferCurrencyDescription());
        reqDT.setTraType(getIntent().getStringExtra("traType"));
        // The object returned by authMethod, given the endpoint path, replaces reqDT, so the
        // request actually sent is the one it returns.
        reqDT = (TransLocalSuccReqDT) new MyRetrofit(this).authMethod(reqDT, "newTransfers/successTransfer", "");

        // Retrofit on Android runs these callbacks on the main thread, so they can touch views
        // directly.
        MyRetrofit.getInstance().create(TransferLocalConf.this).successNew(reqDT).enqueue(new Callback<TransLocalIntRespDT>() {
            @Override
            public void onResponse(Call<TransLocalIntRespDT> call, Response<TransLocalIntRespDT> response) {
                try {
                    if (response.body() == null) {
                        // A response with no body closes the dialog and shows a generic error.
                        hideDialog();
                        localTransferSucc.setVisibility(View.VISIBLE);
                        CustomDialog.showDialogError(TransferLocalConf.this, getResources()
                                .getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    }
                    // An error code of "0", compared case-insensitively, is the only success case.
                    // A null error code throws here and is handled by the catch below, which
                    // brings back the button without showing a message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Intent nextPage = new Intent(TransferLocalConf.this,
                                TransferLocalSuccess.class);
                        // The DTs go out under different keys ("TraDTs", "reqTransferDT") from the
                        // ones this screen read, so TransferLocalSuccess has to use these names.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TraDTs", transferDT);
                        bundle.putSerializable("reqTransferDT", reqTransferDT);
                        nextPage.putExtras(bundle);
                        nextPage.putExtra("chargeTypeDesc", chargeTypeDesc);
                        nextPage.putExtra("sourceNarr", reqTransferDT.getSourceNarr());
                        nextPage.putExtra("paymentDetails", reqTransferDT.getRemarks());
                        nextPage.putExtra("transferPurposeDesc", transferPurposeDesc);
                        nextPage.putExtra("fromAccountName", fromAccountName);
                        nextPage.putExtra("traType", getIntent().getStringExtra("traType"));
                        nextPage.putExtra("benCutDesc", benefeciaryDT.getBeneficiaryCatDesc());
                        // The code and message of this response are forwarded, while
                        // "errorMessageACH" passes on the "errorMessage" extra this screen itself
                        // received.
                        nextPage.putExtra("errorCode", response.body().getErrorCode());
                        nextPage.putExtra("errorMessage", response.body().getErrorMessage());
                        nextPage.putExtra("errorMessageACH", getIntent().getStringExtra("errorMessage"));
                        // The image bytes and the flag are forwarded only when the flag is set;
                        // otherwise the success screen gets neither extra.
                        if (getIntent().getExtras().getBoolean("attachmentCB")) {
                            nextPage.putExtra("imgByteArray", getIntent().getExtras().getByteArray("imgByteArray"));
                            nextPage.putExtra("attachmentCB", getIntent().getExtras().getBoolean("attachmentCB"));
                        }
                        startActivity(nextPage);
                        // Finishing removes the confirmation screen, so going back from the
                        // success screen does not return to a transfer that was already sent.
                        finish();
                    } else {
                        hideDialog();
                        localTransferSucc.setVisibility(View.VISIBLE);
                        // The server's message is shown inline in the error text view, not in a
                        // dialog as in the null-body and failure cases.
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                    }
                    // This runs after either branch, so on the success path the progress dialog is
                    // closed only after the next screen has been started.
                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    localTransferSucc.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransLocalIntRespDT> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions while building
                // the request or converting the response; each is shown as the same connection
                // error.
                hideDialog();
                localTransferSucc.setVisibility(View.VISIBLE);
                CustomDialog.showDialogError(TransferLocalConf.this, getResources()
                        .getString(R.string.connectionError));
                // Scrolling back to the top of the form, as in the other error paths, puts the
                // screen back at its start after the error.
                scroll.scrollTo(0, 0);
            }
        });
    }
}
