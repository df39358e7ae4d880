/*
 * Runs an international transfer in two steps on one screen. onCreate binds the form, starts the
 * security-code and currency requests, and wires the pickers, whose results arrive through
 * onActivityResult and the spinner listeners into shared fields such as beneficiaryDT,
 * purposeCode, chargeTypeCode, currencyCode and narrCode. validateAndConfirm gates
 * internationalConfirmNew, which keeps its request in transferDT and the reply in confRespDT;
 * showConfirm then swaps the layouts. internationalSuccessNew copies most of its fields from
 * transferDT and confRespDT, so it depends on a successful confirm first. The attachment path,
 * from getCameraPermission through the chooser to attachPhoto, fills imageByteArray, which
 * validation checks and the success step hands on.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * International transfer form, the SWIFT sibling of TransferLocal: debit account, international
 * beneficiary (type 2), amount and currency, charge type, purpose, sender narrative and payment
 * details. A valid form is sent to the confirm service; its figures are then shown in the confirm
 * part of this screen, which collects the transfer password or OTP and submits the transfer. The
 * result opens TransferInternationalSuccess. Opened from BeneficiaryDetails with "DT" (the
 * BeneficiaryDT), "beneficiaryType" "2" and "addBeneFromDetais" true, or with no extras.
 * As on TransferLocal, a photo from the camera or the gallery can be attached; while attachmentCB
 * is ticked it is handed on to TransferInternationalSuccess ("attachmentCB", "imgByteArray"),
 * which uploads it.
 */
public class TransferInternational extends TemplateMng {

    /**
     * Function code of international transfers; I11REM50 is the local one.
     */
    private static final String FUNCTION_CODE = "I11REM60";
    /**
     * Function flag of the transfer requests; TransferLocal sends "1".
     */
    private static final String FUN_FLAG = "2";
    /**
     * Log tag for the attachment path's messages.
     */
    private static final String TAG = "TransferInternational";
    /**
     * Request code of the image chooser (camera and gallery), as on TransferLocal.
     */
    private static final int GET_FROM_GALLERY = 666;

    /**
     * Selection state of the currency and charge-type spinners, read when the confirm request and
     * the confirm part are built; chargeTypeDesc is only displayed and passed on.
     */
    private String currencyCode = "", chargeTypeDesc = "", chargeTypeCode = "";
    /**
     * purposeCode and purposeDesc come back from TransferPurpose under request 60; secCodeRemark
     * picks spinner or free-text narrative; narrCode and narrDesc follow the narrative spinner.
     * purposeCode and narrCode start null, which validation treats as not chosen.
     */
    private String purposeCode, purposeDesc, secCodeRemark, narrCode, narrDesc = "";
    /**
     * accountNumberStr is fixed when the confirm request is built, so the confirm part and the
     * success screen show the account that was actually sent; passwordLabel is the empty-field
     * error, set in showConfirm from the OTP flag.
     */
    private String accountNumberStr = "", passwordLabel;

    private ScrollView scroll;
    /**
     * formLay and confirmLay are the two halves of the screen, and only one is visible at a time,
     * switched by showConfirm and showForm; the two narrative layouts are toggled by getSecCode.
     */
    private LinearLayout formLay, confirmLay, senderNarrSpinnerLayout, senderNarrETLayout;
    private TextView errorMessagesTxt, beneficiaryNameTextView, beneficiaryNumberTextView, transferPurposeTView;
    private AccountBox accountLay;
    private TextInputLayout amountLayout, passwordLayout;
    private TextInputEditText amountTView, senderNarrativeTxt, paymentDetailsTxt, traPassET;
    private Spinner currencyList;
    /**
     * Hidden while the final request runs and shown again on each failure path and by showConfirm.
     */
    private Button confirmBtn;

