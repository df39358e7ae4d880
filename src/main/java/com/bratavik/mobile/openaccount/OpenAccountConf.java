/*
 * Confirmation step for opening an account. It shows the chosen branch, account type, currency and
 * statement language from the launch extras, and a password field when secCode is "1". When a Key
 * extra is present, it also shows a section with the opening amount, a debit amount worked out at
 * the exchange rate, and the debit account. The confirm button checks the password if one is asked
 * for, then SubmitOpenAct sends the request. Error code "0" opens OpenAccountSuccess with the same
 * descriptions and, when the section was shown, the amounts; other codes show the server message
 * on this screen.
 */
package com.bratavik.mobile.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenAccountConf extends TemplateMng {

    private static final String TAG = "OpenAccountConf";
    private TextView errorMessagesTxt;
    private String currCode;
    private String languageCode;
    private String ledgerCode;
    /**
     * Set only inside the Key branch of onCreate. They are forwarded to the success screen only
     * when moreInfo is visible, which is the same condition.
     */
    private String account, debitAmount;
    /**
     * Stays null unless the password row is visible and filled in before confirm.
     */
    private String transferPasswordStr;
    private ScrollView scrollView;
    /**
     * OTPLinear's visibility decides whether confirm asks for a password. moreInfo's visibility
     * decides whether the amounts go on to the success screen.
     */
    private LinearLayout OTPLinear,moreInfo;

    public OpenAccountConf() {
        super(R.layout.open_account_conf, R.string.Page_title_sub_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scrollView = findViewById(R.id.scrollView);

         moreInfo = findViewById(R.id.moreInfo);
         OTPLinear = findViewById(R.id.OTPLinear);

        // secCode must be present, as equals is called on it. The visibility set here is read
        // again on every confirm tap.
        if (getIntent().getStringExtra("secCode").equals("1")) {
            OTPLinear.setVisibility(View.VISIBLE);
        } else {
            OTPLinear.setVisibility(View.GONE);
        }

        String checkMinAmount=getIntent().getStringExtra("checkMinAmount");

        ITextView branchDescTxt = findViewById(R.id.branchDescTxt);
        branchDescTxt.setText(getIntent().getStringExtra("branchDesc"));

        ITextView accountTypeTxt = findViewById(R.id.accountTypeTxt);
        accountTypeTxt.setText(getIntent().getStringExtra("ledgerDesc"));

        ITextView currencyDescTxt = findViewById(R.id.currencyDescTxt);
        currencyDescTxt.setText(getIntent().getStringExtra("currencyDesc"));

        ITextView languageDesceTxt = findViewById(R.id.languageDesceTxt);
        languageDesceTxt.setText(getIntent().getStringExtra("languageDesc"));

        // Any non-null Key shows the section. minAmount and exhRate must then be numeric strings,
        // because BigDecimal rejects null or non-numeric text.
        if (getIntent().getStringExtra("Key") != null) {
            Log.e(TAG, "onCreate: not null..");
            moreInfo.setVisibility(View.VISIBLE);

            ITextView creditAmtTxt = findViewById(R.id.creditAmtTxt);
            // append adds to the label text from the layout. The debit side shows the amount at
            // the exchange rate, in the debit account's currency.
            creditAmtTxt.append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("creditCurDesc"));

            // With minAmount "50" and exhRate "0.3333", the product 16.6650 rounds half up at two
            // places to "16.67". toPlainString keeps the result out of exponent notation.
            ITextView debitAmtTxt = findViewById(R.id.debitAmtTxt);
            // Kept in a field so the success screen shows the same amount.
            debitAmount = new BigDecimal(getIntent().getStringExtra("minAmount"))
                    .multiply(new BigDecimal(getIntent().getStringExtra("exhRate")))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
            debitAmtTxt.append(debitAmount + " " + getIntent().getStringExtra("debitCurDesc"));

            ITextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
            exchangeRateTxt.setText(getIntent().getStringExtra("exhRate"));

            ITextView fromAccountTxt = findViewById(R.id.fromAccountTxt);
            // account holds the debit account for the success screen. The request itself reads
            // debitAccount again from the intent.
            account=getIntent().getStringExtra("debitAccount");
            fromAccountTxt.setText(getIntent().getStringExtra("debitAccount"));

        }

        TextInputLayout transPassLayout = findViewById(R.id.transactionPasswordLayout);
        TextInputEditText transferPass = findViewById(R.id.transferPasswordET);

        IButton backBtn=findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts OpenAccount with CLEAR_TOP instead of only finishing this screen.
                Intent intent =   new Intent(getApplicationContext(), OpenAccount.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        IButton successBtn = findViewById(R.id.successBtn);
        successBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is required only while its row is visible; when the row is hidden,
                // SubmitOpenAct runs with transferPasswordStr still null. An empty field sets the
                // layout error, takes focus, and nothing is sent.
                if (OTPLinear.getVisibility() == View.VISIBLE) {
                    if (transferPass.getText() == null || transferPass.length() <= 0) {
                        transPassLayout.setError(getResources().getString(R.string.authenticationPasswordMandatory));
                        transferPass.setFocusable(true);
                        transferPass.requestFocus();
                    } else {
                        transferPasswordStr = transferPass.getText().toString();
                        Log.e(TAG, "onClick: transferPasswordStr");
                        SubmitOpenAct();
                    }

                } else {
                    SubmitOpenAct();
                }

            }
        });
    }


    /**
     * Builds and enqueues the open-account request, with the loading dialog shown until a callback
     * hides it. authMethod is called on the empty request first, with the link and the code
     * M01OAC10, and the fields are then set on the object it returns. The same code is set again
     * as the function name. The debit account, client ID and customer number pass through
     * MyBase.encode. The ledger, branch, currency and language codes and the amount are sent as
     * read from the intent.
     */
    private void SubmitOpenAct() {

        showGIFDialog(this);
        // Calling Sessions of User
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // Initializing DTS
        MyRetrofit myRetrofit = new MyRetrofit(this);
        OpenAccountConfReqDT openAccountConfReqDT = new OpenAccountConfReqDT();
        openAccountConfReqDT = (OpenAccountConfReqDT) myRetrofit.authMethod(openAccountConfReqDT, "openAccount/submitOpenAct", "M01OAC10");
        // get attributes of Previous Class and send to function.
        openAccountConfReqDT.setDebitAccount(MyBase.encode(getIntent().getStringExtra("debitAccount")));
        openAccountConfReqDT.setClientId(MyBase.encode(user.get("clientID")));
        openAccountConfReqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));
        openAccountConfReqDT.setLedgerCode(getIntent().getStringExtra("ledgerCode"));
        openAccountConfReqDT.setBranchCode(getIntent().getStringExtra("branchCode"));
        openAccountConfReqDT.setCurrencyCode(getIntent().getStringExtra("currencyCode"));
        openAccountConfReqDT.setAcctStatLang(getIntent().getStringExtra("languageCode"));
        openAccountConfReqDT.setTraPassword(transferPasswordStr);
        Log.e(TAG, "SubmitOpenAct:transferPasswordStr ");

        openAccountConfReqDT.setMinAmt(getIntent().getStringExtra("minAmount"));
        openAccountConfReqDT.setFunctionName("M01OAC10");

        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW REQUEST:" + openAccountConfReqDT.toString());


        // Post Data to Service:
        MyRetrofit.getInstance().create(OpenAccountConf.this).submitOpenAct(openAccountConfReqDT).enqueue(new Callback<OpenAccountConfRespDT>() {
            @Override
            public void onResponse(@NonNull Call<OpenAccountConfRespDT> call, @NonNull Response<OpenAccountConfRespDT> response) {
                try {
                    // There are three outcomes. No body shows the responseIsNull dialog. Error
                    // code "0" opens the success screen. Any other code puts the server message in
                    // the top error text and scrolls the form to the top.
                    if (response.body() != null) {

                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: SubmitOpenAct" + response.body());
                            Intent intent = new Intent(OpenAccountConf.this, OpenAccountSuccess.class);
                            intent.putExtra("branchDesc", getIntent().getStringExtra("branchDesc"));
                            intent.putExtra("currencyDesc", getIntent().getStringExtra("currencyDesc"));
                            intent.putExtra("ledgerDesc", getIntent().getStringExtra("ledgerDesc"));
                            intent.putExtra("languageDesc", getIntent().getStringExtra("languageDesc"));
                            intent.putExtra("errorMessage", response.body().getErrorMessage());

                            // The amount extras are forwarded only when the section was shown, so
                            // the success screen's Key check matches what this screen showed.
                            if (moreInfo.getVisibility()==View.VISIBLE){
                                intent.putExtra("Key", "withAccount");
                                Log.e(TAG, "onResponse:withAccount ");
                                intent.putExtra("minAmount", getIntent().getStringExtra("minAmount"));
                                intent.putExtra("debitAccount", account);
                                intent.putExtra("debitAmount", debitAmount);
                                intent.putExtra("exhRate", getIntent().getStringExtra("exhRate"));
                                intent.putExtra("creditCurDesc", getIntent().getStringExtra("creditCurDesc"));
                                intent.putExtra("debitCurDesc", getIntent().getStringExtra("debitCurDesc"));
                            }

                            startActivity(intent);
                        } else {
                            hideDialog();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scrollView.scrollTo(0, 0);
                        }

                        hideDialog();
                    } else {
                        CustomDialog.showDialogError(OpenAccountConf.this, getString(R.string.responseIsNull));
                        hideDialog();
                    }
                } catch (Exception e) {
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OpenAccountConfRespDT> call, @NonNull Throwable t) {
                hideDialog();
                // A failed call shows the connection-error dialog, which is distinct from the
                // responseIsNull dialog used when a reply has no body.
                CustomDialog.showDialogFields(OpenAccountConf.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

            }
        });
    }

}
