/*
 * Screen for viewing and changing a credit card's monthly internet and mail-order limit. On
 * creation it shows the card's name and masked number from the launch intent and asks the server
 * for card details. The reply picks out this card, sets the slider range to its credit limit and
 * enables the controls only when the card is active. The text box and the slider stay in step, and
 * both feed progressChangedValue, which is the only amount the submit button sends. A successful
 * update opens CardSettingsSuccess, and getSystemInfoDB separately fetches terms text and opens
 * TermsAndConditions.
 */
package com.bratavik.mobile.cards.credit;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.emp.CardInfoReqDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.emp.InternetMailOrderMngReqDT;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardDataTypeUser;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardInfoRespDT;
import com.bratavik.ws.datatransfer.emp.internetMailOrder.InternetMailordMngV2PciResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page layout and title come from the TemplateMng base through the constructor, so onCreate can
 * call findViewById straight after super.onCreate.
 */
public class CardSettings extends TemplateMng {

    private static final String TAG = "CardSettings";
    private TextView cardNameTView, cardNumTV, cardStatusTV, expiryDateTV, availableBalance, cardCurrentValueTextID,
            cardMaxvaluetextID,cardInitialvaluetextID, cardNumberTView;
    private EditText cardLimitEt;
    private LinearLayout cardLayout;
    private SwitchCompat onlineActivationSwitch;
    private SeekBar cardLimitSeekBar;
    /**
     * The limit that will be submitted. The slider listener overwrites it on every progress
     * change, including setProgress calls made from code, so typing in cardLimitEt also updates
     * it. A value of 0 makes submit send the "D" action instead of "A".
     */
    private int progressChangedValue = 0;
    /**
     * internetLimit (the card's credit limit as text), cardCode and monthlyMailLimit stay null
     * until the getCardInfo callback finds the card. Code that reads them before then must cope
     * with null.
     */
    private String cardStatus, status, shadowAcc, cardCurrCode, accNumber, cardCode,
            monthlyMailLimit, internetLimit, amount,
            availableBalanceString = "1000", termsAndConditions;
    CheckBox termsConditionCheckBox;

    /**
     * Hands the layout and page-title resources to TemplateMng, which inflates them during
     * super.onCreate.
     */
    public CardSettings() {
        super(R.layout.activity_card_settings, R.string.Page_title_card_settings);
    }

