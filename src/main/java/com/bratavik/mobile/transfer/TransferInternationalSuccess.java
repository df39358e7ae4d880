/*
 * Shows the outcome screen of an international transfer, filling its views from the request and
 * response objects and the extra strings passed in the launching Intent. onCreate reads these
 * extras and, when the code is "0", takes a reference number out of the message. It then fills the
 * amount, charge and beneficiary fields and wires the toggles for the beneficiary and charge
 * detail panels. When the attachment flag is set, it shows the attached image and uploads it
 * through sendImg, which reads the imageAttachment field and the refKey set earlier in onCreate,
 * so that work must come first. The capture button saves a screenshot, asking for storage
 * permission first on older Android versions, and leaving the screen returns to the dashboard.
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
 * Inherits showGIFDialog and hideDialog, used by sendImg, from TemplateMng or one of its
 * ancestors, since neither is declared here.
 */
public class TransferInternationalSuccess extends TemplateMng {

    /**
     * The two beneficiary panels are switched so that one becomes visible as the other is hidden;
     * the toggle checks the hide panel first.
     */
    private LinearLayout beefDetailIsHideLay;
    private LinearLayout beefDetailIsShowLay;
    private IButton showBenDetailsBtn;

    private LinearLayout attachLay;
    private ImageView imageViewAtta;

    /**
     * Kept as a field because sendImg reads it directly rather than taking it as a parameter.
     */
    private byte[] imageAttachment;

    private IButton showDetailsChargesBtn;
    private LinearLayout showDetailsChargesLay;

    private LinearLayout exhangeRateLay;
    private LinearLayout targetAmtLay;

    private IButton doneBtn;
    private IButton captureScreenBtn;
    /**
     * Left null unless the code is "0" and the message contains "999" followed by more text;
     * sendImg turns a null into an empty string.
     */
    String refKey ;