    /**
     * Starts empty so that the currency listener's bounds check holds before the list loads; it is
     * then replaced by the service's list, in the same order as the spinner's items.
     */
    private List<CurrencyTransDT> currencies = new ArrayList<>();
    /**
     * Text-table lists read in onCreate; each is also the data of its spinner's adapter, so a
     * selected position indexes it directly.
     */
    private ArrayList<TextTabAllParamsDT> chargeType, narrativeList;
    /**
     * Never null: it starts as an empty BeneficiaryDT and is replaced by the intent's "DT" extra
     * or by a request 10 result.
     */
    private BeneficiaryDT beneficiaryDT;
    /**
     * The confirm request object returned by authMethod; internationalSuccessNew copies its
     * fields, and it is handed to the success screen as "reqTraDTs".
     */
    private TransLocalConfReqDT transferDT;
    /**
     * Set only from a confirm reply with error code "0"; read by showConfirm, by the success
     * request and by the success screen as "respTraDTs".
     */
    private TransLocalConfRespDT confRespDT;

    private CheckBox attachmentCB;
    private ImageView ImageViewAtta;
    /**
     * JPEG bytes of the last image read; null until one is picked, and kept even if the box is
     * unticked later.
     */
    private byte[] imageByteArray;
    /**
     * The file a camera app is asked to write into; mCurrentPhotoPath is its "file:" URI string,
     * read back when the camera returns.
     */
    private File photoFile;
    private String mCurrentPhotoPath;