    /**
     * Binds the views, wires the buttons, text box and slider, then starts the asynchronous card
     * lookup. Listeners registered here also fire when the lookup callback later sets progress or
     * text.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        onlineActivationSwitch = findViewById(R.id.switchOnlineActivationCard);
        cardLimitSeekBar = findViewById(R.id.cardLimitSeekBar);
        cardMaxvaluetextID = findViewById(R.id.cardMaxValue);
        cardInitialvaluetextID = findViewById(R.id.cardInitialvaluetextID);
        cardCurrentValueTextID = findViewById(R.id.cardCurrentValueTextID);
        IButton submitBtn = findViewById(R.id.submitBtn);
        IButton cancelBtn = findViewById(R.id.backBt);
        LinearLayout onlineActivationByMail = findViewById(R.id.onlineActivationCardLy);
        cardStatusTV = findViewById(R.id.enabledCardTV);
        cardNumTV = findViewById(R.id.card_Number_Tv);
        availableBalance = findViewById(R.id.availableBalTxt);
        cardLayout = findViewById(R.id.cardImageLy);

        cardNameTView = findViewById(R.id.cardNameTView);
        cardNumberTView = findViewById(R.id.cardNumberTView);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);

        cardLimitEt = findViewById(R.id.cardLimitEt);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Submit first requires the terms checkbox. It then chooses between deactivating (value 0)
        // and activating with a limit checked against internetLimit.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!termsConditionCheckBox.isChecked()) {
                    CustomDialog.showDialogError(CardSettings.this, getString(R.string.acceptAllTermsAndCondition));
                } else {
                    // A zero slider value sends "D" for both actions without checking the typed
                    // text.
                    if (progressChangedValue == 0) {
                        setInternetLimit("D");
                    } else {
                        try {
                            // Checks the typed text, but the request sends progressChangedValue.
                            // The two agree because typing moves the slider. For example, with
                            // internetLimit "1000", typing "1200" shows the error and nothing is
                            // sent. With "800" the "A" request goes out with 800.
                            if (Integer.valueOf(cardLimitEt.getText().toString()) >
                                    Integer.valueOf(internetLimit)) {
                                CustomDialog.showDialogError(CardSettings.this,
                                        "Your monthly limit must be less than  " + internetLimit);
                            } else {
                                setInternetLimit("A");
                            }
                        } catch (NumberFormatException e) {
                            CustomDialog.showDialogError(CardSettings.this,
                                    getString(R.string.max_limit) + " " + internetLimit);
                        }
                    }
                }
            }
        });

        // The caller supplies "hashCardNum" and "nameOnCard". The same "hashCardNum" extra is
        // later matched against the server's card list and passed on to the success screen.
        cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
        cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));

        // Returns at once. The limit fields are filled only when the response arrives on a later
        // callback.
        getCardInfo();
        LinearLayout cardLay = findViewById(R.id.cardLay);

        cardLimitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is applied, so clearing the box leaves the slider and
                // progressChangedValue at their last values.
                if (!cardLimitEt.getText().toString().equals("") && cardLimitEt.getText().toString() != null) {
                    // setProgress clamps to the range 0 to max and fires onProgressChanged with
                    // fromUser false, which stores the clamped value. For example, with max 5000,
                    // typing 7000 leaves progressChangedValue at 5000 while the box still shows
                    // 7000.
                    cardLimitSeekBar.setProgress(Integer.parseInt(cardLimitEt.getText().toString()));
                    cardCurrentValueTextID.setText(Integer.parseInt(cardLimitEt.getText().toString()) + "/" +
                            internetLimit);
                    // internetLimit can still be null or empty before the card lookup completes,
                    // so the over-limit dialog is shown only once a limit is known.
                    if (internetLimit != null && !internetLimit.equals("") &&
                            Integer.valueOf(cardLimitEt.getText().toString()) >
                            Integer.valueOf(internetLimit)) {

                        CustomDialog.showDialogError(CardSettings.this,
                                getString(R.string.max_limit) + " " + internetLimit);
                    }
                }
            }
        });



        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // At this point the lookup callback has not yet run, so these guards normally skip. The
        // callback sets the slider's max and progress itself once the limits are known.
        if (internetLimit != null) {
            cardLimitSeekBar.setMax(Integer.parseInt(internetLimit));
        }
        if (monthlyMailLimit != null) {
            cardLimitSeekBar.setProgress(Integer.parseInt(monthlyMailLimit));
        }

        // This listener is the single writer of progressChangedValue during user interaction.
        // Releasing the slider writes the value back into cardLimitEt so both controls show the
        // same number.
        cardLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                if (fromUser) {
                    // Setting progress to the value it already has changes nothing, so this does
                    // not loop.
                    seekBar.setProgress(progressChangedValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressChangedValue = seekBar.getProgress();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shows the released value as a toast on every slider release.
                Toast.makeText(CardSettings.this,
                        "Seek bar progress is :" + progressChangedValue, Toast.LENGTH_SHORT).show();

                // With progress 0, Math.round(0 / 5) * 5 is 0, so the slider stays at 0. The
                // labels reset to "0" and "0/limit", and the text becomes "0", which runs the text
                // watcher once more with 0.
                if (progressChangedValue == 0) {
                    cardLimitSeekBar.setProgress((Math.round(progressChangedValue / 5)) * 5);
                    cardInitialvaluetextID.setText("0");
                    cardMaxvaluetextID.setText(internetLimit);
                    cardCurrentValueTextID.setText("0" + "/" + internetLimit);
                    progressChangedValue = 0;
                    cardLimitEt.setText(String.valueOf(progressChangedValue));
                } else {
                    // Writing the text runs afterTextChanged, which sets the same progress again
                    // and rewrites the same "value/limit" label.
                    cardCurrentValueTextID.setText(progressChangedValue + "/" + internetLimit);
                    cardLimitEt.setText(String.valueOf(progressChangedValue));
                }
            }
        });
    }

    /**
     * Takes a View so it fits the click-handler signature. It only starts the terms-and-conditions
     * request.
     */
    public void click(View view) {
        getSystemInfoDB();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 400 with a "DT" extra is handled. The returned CardsDT replaces
            // the displayed holder name and masked number and stores its status, card number and
            // account currency.
            if (requestCode == 400
                    && data.getSerializableExtra("DT") != null) {

                CardsDT dt = (CardsDT) data.getSerializableExtra("DT");
                cardNameTView.setText(dt.getHolderName());
                cardNumberTView.setText(dt.getHashCardNo());
                status = dt.getStatus();
                shadowAcc = dt.getCardNo();
                cardCurrCode = dt.getCardAccCurr();
            }
        }
    }

    /**
     * Loads details for the customer's cards and applies the entry matching this screen's card to
     * the limit controls. A non-cancelable progress dialog blocks the screen until one of the
     * callback paths dismisses it.
     */
    private void getCardInfo() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetails = session.getSessionDetails();

        CardInfoReqDT cardInfoReqDT = new CardInfoReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        String mobNum = userDetails.get("clientID");
        if (mobNum.length() >= 7) {
            mobNum = userDetails.get("clientID");
        }
        Log.e(TAG, "getCardInfo: getIntent().getStringExtra(CardConst.CARD_ACC" +
                getIntent().getStringExtra("custIDNo"));

        // authMethod is given the request, endpoint path and function code and returns the request
        // object, cast back here. The fields below are set on that returned object.
        cardInfoReqDT = (CardInfoReqDT) myRetrofit.authMethod(cardInfoReqDT, "empCards/cardInfo", "M01ACC10");
        cardInfoReqDT.setLang(userDetails.get("language"));
        cardInfoReqDT.setClientId(userDetails.get("clientID"));
        cardInfoReqDT.setCustomerNo(userDetails.get("customerNumber"));
        // A missing "custIDNo" extra is sent as an empty card code rather than null.
        cardInfoReqDT.setCardCode(getIntent().getStringExtra("custIDNo") == null ? "" :
                getIntent().getStringExtra("custIDNo"));
        cardInfoReqDT.setPciFlag("N");
        cardInfoReqDT.setGetCardsFlag("A");

        cardInfoReqDT.setFunctionName("M01ACC10");

        Call<CardInfoRespDT> cardInfoCall = MyRetrofit.getInstance().create(this).cardInfo2(cardInfoReqDT);
        Log.e(TAG, ": request" + cardInfoReqDT.toString());

        cardInfoCall.enqueue(new Callback<CardInfoRespDT>() {
            @Override
            public void onResponse(Call<CardInfoRespDT> call, Response<CardInfoRespDT> response) {
                try {
                    // An empty body ends handling here after dismissing the progress dialog, so
                    // none of the card fields change.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(CardSettings.this, getString(R.string.responseIsNull));

                        mProgressDialog.dismiss();
                        return;
                    }
                    Log.e(TAG, "onResponse: response");

                    // Only error codes starting with "000" are treated as success. Any other code
                    // shows the server's error message.
                    if (response.body().getErrorCode().startsWith("000")) {
                        Log.e(TAG, "onResponse: response0" + response.body().toString());
                        Log.e(TAG, "onResponse: response.body().getCardDataTypeUserArray().getCardDataTypeUser()" + response.body().getCardDataTypeUserArray().getCardDataTypeUser().size());
                        // substring(15) throws if "hashCardNum" is shorter than 15 characters. The
                        // catch at the end of this callback then dismisses the dialog and logs,
                        // leaving the fields unset.
                        Log.e(TAG, "onResponse: getIntent().getStringExtra(CardConst.HASH_CARD_NUM).substring(15)" + getIntent().getStringExtra("hashCardNum").substring(15));


                        // Every matching entry overwrites the fields, so the last match wins. With
                        // no match, internetLimit stays null and the controls keep their layout
                        // state.
                        for (int i = 0; i < response.body().getCardDataTypeUserArray().getCardDataTypeUser().size(); i++) {
                            Log.e(TAG, "onResponse: response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getPan().substring(15)" + response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getPan().substring(12));

                            // Compares the extra from index 17 with the PAN from index 12. For a
                            // 16-digit PAN that means its last four digits, which a 21-character
                            // masked number also supplies from index 17.
                            if (getIntent().getStringExtra("hashCardNum").substring(17).
                                    equals(response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getPan().substring(12))) {
                                Log.e(TAG, "onResponse: esponse.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i)" + response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i));
                                internetLimit = response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit();
                                cardCode = response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCardcode();
                                cardMaxvaluetextID.setText(response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit());
                                Log.e(TAG, "onResponse:getMonthlymaillimit " + response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getMonthlymaillimit());
                                Log.e(TAG, "onResponse: getMonthlyinternetlimit" + response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getMonthlyinternetlimit());
                                // The starting amount is the larger of the two server limits. For
                                // example, mail 300 and internet 500 give "500". A non-numeric
                                // value throws and is caught below.
                                monthlyMailLimit = String.valueOf(Math.max(Integer.parseInt(response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getMonthlymaillimit()),
                                        Integer.parseInt(response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getMonthlyinternetlimit())));
                                Log.e(TAG, "onResponse:monthlyMailLimit " + monthlyMailLimit);
                                if (response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit() != null && !response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit().equals("")) {
                                    // The slider range becomes 0 to the credit limit. It must be
                                    // set before the progress call below, or the progress would be
                                    // clamped to the old max.
                                    cardLimitSeekBar.setMax(Integer.parseInt(response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit()));
                                }
                                cardStatus = response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCardstatus();
                                // Only a status of "Active", in any letter case, unlocks editing.
                                // Every other status shows a message and disables both controls.
                                if (response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCardstatus().equalsIgnoreCase("Active")) {
                                    cardLimitSeekBar.setEnabled(true);
                                    cardLimitEt.setEnabled(true);
                                    if (monthlyMailLimit != null && !monthlyMailLimit.equals("")) {
                                        // Fires the slider listener, so progressChangedValue
                                        // becomes the clamped monthly limit before the text is set
                                        // below.
                                        cardLimitSeekBar.setProgress(Integer.parseInt(monthlyMailLimit));
                                    }
                                    if (monthlyMailLimit != null && !monthlyMailLimit.equals("") &&
                                            response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit() != null &&
                                            !response.body().getCardDataTypeUserArray().getCardDataTypeUser().get(i).getCreditlimit().equals(""))
                                    {
                                        // For example, limit 1000 and monthly 1500: the slider
                                        // clamps to 1000 and this label first shows "1500/1000".
                                        // Writing "1000" to the box then runs the watcher, which
                                        // relabels it "1000/1000".
                                        cardCurrentValueTextID.setText(monthlyMailLimit + "/" + internetLimit);
                                        cardLimitEt.setText(String.valueOf(progressChangedValue));
                                    }
                                } else
                                {

                                    CustomDialog.showDialogError(CardSettings.this,
                                            getString(R.string.activate_card_first));

                                    cardLimitSeekBar.setEnabled(false);
                                    cardLimitEt.setEnabled(false);
                                }
                            }
                        }
                    } else {
                        CustomDialog.showDialogError(CardSettings.this, response.body().getErrorMessage());
                        Log.e(TAG, "onResponse: response else" + response.body().toString());
                        mProgressDialog.dismiss();
                    }

                    // Every completed path ends with the dialog gone, whether or not an earlier
                    // branch already dismissed it.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e(TAG, "catch: " + e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CardInfoRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(CardSettings.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Sends the new limit for both internet and mail orders. The caller passes "D" when
     * progressChangedValue is 0 and "A" otherwise, and the same flag goes into both action fields.
     */
    private void setInternetLimit(String ActivInActive) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetails = session.getSessionDetails();

        InternetMailOrderMngReqDT ordMngReqDT = new InternetMailOrderMngReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        ordMngReqDT = (InternetMailOrderMngReqDT)
                myRetrofit.authMethod(ordMngReqDT, "empCards/internetMailOrderMng", "M01IML10");
        ordMngReqDT.setLang(userDetails.get("language"));
        ordMngReqDT.setClientId(userDetails.get("clientID"));
        ordMngReqDT.setCustomerNo(userDetails.get("customerNumber"));
        // cardCode comes from the card lookup, so it is null if submit happens before a match was
        // found.
        ordMngReqDT.setCardCode(this.cardCode);
        // Both limits take the slider value rather than the text box, so typed text above the
        // slider max is sent as the clamped max.
        ordMngReqDT.setMailLimit(String.valueOf(progressChangedValue));
        ordMngReqDT.setInternetLimit(String.valueOf(progressChangedValue));
        ordMngReqDT.setInternetAction(ActivInActive);
        ordMngReqDT.setMailAction(ActivInActive);
        ordMngReqDT.setPeriodicity("5");

        ordMngReqDT.setFunctionName("M01IML10");

        Call<InternetMailordMngV2PciResponse> setLimitedCall = MyRetrofit.getInstance().create(this).internetMailOrderMng(ordMngReqDT);
        Log.e(TAG, "setInternetLimit: request" + ordMngReqDT.toString());
        setLimitedCall.enqueue(new Callback<InternetMailordMngV2PciResponse>() {
            @Override
            public void onResponse(Call<InternetMailordMngV2PciResponse> call, Response<InternetMailordMngV2PciResponse> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(CardSettings.this, getString(R.string.responseIsNull));

                        mProgressDialog.dismiss();
                        return;
                    }

                    Log.e(TAG, "setInternetLimitonResponse: response" + response.body().toString());
                    // A result beginning with "00" counts as success. The success screen gets the
                    // same card name, masked number and the submitted amount.
                    if (response.body().getResult().startsWith("00")) {
                        Log.e(TAG, "onResponse: **");
                        Intent intent = new Intent(CardSettings.this, CardSettingsSuccess.class);
                        intent.putExtra("nameOnCard", getIntent().getStringExtra("nameOnCard"));
                        intent.putExtra("hashCardNum", getIntent().getStringExtra("hashCardNum"));
                        intent.putExtra("PROGRESS_LIMIT", String.valueOf(progressChangedValue));
                        startActivity(intent);
                    } else {
                        // On failure the first two characters of the result are treated as a code
                        // and stripped, and the rest is shown as the message.
                        CustomDialog.showDialogError(CardSettings.this, response.body().getResult().substring(2));
                        mProgressDialog.dismiss();
                    }

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e(TAG, "catch: " + e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<InternetMailordMngV2PciResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(CardSettings.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches terms text in the session's language and shows it on the TermsAndConditions screen.
     * It reuses the progress-dialog pattern of the other requests.
     */
    public void getSystemInfoDB() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetails = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        SysInfoReqDT sysInfoReqDT = new SysInfoReqDT();
        sysInfoReqDT.setLang(userDetails.get("language"));
        // Language "1" selects data mode "108" and any other language selects "109". A session
        // without a language entry throws here, before any request is sent.
        if ((userDetails.get("language").equals("1"))) {
            sysInfoReqDT.setDataMode("108");
        } else {
            sysInfoReqDT.setDataMode("109");
        }

        Log.e(TAG, "getTimeDepositLists: REQUEST" + sysInfoReqDT);

        Call<TermsCondetionsDT> sysInfoReqDTCall = MyRetrofit.getInstance().create(this).
                getSystemInfoDB(sysInfoReqDT);

        sysInfoReqDTCall.enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onResponse(@NonNull Call<TermsCondetionsDT> call, @NonNull Response<TermsCondetionsDT> response) {
                try {
                    if (response.body() == null) {

                        CustomDialog.showDialogError(CardSettings.this, getString(R.string.responseIsNull));

                        mProgressDialog.dismiss();
                        return;
                    }
                    Log.e(TAG, "onResponse: " + response.body().toString());
                    // Success here is judged by the HTTP status rather than a server error code,
                    // unlike the other two requests.
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        Intent termsAndConditionsIntent = new Intent(CardSettings.this,
                                TermsAndConditions.class);
                        // Only the text field of the response is forwarded, under the
                        // "TermsAndConditions" key.
                        termsAndConditionsIntent.putExtra("TermsAndConditions", response.body().
                                getText());
                        startActivity(termsAndConditionsIntent);
                    } else {
                        mProgressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());

                        CustomDialog.showDialogError(CardSettings.this, response.body().getErrorMessage());
                    }

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Unlike the other callbacks, this catch dismisses the dialog without checking
                    // isShowing first.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$",
                            "Error Exception $$$$$$........" + e.getMessage());
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TermsCondetionsDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                CustomDialog.showDialogError(CardSettings.this,
                        getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }
}
