/*
 * Runs the form for opening a new account: the customer picks a collection branch, an account type
 * (ledger), a currency and a statement language. When the chosen ledger and currency carry a
 * minimum opening amount, the customer also picks a debit account and an amount. On create, one
 * server call loads branches, ledgers, the customer's accounts and possibly currencies, and the
 * language list comes from the local database. Picker screens return through onActivityResult by
 * request code, and ledger or currency changes can trigger further calls for currencies and the
 * minimum amount. All callbacks write shared fields, which the submit button checks in a fixed
 * order before asking the server to validate and opening the confirmation screen.
 */
package com.bratavik.mobile.openaccount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.credit.TermsAndConditions;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.Branches;
import com.bratavik.mobile.adapter.LedgerListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.openaccount.LedgerDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server call here shows the base class's progress dialog first and hides it again in its
 * callbacks.
 */
public class OpenAccount extends TemplateMng {
    private final static String TAG = "OpenAccount";


    private RadioGroup languagesRg;
    /**
     * Each code is what goes to the server, and its description is what the form shows and passes
     * to the confirmation screen. A null code means that field has not been chosen yet, which is
     * exactly what the submit checks test.
     */
    private String branchCode, accountNumber, currencyCode, ledgerCode, secCode, currencyDesc, ledgerDesc, branchDesc, accountDesc, languageCode, languageDesc;
    private TextView errorMessagesTxt, currencyTView, collectionBranchTView;
    private ScrollView mainScrollView;
    private TextInputLayout amountIl;
    private TextView amountTxt;
    /**
     * Filled by the initial load when secCode is not "1", otherwise by the per-ledger request;
     * null until one of those succeeds. It is what the currency picker receives.
     */
    private List<CurrencyDT> currencyDt;
    /**
     * Server ledger list with a prompt entry inserted at index 0, so spinner positions equal list
     * indexes.
     */
    private List<LedgerDT> ledgerDt;
    private List<BranchDT> branchDt;
    private String termsAndConditions;
    /**
     * The customer's existing accounts from the initial load, handed to the debit-account picker
     * when a minimum amount applies.
     */
    private List<AccountDT> accountList;
    private LinearLayout accountListLinear;
    private Spinner accountTypeList, languageSp;
    private CheckBox termsConditionCheckBox;
    /**
     * Minimum opening amount from the last successful getMinAmt answer, 0 until then. Above 0 it
     * makes a debit account and amount mandatory and selects the "withAccount" extras on
     * confirmation.
     */
    private double minAmount;
    private AccountBox accountBox;
/**
 * Statement languages read from local text table "160", with a prompt entry prepended at index 0.
 */
private ArrayList<TextTabAllParamsDT> languageTextTab ;
    /**
     * Hands the screen layout and title to the base class.
     */
    public OpenAccount() {
        super(R.layout.open_account, R.string.Page_title_sub_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load is asynchronous, so the views below are wired before its answer arrives; the
        // ledger spinner only gets its adapter in that answer.
        getOpenAccountData();
        languageSp = findViewById(R.id.languageSp);
        languageTextTab = ReadFromDB.getTextTabList("160");
        // The prompt goes at index 0 so the adapter shows it first and the language listener can
        // use the spinner position as the list index.
        TextTabAllParamsDT selectLanguage = new TextTabAllParamsDT();
        selectLanguage.setDescription(getResources().getString(R.string.selectLanguage));
        languageTextTab.add(0, selectLanguage);
        languageSp.setAdapter(new MyTextTabListAdapter(this, languageTextTab));

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.getSessionDetails();

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        mainScrollView = findViewById(R.id.mainScrollView);
        collectionBranchTView = findViewById(R.id.collectionBranchTView);
        currencyTView = findViewById(R.id.currencyTView);
        RelativeLayout collectionBranchLayout = findViewById(R.id.collectionBranchLay);
        RelativeLayout currencyLayout = findViewById(R.id.currencyLay);
        accountListLinear = findViewById(R.id.accountListLinear);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);
        accountBox = findViewById(R.id.account_box);
        accountBox.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountBox.setHint(getString(R.string.selectAccountNumber));
        amountIl = findViewById(R.id.amountIl);
        amountTxt = findViewById(R.id.amountTxt);

        // Opens the branch picker with the branches from the initial load under request code 70.
        // If the load has not finished, branchDt is still null when it is put in the bundle.
        collectionBranchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Branches.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", (java.io.Serializable) branchDt);
                intent.putExtras(bundle);
                startActivityForResult(intent, 70);

            }
        });
        // Opens the currency picker under request code 1 with whichever list currencyDt holds now:
        // the one from the initial load, or the one fetched for the selected ledger.
        currencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), currencies.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", (java.io.Serializable) currencyDt);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                Log.e(TAG, "currencyLay:currencyCode!=  " + currencyCode);
                Log.e(TAG, "currencyLay:ledgerCode!=  " + ledgerCode);

            }
        });


        Log.e(TAG, "onCreate: accountList is " + accountList);
        accountTypeList = findViewById(R.id.accountTypeList);
        // Ledger changes drive the currency and minimum-amount requests.
        accountTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // The flag starts false, so the first selection callback (such as the one a
                // Spinner reports for its initial item) is skipped; only later selections take
                // effect.
                if (accountTypeSpinnerFlag) {

                    // pos indexes ledgerDt directly because the prompt entry sits at index 0 in
                    // both the list and the adapter.
                    LedgerDT ledger = ledgerDt.get(pos);
                    ledgerDesc = ledger.getDesEng();
                    ledgerCode = ledger.getLedgerCode();
                    // A new ledger drops the chosen currency and hides the debit-account section,
                    // since both the currency list and the minimum depend on the ledger; the user
                    // must pick a currency again.
                    currencyTView.setText("");
                    currencyCode = null;
                    accountListLinear.setVisibility(View.GONE);
                    // With secCode "1" the currency list is fetched for this ledger; for other
                    // values the list from the initial load stays in use.
                    if (secCode.equalsIgnoreCase("1")) {
                        getDataBasedOnLedger();
                    }

                    if (currencyCode != null && ledgerCode != null) {
                        getMinAmt();

                    }
                }
                accountTypeSpinnerFlag = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