    /**
     * Hands the layout and page title resources to the base class, which uses them when the
     * activity is created.
     */
    public TransferInternationalSuccess() {
        super(R.layout.transfer_international_succ_activity, R.string.Page_title_international_trans);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request and response objects arrive as Serializable extras under these keys; both
        // are read below without a null check, so the caller must supply them.
        TransLocalConfRespDT respDT = (TransLocalConfRespDT) this.getIntent().getSerializableExtra("respTraDTs");

        TransLocalConfReqDT reqDT = (TransLocalConfReqDT) this.getIntent().getSerializableExtra("reqTraDTs");

        TextView referenceNumberTV = (TextView) findViewById(R.id.referanceNumberTV);
        LinearLayout referenceNumberLay = (LinearLayout) findViewById(R.id.referanceNumberLay);

        TextView errorMessageTV = (TextView) findViewById(R.id.errorMessagesTxt);
        // The message text is shown whatever the outcome, in the accent colour.
        String errorMessage = this.getIntent().getStringExtra("errorMessage");
        errorMessageTV.setText(errorMessage);
        errorMessageTV.setTextColor(getColor(R.color.myAccentColor));

        // The case-insensitive compare against "0" is the only path that shows the reference row
        // and sets refKey.
        if(this.getIntent().getStringExtra("errorCode").equalsIgnoreCase("0")) {

            errorMessageTV.setTextColor(getColor(R.color.myAccentColor));
            referenceNumberLay.setVisibility(View.VISIBLE);

            // The reference number is taken from the message, starting at "999"
            String[] refParts = errorMessage.split("999");
            // split cuts at every "999", so only the text up to the next occurrence is kept: "Ref
            // 999123" gives "999123", while "a999b999c" gives "999b". A message that ends in "999"
            // yields one part, because Java drops trailing empty strings, so the row is hidden.
            if(refParts.length > 1 && refParts[1] != null && !refParts[1].equals("")){

                refKey = "999" + refParts[1];
                // A non-empty ReferenceKey extra takes priority for display only; refKey, not this
                // extra, is what the upload sends.
                if (this.getIntent().hasExtra("ReferenceKey") && this.getIntent().getStringExtra("ReferenceKey") != null){
                    referenceNumberTV.setText(this.getIntent().getStringExtra("ReferenceKey").equals("") ? refKey : this.getIntent().getStringExtra("ReferenceKey"));
                } else {
                    referenceNumberTV.setText(refKey);
                }
            } else {
                referenceNumberLay.setVisibility(View.GONE);
            }
        }

        TextView fromAccountTV = (TextView) findViewById(R.id.fromAccountLay);
        String fromAccountNumber = this.getIntent().getStringExtra("fromAccountNumber");
        // An empty fromAccountNumber falls back to the debit IBAN/BBAN from the response.
        fromAccountTV.setText(fromAccountNumber.equals("") ? respDT.getDebitIbanBban() : fromAccountNumber);

        ((TextView) findViewById(R.id.amountTView)).setText(respDT.getTransferAmountFormatted() != null ? respDT.getTransferAmountFormatted().trim() : respDT.getTransferAmountFormatted());
        ((TextView) findViewById(R.id.currencyTView)).setText(respDT.getTransferCurrencyDescription());

        ((TextView) findViewById(R.id.exchangeReteTV)).setText(respDT.getExchangeRate());
        ((TextView) findViewById(R.id.equivalentAmountTV)).setText(respDT.getTotalPayAmnt());
        ((TextView) findViewById(R.id.totalChargesTV)).setText(respDT.getTotalCharges());
        ((TextView) findViewById(R.id.totalDebitedChargesTV)).setText(respDT.getTotalDebitAmount());

        ((TextView) findViewById(R.id.equivalentAmountCurr)).setText(respDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalChargesCurr)).setText(respDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalDebitedChargesCurr)).setText(respDT.getPaymentCurrencyDescription());

        ((TextView) findViewById(R.id.chargeTypeTV)).setText(this.getIntent().getStringExtra("chargeTypeDesc"));

        ((TextView) findViewById(R.id.transferPurposeTView)).setText(this.getIntent().getStringExtra("transferPurposeDesc"));
        ((TextView) findViewById(R.id.senderNarrativeTxt)).setText(reqDT.getSourceNarr());
        ((TextView) findViewById(R.id.paymentDetailsTxt)).setText(reqDT.getRemarks() != null ? reqDT.getRemarks().trim() : reqDT.getRemarks());

        ((TextView) findViewById(R.id.benefName)).setText(reqDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefAccountIBAN)).setText(MyBase.decode(reqDT.getCreditAccount()));


        ((TextView) findViewById(R.id.benefNameTV)).setText(reqDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(reqDT.getBeneficiaryNickName());
        ((TextView) findViewById(R.id.benefAccountIBANTV)).setText(MyBase.decode(reqDT.getCreditAccount()));
        ((TextView) findViewById(R.id.beneficiaryTypeTV)).setText(this.getIntent().getStringExtra("benCutDesc"));

        ((TextView) findViewById(R.id.benefAddressTV)).setText(reqDT.getBeneficiaryAddress());
        ((TextView) findViewById(R.id.benefBankNameTV)).setText(reqDT.getBeneficiaryBankName());
        ((TextView) findViewById(R.id.swiftCodeTV)).setText(reqDT.getBeneficiaryBicCode());

        ((TextView) findViewById(R.id.bankCommissionTV)).setText(respDT.getBankCommisionCharges());
        ((TextView) findViewById(R.id.exchangeChargesTV)).setText(respDT.getExchangeCharges());
        ((TextView) findViewById(R.id.exchangePermitChargesTV)).setText(respDT.getExchangePermitCharges());
        ((TextView) findViewById(R.id.postageTelexChargesTV)).setText(respDT.getPostTelexCharges());
        ((TextView) findViewById(R.id.stampsChargesTV)).setText(respDT.getStampsCharges());
        ((TextView) findViewById(R.id.swiftChargesTV)).setText(respDT.getSwiftCharges());
        ((TextView) findViewById(R.id.correspondingChargesTV)).setText(respDT.getCorrespondingCharges());
        ((TextView) findViewById(R.id.VATChargesTV)).setText(respDT.getVatCharges());
        ((TextView) findViewById(R.id.peroidTransTV)).setText(respDT.getTotalCharges());

        ((TextView) findViewById(R.id.bankCommissionCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangePermitChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.postageTelexChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.stampsChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.swiftChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.correspondingChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.VATChargesCurr)).setText(respDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalTransChargesCurr)).setText(respDT.getChargeCurrencyDescription());


        // Compares the trimmed text, so " 1 " hides the exchange rate and target amount rows, but
        // "1.00" shows them.
        exhangeRateLay = (LinearLayout) findViewById(R.id.exhangeRateLay);
        targetAmtLay = (LinearLayout) findViewById(R.id.targetAmtLay);
        if(respDT.getExchangeRate().trim().equals("1")){
            exhangeRateLay.setVisibility(View.GONE);
            targetAmtLay.setVisibility(View.GONE);
        }else{
            exhangeRateLay.setVisibility(View.VISIBLE);
            targetAmtLay.setVisibility(View.VISIBLE);
        }


        beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);

        showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;

                // If neither panel is visible, for example when both are GONE, the click does
                // nothing.
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    // The button image follows the panel state: img_show_details while the full
                    // details panel is visible, img_hide_details otherwise.
                    drawable = ContextCompat.getDrawable(TransferInternationalSuccess.this, R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(drawable);

                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(TransferInternationalSuccess.this, R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(drawable);
                }
            }
        });

        showDetailsChargesLay = (LinearLayout) findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = (IButton) findViewById(R.id.showDetailsCharges);
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                // Only the VISIBLE and GONE states are handled, so a panel set to INVISIBLE
                // ignores clicks.
                if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {
                    showDetailsChargesLay.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(TransferInternationalSuccess.this, R.drawable.img_hide_details);
                    showDetailsChargesBtn.setBackground(drawable);

                } else if (showDetailsChargesLay.getVisibility() == View.GONE) {
                    showDetailsChargesLay.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(TransferInternationalSuccess.this, R.drawable.img_show_details);
                    showDetailsChargesBtn.setBackground(drawable);
                }
            }
        });

        //AttachmentLay
        if (this.getIntent().getExtras().getBoolean("attachmentCB")){
            // These views are looked up only when the attachment flag is set, so attachLay and
            // imageViewAtta stay null otherwise.
            attachLay = (LinearLayout) findViewById(R.id.AttachLay);
            imageViewAtta = (ImageView) findViewById(R.id.ImageViewAtta);
            imageAttachment = this.getIntent().getExtras().getByteArray("imgByteArray");
            Bitmap bmap;
            // Decodes the whole byte array into a bitmap; when no bytes were passed, only the
            // attachment row is hidden, and the upload below still runs.
            if(imageAttachment != null) {
                bmap = BitmapFactory.decodeByteArray(imageAttachment, 0, imageAttachment.length);
                imageViewAtta.setImageBitmap(bmap);
            } else {
                attachLay.setVisibility(View.GONE);
            }


            // Reads the logged-in customer's number from the stored session, which SessionManager
            // builds from this activity's context.
            HashMap<String, String> sessionDetails = new SessionManager(TransferInternationalSuccess.this).getSessionDetails();

            String customerNo = sessionDetails.get("customerNumber");
            String accountNo = reqDT.getCreditAccount() !=  null ? reqDT.getCreditAccount() : "";
            // The pattern yields a 15-character timestamp, eight date digits, an underscore and
            // six time digits, in the device's default locale.
            String nextAttID = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String refNo = customerNo + "_" + nextAttID;


            // Arguments are positional: refNo goes into sendImg's nextAttID parameter, and the
            // server path passed is a fixed string.
            sendImg(customerNo, accountNo, refKey, refNo, "/u/oracle/bank/spool/");

        }

        doneBtn = (IButton) findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so that Done and the system back action both lead
                // to the dashboard.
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

    public void takeScreenshot(View view) {
        // On Android 11 (API 30) and above, the screenshot is taken without any storage permission
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 must match the case handled in onRequestPermissionsResult, which
            // takes the screenshot once permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            ResourceUtility.takeScreenshot(this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here; every other code is passed to the superclass.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this, getApplicationContext());
                    captureScreenBtn.setSoundEffectsEnabled(true);
                } else {
                    Toast.makeText(this,
                            R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
                // Returns so the default branch, which passes the result to the superclass, is not
                // reached for code 2.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, then CLEAR_TOP brings an existing dashboard
        // to the front and closes the activities above it in the task.
        super.onBackPressed();
        Intent intent = new Intent(this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Uploads imageAttachment with the given identifiers; the call runs in the background and its
     * callbacks only close the dialog and report errors.
     */
    public void sendImg(String custNum, String benAccNum, String refNum, String nextAttID, String path) {

        // The progress dialog is hidden in both callbacks, so it closes whether the call succeeds
        // or fails. The response body is not inspected; a failure or an unsuccessful response is
        // shown to the user.
        showGIFDialog(this);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // With level NONE the interceptor logs nothing, so request bodies holding the image bytes
        // are not written to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient retrofitClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // A new HTTP client and Retrofit instance are built on each call, using the shared base
        // URL and Gson for the request body.
        RestApi restApi = new Retrofit.Builder()
                .baseUrl(com.bratavik.mobile.common.MyRetrofit.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(retrofitClient)
                .build().create(RestApi.class);

        UploadImgReqDT uploadImgReqDT = new UploadImgReqDT();
        uploadImgReqDT.setByteImgArray(imageAttachment);
        uploadImgReqDT.setNextAttID(nextAttID);
        uploadImgReqDT.setPath(path);
        // Null customer, account and reference values become empty strings; nextAttID and path are
        // sent exactly as passed.
        uploadImgReqDT.setCustomerNo(custNum == null ? "" : custNum);
        uploadImgReqDT.setAccountNo(benAccNum == null ? "" : benAccNum);
        uploadImgReqDT.setRefNum(refNum == null ? "" : refNum);

        Call<String> call = restApi.uploadImagesAttach(uploadImgReqDT);
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, which lets them touch the dialog and show a Toast.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideDialog();
                // A successful response body is ignored, so the user sees no message when the
                // upload succeeds.
                if (!response.isSuccessful())
                    Toast.makeText(TransferInternationalSuccess.this, R.string.generalError, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideDialog();
                Toast.makeText(TransferInternationalSuccess.this, R.string.generalError, Toast.LENGTH_LONG).show();
            }
        });

    }
}
