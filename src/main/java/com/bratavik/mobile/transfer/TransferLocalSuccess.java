/*
 * Shows the result of a local transfer after it is confirmed and, on success, uploads an attached
 * image. onCreate reads the confirmation response, the confirmation request and several string
 * extras from the launching intent. It fills the summary, beneficiary and charges views and wires
 * the toggle, done and screenshot buttons. When the error code is "0" it parses a reference key
 * from the message, and if the attachment flag is set, sendAttachment loads the image bytes into
 * imageAttachment and calls sendImg to post them. takeScreenshot and onRequestPermissionsResult
 * share request code 2, and both back and done lead to the dashboard.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.UploadImgReqDT;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the view handles and upload state for one result screen; onCreate has to run before
 * anything else, since the listeners, sendAttachment and sendImg all read fields it assigns.
 */
public class TransferLocalSuccess extends TemplateMng {

    private LinearLayout beefDetailIsHideLay;
    private LinearLayout beefDetailIsShowLay;
    private IButton showBenDetailsBtn;
    private IButton captureScreenBtn;
    private IButton doneBtn , showDetailsChargesBtn;
    private LinearLayout showDetailsChargesLay;
    private TextView referanceNumberTV;
    private static final String TAG = "TransferLocalSuccess";
    /**
     * Reference key parsed from the server message in onCreate; it stays null when the message has
     * nothing after a "999" marker, and sendAttachment passes it on to sendImg.
     */
    String refKey;
    private LinearLayout attachLay;
    private ImageView imageViewAtta;
    /**
     * Image bytes taken from the imgByteArray extra by sendAttachment and read again by sendImg as
     * the upload payload, so sendAttachment must set it before the request is built; it is null
     * when the extra is absent.
     */
    private byte[] imageAttachment;
    /**
     * Rows for the exchange rate and the target amount, always shown or hidden together depending
     * on whether the rate text is "1".
     */
    private LinearLayout exhangeRateLay;
    private LinearLayout targetAmtLay;