//languages spinner
        languageSp = findViewById(R.id.languageSp);
        languageSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // Same first-callback skip as the ledger spinner, with its own flag.
                if (languageSpinnerFlag) {

                    TextTabAllParamsDT language = languageTextTab.get(pos);
                    languageDesc = language.getDescription();
                    // The statement language sent to the server is the entry's tab value, not its
                    // description.
                    languageCode = language.getTabEnt();

                    Log.e(TAG, "onClick:languageDesc!=  " + languageDesc);
                    Log.e(TAG, "onClick:languageCode!= ull " + languageCode);

                }
                languageSpinnerFlag = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Listens for local broadcasts with action "custom-message" for as long as the activity
        // lives; onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));


        IButton submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure: branch, ledger,
                // currency, language, then the account section, then terms. Each failure sets its
                // message and scrolls the form to the top.
                if (branchCode == null) {
                    errorMessagesTxt.setText(R.string.collectionBranchMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                } else if (ledgerCode == null) {
                    errorMessagesTxt.setText(R.string.accountTypeMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                } else if (currencyCode == null) {
                    errorMessagesTxt.setText(R.string.currencyTypeMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                } else if (languageCode == null) {
                    errorMessagesTxt.setText(R.string.languageMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                } else if (accountListLinear.getVisibility() == View.VISIBLE) {
                    // The account section is visible only after getMinAmt found a minimum above 0,
                    // so only then are an account and an amount required. The account name in the
                    // box, set by onActivityResult under request code 100, tells whether an
                    // account was picked.
                    if (accountBox.getAccountNameTView().length() <= 0) {
                        errorMessagesTxt.setText(R.string.accountNumberMandatory);
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    }
                    // An empty amount puts the error on the amount field itself and moves focus
                    // there instead of using errorMessagesTxt; a filled amount clears that field
                    // error.
                    if (amountTxt.getText().length() <= 0) {
                        amountIl.setError(getResources().getString(R.string.amountMandatory));
                        amountTxt.setFocusable(true);
                        amountTxt.requestFocus();
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    } else {
                        amountIl.setError(null);
                    }

                    if (!termsConditionCheckBox.isChecked()) {
                        errorMessagesTxt.setText(R.string.acceptAllTermsAndCondition);
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                    } else {
                        errorMessagesTxt.setText("");
                        validateOpenAct();
                    }

                } else if (!termsConditionCheckBox.isChecked()) {
                    // Without a visible account section, only the terms checkbox is left to check.
                    errorMessagesTxt.setText(R.string.acceptAllTermsAndCondition);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                } else {
                    errorMessagesTxt.setText("");
                    validateOpenAct();
                }
            }
        });

        IButton clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the screen with the same intent and closes this instance, so every
                // field, flag and list is reset and the initial load runs again.
                startActivity(getIntent());
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the previous choice in place.
        if (resultCode == RESULT_OK) {
            // Request code 70 is the branch picker started from the collection branch row.
            if (requestCode == 70) {
                branchDesc = data.getStringExtra("branchName");
                branchCode = data.getStringExtra("branchCode");
                collectionBranchTView.setText(branchDesc);
            }
            // Request code 100 is the debit-account picker, reachable only while the account
            // section is visible; a result without a "DT" extra changes nothing.
            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT acctPickDT = (AccountPickerDT) data.getSerializableExtra("DT");

                    accountBox.setAccountNumberTView(acctPickDT.getAccountNumber());
                    accountBox.setAccountNameTView(acctPickDT.getDesEng());
                    errorMessagesTxt.setText("");
                }

            }
            // Request code 1 is the currency picker. Once both a ledger and a currency are set,
            // the minimum amount is fetched, and that decides whether the debit-account section
            // shows.
            if (requestCode == 1) {
                currencyDesc = data.getStringExtra("currencyName");
                currencyCode = data.getStringExtra("currencyCode");
                currencyTView.setText(currencyDesc);

                if (currencyCode != null && ledgerCode != null) {
                    getMinAmt();
                }
            }
        }
    }

    //------------------------------------------ get open account data -----------------------------------------------

    private void getOpenAccountData() {
        // Fetches the whole form's data in one call: accounts, branches, ledgers, the secCode that
        // decides where currencies come from, and, for secCode other than "1", the currency list.
        showGIFDialog(OpenAccount.this);
        SessionManager sessionManager = new SessionManager(OpenAccount.this);
        HashMap<String, String> userSessionDetails = sessionManager.getSessionDetails();
        // The request carries language, client id and customer number from the session. authMethod
        // then prepares it for the "accountsNew/getAccountDetails" endpoint, and the object it
        // returns is what is sent.
        final RequestCommonDT request1 = new RequestCommonDT();
        request1.setLang(userSessionDetails.get("language"));
        request1.setClientId(userSessionDetails.get("clientID"));
        request1.setCustomerNo(userSessionDetails.get("customerNumber"));

        MyRetrofit retrofit = new MyRetrofit(OpenAccount.this);
        RequestCommonDT request1New = retrofit.authMethod(request1, "accountsNew/getAccountDetails", "");

        RestApi myAPIService = MyRetrofit.getInstance().create(OpenAccount.this);

        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW REQUEST:" + request1New.toString());

//to call functionName
        request1New.setFunctionName("M01OAC10");

        Call<OpenAccountRespDT> call = myAPIService.getdata(request1New);
        call.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        return;
                    } else {
                        Log.e(TAG, "onResponse: ACC LIST" + response.body().toString());

                        // Error code "0" means success. Any other code shows the server's message
                        // and leaves the lists unset, so the pickers and ledger spinner stay
                        // empty.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {


                            accountList = response.body().getAccountList();
                            Log.e(TAG, "onResponse: accountList   " + accountList);
                            branchDt = response.body().getBranchDt();
                            ledgerDt = response.body().getLedgerDt();
                            // The prompt ledger goes first so position 0 shows it and the ledger
                            // listener can index ledgerDt by spinner position.
                            LedgerDT ledger = new LedgerDT();
                            ledger.setDesEng(getResources().getString(R.string.selectLedgerType));
                            ledgerDt.add(0, ledger);
                            // The cast needs the server list to be an ArrayList; any other list
                            // type throws here and ends in the catch below.
                            accountTypeList.setAdapter(new LedgerListAdapter(OpenAccount.this, (ArrayList<LedgerDT>) ledgerDt));
                            termsAndConditions = response.body().getTermsAndConditions();
                            secCode = response.body().getSecCode();
                            // For secCode "1", currencies are loaded per ledger in
                            // getDataBasedOnLedger instead of being taken from this answer.
                            if (!secCode.equalsIgnoreCase("1")) {
                                currencyDt = response.body().getCurrencyDt();
                                currencyDt = response.body().getCurrencyDt();
                            }


                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                        }
                    }
                    hideDialog();
                } catch (Exception e) {
                    // Any exception while reading the answer, such as a null error code, is logged
                    // and only closes the progress dialog.
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                // A network failure or an unreadable answer shows the connection error.
                hideDialog();
                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    //------------------------------------------ get currencies of the selected ledger   -----------------------------------------------
    private void getDataBasedOnLedger() {
        // Fetches the currency list for the selected ledger when secCode is "1". It only replaces
        // currencyDt and does not change the currency shown or chosen.
        showGIFDialog(OpenAccount.this);
        SessionManager sessionManager = new SessionManager(OpenAccount.this);
        HashMap<String, String> userSessionDetails = sessionManager.getSessionDetails();
        final OpenAccountReqDT request1 = new OpenAccountReqDT();


        MyRetrofit retrofit = new MyRetrofit(OpenAccount.this);
        // Session fields and the ledger code are set on the object authMethod returns, which is
        // the one sent to "openAccount/getLedgerCurrency".
        OpenAccountReqDT request1New = (OpenAccountReqDT) retrofit.authMethod(request1, "openAccount/getLedgerCurrency", "");
        request1New.setLang(userSessionDetails.get("language"));
        request1New.setClientId(userSessionDetails.get("clientID"));
        request1New.setCustomerNo(userSessionDetails.get("customerNumber"));

        request1New.setLedgerCode(ledgerCode);
        //to call functionName
        request1New.setFunctionName("M01OAC10");
        RestApi myAPIService = MyRetrofit.getInstance().create(OpenAccount.this);
        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWgetDataBasedOnLedgerW REQUEST:" + request1New.toString());

        Call<OpenAccountRespDT> call = myAPIService.getCurrency(request1New);
        call.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        return;
                    } else {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e(TAG, "onResponse: getDataBasedOnLedger" + response.body());
                            // Replaces the list the currency picker shows next; the user still has
                            // to open the picker and choose.
                            currencyDt = response.body().getCurrencyDt();
                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                        }
                    }
                    hideDialog();
                } catch (Exception e) {
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    //------------------------------------------ get min amount accounts   -----------------------------------------------
    private void getMinAmt() {
        // Asks for the minimum opening amount for the current ledger and currency; the answer
        // decides whether the debit-account section appears.
        showGIFDialog(OpenAccount.this);
        SessionManager sessionManager = new SessionManager(OpenAccount.this);
        HashMap<String, String> userSessionDetails = sessionManager.getSessionDetails();
        final OpenAccountReqDT request1 = new OpenAccountReqDT();
        request1.setLang(userSessionDetails.get("language"));
        request1.setClientId(userSessionDetails.get("clientID"));
        request1.setCustomerNo(userSessionDetails.get("customerNumber"));
        // Both callers check that ledgerCode and currencyCode are non-null before calling.
        request1.setLedgerCode(ledgerCode);
        request1.setCurrencyCode(currencyCode);

        MyRetrofit retrofit = new MyRetrofit(OpenAccount.this);
        OpenAccountReqDT request1New = (OpenAccountReqDT) retrofit.authMethod(request1, "openAccount/getMinAmt", "");

        RestApi myAPIService = MyRetrofit.getInstance().create(OpenAccount.this);
        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW REQUEST:" + request1New.toString());


        //to call functionName
        request1New.setFunctionName("M01OAC10");

        Call<OpenAccountRespDT> call = myAPIService.getMinAmt(request1New);
        call.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {


                try {
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        return;
                    } else {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // The minimum arrives as a string. A value that does not parse throws
                            // into the catch, leaving the section as it was. For example, "50.000"
                            // parses to 50.0, which is above 0 and shows the section, while "0"
                            // hides it.
                            minAmount = Double.parseDouble(response.body().getMinAmount());
                            Log.e(TAG, "getMinAmt onResponse: " + response.body().toString());

                            if (minAmount > 0) {
                                accountListLinear.setVisibility(View.VISIBLE);
                                // Each positive answer sets a new listener, replacing the old one.
                                // It opens the account list with the initial load's accounts under
                                // request code 100.
                                accountListLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(OpenAccount.this, AccountsList.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("AccountListForOpenAccount", (Serializable) accountList);
                                        intent.putExtras(mBundle);
                                        startActivityForResult(intent, 100);
                                    }
                                });

                                // Pre-fills the amount with the server string as received, not the
                                // parsed double, so "50.000" stays "50.000".
                                amountTxt.setText(response.body().getMinAmount());


                            } else {
                                // With the section hidden, submit skips the account and amount
                                // checks.
                                accountListLinear.setVisibility(View.GONE);
                            }
                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                        }
                    }
                    hideDialog();
                } catch (Exception e) {
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches and then shows the terms; the View argument is not read.
     */
    public void click(View v) {
        getTermsAndConds();
    }

    //============= get terms and conditions of opening an account
    void getTermsAndConds() {
        // The request carries the session language and a data mode chosen from it: "100" when the
        // language is "1", otherwise "101". Unlike the other calls here, no authMethod step is
        // applied.
        showGIFDialog(OpenAccount.this);
        SessionManager sessionManager = new SessionManager(OpenAccount.this);
        HashMap<String, String> userSessionDetails = sessionManager.getSessionDetails();
        final SysInfoReqDT request = new SysInfoReqDT();
        MyRetrofit retrofit = new MyRetrofit(OpenAccount.this);
        RestApi myAPIService = MyRetrofit.getInstance().create(OpenAccount.this);
        request.setLang(userSessionDetails.get("language"));
        if (userSessionDetails.get("language").equals("1")) {
            request.setDataMode("100");
        } else
            request.setDataMode("101");


        Call<TermsCondetionsDT> call = myAPIService.getSystemInfoDB(request);
        call.enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onResponse(Call<TermsCondetionsDT> call, Response<TermsCondetionsDT> response) {


                try {
                    // The dialog closes before the body is read, so a missing body throws
                    // afterwards and shows the general error instead of the terms screen.
                    TemplateMng.hideDialog();
                    Intent intent = new Intent(OpenAccount.this, TermsAndConditions.class);

                    // The terms screen shows the text from this answer, not the termsAndConditions
                    // field.
                    intent.putExtra("TermsAndConditions", response.body().getText());


                    startActivity(intent);
                } catch (Exception e) {
                    CustomDialog.showDialogError(OpenAccount.this, getString(R.string.generalError));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TermsCondetionsDT> call, Throwable t) {
                TemplateMng.hideDialog();
                CustomDialog.showDialogError(OpenAccount.this, getString(R.string.generalError));

            }
        });


    }

    //------------------------------------------ validate open account -----------------------------------------------
    private void validateOpenAct() {
        // Sends the chosen values for server validation and opens OpenAccountConf on success.
        // Validation errors appear in errorMessagesTxt rather than in a dialog.
        showGIFDialog(OpenAccount.this);
        SessionManager sessionManager = new SessionManager(OpenAccount.this);
        HashMap<String, String> userSessionDetails = sessionManager.getSessionDetails();
        final OpenAccountConfReqDT request = new OpenAccountConfReqDT();

        MyRetrofit retrofit = new MyRetrofit(OpenAccount.this);
        // Here authMethod gets the function name as its third argument; the same name is also set
        // on the request further down.
        OpenAccountConfReqDT request2New = (OpenAccountConfReqDT) retrofit.authMethod(request, "openAccount/validateOpenAct", "M01OAC10");
        request2New.setLang(userSessionDetails.get("language"));
        String clientId = userSessionDetails.get("clientID");
        // requireNonNull throws NullPointerException at once if the session has no client id,
        // before any request is made; customer number is checked the same way below.
        Objects.requireNonNull(clientId);
        byte[] encodedClientId = Base64.encodeBase64(clientId.getBytes());
        new String(encodedClientId);
        // Client id, customer number and debit account go through MyBase.encode; the other fields
        // are sent as they are.
        request2New.setClientId(MyBase.encode(userSessionDetails.get("clientID")));
        String customerNo = userSessionDetails.get("customerNumber");
        Objects.requireNonNull(customerNo);
        byte[] encodedCustomerNo = Base64.encodeBase64(customerNo.getBytes());
        new String(encodedCustomerNo);
        request2New.setCustomerNo(MyBase.encode(userSessionDetails.get("customerNumber")));
        request2New.setLedgerCode(ledgerCode);
        request2New.setBranchCode(branchCode);
        request2New.setCurrencyCode(currencyCode);
        request2New.setAcctStatLang(languageCode);
        // The amount is sent as typed, whether or not the debit-account section is visible.
        request2New.setMinAmt(amountTxt.getText().toString());
        byte[] encodedDebitAccount = Base64.encodeBase64(accountBox.getAccountNumberTView().toString().getBytes());
        new String(encodedDebitAccount);
        request2New.setDebitAccount(MyBase.encode(accountBox.getAccountNumberTView().toString()));
        //to call functionName
        request2New.setFunctionName("M01OAC10");

        RestApi myAPIService = MyRetrofit.getInstance().create(OpenAccount.this);
        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWW validateOpenAct REQUEST:" + request2New.toString());

        Call<OpenAccountConfRespDT> call = myAPIService.validateOpenAct(request2New);
        call.enqueue(new Callback<OpenAccountConfRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountConfRespDT> call, Response<OpenAccountConfRespDT> response) {


                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        TemplateMng.hideDialog();
                        return;
                    } else {
                        // On "0", the confirmation screen gets the language description and amount
                        // from the answer and the remaining values from this screen's fields.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e(TAG, "onResponse: validateOpenAct" + response.body());
                            Intent intent = new Intent(getApplicationContext(), OpenAccountConf.class);
                            intent.putExtra("branchDesc", branchDesc);
                            intent.putExtra("branchCode", branchCode);
                            intent.putExtra("currencyDesc", currencyDesc);
                            intent.putExtra("currencyCode", currencyCode);
                            intent.putExtra("ledgerDesc", ledgerDesc);
                            intent.putExtra("ledgerCode", ledgerCode);
                            intent.putExtra("languageDesc", response.body().getAcctStatLangDesc());
                            intent.putExtra("languageCode", languageCode);
                            // trim throws if the answer has no minimum amount; the catch then only
                            // hides the dialog and no screen opens.
                            intent.putExtra("minAmount", response.body().getMinAmt().trim());
                            intent.putExtra("debitAccount", accountBox.getAccountNumberTView().toString());
                            intent.putExtra("secCode", response.body().getSecCode());

                            // Above 0, a debit account was required, so the confirmation also gets
                            // the "withAccount" key, the exchange rate and both currency
                            // descriptions. At 0 none of these extras are set.
                            if (minAmount > 0) {
                                intent.putExtra("Key", "withAccount");
                                Log.e(TAG, "onResponse:withAccount ");
                                intent.putExtra("exhRate", response.body().getExhRate().trim());
                                intent.putExtra("creditCurDesc", response.body().getCreditCurDesc());
                                intent.putExtra("debitCurDesc", response.body().getDebitCurDesc());
                            }


                            startActivity(intent);

                        } else {
                            // Server-side validation failures are shown in the form with a scroll
                            // to the top, and all choices stay in place for correction.
                            hideDialog();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            mainScrollView.fullScroll(ScrollView.FOCUS_UP);

                        }
                    }
                    hideDialog();
                } catch (Exception e) {
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountConfRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Stores the currency code and description from each "custom-message" broadcast as the current
     * choice, replacing any picked currency. It only shows them in a toast; currencyTView is not
     * updated and no minimum-amount request follows.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            currencyCode = intent.getStringExtra("currencyCode");
            currencyDesc = intent.getStringExtra("currencyDesc");
            Toast.makeText(OpenAccount.this, currencyCode + " " + currencyDesc, Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate so the broadcast manager stops calling into
        // this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Both flags start false so each spinner skips its first selection callback. They become true
     * after it and are only reset when the clear button recreates the activity.
     */
    private boolean accountTypeSpinnerFlag = false;
    private boolean languageSpinnerFlag = false;


}