    public TransferInternational() {
        super(R.layout.transfer_international_activity, R.string.Page_title_international_trans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scroll = findViewById(R.id.Scroll);
        formLay = findViewById(R.id.formLay);
        confirmLay = findViewById(R.id.confirmLay);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        senderNarrETLayout = findViewById(R.id.senderNarEditTextLayout);
        senderNarrSpinnerLayout = findViewById(R.id.senderNarSpinnerLayout);

        // Both calls are asynchronous; their callbacks touch views bound below, which is safe
        // because Retrofit delivers them on the main thread after onCreate returns.
        getSecCode();
        getCurrencyForInternationalTransfer();

        accountLay = findViewById(R.id.fromAccountLay);
        accountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountLay.setHint(getString(R.string.selectAccountNumber));
        accountLay.setOnClickListener(v -> {
            Intent accounts = new Intent(this, AccountsList.class);
            accounts.putExtra("Method", "internationalTransfersAccounts");
            // Request 100 returns the picked account as an AccountPickerDT under "DT".
            startActivityForResult(accounts, 100);
        });

        beneficiaryDT = new BeneficiaryDT();
        beneficiaryNameTextView = findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberTextView = findViewById(R.id.beneficiaryNumberTextView);
        // The beneficiary is taken from the intent only when all three hold: extras exist,
        // "addBeneFromDetais" is true and "DT" is set. Otherwise the beneficiary fields stay empty
        // until one is picked.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addBeneFromDetais")
                && getIntent().getSerializableExtra("DT") != null) {
            beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
            beneficiaryNameTextView.setText(beneficiaryDT.getBeneficiaryName());
            beneficiaryNumberTextView.setText(beneficiaryDT.getBeneficiaryAccount());
        }
        ((RelativeLayout) findViewById(R.id.beneficiaryLay)).setOnClickListener(v -> {
            Intent beneficiaries = new Intent(this, Beneficiaries.class);
            // Type "2" and "ChoseBeneficiary" are passed to Beneficiaries; the choice comes back
            // under request 10 as "DT".
            beneficiaries.putExtra("beneficiaryType", "2");
            beneficiaries.putExtra("ChoseBeneficiary", true);
            startActivityForResult(beneficiaries, 10);
        });

        amountLayout = findViewById(R.id.amountLayout);
        amountTView = findViewById(R.id.amountTView);

        currencyList = findViewById(R.id.currencyList);
        currencyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The spinner's items are built from currencies in order, so a position maps
                // straight back to its currency; the check stops a stray position from throwing.
                if (position < currencies.size()) {
                    currencyCode = currencies.get(position).getCurrCode();
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Read from the local database with the charge-type prompt string passed in; the same list
        // feeds the spinner and the listener below.
        chargeType = ReadFromDB.getTextTabList("120", getString(R.string.selectChargeType));
        Spinner chargeTypeList = findViewById(R.id.chargeTypeList);
        chargeTypeList.setAdapter(new MyTextTabListAdapter(this, chargeType));
        chargeTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Entry 0 is the prompt, whose code is null.
                chargeTypeDesc = chargeType.get(position).getDescription();
                // A null code, from the prompt, is what validateAndConfirm rejects as no charge
                // type.
                chargeTypeCode = chargeType.get(position).getTabEnt();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        transferPurposeTView = findViewById(R.id.transferPurposeTView);
        ((RelativeLayout) findViewById(R.id.transferPurposeLay)).setOnClickListener(v ->
                startActivityForResult(new Intent(this, TransferPurpose.class), 60));

        senderNarrativeTxt = findViewById(R.id.senderNarrativeTxt);
        // Read like the charge types, with the mandatory-narrative prompt passed in; it is only
        // used when the security code value is "1".
        narrativeList = ReadFromDB.getTextTabList("654", getString(R.string.senderNarrativeManditory));
        Spinner senderNarSpinner = findViewById(R.id.senderNarSpinner);
        senderNarSpinner.setAdapter(new MyTextTabListAdapter(this, narrativeList));
        senderNarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                narrCode = narrativeList.get(position).getTabEnt();
                // narrDesc becomes "" when the entry has no code, so the prompt text is never sent
                // as the source narrative.
                narrDesc = narrCode != null ? narrativeList.get(position).getDescription() : "";
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        paymentDetailsTxt = findViewById(R.id.paymentDetailsTxt);

        // attachment
        attachmentCB = findViewById(R.id.attachmentCB);
        ImageViewAtta = findViewById(R.id.ImageViewAtta);
        ImageButton addAttachmentBTN = findViewById(R.id.addAttachmentBTN);
        // The chooser opens only once the camera permission is granted; otherwise this tap just
        // asks for it.
        addAttachmentBTN.setOnClickListener(view -> getCameraPermission());

        ((Button) findViewById(R.id.internationalTransferConf)).setOnClickListener(v -> validateAndConfirm());

        // confirm part
        passwordLayout = findViewById(R.id.layoutTraPass);
        traPassET = findViewById(R.id.traPassET);
        ((Button) findViewById(R.id.backBtn)).setOnClickListener(v -> showForm());
        confirmBtn = findViewById(R.id.internationalTransferSucc);
        confirmBtn.setOnClickListener(v -> {
            // An empty field shows passwordLabel, which showConfirm set to either the OTP message
            // or the password message.
            if (traPassET.getText() == null || traPassET.getText().length() <= 0) {
                passwordLayout.setError(passwordLabel);
                traPassET.requestFocus();
                return;
            }
            passwordLayout.setError(null);
            // Hidden while the request runs so the same transfer cannot be sent twice.
            confirmBtn.setVisibility(View.GONE);
            internationalSuccessNew(traPassET.getText().toString());
        });
    }

    @Override
    public void onBackPressed() {
        // Back from the confirm part returns to the form.
        if (confirmLay.getVisibility() == View.VISIBLE) {
            showForm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, including any image already attached.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A camera may hand back no intent at all: the photo is then in photoFile.
        if (requestCode == GET_FROM_GALLERY) {
            // The gallery code is handled before the null check because attachPhoto copes with a
            // null intent by falling back to mCurrentPhotoPath.
            attachPhoto(data);
            return;
        }
        // Every other request code reads extras, so a missing intent ends here.
        if (data == null) {
            return;
        }
        // A request 10 or 100 result without "DT" is ignored, which leaves the earlier pick in
        // place.
        if (requestCode == 10 && data.getSerializableExtra("DT") != null) {
            beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
            beneficiaryNameTextView.setText(beneficiaryDT.getBeneficiaryName());
            beneficiaryNumberTextView.setText(beneficiaryDT.getBeneficiaryAccount());
        } else if (requestCode == 60) {
            // getStringExtra gives null for a missing extra, so a purpose result without it resets
            // purposeCode and validation asks for it again.
            purposeCode = data.getStringExtra("purposeCode");
            purposeDesc = data.getStringExtra("purpose");
            transferPurposeTView.setText(purposeDesc);
        } else if (requestCode == 100 && data.getSerializableExtra("DT") != null) {
            // Only the description and number are kept, inside accountLay; validation and the
            // confirm request read the number back from there.
            AccountPickerDT account = (AccountPickerDT) data.getSerializableExtra("DT");
            accountLay.setAccountNameTView(account.getDesEng());
            accountLay.setAccountNumberTView(account.getAccountNumber());
        }
    }

    /**
     * Checks the form in screen order, stopping at the first failure, then sends the confirm
     * request.
     */
    private void validateAndConfirm() {
        errorMessagesTxt.setText("");
        // The account is checked by the number shown in the AccountBox, where a request 100 result
        // put it.
        if (accountLay.getAccountNumberTView() == null || accountLay.getAccountNumberTView().length() <= 0) {
            showError(getString(R.string.accountNumberMandatory));
            return;
        }
        // The beneficiary is checked by its shown name, which is always set together with
        // beneficiaryDT.
        if (beneficiaryNameTextView.getText().length() <= 0) {
            showError(getString(R.string.beneficiary_mandatory));
            return;
        }
        // Only emptiness is checked; the amount text is sent as typed.
        if (amountTView.getText() == null || amountTView.getText().length() <= 0) {
            amountLayout.setError(getString(R.string.transferAmountMandatory));
            amountTView.requestFocus();
            return;
        }
        // Cleared once the amount passes, so a stale amount error does not linger while a later
        // check fails.
        amountLayout.setError("");
        // Null means the prompt entry of the charge-type spinner is selected.
        if (chargeTypeCode == null) {
            showError(getString(R.string.chargeTypeMandatory));
            return;
        }
        if (purposeCode == null) {
            showError(getString(R.string.transferPurposeMandatory));
            return;
        }
        // For example, 136 characters fail and 135 pass; the same text is later sent as both
        // target narrative and remarks. Empty details are allowed.
        if (paymentDetailsTxt.getText() != null && paymentDetailsTxt.getText().length() > 135) {
            showError(getString(R.string.payment_details_length));
            paymentDetailsTxt.requestFocus();
            return;
        }
        // A value of "1" for the security code means the narrative comes from the spinner.
        if ("1".equals(secCodeRemark) && (narrCode == null || narrCode.equals(""))) {
            showError(getString(R.string.selectSenderNarrative));
            return;
        }
        // attachPhoto ticks the box itself once an image is read, so this only fails when the box
        // was ticked by hand without a picture.
        if (attachmentCB.isChecked() && (imageByteArray == null || imageByteArray.length <= 0)) {
            showError(getString(R.string.attachmentMandatory));
            return;
        }
        internationalConfirmNew();
    }

    /**
     * Builds the confirm request from the form and the beneficiary and sends it. On error code "0"
     * the confirm part is shown with the returned figures.
     */
    private void internationalConfirmNew() {
        // The dialog is hidden in both callbacks, so each outcome of the request closes it.
        showGIFDialog(this);
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        // Taken here rather than at pick time, so the confirm part shows exactly the account that
        // was sent.
        accountNumberStr = accountLay.getAccountNumberTView().toString();
        // Null text becomes "", so target narrative and remarks are always non-null strings.
        String paymentDetails = paymentDetailsTxt.getText() == null ? "" : paymentDetailsTxt.getText().toString();

        transferDT = new TransLocalConfReqDT();
        transferDT.setBranchCode(user.get("branchCode"));
        // Debit account, amount and credit account go through MyBase.encode; names, codes and
        // narratives are set as plain text.
        transferDT.setDebitAccount(MyBase.encode(accountNumberStr));
        transferDT.setTransferCurrency(currencyCode);
        transferDT.setTransferAmount(MyBase.encode(amountTView.getText().toString()));
        // The beneficiary always comes from the saved list, so it is neither new nor saved again.
        transferDT.setNewBenfFlag("0");
        transferDT.setSaveBeneficiary("0");
        transferDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));
        transferDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
        transferDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());
        transferDT.setTargetNarr(paymentDetails);
        transferDT.setRemarks(paymentDetails);
        transferDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        transferDT.setChargeType(chargeTypeCode);
        transferDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());
        transferDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        transferDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());
        transferDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        transferDT.setBankBra("");
        transferDT.setFunFlag(FUN_FLAG);
        transferDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());
        transferDT.setBeneficiaryCat(beneficiaryDT.getBeneficiaryCat());
        // The source narrative follows the mode from getSecCode: the spinner's description when
        // the value is "1", otherwise the free text, with null text becoming "".
        transferDT.setSourceNarr("1".equals(secCodeRemark) ? narrDesc
                : (senderNarrativeTxt.getText() == null ? "" : senderNarrativeTxt.getText().toString()));
        transferDT.setTraPrps(purposeCode);
        // The object returned by authMethod replaces transferDT and is what gets sent and later
        // copied by the success step.
        transferDT = (TransLocalConfReqDT) new MyRetrofit(this).authMethod(transferDT, "newTransfers/confirmTransfer", "");

        MyRetrofit.getInstance().create(this).confirmNew(transferDT).enqueue(new Callback<TransLocalConfRespDT>() {
            @Override
            public void onResponse(Call<TransLocalConfRespDT> call, Response<TransLocalConfRespDT> response) {
                hideDialog();
                if (response.body() == null) {
                    showError(getString(R.string.responseIsNull));
                    return;
                }
                // Only error code "0", in any case, counts as success; any other code shows the
                // service's message and the form stays as it was.
                if ("0".equalsIgnoreCase(response.body().getErrorCode())) {
                    confRespDT = response.body();
                    showConfirm();
                } else {
                    showError(response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<TransLocalConfRespDT> call, Throwable t) {
                // A network failure leaves the form untouched so the user can try again.
                hideDialog();
                showError(getString(R.string.connectionError));
            }
        });
    }

    /**
     * Fills the confirm part from the confirm response and swaps it in for the form.
     */
    private void showConfirm() {
        ((TextView) findViewById(R.id.confFromAccountTV)).setText(accountNumberStr);
        ((TextView) findViewById(R.id.confBenefNameTV)).setText(beneficiaryDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.confBenefAccountTV)).setText(beneficiaryDT.getBeneficiaryAccount());
        ((TextView) findViewById(R.id.confAmountTV)).setText(confRespDT.getTransferAmountFormatted() != null
                ? confRespDT.getTransferAmountFormatted().trim() : "");
        ((TextView) findViewById(R.id.confCurrencyTV)).setText(confRespDT.getTransferCurrencyDescription());
        ((TextView) findViewById(R.id.confExchangeRateTV)).setText(confRespDT.getExchangeRate());
        ((TextView) findViewById(R.id.confEquivalentAmountTV)).setText(confRespDT.getTotalPayAmnt());
        ((TextView) findViewById(R.id.confTotalChargesTV)).setText(confRespDT.getTotalCharges());
        ((TextView) findViewById(R.id.confTotalDebitTV)).setText(confRespDT.getTotalDebitAmount());
        ((TextView) findViewById(R.id.confPaymentCurrencyTV)).setText(confRespDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.confChargeTypeTV)).setText(chargeTypeDesc);
        ((TextView) findViewById(R.id.confPurposeTV)).setText(purposeDesc);

        // The OTP flag from the confirm reply sets both the field hint and the error shown when
        // the field is left empty.
        if (confRespDT.getOtpFlag()) {
            traPassET.setHint(getString(R.string.otp_password_label));
            passwordLabel = getString(R.string.otp_hint_desc);
        } else {
            traPassET.setHint(getString(R.string.transPassword_hint));
            passwordLabel = getString(R.string.transferConfirmCancel);
        }
        // Cleared each time so a password typed for an earlier confirm is not sent again; the
        // button is shown because a failed success step may have hidden it.
        traPassET.setText("");
        passwordLayout.setError(null);
        confirmBtn.setVisibility(View.VISIBLE);

        // Swapping the layouts and scrolling to the top shows the confirm part from its first row.
        formLay.setVisibility(View.GONE);
        confirmLay.setVisibility(View.VISIBLE);
        errorMessagesTxt.setText("");
        scroll.scrollTo(0, 0);
    }

    /**
     * Keeps every form value and confRespDT as they are, so the user can edit and confirm again;
     * the next confirm overwrites transferDT and confRespDT.
     */
    private void showForm() {
        confirmLay.setVisibility(View.GONE);
        formLay.setVisibility(View.VISIBLE);
        scroll.scrollTo(0, 0);
    }

    /**
     * Sends the final transfer request. Debit account, amount and password go through
     * MyBase.encode; the beneficiary fields are copied from the confirm request. On error code "0"
     * TransferInternationalSuccess is opened and this screen finishes.
     */
    private void internationalSuccessNew(String transferPassword) {
        showGIFDialog(this);
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();

        TransLocalSuccReqDT reqDT = new TransLocalSuccReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        reqDT.setFunFlag(FUN_FLAG);
        // Values are copied from transferDT, not re-read from the form, so the final request
        // matches what the confirm step priced; only the password is encoded here.
        reqDT.setDebitAccount(transferDT.getDebitAccount());
        reqDT.setTransferCurrency(transferDT.getTransferCurrency());
        reqDT.setTransferAmount(transferDT.getTransferAmount());
        reqDT.setTransferPassword(MyBase.encode(transferPassword));
        reqDT.setCreditAccount(transferDT.getCreditAccount());
        reqDT.setBeneficiaryName(transferDT.getBeneficiaryName());
        reqDT.setBeneficiaryAddress(transferDT.getBeneficiaryAddress());
        reqDT.setSaveBeneficiary(transferDT.getSaveBeneficiary());
        reqDT.setBeneficiaryBankCode(transferDT.getBeneficiaryBankCode());
        reqDT.setChargeType(transferDT.getChargeType());
        reqDT.setBeneficiaryId(transferDT.getBeneficiaryId());
        reqDT.setBeneficiaryCountry(transferDT.getBeneficiaryCountry());
        reqDT.setBeneficiaryNickName(transferDT.getBeneficiaryNickName());
        reqDT.setBeneficiaryBankName(transferDT.getBeneficiaryBankName());
        reqDT.setBeneficiaryCat(transferDT.getBeneficiaryCat());
        reqDT.setBankBra("");
        reqDT.setBenfTel1("");
        reqDT.setBenfTel2("");
        reqDT.setBeneficiaryBicCode(transferDT.getBeneficiaryBicCode());
        reqDT.setSourceNarr(transferDT.getSourceNarr());
        // Payment details come from the remarks field, which holds the same text as the target
        // narrative.
        reqDT.setPaymentDetails(transferDT.getRemarks());
        // The purpose code comes from the field and the currency description from the confirm
        // reply.
        reqDT.setTransferPurpose(purposeCode);
        reqDT.setTransferCurrencyDescription(confRespDT.getTransferCurrencyDescription());
        reqDT = (TransLocalSuccReqDT) new MyRetrofit(this).authMethod(reqDT, "newTransfers/successTransfer", "");

        MyRetrofit.getInstance().create(this).successNew(reqDT).enqueue(new Callback<TransLocalIntRespDT>() {
            @Override
            public void onResponse(Call<TransLocalIntRespDT> call, Response<TransLocalIntRespDT> response) {
                hideDialog();
                if (response.body() == null) {
                    // Each failure path shows the button again so the user can retry with the same
                    // confirm figures without confirming again.
                    confirmBtn.setVisibility(View.VISIBLE);
                    showError(getString(R.string.responseIsNull));
                    return;
                }
                if ("0".equalsIgnoreCase(response.body().getErrorCode())) {
                    Intent success = new Intent(TransferInternational.this, TransferInternationalSuccess.class);
                    Bundle bundle = new Bundle();
                    // The success screen gets the confirm request and reply plus the descriptions
                    // that exist only on this screen.
                    bundle.putSerializable("respTraDTs", confRespDT);
                    bundle.putSerializable("reqTraDTs", transferDT);
                    success.putExtras(bundle);
                    success.putExtra("errorCode", response.body().getErrorCode());
                    success.putExtra("errorMessage", response.body().getErrorMessage());
                    success.putExtra("fromAccountNumber", accountNumberStr);
                    success.putExtra("chargeTypeDesc", chargeTypeDesc);
                    success.putExtra("transferPurposeDesc", purposeDesc);
                    success.putExtra("benCutDesc", beneficiaryDT.getBeneficiaryCatDesc());
                    // Handed on only while the box is ticked, so an image picked and then
                    // unticked is not uploaded.
                    if (attachmentCB.isChecked()) {
                        success.putExtra("imgByteArray", imageByteArray);
                        success.putExtra("attachmentCB", true);
                    }
                    startActivity(success);
                    // finish() drops this screen, so going back from the success screen does not
                    // return to a transfer already submitted.
                    finish();
                } else {
                    confirmBtn.setVisibility(View.VISIBLE);
                    showError(response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<TransLocalIntRespDT> call, Throwable t) {
                hideDialog();
                confirmBtn.setVisibility(View.VISIBLE);
                showError(getString(R.string.connectionError));
            }
        });
    }

    /**
     * Loads the currencies offered for international transfers into the currency spinner.
     */
    private void getCurrencyForInternationalTransfer() {
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        CurrencyTransReqDT req = new CurrencyTransReqDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        // The customer number is read from the SessionManager details, not from the statement
        // session.
        req.setCustomerNo(user.get("customerNumber"));
        // TransferLocal asks for mode "1".
        req.setCurrencyMode("2");
        req = (CurrencyTransReqDT) new MyRetrofit(this).authMethod(req, "newTransfers/getCurrency", "");

        MyRetrofit.getInstance().create(this).getCurrencyForInternationalTransfer(req).enqueue(new Callback<CurrencyTransRespDT>() {
            @Override
            public void onResponse(Call<CurrencyTransRespDT> call, Response<CurrencyTransRespDT> response) {
                if (response.body() == null) {
                    showError(getString(R.string.responseIsNull));
                    return;
                }
                if ("0".equalsIgnoreCase(response.body().getErrorCode()) && response.body().getCurrencyList() != null) {
                    currencies = response.body().getCurrencyList();
                    List<String> codes = new ArrayList<>();
                    // Only the codes are shown, and a position maps back into currencies for
                    // currencyCode.
                    for (CurrencyTransDT currency : currencies) {
                        codes.add(currency.getCurrCode());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(TransferInternational.this,
                            android.R.layout.simple_spinner_item, codes);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting a non-empty adapter normally makes the spinner select position 0,
                    // which sets currencyCode to the first currency.
                    currencyList.setAdapter(adapter);
                } else {
                    // A success code with no list lands here too. Unlike showError, this does not
                    // scroll to the top.
                    errorMessagesTxt.setText(response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<CurrencyTransRespDT> call, Throwable t) {
                showError(getString(R.string.connectionError));
            }
        });
    }

    /**
     * Asks for security code 3 of the international transfer function. A value of "1" shows the
     * sender narrative spinner; anything else keeps the free-text field.
     */
    private void getSecCode() {
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        SecurityCodeReqDT req = new SecurityCodeReqDT();
        req.setSecCodeNum("3");
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setFunctionName(FUNCTION_CODE);
        // The function code is sent both inside the request and to authMethod.
        req = (SecurityCodeReqDT) new MyRetrofit(this).authMethod(req, "secCode/securityCode", FUNCTION_CODE);

        MyRetrofit.getInstance().create(this).securityCode(req).enqueue(new Callback<SecurityCodeRespDT>() {
            @Override
            public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {
                // On a missing or failed reply secCodeRemark stays null, so validation and the
                // confirm request use the free-text narrative, and the layouts keep the visibility
                // they were inflated with.
                if (response.body() == null || !"0".equalsIgnoreCase(response.body().getErrorCode())) {
                    return;
                }
                secCodeRemark = response.body().getValueSecCode();
                boolean spinner = "1".equals(secCodeRemark);
                senderNarrSpinnerLayout.setVisibility(spinner ? View.VISIBLE : View.GONE);
                senderNarrETLayout.setVisibility(spinner ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                // A failed call also leaves secCodeRemark null, with the same free-text effect.
                showError(getString(R.string.generalError));
            }
        });
    }

    // ************************************ Attachment ************************************

    /**
     * Opens the camera/gallery chooser once the camera may be used; otherwise asks for it (the
     * user taps again after granting), as TransferLocal does.
     */
    public void getCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The rationale check is true only after an earlier refusal, so the toast shows then;
            // the permission is requested either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startActivityForResult(getPickImageChooserIntent(), GET_FROM_GALLERY);
        }
    }

    /**
     * A chooser over every camera app (writing to photoFile) and every gallery app.
     */
    public Intent getPickImageChooserIntent() {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        try {
            // A failed file creation leaves photoFile as it was, null the first time, and the
            // camera intents then carry no output file.
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.i(TAG, "IOException");
        }

        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo res : packageManager.queryIntentActivities(imageIntent, 0)) {
            Intent intent = new Intent(imageIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (photoFile != null) {
                // Each camera app gets its own explicit intent that writes into photoFile through
                // a FileProvider URI under this authority.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.bratavik.ycb.fileprovider", photoFile));
            }
            allIntents.add(intent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        // With no camera or gallery app at all, the plain gallery intent is offered.
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        // Removed from the extra list so the main target does not appear twice in the chooser.
        allIntents.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[0]));
        return chooserIntent;
    }

    private File createImageFile() throws IOException {
        // The timestamp plus createTempFile's random part gives a name like
        // JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Stored with a "file:" prefix so Uri.parse yields a file URI when the camera returns.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * The picked image: the gallery's data URI, or for the camera the file prepared for it.
     */
    private Uri getPickImageResultUri(Intent data) {
        // Camera is assumed unless the result carries a data URI, and a data URI counts as camera
        // only when the action is ACTION_IMAGE_CAPTURE.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (!isCamera) {
            // Reaching here means data and its URI are both non-null.
            return data.getData();
        }
        // For the camera the path from createImageFile is used; if none was ever set, null makes
        // attachPhoto do nothing.
        return mCurrentPhotoPath == null ? null : Uri.parse(mCurrentPhotoPath);
    }

    /**
     * Reads the picked image, turns it upright, caps its longer side at 1000 px, shows it and
     * keeps it as JPEG bytes for the upload, ticking attachmentCB.
     */
    private void attachPhoto(Intent data) {
        Uri imageUri = getPickImageResultUri(data);
        if (imageUri == null) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            if (bitmap == null) {
                return;
            }
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            // A second stream is opened to read EXIF, as decoding the bitmap does not apply the
            // orientation; a read failure leaves it undefined and the image is kept as decoded.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                if (in != null) {
                    // A missing tag gives the default 0, which falls to no rotation.
                    orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                }
            } catch (IOException e) {
                Log.i(TAG, "No orientation: " + e);
            }
            // Only 90, 180 and 270 degree turns are applied; mirrored or transposed tags fall to
            // the default and are left as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = TransferLocal.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = TransferLocal.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = TransferLocal.rotateImage(bitmap, 270);
                    break;
                default:
                    break;
            }
            // Resizing after rotation applies the cap to the longer side of the upright image.
            bitmap = TransferLocal.getResizedBitmap(bitmap, 1000);
            ImageViewAtta.setImageBitmap(bitmap);
            // Ticking the box here attaches a picked image by default; the user can untick it to
            // leave it out.
            attachmentCB.setChecked(true);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail; these bytes are what validation checks and what
            // the success screen receives.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            imageByteArray = stream.toByteArray();
        } catch (IOException e) {
            // On a read failure imageByteArray, the preview and the box keep any earlier state.
            e.printStackTrace();
            showError(getString(R.string.generalError));
        }
    }

    private void showError(String message) {
        // All errors share the one text view at the top, and scrolling there brings the message
        // into view.
        errorMessagesTxt.setText(message);
        scroll.scrollTo(0, 0);
    }
}
