/*
 * Runs the local-transfer form screen. It collects a debit account, beneficiary, amount, currency,
 * charge type, purpose, sender narrative and an optional photo attachment, then sends a
 * confirmation request. At creation it starts two background calls. One fetches a security-code
 * value that decides which sender-narrative input is shown, and the other fetches the currency
 * list for the spinner. Choices made in other activities come back through onActivityResult, keyed
 * by request code, and are held in fields. The confirm button checks those fields, copies the
 * inputs into string fields, and calls localConfirmNew. That method builds the request and, on a
 * success code, opens TransferLocalConf with the request, the response and the form values.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.bratavik.mobile.adapter.MyCurrencyListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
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

public class TransferLocal extends TemplateMng {

    private static final String TAG = "TransferLocal";
    /**
     * remInfoDef picks the payment-details length limit during validation: "0" allows 65
     * characters and any other value allows 135. chargeTypeDesc and chargeTypeCode are set from
     * the charge-type spinner row and sent with the request.
     */
    private String remInfoDef = "", currencyCode = "", chargeTypeDesc = "", chargeTypeCode = "";
    /**
     * Read by the clear button: while true, the restarted screen receives the current
     * beneficiaryDT again.
     */
    private boolean fromBeneficiaryDetails = true;
    private TextInputEditText amountTView, paymentDetailsTxt, senderNarrativeTxt;
    private Spinner currencyList, senderNarSpinner;
    private IButton localTransferBtn, clearBtn;
    private TextInputLayout amountLayout;
    private AccountBox accountLay;
    private AccountDT accountDT;
    private TextView transferPurposeTView, beneficiaryNameITextView, beneficiaryNumberITextView, errorMessagesTxt;
    private ArrayList<TextTabAllParamsDT> chargeType, narrativeList;
    private BeneficiaryDT beneficiaryDT;
    private List<CurrencyTransDT> CustomCurrencyListView;
    /**
     * traType is sent as the transfer type unchanged and also passed to the confirmation screen.
     */
    String traType = "105", paymentDetailsStr, senderNarrativeStr;
    private String accountNumberStr, purposeDesc, amountStr;
    private CheckBox saveBenef, attachmentCB;
    private boolean saveBenefCheckInt;
    private LinearLayout senderNarrSpinnerLayout, senderNarrETLayout;
    private TransLocalConfReqDT transferDT;
    /**
     * Holds saveBenef.getVisibility(), so 0 (View.VISIBLE) means the save-beneficiary checkbox was
     * showing when confirm was pressed.
     */
    private int saveBenefInt;
    /**
     * secCodeRemark stays null until getSecCode succeeds; "1" switches the sender narrative to the
     * spinner (narrCode/narrDesc), anything else to the free-text field.
     */
    private String purposeCode, secCodeRemark, narrDesc, narrCode;
    private ScrollView scroll;
    private ImageView ImageViewAtta;
    /**
     * JPEG bytes of the rotated and resized attachment; required when attachmentCB is checked and
     * forwarded to the confirmation screen.
     */
    private byte[] imageByteArray;
    private File photoFile;
    /**
     * Keeps a "file:"-prefixed path so getCaptureImageOutputUri can turn it straight into a file
     * Uri with Uri.parse.
     */
    private String mCurrentPhotoPath;
    private ImageButton addAttachmentBTN;
    /**
     * A single request code for the chooser, so camera captures and gallery picks both land in the
     * same onActivityResult branch.
     */
    private final int GET_FROM_GALLERY = 666;

    /**
     * Hands the screen's layout and title resources to TemplateMng.
     */
    public TransferLocal() {
        super(R.layout.transfer_local_activity, R.string.Page_title_local_trans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before any view is looked up. This works because Retrofit delivers Android
        // callbacks on the main thread after onCreate returns, and by then the narrative layouts
        // it toggles have been assigned.
        getSecCode();
        beneficiaryDT = new BeneficiaryDT();
        accountDT = new AccountDT();
        transferDT = new TransLocalConfReqDT();
        // Cleared so the camera intent only gets an EXTRA_OUTPUT target once createImageFile has
        // made a fresh file.
        photoFile = null;



        // Starts empty so the currency listener's size check skips lookups until the service
        // response replaces this list.
        CustomCurrencyListView = new ArrayList<>();

        scroll = (ScrollView) findViewById(R.id.Scroll);

        accountLay = findViewById(R.id.fromAccountLay);
        accountLay.setArrowImageView(this.getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountLay.setHint(this.getString(R.string.selectAccountNumber));

        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);


        accountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 returns an AccountDT in the "DT" extra, which fills accountLay
                // and accountDT in onActivityResult.
                Intent ListActivity = new Intent(TransferLocal.this, AccountsList.class);
                ListActivity.putExtra("Link", "newTransfers/getLocalAccounts");
                ListActivity.putExtra("Method", "localTransfersAccounts");
                startActivityForResult(ListActivity, 100);
            }
        });

        // Like getSecCode, the response arrives after onCreate finishes, so currencyList is
        // assigned before the callback sets its adapter.
        getCurrencyForLocalTransfer();

        // A caller can preset the debit account and currency; only the display texts and
        // currencyCode are filled here, and accountDT stays as the empty instance.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            accountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            accountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            currencyCode = getIntent().getStringExtra("currencyCode");
        }

        amountTView = (TextInputEditText) findViewById(R.id.amountTView);

        amountLayout = (TextInputLayout) findViewById(R.id.amountLayout);
        currencyList = (Spinner) findViewById(R.id.currencyList);

        currencyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // The adapter is built from this same list in the currency callback, so a spinner
                // position indexes the matching CurrencyTransDT.
                if (CustomCurrencyListView != null && CustomCurrencyListView.size() > 0) {

                    CurrencyTransDT obj = CustomCurrencyListView.get(position);
                    currencyCode = obj.getCurrCode();

                }

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        beneficiaryNameITextView = (TextView) findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberITextView = (TextView) findViewById(R.id.beneficiaryNumberTextView);

        ((RelativeLayout) findViewById(R.id.beneficiaryLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 returns the chosen beneficiary, hides saveBenef, and fills the
                // name and number views.
                Intent i = new Intent(TransferLocal.this, Beneficiaries.class);
                i.putExtra("beneficiaryType", "4");
                i.putExtra("ChoseBeneficiary", true);
                startActivityForResult(i, 10);
            }
        });


        IButton addBeneficiaryBtn = (IButton) findViewById(R.id.addBeneficiaryBtn);
        addBeneficiaryBtn.setBackground(ContextCompat.getDrawable(TransferLocal.this, R.drawable.ic_open_folder));

        addBeneficiaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as tapping the beneficiary row, so both entry points share the
                // request-code 10 handling.
                Intent i = new Intent(TransferLocal.this, Beneficiaries.class);
                i.putExtra("beneficiaryType", "4");
                i.putExtra("ChoseBeneficiary", true);
                startActivityForResult(i, 10);
            }
        });


        saveBenef = (CheckBox) findViewById(R.id.saveBenef);

        // Loads table "120" from the local database, with the prompt text passed as the second
        // argument; the spinner shows rows in list order.
        chargeType = ReadFromDB.getTextTabList("120", getResources().getString(R.string.selectChargeType));
        Spinner chargeTypeList = (Spinner) findViewById(R.id.chargeTypeList);
        chargeTypeList.setAdapter(new MyTextTabListAdapter(this, chargeType));
        chargeTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Description and code are both kept: the code goes into the request and the
                // description is shown on the confirmation screen.
                TextTabAllParamsDT obj = chargeType.get(position);
                chargeTypeDesc = obj.getDescription();
                chargeTypeCode = obj.getTabEnt();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        transferPurposeTView = (TextView) findViewById(R.id.transferPurposeTView);

        ((RelativeLayout) findViewById(R.id.transferPurposeLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferLocal.this, TransferPurpose.class);
                startActivityForResult(intent, 60);
            }
        });

        senderNarrETLayout = (LinearLayout) findViewById(R.id.senderNarEditTextLayout);
        senderNarrSpinnerLayout = (LinearLayout) findViewById(R.id.senderNarSpinnerLayout);

        senderNarrativeTxt = (TextInputEditText) findViewById(R.id.senderNarrativeTxt);

        // Loads table "654" for the sender-narrative spinner, which is only visible when
        // secCodeRemark is "1".
        narrativeList = ReadFromDB.getTextTabList("654", getResources().getString(R.string.senderNarrativeManditory));

        senderNarSpinner = (Spinner) findViewById(R.id.senderNarSpinner);
        senderNarSpinner.setAdapter(new MyTextTabListAdapter(this, narrativeList));

        senderNarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                TextTabAllParamsDT obj = narrativeList.get(position);
                narrCode = obj.getTabEnt();

                // A row with a null code also clears narrDesc, so the description never survives
                // from a previously selected row.
                if (narrCode != null) {
                    narrDesc = obj.getDescription();
                } else {
                    narrDesc = "";
                }

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        paymentDetailsTxt = (TextInputEditText) findViewById(R.id.paymentDetailsTxt);
        // Opening from beneficiary details preloads the beneficiary the same way request code 10
        // would, but saveBenef keeps its layout visibility.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addBeneFromDetais") && getIntent().getSerializableExtra("DT") != null) {
            fromBeneficiaryDetails = true;
            beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
            beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
            beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
        }


        ///attachment

        attachmentCB = findViewById(R.id.attachmentCB);
        ImageViewAtta = findViewById(R.id.ImageViewAtta);
        addAttachmentBTN = findViewById(R.id.addAttachmentBTN);
        // Tapping the attachment button checks the camera permission first, and only opens the
        // camera/gallery chooser once it is granted.
        addAttachmentBTN.setOnClickListener(view -> getCameraPermission());

        clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing relaunches this activity with CLEAR_TOP instead of resetting fields one
                // by one. While fromBeneficiaryDetails is true, the current beneficiary rides
                // along in "DT" so the fresh form starts with it.
                Intent i = new Intent(TransferLocal.this, TransferLocal.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (fromBeneficiaryDetails) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DT", beneficiaryDT);
                    i.putExtra("beneficiaryType", 4);
                    i.putExtra("addBeneFromDetais", true);
                    i.putExtras(bundle);
                }
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            }
        });

        localTransferBtn = findViewById(R.id.localTransferConf);
        localTransferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure, which is written to
                // errorMessagesTxt; most failures also scroll to the top where that text sits.
                if (accountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                if (beneficiaryNameITextView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                if (amountTView.getText().length() <= 0) {

                    amountLayout.setError(getResources()
                            .getString(R.string.transferAmountMandatory));
                    amountTView.setFocusable(true);
                    amountTView.requestFocus();

                    return;
                }

                // Clears any earlier amount error once an amount is present, so a later failure in
                // another check does not leave it shown.
                amountLayout.setError("");


                // chargeTypeCode starts as an empty string, so this only rejects a null taken from
                // the selected row's getTabEnt().
                if (chargeTypeCode == null) {
                    errorMessagesTxt.setText(R.string.chargeTypeMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // purposeCode is only set from the request-code 60 result, so a purpose must have
                // been picked in TransferPurpose.
                if (purposeCode == null) {
                    errorMessagesTxt.setText(R.string.transferPurposeMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // Example: with remInfoDef "0", a 70-character payment detail is rejected (over
                // 65); with any other value it passes, since the limit is 135.
                if (remInfoDef.equalsIgnoreCase("0")) {
                    if (paymentDetailsTxt.getText().length() > 65) {
                        errorMessagesTxt.setText(R.string.payment_details_length);
                        paymentDetailsTxt.requestFocus();
                        return;
                    }

                } else {
                    if (paymentDetailsTxt.getText().length() > 135) {
                        errorMessagesTxt.setText(R.string.payment_details_length);
                        paymentDetailsTxt.requestFocus();
                        return;
                    }
                }

                // The narrative code is only required when the spinner mode is active; in
                // free-text mode an empty narrative is allowed.
                if ("1".equals(secCodeRemark)) {
                    if (narrCode == null || narrCode.equals("")) {
                        errorMessagesTxt.setText(R.string.selectSenderNarrative);
                        return;
                    }
                }

                // A checked attachment box needs image bytes; picking an image checks the box
                // itself, but the user can also check it by hand.
                if (attachmentCB.isChecked()) {
                    if (imageByteArray == null || imageByteArray.length <= 0) {
                        errorMessagesTxt.setText(R.string.attachmentMandatory);
                        scroll.scrollTo(0, 0);
                        return;
                    }
                }

                // The inputs are copied into fields because localConfirmNew reads these fields,
                // not the views.
                accountNumberStr = accountLay.getAccountNumberTView().toString();
                amountStr = amountTView.getText().toString();
                // Captured here because onActivityResult toggles this visibility: GONE after a
                // picker beneficiary (code 10), VISIBLE after code 20.
                saveBenefInt = saveBenef.getVisibility();
                saveBenefCheckInt = saveBenef.isChecked();
                paymentDetailsStr = paymentDetailsTxt.getText().toString();

                // In spinner mode the narrative description is sent; otherwise the typed text is.
                if ("1".equals(secCodeRemark)) {
                    senderNarrativeStr = narrDesc;
                } else {
                    senderNarrativeStr = senderNarrativeTxt.getText().toString();

                }

                localConfirmNew();


            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so earlier selections stay as they were.
        if (resultCode == RESULT_OK) {

            // Requests 10, 20 and 100 need a "DT" extra. A result without one falls through
            // without changing anything.
            if (requestCode == 10 && data.getSerializableExtra("DT") != null) {
                saveBenef.setVisibility(View.GONE);
                beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());

            } else if (requestCode == 20 && data.getSerializableExtra("DT") != null) {
                // Same as request 10 except saveBenef becomes visible, which makes localConfirmNew
                // send newBenfFlag "1".
                saveBenef.setVisibility(View.VISIBLE);
                beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
            } else if (requestCode == 60) {
                // The purpose code is what validation checks; the description is only shown and
                // forwarded.
                purposeCode = data.getStringExtra("purposeCode");
                purposeDesc = data.getStringExtra("purpose");
                transferPurposeTView.setText(purposeDesc);
            } else if (requestCode == 100 && data.getSerializableExtra("DT") != null) {
                // Replaces accountDT and updates the displayed name and number, which validation
                // and the request read later.
                accountDT = (AccountDT) data.getSerializableExtra("DT");
                accountLay.setAccountNameTView(accountDT.getDesEng());
                accountLay.setAccountNumberTView(accountDT.getAccountNumber());
            }

            // Checked separately from the chain above, since request code 666 matches none of 10,
            // 20, 60 or 100.
            if (requestCode == GET_FROM_GALLERY) {

               // Resolves to the camera's output file when the result carries no data Uri,
               // otherwise to the Uri the gallery app returned.
               Uri imageUri = getPickImageResultUri(data);
                Bitmap bitmap = null;

                try {

                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    try {
                        ExifInterface ei = null;
                            // Orientation is read from the same image URI the bitmap was loaded
                            // from, whether it came from the camera or a gallery app.
                            try (InputStream exifStream = getContentResolver().openInputStream(imageUri)) {
                                ei = new ExifInterface(exifStream);
                            }

                        // A missing orientation tag yields 0, which matches no case, so the bitmap
                        // is used unrotated; only 90, 180 and 270 are corrected.
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        switch (orientation) {

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break;
                        }


                        // Resizing runs after rotation so the aspect ratio is taken from the
                        // upright image. For example, a 4000x3000 photo rotated 90 degrees becomes
                        // 3000x4000 and then 750x1000.
                        bitmap = getResizedBitmap(bitmap, 1000);
                        ImageViewAtta.setImageBitmap(bitmap);
                        attachmentCB.setChecked(true);


                        // Re-encoded at JPEG quality 100; these bytes are what validation checks
                        // and what the confirmation screen receives.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        imageByteArray = stream.toByteArray();

                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));
                    }


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));
                } catch (IOException e) {
                    e.printStackTrace();
                    CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));
                }
            }
        }
    }


    /**
     * Builds the confirmation request from the fields captured by the confirm button, then calls
     * "newTransfers/confirmTransfer" asynchronously with the loading dialog shown. On error code
     * "0" it opens TransferLocalConf; other codes show the server message in errorMessagesTxt.
     */
    private void localConfirmNew() {
        showGIFDialog(this);
        SessionManager session = new SessionManager(TransferLocal.this);
        HashMap<String, String> user = session.getSessionDetails();

        // Only the debit account, amount and credit account go through MyBase.encode; names, codes
        // and narratives are set as plain values.
        transferDT.setBranchCode(user.get("branchCode"));
        transferDT.setDebitAccount(MyBase.encode(accountNumberStr));
        transferDT.setTransferCurrency(currencyCode);
        transferDT.setTransferAmount(MyBase.encode(amountStr));
        transferDT.setTraType(traType);
        // saveBenefInt 0 is View.VISIBLE, so a beneficiary whose save checkbox was showing is sent
        // as new ("1"); a hidden (GONE, 8) checkbox sends "0".
        if (saveBenefInt == 0) {
            transferDT.setNewBenfFlag("1");
        } else {
            transferDT.setNewBenfFlag("0");
        }
        transferDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));
        transferDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
        transferDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());
        if (saveBenefCheckInt) {
            transferDT.setSaveBeneficiary("1");
        } else {
            transferDT.setSaveBeneficiary("0");
        }
        transferDT.setTargetNarr(paymentDetailsStr);
        transferDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        transferDT.setRemarks(paymentDetailsStr);
        transferDT.setChargeType(chargeTypeCode);
        transferDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());
        transferDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        transferDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());
        transferDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        transferDT.setBankBra("");
        transferDT.setFunFlag("1");
        transferDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());
        transferDT.setBeneficiaryCat(beneficiaryDT.getBeneficiaryCat());
        transferDT.setSourceNarr(senderNarrativeStr);
        transferDT.setTraPrps(purposeCode);

        // authMethod's return value replaces transferDT, and that returned object is both sent and
        // later passed on as "transferDT".
        transferDT = (TransLocalConfReqDT) new MyRetrofit(this).authMethod(transferDT, "newTransfers/confirmTransfer", "");

        // *************** Calling Service ************************************

        Call<TransLocalConfRespDT> transferDTCall = MyRetrofit.getInstance().create(this).confirmNew(transferDT);

        // *************** Getting Response ************************************
        transferDTCall.enqueue(new Callback<TransLocalConfRespDT>() {
            @Override
            public void onResponse(Call<TransLocalConfRespDT> call, Response<TransLocalConfRespDT> response) {

                try {
                    // With no body, the loading dialog is closed and a generic error shown;
                    // nothing is navigated.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    }

                    // Success forwards the beneficiary, the raw response and the sent request so
                    // the next screen can show and complete the transfer.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        Intent i = new Intent(TransferLocal.this, TransferLocalConf.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BenDT", beneficiaryDT);
                        bundle.putSerializable("TraDT", response.body());
                        bundle.putSerializable("transferDT", transferDT);

                        i.putExtras(bundle);
                        i.putExtra("chargeTypeDesc", chargeTypeDesc);
                        i.putExtra("currencyCode", currencyCode);
                        i.putExtra("transferAmount", amountTView.getText().toString());
                        i.putExtra("fromAccountNumber", accountLay.getAccountNumberTView().toString());
                        i.putExtra("fromAccountName", accountLay.getAccountNameTView().toString());
                        i.putExtra("transferPurposeCode", purposeCode);
                        i.putExtra("transferPurposeDesc", purposeDesc);
                        i.putExtra("traType", traType);
                        // Image bytes and the flag are only added when the box is checked, so the
                        // next screen sees no attachment extras otherwise.
                        if (attachmentCB.isChecked()){
                            i.putExtra("imgByteArray", imageByteArray);
                            i.putExtra("attachmentCB", attachmentCB.isChecked());

                        }
                        startActivity(i);
                    } else {
                        hideDialog();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                    }

                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransLocalConfRespDT> call, Throwable t) {
                // A network failure leaves the form as is, so the user can retry with the same
                // inputs.
                hideDialog();
                CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);

            }
        });


    }

    /**
     * Asks "newTransfers/getCurrency" for the currencies with mode "1". On error code "0" it
     * replaces CustomCurrencyListView and rebuilds the spinner adapter from it; other codes write
     * the server message into errorMessagesTxt.
     */
    private void getCurrencyForLocalTransfer() {
        showGIFDialog(this);
        SessionManager session = new SessionManager(TransferLocal.this);
        HashMap<String, String> user = session.getSessionDetails();

        CurrencyTransReqDT inqcurReqDTs = new CurrencyTransReqDT();
        inqcurReqDTs.setLang(user.get("language"));
        inqcurReqDTs.setClientId(user.get("clientID"));
        inqcurReqDTs.setCustomerNo(user.get("customerNumber"));
        inqcurReqDTs.setCurrencyMode("1");

        inqcurReqDTs = (CurrencyTransReqDT) new MyRetrofit(this).authMethod(inqcurReqDTs, "newTransfers/getCurrency", "");

        // *************** Calling Service ************************************

        Call<CurrencyTransRespDT> currencyDTCall = MyRetrofit.getInstance().create(this).
                getCurrencyForInternationalTransfer(inqcurReqDTs);

        // *************** Getting Response ************************************
        currencyDTCall.enqueue(new Callback<CurrencyTransRespDT>() {
            @Override
            public void onResponse(Call<CurrencyTransRespDT> call, Response<CurrencyTransRespDT> response) {

                try {
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.responseIsNull));
                        return;
                    }


                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        CurrencyTransRespDT o1 = response.body();
                        // The list is replaced before the adapter is set, so the selection
                        // listener indexes the same list the spinner shows.
                        CustomCurrencyListView = o1.getCurrencyList();

                        currencyList.setAdapter(new MyCurrencyListAdapter(TransferLocal.this, CustomCurrencyListView));
                        hideDialog();
                    } else {
                        hideDialog();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                    }


                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CurrencyTransRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.connectionError));

            }
        });

    }


    /**
     * Fetches security code "3" for function "I11REM50". When it succeeds it stores the value in
     * secCodeRemark and shows either the narrative spinner or the free-text field. It shows no
     * loading dialog.
     */
    private void getSecCode() {
        SessionManager sessionManager = new SessionManager(TransferLocal.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        SecurityCodeReqDT req = new SecurityCodeReqDT();
        req.setSecCodeNum("3");
        req.setLang(userDetails.get("language"));
        req.setClientId(userDetails.get("clientID"));
        req.setFunctionName("I11REM50");
        req = (SecurityCodeReqDT) new MyRetrofit(TransferLocal.this).authMethod(req, "secCode/securityCode", "I11REM50");


        Call<SecurityCodeRespDT> securityCodeRespDTCall = MyRetrofit.getInstance().create(TransferLocal.this).securityCode(req);
        securityCodeRespDTCall.enqueue(new Callback<SecurityCodeRespDT>() {
            @Override
            public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {

                try {
                    // A null body or a non-zero error code leaves secCodeRemark null, and
                    // validation then uses the free-text narrative.
                    if (response.body() == null) {

                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        SecurityCodeRespDT o = response.body();
                        // The value is kept because the confirm button reads it again, both to
                        // require a narrative code and to choose which narrative to send.
                        secCodeRemark = o.getValueSecCode();
                        if (secCodeRemark.equals("1")) {
                            senderNarrSpinnerLayout.setVisibility(View.VISIBLE);
                            senderNarrETLayout.setVisibility(View.GONE);
                        } else {
                            senderNarrSpinnerLayout.setVisibility(View.GONE);
                            senderNarrETLayout.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                // On failure only a dialog is shown; the layouts keep whatever visibility the
                // layout file gives them.
                CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));

            }
        });

    }

    //******************************************Attachments*********************************************************
    //**********************************************************************************************************
    //**********************************************************************************************************

    public void getCameraPermission() {
        // Without the camera permission the system request is made with request code 1, and a
        // rationale toast comes first when Android says one is due.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
            }
            // When a rationale is due, it is shown and the permission is asked for again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            // With the permission granted the chooser opens right away, and its result returns
            // under GET_FROM_GALLERY.
            startActivityForResult(getPickImageChooserIntent(), GET_FROM_GALLERY);
        }
    }

    /**
     * Builds one chooser offering every camera app and every image picker as separate targets.
     * Camera intents get a FileProvider Uri for photoFile so the capture is written where
     * getCaptureImageOutputUri looks.
     */
    public Intent getPickImageChooserIntent() {

        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // File the camera writes the captured image to
        try {
            // If file creation fails, photoFile stays null and camera intents are added without
            // EXTRA_OUTPUT.
            this.photoFile = createImageFile();
        } catch (IOException ex) {
            Log.i(TAG, "IOException");
        }

        // Each matching camera activity gets its own explicit intent so it can appear as its own
        // chooser entry.
        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> intentListImg = packageManager.queryIntentActivities(imageIntent, 0);
        for (ResolveInfo res : intentListImg) {
            Intent intent = new Intent(imageIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (this.photoFile != null) {
                // The FileProvider authority must match the provider declared for this app, or
                // getUriForFile throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(TransferLocal.this, "com.bratavik.ycb.fileprovider", this.photoFile));
            }
            allIntents.add(intent);
        }

        // collect all other intents image browser
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo res : listGallery) {
            Intent it = new Intent(intent);
            it.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            it.setPackage(res.activityInfo.packageName);
            allIntents.add(it);
        }

        // the main intent is the documents UI if present, otherwise the last one in the list
        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        // The documents UI becomes the chooser's main target when present. It is then removed from
        // the list so it does not also appear among the initial intents.
        for (Intent intent2 : allIntents) {
            if (intent2.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent2;
                break;
            }
        }
        // Only the other intents stay, and they go in as EXTRA_INITIAL_INTENTS next to the main
        // one.
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Creates a uniquely named JPEG in the app's external pictures directory and records its path
     * in mCurrentPhotoPath for the camera result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile adds its own unique part between "JPEG_<yyyyMMdd_HHmmss>_" and ".jpg", so
        // two captures in the same second still get distinct files.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The "file:" prefix lets Uri.parse produce a file-scheme Uri later.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Decides whether a chooser result came from the camera or from a picker, and returns the Uri
     * to load the bitmap from.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        // A camera writing to EXTRA_OUTPUT usually returns no data Uri, so null data or a null Uri
        // counts as a camera result; otherwise only the IMAGE_CAPTURE action does.
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Camera results use the saved file path; picker results use the content Uri they
        // returned.
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Returns null when the external pictures directory is unavailable; otherwise it parses the
     * path saved by createImageFile.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (getImage != null) {
            outputFileUri = Uri.parse(mCurrentPhotoPath);
        }
        return outputFileUri;
    }

    /**
     * Rotates through a Matrix with filtering on. At 90 or 270 degrees width and height swap, so
     * 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio; smaller images are
     * scaled up as well, so 500x250 becomes 1000x500 with maxSize 1000.
     */
    static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // Landscape: 4000x3000 gives ratio 1.333, width 1000 and height 750. A square (ratio 1)
        // takes the else branch, so 2000x2000 becomes 1000x1000. Portrait 3000x4000 gives ratio
        // 0.75, height 1000 and width 750.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }





}