    public TransferLocalSuccess() {
        // Passes this screen's layout and page title resources to TemplateMng.
        super(R.layout.transfer_local_succ_activity, R.string.Page_title_local_trans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The response supplies the debit account, amounts, rate and charges, while the request
        // supplies the beneficiary fields and the credit account; both are cast from serializable
        // extras, so the sender must store objects of exactly these types under these keys.
        TransLocalConfRespDT transLocalConfRespDT = (TransLocalConfRespDT) getIntent().getSerializableExtra("TraDTs");
        TransLocalConfReqDT transLocalConfReqDT = (TransLocalConfReqDT) getIntent().getSerializableExtra("reqTransferDT");

        referanceNumberTV = (TextView) findViewById(R.id.referanceNumberTV);
        final LinearLayout referanceNumberLay = (LinearLayout) findViewById(R.id.referanceNumberLay);

        final TextView errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        // The server message is shown on every outcome; only its colour, the reference row and the
        // upload depend on the error code.
        String errorMeesage = getIntent().getStringExtra("errorMessage");
        errorMessagesTxt.setText(errorMeesage);

        //ERROR DETECT
        String errorCode = getIntent().getStringExtra("errorCode");
        // Only the code "0", compared without case, counts as success: it tints the message, shows
        // the reference row, parses the key and may start the upload. Any other code leaves the
        // message in its default colour, the reference row as the layout declares it, and sends
        // nothing.
        if (errorCode.equalsIgnoreCase("0")) {

            errorMessagesTxt.setTextColor(getColor(R.color.myAccentColor));
            referanceNumberLay.setVisibility(View.VISIBLE);


            // parsing the referance number
            if (errorMeesage != null && !errorMeesage.equals("")) {

                // The reference is the text after the first "999" marker, with the marker put
                // back. For example "Done 999123" splits into "Done " and "123", giving refKey
                // "999123"; with a second marker, as in "a999b999c", only "b" is kept and the key
                // becomes "999b".
                String[] splitErrorMsg = errorMeesage.split("999");
                // With no marker, or nothing after it, the reference row is hidden and refKey
                // stays null.
                if (splitErrorMsg.length > 1 && splitErrorMsg[1] != null && !splitErrorMsg[1].equals("")) {
                    {
                        // An empty ReferenceKey extra falls back to refKey. The text put into
                        // referanceNumberTV here, not refKey, is what sendImg later sends, so this
                        // has to happen before sendAttachment is called below.
                        refKey = "999" + splitErrorMsg[1];

                        // use the reference key from the intent if one was given
                        if (getIntent().hasExtra("ReferenceKey") && getIntent().getStringExtra("ReferenceKey") != null)
                            referanceNumberTV.setText(getIntent().getStringExtra("ReferenceKey").equals("") ? refKey : getIntent().getStringExtra("ReferenceKey"));
                        else
                            referanceNumberTV.setText(refKey);
                    }
                } else
                    referanceNumberLay.setVisibility(View.GONE);

            } else
                referanceNumberLay.setVisibility(View.GONE);

            // send attachment if success
            if (getIntent().getExtras().getBoolean("attachmentCB"))
                sendAttachment(transLocalConfReqDT);

        }


        //From Account && total amount && currency TEXT
        final TextView fromAccountLayTxt = (TextView) findViewById(R.id.fromAccountLay);
        // From here on the views are filled on both outcomes, so the two serialized objects are
        // needed even when the transfer failed.
        fromAccountLayTxt.setText(transLocalConfRespDT.getDebitIbanBban());

        final TextView amountTViewTxt = (TextView) findViewById(R.id.amountTView);
        // The formatted amount is trimmed before display; a null value is passed through
        // unchanged.
        amountTViewTxt.setText(transLocalConfRespDT.getTransferAmountFormatted() != null ? transLocalConfRespDT.getTransferAmountFormatted().trim() : transLocalConfRespDT.getTransferAmountFormatted());

        final TextView currencyTViewTxt = (TextView) findViewById(R.id.currencyTView);
        currencyTViewTxt.setText(transLocalConfRespDT.getTransferCurrencyDescription());


        //Transfer Type MNG
        final TextView transferTypeTV = (TextView) findViewById(R.id.transferTypeTV);
        // show ach type and ach msg
        if (getIntent().getStringExtra("traType").equals("105"))
            transferTypeTV.setText(R.string.ACH_type);
        else
            transferTypeTV.setText(R.string.SWIFT_Type);

        // show ach type and ach msg
        final TextView transferTypeHint = (TextView) findViewById(R.id.transferTypeHint);
        // A missing ACH message becomes an empty hint rather than null.
        transferTypeHint.setText(getIntent().getStringExtra("errorMessageACH") != null ? getIntent().getStringExtra("errorMessageACH") : "");


        final TextView exchangeReteTV = (TextView) findViewById(R.id.exchangeReteTV);
        exchangeReteTV.setText(transLocalConfRespDT.getExchangeRate());

        final TextView equivalentAmountTVTxt = (TextView) findViewById(R.id.equivalentAmountTV);
        // The equivalent amount row shows the total pay amount, and it, the total charges and the
        // debited total below all use the payment currency description.
        equivalentAmountTVTxt.setText(transLocalConfRespDT.getTotalPayAmnt());

        final TextView totalChargesTVTxt = (TextView) findViewById(R.id.totalChargesTV);
        totalChargesTVTxt.setText(transLocalConfRespDT.getTotalCharges());

        final TextView totalDebitedChargesTVTxt = (TextView) findViewById(R.id.totalDebitedChargesTV);
        totalDebitedChargesTVTxt.setText(transLocalConfRespDT.getTotalDebitAmount());

        final TextView equivalentAmountCurrTxt = (TextView) findViewById(R.id.equivalentAmountCurr);
        equivalentAmountCurrTxt.setText(transLocalConfRespDT.getPaymentCurrencyDescription());

        final TextView totalChargesCurrTxt = (TextView) findViewById(R.id.totalChargesCurr);
        totalChargesCurrTxt.setText(transLocalConfRespDT.getPaymentCurrencyDescription());

        final TextView totalDebitedChargesCurrTxt = (TextView) findViewById(R.id.totalDebitedChargesCurr);
        totalDebitedChargesCurrTxt.setText(transLocalConfRespDT.getPaymentCurrencyDescription());


        // Charge type, purpose, narrative and payment details arrive as ready-made descriptions in
        // the intent, not from the two transfer objects.
        final TextView chargeTypeTVTxt = (TextView) findViewById(R.id.chargeTypeTV);
        chargeTypeTVTxt.setText(getIntent().getStringExtra("chargeTypeDesc"));

        final TextView transferPurposeTViewTxt = (TextView) findViewById(R.id.transferPurposeTView);
        transferPurposeTViewTxt.setText(getIntent().getStringExtra("transferPurposeDesc"));

        final TextView senderNarrativeTxtTxt = (TextView) findViewById(R.id.senderNarrativeTxt);
        senderNarrativeTxtTxt.setText(getIntent().getStringExtra("sourceNarr"));

        final TextView paymentDetailsTxtTxt = (TextView) findViewById(R.id.paymentDetailsTxt);
        paymentDetailsTxtTxt.setText(getIntent().getStringExtra("paymentDetails"));


        //-------------------------------------------------------
        //BENEFICIARY DETAILS

        final TextView benefNameTxt = (TextView) findViewById(R.id.benefName);
        benefNameTxt.setText(transLocalConfReqDT.getBeneficiaryName());

        final TextView benefAccountIBANTxt = (TextView) findViewById(R.id.benefAccountIBAN);
        // The credit account passes through MyBase.decode before display, here and again in the
        // expanded beneficiary view.
        benefAccountIBANTxt.setText(MyBase.decode(transLocalConfReqDT.getCreditAccount()));


        final TextView benefNameTxtTV = (TextView) findViewById(R.id.benefNameTV);
        // Name and account are set twice because the collapsed and the expanded beneficiary
        // layouts each hold their own copy.
        benefNameTxtTV.setText(transLocalConfReqDT.getBeneficiaryName());

        final TextView benefNickNameTxt = (TextView) findViewById(R.id.benefNickNameTV);
        benefNickNameTxt.setText(transLocalConfReqDT.getBeneficiaryNickName());

        final TextView benefAccountIBANTxtTV = (TextView) findViewById(R.id.benefAccountIBANTV);
        benefAccountIBANTxtTV.setText(MyBase.decode(transLocalConfReqDT.getCreditAccount()));

        final TextView beneficiaryTypeTVTxt = (TextView) findViewById(R.id.beneficiaryTypeTV);
        beneficiaryTypeTVTxt.setText(getIntent().getStringExtra("benCutDesc"));

        final TextView benefAddressTVTxt = (TextView) findViewById(R.id.benefAddressTV);
        benefAddressTVTxt.setText(transLocalConfReqDT.getBeneficiaryAddress());

        final TextView benefBankNameTVTxt = (TextView) findViewById(R.id.benefBankNameTV);
        benefBankNameTVTxt.setText(transLocalConfReqDT.getBeneficiaryBankName());

        final TextView swiftCodeTVTxt = (TextView) findViewById(R.id.swiftCodeTV);
        swiftCodeTVTxt.setText(transLocalConfReqDT.getBeneficiaryBicCode());


        //-------------------------------------------------------
        //TRANS CHARGES

        final TextView bankCommissionTVTxt = (TextView) findViewById(R.id.bankCommissionTV);
        // Each charge line takes its amount from the response and its currency from the charge
        // currency description, a separate field from the payment currency used in the summary.
        bankCommissionTVTxt.setText(transLocalConfRespDT.getBankCommisionCharges());

        final TextView exchangeChargesTVTxt = (TextView) findViewById(R.id.exchangeChargesTV);
        exchangeChargesTVTxt.setText(transLocalConfRespDT.getExchangeCharges());

        final TextView exchangePermitChargesTVTxt = (TextView) findViewById(R.id.exchangePermitChargesTV);
        exchangePermitChargesTVTxt.setText(transLocalConfRespDT.getExchangePermitCharges());

        final TextView postageTelexChargesTVTxt = (TextView) findViewById(R.id.postageTelexChargesTV);
        postageTelexChargesTVTxt.setText(transLocalConfRespDT.getPostTelexCharges());

        final TextView stampsChargesTVTxt = (TextView) findViewById(R.id.stampsChargesTV);
        stampsChargesTVTxt.setText(transLocalConfRespDT.getStampsCharges());

        final TextView swiftChargesTVTxt = (TextView) findViewById(R.id.swiftChargesTV);
        swiftChargesTVTxt.setText(transLocalConfRespDT.getSwiftCharges());

        final TextView correspondingChargesTVTxt = (TextView) findViewById(R.id.correspondingChargesTV);
        correspondingChargesTVTxt.setText(transLocalConfRespDT.getCorrespondingCharges());

        final TextView VATChargesTVTxt = (TextView) findViewById(R.id.VATChargesTV);
        VATChargesTVTxt.setText(transLocalConfRespDT.getVatCharges());

        final TextView peroidTransTVTxt = (TextView) findViewById(R.id.peroidTransTV);
        // The period row shows the same total charges value as the summary total.
        peroidTransTVTxt.setText(transLocalConfRespDT.getTotalCharges());

        final TextView bankCommissionCurrTxt = (TextView) findViewById(R.id.bankCommissionCurr);
        bankCommissionCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView exchangeChargesCurrTxt = (TextView) findViewById(R.id.exchangeChargesCurr);
        exchangeChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView exchangePermitChargesCurrTxt = (TextView) findViewById(R.id.exchangePermitChargesCurr);
        exchangePermitChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView postageTelexChargesCurrTxt = (TextView) findViewById(R.id.postageTelexChargesCurr);
        postageTelexChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView stampsChargesCurrTxt = (TextView) findViewById(R.id.stampsChargesCurr);
        stampsChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView swiftChargesCurrTxt = (TextView) findViewById(R.id.swiftChargesCurr);
        swiftChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView correspondingChargesCurrTxt = (TextView) findViewById(R.id.correspondingChargesCurr);
        correspondingChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView VATChargesCurrTxt = (TextView) findViewById(R.id.VATChargesCurr);
        VATChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());

        final TextView totalTransChargesCurrTxt = (TextView) findViewById(R.id.totalTransChargesCurr);
        totalTransChargesCurrTxt.setText(transLocalConfRespDT.getChargeCurrencyDescription());


        // hide exchange rate and target amount lay if the exchange rate equals 1
        exhangeRateLay = findViewById(R.id.exhangeRateLay);
        targetAmtLay = findViewById(R.id.targetAmtLay);
        // The rate is trimmed and compared as text: " 1 " hides both rows, while "1.0" or "1.00"
        // keeps them visible.
        if (transLocalConfRespDT.getExchangeRate().trim().equals("1")) {
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        } else {
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }


        beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);

        showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two beneficiary layouts work as a pair, one collapsed and one expanded; each
                // click swaps them and sets the matching button image. If neither is visible the
                // click changes nothing.
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);

                    Drawable img = getResources().getDrawable(R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(img);
                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);

                    Drawable img = getResources().getDrawable(R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(img);
                }
            }
        });

        showDetailsChargesLay = (LinearLayout) findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = (IButton) findViewById(R.id.showDetailsCharges);
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are handled; the image set on hiding and on showing
                // mirrors the one used for the beneficiary toggle.
                if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {
                    showDetailsChargesLay.setVisibility(View.GONE);

                    Drawable img = getResources().getDrawable(R.drawable.img_hide_details);
                    showDetailsChargesBtn.setBackground(img);
                } else if (showDetailsChargesLay.getVisibility() == View.GONE) {
                    showDetailsChargesLay.setVisibility(View.VISIBLE);

                    Drawable img = getResources().getDrawable(R.drawable.img_show_details);
                    showDetailsChargesBtn.setBackground(img);
                }
            }
        });


        doneBtn = (IButton) findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done reuses the back handling, so both paths end on the dashboard.
                onBackPressed();
            }
        });

        captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(v);
            }
        });


    }


    // send attachment
    private void sendAttachment(TransLocalConfReqDT transLocalConfReqDT) {
        // The flag is checked again here, so a call when the attachmentCB extra is not true does
        // nothing.
        if (getIntent().getExtras().getBoolean("attachmentCB")) {
            attachLay = findViewById(R.id.AttachLay);
            imageViewAtta = findViewById(R.id.ImageViewAtta);


            imageAttachment = getIntent().getExtras().getByteArray("imgByteArray");
            // Without image bytes the preview row is hidden, but the upload below still runs with
            // a null payload.
            if (imageAttachment != null) {
                Bitmap imageMap = BitmapFactory.decodeByteArray(imageAttachment, 0, imageAttachment.length);
                imageViewAtta.setImageBitmap(imageMap);
            } else
                attachLay.setVisibility(View.GONE);

            // get customer number
            SessionManager sessionManager = new SessionManager(this);
            // The customer number comes from the stored session, not from the intent.
            HashMap<String, String> user = sessionManager.getSessionDetails();

            // A missing credit account is sent as an empty string.
            String benAccountID = transLocalConfReqDT.getCreditAccount() == null ? "" : transLocalConfReqDT.getCreditAccount();
            //generate attID
            String attIDFormat = "yyyyMMdd_HHmmss";
            // The attachment ID is the customer number, an underscore and a yyyyMMdd_HHmmss
            // timestamp; Locale.US keeps the digits ASCII whatever the device language, and two
            // uploads by one customer in the same second get the same ID.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(attIDFormat, Locale.US);
            String timestampDate = simpleDateFormat.format(new Date());

            String customerNumberValue = user.get("customerNumber");
            String nextAttValue = customerNumberValue + "_" + timestampDate;

            // send attach
            String endpointUrl = "/u/oracle/bank/spool/";
            // The fixed path goes into the request body as its path field via
            // UploadImgReqDT.setPath; it is not the HTTP endpoint of the call.
            sendImg(customerNumberValue, benAccountID, refKey, nextAttValue, endpointUrl);
        }
    }

    public void takeScreenshot(View vew) {
        // From API 30 the capture runs without asking for storage permission; on older versions it
        // runs only once WRITE_EXTERNAL_STORAGE is granted, otherwise a request with code 2 is
        // made and onRequestPermissionsResult completes the capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(TransferLocalSuccess.this, getApplicationContext());
            // The button's sound effects are switched on after each capture.
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else if (ContextCompat.checkSelfPermission(TransferLocalSuccess.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TransferLocalSuccess.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            ResourceUtility.takeScreenshot(TransferLocalSuccess.this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 2 matches the request made in takeScreenshot; every other code goes to the
        // superclass.
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted. Continue the action or workflow
                // in your app.
                ResourceUtility.takeScreenshot(TransferLocalSuccess.this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);

            } else {
                // A denied or cancelled request only shows a toast; the screenshot is not retried.
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            // Handle other permissions
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the dashboard starts with NEW_TASK and CLEAR_TOP, so an
        // existing dashboard in the task comes forward with the activities above it closed, and
        // this screen finishes.
        super.onBackPressed();
        Intent goToDashboard = new Intent(this, MainDashboard.class);
        goToDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToDashboard);
        finish();
    }


    public void sendImg(String customerNumberValue, String benAccountID, String refNumber, String nextAttValue, String endpointUrl) {
        // The progress dialog shown here is hidden only in the two callbacks below, so it stays up
        // until the call either answers or fails.
        showGIFDialog(TransferLocalSuccess.this);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();


        // A new client and Retrofit instance is built for each upload. The logging interceptor
        // records nothing.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.bratavik.mobile.common.MyRetrofit.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        RestApi uploadIMG = retrofit.create(RestApi.class);

        // The body carries the bytes held in imageAttachment, the generated attachment ID, the
        // path, and the customer and account numbers with null turned into empty strings.
        UploadImgReqDT uploadImgReqDT = new UploadImgReqDT();
        uploadImgReqDT.setByteImgArray(imageAttachment);
        uploadImgReqDT.setNextAttID(nextAttValue);
        uploadImgReqDT.setPath(endpointUrl);
        uploadImgReqDT.setCustomerNo(customerNumberValue == null ? "" : customerNumberValue);
        uploadImgReqDT.setAccountNo(benAccountID == null ? "" : benAccountID);
        // The reference sent is the text currently in referanceNumberTV, which may be the
        // ReferenceKey extra instead of refKey; when the reference row was hidden it is whatever
        // text the view already holds.
        uploadImgReqDT.setRefNum(referanceNumberTV.getText().toString());

        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so they can hide the dialog and show toasts directly.
        Call<String> call = uploadIMG.uploadImagesAttach(uploadImgReqDT);
        // Both callbacks hide the progress dialog. A failure or an unsuccessful response is shown
        // to the user, and the screen otherwise stays as it is.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideDialog();
                // Only a status outside 200 to 299 shows the general error; a successful body is
                // not inspected.
                if (!response.isSuccessful())
                    Toast.makeText(TransferLocalSuccess.this, R.string.generalError, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideDialog();
                Toast.makeText(TransferLocalSuccess.this, R.string.generalError, Toast.LENGTH_LONG).show();
            }
        });

    }


}
