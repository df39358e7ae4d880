/*
 * Activity screen for adding a beneficiary whose account is at the same bank. The account can be
 * entered as five fixed-width segments, through a branch/currency/ledger picker form, or as an
 * IBAN, and the screen can be pre-filled from a QR scan or from data passed in by a transfer
 * screen. onCreate wires the views and fires a settings request; its response decides whether a
 * category spinner appears and which account form is used, and it then triggers loading of
 * branches, currencies and ledgers. The submit button runs its checks in a fixed order, builds the
 * account number, and submitNewBen posts it. Picker and scanner answers come back through
 * onActivityResult into fields that submit reads later.
 */
package com.bratavik.mobile.beneficiary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.beneficiary.dt.BenefSecCodeNewRespDT;
import com.bratavik.mobile.beneficiary.dt.BranchCustomDT;
import com.bratavik.mobile.beneficiary.dt.Cur;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoReqDT;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoRespDT;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import jim.h.common.android.zxinglib.integrator.IntentIntegrator;
import jim.h.common.android.zxinglib.integrator.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on TemplateMng, which receives the layout and the page title from the constructor;
 * everything else is wired in onCreate.
 */
public class NewBeneficiaryInsideTheBank extends TemplateMng {

    private static final String TAG = "NewBeneficiaryInsideThe";
    TextInputEditText beneficiatyName, benefNickname, IBANNumberETxt;
    private TextInputEditText accNumText, subAccNumText;
    private CheckBox acknowledgementCheckBox;
    LinearLayout accountNumberLay, IBANNumberLay, benefTypeLay;
    private LinearLayout AccNumberNew, branchCodeLay;
    IButton addNewBenefInsideTheBank;
    TextInputLayout beneficiaryNameLayout, beneficiaryNicknameLayout, IBANNumberLayout;
    private TextInputLayout accNumLayout, subAccNumLayout;
    IEditText branchCodeETxt, custNumETxt, currCodeETxt, LedCodeETxt, subCodeETxt;
    private TextView branchCodeTv, benefTypeLabel;
    TextView errorMessagesTxt;
    private ScrollView scroll;
    private RadioGroup radioAccountGroup;
    private RadioButton accountRadio, IBANnumberRadioButton;
    /**
     * accountNo is the unslashed number sent to the server and accountNoFormat is the slashed
     * display form passed to the next screen; both are reset to "" when the IBAN option is chosen.
     */
    private String accountNo, accountNoFormat;
    /**
     * Overwritten in onCreate from the "beneficiaryType" intent extra, which gives null when that
     * extra is absent, and forwarded unchanged in the result or success intent.
     */
    String beneficiaryType = "0";
    /**
     * Request object created in onCreate, filled by the submit button, sent by submitNewBen and
     * returned to the caller or passed to the success screen.
     */
    BenefInsideReqDT beneficiaryDt = null;
    private SessionManager session;
    private ArrayList<BranchCustomDT> branchesList;
    /**
     * branchCode comes from the branch picker result (request 70), currCode from the currency
     * spinner, and addAccountSecCode from the settings response, where "1" selects the
     * five-segment entry form.
     */
    private String branchDesc, branchCode, currCode , addAccountSecCode;
    private ArrayList<Cur> currencyList;
    private ArrayList<TextTabDT> benCutList;
    private ArrayList<TextTabAllParamsDT> ledgerList;
    private TextTabAllParamsDT ledger;
    private Spinner currenySpinner, ledgerSpinner , benCutSpinner;
    private Cur currency;
    private HashMap<String, String> user;
    /**
     * benCutErr is the server-supplied message shown when a category is required but not chosen;
     * benefTypeLabelStr and benCutDesc are forwarded to the success screen.
     */
    private String ledCode, benCutErr, benCutDesc, benefTypeLabelStr , benCutCode;
    /**
     * Becomes true only when the settings response has valueSecCode equal to "1"; it then makes a
     * beneficiary category mandatory on submit.
     */
    private Boolean benefTypeFlag = false;
    /**
     * fromScan is set once a QR result is read and forces the five-segment form; isRTL is set when
     * the scan button is tapped with an "ar" locale.
     */
    private boolean fromScan , isRTL = false;

    public NewBeneficiaryInsideTheBank() {
        super(R.layout.new_benef_inside_the_bank, R.string.page_title_add_inside_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //This method used to initialization the layout.
        initView();

        //This method used to get the NEW Security CODES.
        getInsideSecCode();

        //Get the user info saved in session.
        session = new SessionManager(this);
        // Session map read by the scan button for "languageLocal"; onActivityResult reloads it
        // after every OK result.
        user = session.getSessionDetails();

        beneficiaryDt = new BenefInsideReqDT();
        errorMessagesTxt.setText("");

        //Get the type of beneficiary from the intent.
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");

        // All three account entry areas start hidden; the radio group listener reveals exactly one
        // of them once an option is checked.
        IBANNumberLayout.setVisibility(View.GONE);
        accountNumberLay.setVisibility(View.GONE);
        AccNumberNew.setVisibility(View.GONE);

        //region | Spinner on item select
        benCutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The position maps straight into benCutList because the adapter was built from
                // that same list, with the placeholder at index 0. The description is forwarded to
                // the success screen and the tab value becomes the request's category.
                TextTabDT item = benCutList.get(i);
                benCutDesc = item.getDescription();
                benCutCode = item.getTabEng();

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //endregion

        //region | QR Scan Button
        IButton scanBtn = findViewById(R.id.QRScanBtn);
        scanBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_qr_code_h));
        scanBtn.setOnClickListener(view -> {
            // requireNonNull throws if the session has no "languageLocal". An Arabic locale sets
            // isRTL, so the startActivityForResult override re-applies the Arabic locale after
            // launching the scanner.
            String local = user.get("languageLocal");
            Objects.requireNonNull(local);
            if (local.contains("ar")){
                isRTL = true;
            }
            showCamera(view);
        });
        //endregion

        //region | branch name lay on click
        branchCodeLay.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), BranchesCustom.class);
            Bundle data = new Bundle();
            // The picker cannot open until retrieveInsCusInfo has filled branchesList, so taps
            // before that response do nothing.
            if (branchesList == null)
                return;
            Log.e(TAG, "onCreate: branchesList "+branchesList.toString() );
            data.putSerializable("DT", branchesList);
            intent.putExtras(data);
            // Request code 70 is exempt from the remapping in the startActivityForResult override,
            // so the picker's answer reaches the branch case of onActivityResult.
            startActivityForResult(intent, 70);
        });
        //endregion

        //region | currenySpinner on item select
        currenySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 is the "select currency" placeholder that retrieveInsCusInfo inserts, so
                // only a real entry assigns currency and currCode. The submit check relies on
                // currCode staying null until then.
                if (i > 0) {
                    currency = currencyList.get(i);
                    currCode = currency.getCurCode();
                    Log.e(TAG, "onItemSelected: selected is " + currency);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //endregion

        //region | ledgerSpinner on item select
        ledgerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same placeholder rule as the currency spinner; ledCode takes the entry's tabEnt
                // value, which the submit check requires to be non-null.
                if (i > 0) {
                    ledger = ledgerList.get(i);
                    ledCode = ledger.getTabEnt();
                    Log.e(TAG, "onItemSelected: selected is " + ledger);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //endregion

        //region | RadioGroup on checked listener.
        radioAccountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The input manager is fetched once, when the listener is created, and reused by the
            // watchers attached below.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.AccountNumberRadioButton) {
                    // The five-segment form is used when the settings response sent "1" or after a
                    // QR scan; otherwise the picker form (AccNumberNew) is shown.
                    if ("1".equals(addAccountSecCode) || fromScan) {
                        accountNumberLay.setVisibility(View.VISIBLE);
                        AccNumberNew.setVisibility(View.GONE);
                        IBANNumberLayout.setVisibility(View.GONE);
                        // Clears any IBAN typed earlier, so switching to account entry never
                        // leaves an IBAN in the hidden field.
                        IBANNumberETxt.setText("");
                        branchCodeETxt.requestFocus();
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        // These watchers move focus forward as each segment reaches its fixed
                        // width, 4, 7, 3, 4 and then 3 characters, the same widths lPad pads to on
                        // submit. Typing "0001" in the branch field therefore jumps to the
                        // customer field.
                        branchCodeETxt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s != null) {
                                    if (s.length() == 4)
                                        custNumETxt.requestFocus();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        custNumETxt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s != null) {
                                    if (s.length() == 7)
                                        currCodeETxt.requestFocus();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        currCodeETxt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 3)
                                    LedCodeETxt.requestFocus();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        LedCodeETxt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 4)
                                    subCodeETxt.requestFocus();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        subCodeETxt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Once the last 3-character segment is complete, the soft keyboard
                                // is toggled instead of moving focus.
                                if (s.length() == 3)
                                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    } else {
                        // Picker form: the branch comes from BranchesCustom, currency and ledger
                        // from spinners, and the customer and sub-account numbers from free text.
                        AccNumberNew.setVisibility(View.VISIBLE);
                        IBANNumberLayout.setVisibility(View.GONE);
                        accountNumberLay.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.IBANnumberRadioButton) {
                    // Choosing IBAN empties all five segments and, further down, both account
                    // number strings, so only the IBAN can reach the request.
                    branchCodeETxt.setText("");
                    custNumETxt.setText("");
                    currCodeETxt.setText("");
                    LedCodeETxt.setText("");
                    subCodeETxt.setText("");
                    IBANNumberLayout.setVisibility(View.VISIBLE);
                    accountNumberLay.setVisibility(View.GONE);
                    AccNumberNew.setVisibility(View.GONE);

                    IBANNumberETxt.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    accountNo = "";
                    accountNoFormat = "";
                }
            }
        });
        //endregion

        //region | Add inside bank beneficiary button.
        addNewBenefInsideTheBank.setOnClickListener(view -> {
            // Checks run in a fixed order and stop at the first failure: name and nickname, the
            // radio choice, the chosen account form, the category, then the acknowledgement.
            if (validation()) {
                // -1 is RadioGroup's value for no checked button.
                if (radioAccountGroup.getCheckedRadioButtonId() == -1) {
                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_mandatory);
                    return;
                } else if (radioAccountGroup.getCheckedRadioButtonId() == R.id.AccountNumberRadioButton) {
                            // Segment form: each of the five fields must be non-empty, all with
                            // the same message; focus moves only for the customer and ledger
                            // fields.
                            if ("1".equals(addAccountSecCode) || fromScan) {
                                if (branchCodeETxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    return;
                                } else if (custNumETxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    custNumETxt.requestFocus();
                                    return;
                                } else if (currCodeETxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    return;
                                } else if (LedCodeETxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    LedCodeETxt.requestFocus();
                                    return;
                                } else if (subCodeETxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    return;
                                }
                            }
                    else {
                        // Picker form: the branch must have been returned by the picker, currCode
                        // and ledCode must have been set by a non-placeholder spinner choice, and
                        // both free-text fields must be filled.
                        if (branchCode == null || branchCode.equals("")) {
                            errorMessagesTxt.setText(R.string.branch_error);
                            return;
                        } else if (accNumText.getText() == null || accNumText.getText().toString().equals("")) {
                            errorMessagesTxt.setText(R.string.accountNumberMandatory);
                            return;
                        } else if (currCode == null) {
                            errorMessagesTxt.setText(R.string.currencyTypeMandatory);
                            return;
                        } else if (ledCode == null) {
                            errorMessagesTxt.setText(R.string.accLedgerMandatory);
                            return;
                        } else if (subAccNumText.getText() == null || subAccNumText.getText().toString().equals("")) {
                            errorMessagesTxt.setText(R.string.subAccMandatory);
                            return;
                        }
                        }
                }
                // The IBAN is only checked for being non-empty; its error is cleared once it
                // passes.
                if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                    if (IBANNumberETxt.getText().length() <= 0) {
                        IBANNumberLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
                        scroll.scrollTo(0, 0);
                        return;
                    }
                    IBANNumberLayout.setError(null);
                }

                // The category is mandatory only when the settings response enabled it, and its
                // message is the text the server sent.
                if (benefTypeFlag && benCutCode == null) {
                    errorMessagesTxt.setText(benCutErr);
                    return;
                }
                // Submission is blocked until the acknowledgement box is ticked, and the form
                // scrolls back to the top.
                if (!acknowledgementCheckBox.isChecked()) {
                    errorMessagesTxt.setText(R.string.acceptAcknowledgement);
                    scroll.fullScroll(ScrollView.FOCUS_UP);
                    return;
                }
                //If Account Number is selected
                if (radioAccountGroup.getCheckedRadioButtonId() == R.id.AccountNumberRadioButton) {
                    if ("1".equals(addAccountSecCode) || fromScan) {
                        // Branch Flag        4 char
                        // Customer id        7 char
                        // Currency Flag      3 char
                        // Ledger Flag        4 char
                        // Sub Account Flag   3 char
                        accountNoFormat = lPad(branchCodeETxt.getText().toString(), 4, "0") + "/"
                                + lPad(custNumETxt.getText().toString(), 7, "0") + "/"
                                + lPad(currCodeETxt.getText().toString(), 3, "0") + "/"
                                + lPad(LedCodeETxt.getText().toString(), 4, "0") + "/"
                                + lPad(subCodeETxt.getText().toString(), 3, "0");

                        // Same padded segments without the slashes: 21 characters when each input
                        // fits its width. For example, branch "1", customer "2345", currency "1",
                        // ledger "10" and sub "1" give the display form
                        // "0001/0002345/001/0010/001" and accountNo "000100023450010010001".
                        accountNo = lPad(branchCodeETxt.getText().toString(), 4, "0")
                                + lPad(custNumETxt.getText().toString(), 7, "0")
                                + lPad(currCodeETxt.getText().toString(), 3, "0")
                                + lPad(LedCodeETxt.getText().toString(), 4, "0")
                                + lPad(subCodeETxt.getText().toString(), 3, "0");

                        beneficiaryDt.setBeneficiaryAccount(accountNo);
                        // Flag "1" marks the request as added by account number; the IBAN field is
                        // left unset.
                        beneficiaryDt.setAddByAcctIbanFlag("1");
                    } else {
                        //Branch Flag        4 char
                        // Customer id        7 char
                        // Currency Flag      3 char
                        // Ledger Flag        4 char
                        // Sub Account Flag   3 char
                        accountNoFormat = lPad(branchCode, 4, "0") + "/"
                                + lPad(accNumText.getText().toString(), 7, "0") + "/"
                                + lPad(currency.getCurCode(), 3, "0") + "/"
                                + lPad(ledger.getTabEnt(), 4, "0") + "/"
                                + lPad(subAccNumText.getText().toString(), 3, "0");

                        // The branch comes from the picker result and the currency and ledger
                        // codes from the selected spinner objects. The earlier currCode and
                        // ledCode checks mean both objects have been set here.
                        accountNo = lPad(branchCode, 4, "0")  //4
                                + lPad(accNumText.getText().toString(), 7, "0") //7
                                + lPad(currency.getCurCode(), 3, "0") //3
                                + lPad(ledger.getTabEnt(), 4, "0")  //4
                                + lPad(subAccNumText.getText().toString(), 3, "0"); //3

                        Log.e(TAG, "onCreate: full account = " + accountNo);
                        beneficiaryDt.setBeneficiaryAccount(accountNo);
                        beneficiaryDt.setAddByAcctIbanFlag("1");
                    }

                } else if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                    beneficiaryDt.setIbanBbanNum(IBANNumberETxt.getText().toString());
                    // Flag "0" marks an IBAN request; the beneficiary account field is left unset.
                    beneficiaryDt.setAddByAcctIbanFlag("0");
                }

                beneficiaryDt.setBeneficiaryNick(benefNickname.getText().toString());
                beneficiaryDt.setBeneficiaryName(beneficiatyName.getText().toString());

                // Name and nickname are copied last, so every path above leads into submitNewBen
                // with the same fields filled.
                submitNewBen();
            }
        });
        //endregion

        //region | Prefill from transfer
        if (getIntent() != null) {
            // Pre-filling happens only when the caller sets "newBenefFromTransfer" to true and
            // passes a "DT" object.
            if (getIntent().hasExtra("newBenefFromTransfer")) {
                if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {
                    if (getIntent().getSerializableExtra("DT") != null) {
                        BenefInsideReqDT beneficiaryData = (BenefInsideReqDT) getIntent().getSerializableExtra("DT");
                        benefNickname.setText(beneficiaryData.getBeneficiaryNick());
                        beneficiatyName.setText(beneficiaryData.getBeneficiaryName());
                        // Here a flag of "1" checks the IBAN option. Checking it fires the radio
                        // listener, which clears the segment fields before the IBAN text is set.
                        if (beneficiaryData.getAddByAcctIbanFlag() != null && beneficiaryData.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
                            RadioButton iBanRadioBtn = findViewById(R.id.IBANnumberRadioButton);
                            iBanRadioBtn.setChecked(true);
                            IBANNumberETxt.setText(beneficiaryData.getIbanBbanNum());
                        } else {
                            RadioButton accountRadioBtn = findViewById(R.id.AccountNumberRadioButton);
                            String accountNoLocal = "";
                            if (beneficiaryData.getBeneficiaryAccount() != null)
                                accountNoLocal = beneficiaryData.getBeneficiaryAccount();

                            // Only a 25-character slashed number is split. The substrings skip the
                            // slashes at positions 4, 12, 16 and 21, so
                            // "0001/0002345/001/0010/001" fills "0001", "0002345", "001", "0010"
                            // and "001".
                            if (accountNoLocal != null && accountNoLocal.length() > 0 && accountNoLocal.length() == 25) {
                                //Branch Flag        4 char
                                // Customer id        7 char
                                // Currency Flag      3 char
                                // Ledger Flag        4 char
                                // Sub Account Flag   3 char
                                branchCodeETxt.setText(accountNoLocal.substring(0, 4));
                                custNumETxt.setText(accountNoLocal.substring(5, 12));
                                currCodeETxt.setText(accountNoLocal.substring(13, 16));
                                LedCodeETxt.setText(accountNoLocal.substring(17, 21));
                                subCodeETxt.setText(accountNoLocal.substring(22, 25));
                            }
                            // The account option is checked after the fields are filled, so the
                            // radio listener runs against already populated segments.
                            accountRadioBtn.setChecked(true);

                        }
                    }
                }
            }
        }
        //endregion
    }

    /**
     * Sends beneficiaryDt with a loading dialog shown. On success it either hands the beneficiary
     * back to a calling transfer screen or opens the success screen; on failure it shows the error
     * in a dialog and inline.
     */
    void submitNewBen() {
        showGIFDialog(NewBeneficiaryInsideTheBank.this);
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        // The branch code sent comes from the logged-in user's session, not from the branch
        // picker; the benefType is fixed at "1" and the category is whatever the spinner set.
        beneficiaryDt.setBranchCode(user.get("branchCode"));
        beneficiaryDt.setBenfType("1");
        beneficiaryDt.setBeneficiaryCat(benCutCode);
        // authMethod wraps the request for the "ben/addInsideBankBen" path, and the result is cast
        // back to the request type before it is sent.
        BenefInsideReqDT requestObj = (BenefInsideReqDT) myRetrofit.authMethod(beneficiaryDt, "ben/addInsideBankBen", "");

        MyRetrofit.getInstance().create(this).addInsideBankBen(requestObj).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // errorCode "0" is the only success value; any other code, or an empty body,
                    // goes to the error branch.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        // When opened from a transfer, the caller gets RESULT_OK with the
                        // beneficiary, the slashed account number and the type, and this screen
                        // finishes without showing the success screen.
                        if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {
                            Intent in = new Intent();
                            Bundle data = new Bundle();
                            data.putSerializable("DT", beneficiaryDt);
                            in.putExtras(data);
                            in.putExtra("accountNumberFormat", accountNoFormat);
                            in.putExtra("beneficiaryType", beneficiaryType);
                            setResult(RESULT_OK, in);
                            finish();
                            hideDialog();
                            return;
                        }
                        // Otherwise the success screen receives the request object, the server
                        // message, the display account number and the category details needed to
                        // show the result.
                        Intent intent = new Intent(NewBeneficiaryInsideTheBank.this, NewBeneficiaryInsideTheBankSucc.class);
                        Bundle data = new Bundle();


                        data.putSerializable("DT", beneficiaryDt);
                        intent.putExtras(data);
                        intent.putExtra("errorMessage", response.body().getErrorMessage());
                        intent.putExtra("accountNumberFormat", accountNoFormat);
                        intent.putExtra("beneficiaryType", beneficiaryType);
                        intent.putExtra("benCutDesc", benCutDesc);
                        intent.putExtra("benefTypeFlag", benefTypeFlag);
                        intent.putExtra("benefTypeLabel", benefTypeLabelStr);

                        startActivity(intent);
                        hideDialog();

                    } else {
                        hideDialog();
                        // With no body, the generic connection error text is shown; otherwise the
                        // server's message is shown both in the dialog and in the inline error
                        // text.
                        CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        errorMessagesTxt.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // Transport failures show only a general error dialog; the form stays as it was.
                hideDialog();
                CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Loads the screen settings. The response can enable the category spinner and, when it carries
     * the second setting, stores the account-entry mode and chains into retrieveInsCusInfo.
     */
    private void getInsideSecCode() {
        new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT requestCommonDt = new RequestCommonDT();
        // The request is wrapped for the "ben/insideBankSecCodes" path together with a fixed code
        // string, which is passed through unchanged.
        requestCommonDt = (RequestCommonDT) myRetrofit.authMethod(requestCommonDt,
                "ben/insideBankSecCodes", "M09REM40");

        MyRetrofit.getInstance().create(this).insideBankSecCodes(requestCommonDt).enqueue(new Callback<BenefSecCodeNewRespDT>() {
            @Override
            public void onResponse(Call<BenefSecCodeNewRespDT> call, Response<BenefSecCodeNewRespDT> response) {
                try {

                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: " + response.body());

                        // A value of "1" makes the category mandatory, shows its layout, and takes
                        // the label and error text from the response.
                        if (response.body().getValueSecCode().equals("1")) {
                            benefTypeFlag = true;
                            benCutList = new ArrayList<>(response.body().getTxtTabDt());
                            benefTypeLay.setVisibility(View.VISIBLE);
                            benefTypeLabel.setText(response.body().getLabelStr());
                            benefTypeLabelStr = response.body().getLabelStr();
                            benCutErr = response.body().getMsgStr();

                            // The placeholder carries only a description and sits at index 0,
                            // which is where the spinner opens by default.
                            TextTabDT empty = new TextTabDT();
                            empty.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                            benCutList.add(0, empty);
                            MyTextTabNewListAdapter benefTypeAdapter = new MyTextTabNewListAdapter(NewBeneficiaryInsideTheBank.this, benCutList);

                            benCutSpinner.setAdapter(benefTypeAdapter);
                            benefTypeAdapter.notifyDataSetChanged();
                        }
                        // Branch, currency and ledger lists load only when this field is present,
                        // so the picker form depends on this response arriving first.
                        if (response.body().getValueSecCode37() != null) {
                            addAccountSecCode = response.body().getValueSecCode37();
                            Log.e(TAG, "onResponse: LogEvent "  + addAccountSecCode);
                            retrieveInsCusInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BenefSecCodeNewRespDT> call, Throwable t) {
                CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Fetches branches and currencies for the user's session branch and builds the ledger list
     * locally, filling the three picker-form selectors.
     */
    private void retrieveInsCusInfo() {

        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        RetrieveInsCusInfoReqDT retrieveReqDT = new RetrieveInsCusInfoReqDT();
        retrieveReqDT.setBraCode(user.get("branchCode"));

        retrieveReqDT = (RetrieveInsCusInfoReqDT) myRetrofit.authMethod(retrieveReqDT, "InsideCust/getInsideCusts", "M09REM40");
        MyRetrofit.getInstance().create(this).retrieveInsCusInfo(retrieveReqDT).enqueue(new Callback<RetrieveInsCusInfoRespDT>() {
            @Override
            public void onResponse(Call<RetrieveInsCusInfoRespDT> call, Response<RetrieveInsCusInfoRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // Filling branchesList is what lets the branch layout's click handler open
                        // the picker.
                        branchesList = new ArrayList<>(response.body().getBraList());
                        currencyList = new ArrayList<>();
                        currencyList.addAll(response.body().getCurList());
                        Cur emptyCur = new Cur();
                        emptyCur.setCurDesc(getString(R.string.selectCurrency));
                        // The placeholder currency at index 0 matches the spinner listener's rule
                        // that index 0 never sets currCode.
                        currencyList.add(0, emptyCur);
                        MyCustomCurListAdapter currencyAdapter = new MyCustomCurListAdapter(NewBeneficiaryInsideTheBank.this, currencyList);

                        currenySpinner.setAdapter(currencyAdapter);
                        currencyAdapter.notifyDataSetChanged();

                        // The ledger entries come from the local database under key "7"; the
                        // placeholder gets an empty tabEnt and is put first.
                        ledgerList = ReadFromDB.getTextTabList("7");
                        TextTabAllParamsDT emptyObj = new TextTabAllParamsDT();
                        emptyObj.setDescription(getString(R.string.selectLedgerType));
                        emptyObj.setTabEnt("");
                        ledgerList.add(0, emptyObj);

                        MyTextTabListAdapter ledgerAdapter = new MyTextTabListAdapter(NewBeneficiaryInsideTheBank.this, ledgerList);

                        ledgerSpinner.setAdapter(ledgerAdapter);
                        ledgerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RetrieveInsCusInfoRespDT> call, Throwable t) {
                CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
            }
        });

    }

    //region | Camera and activity results
    public void showCamera(View view) {
        // Without camera permission, the permission is requested with request code 1; with it, the
        // scanner opens using this app's capture layout and view ids.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, the toast appears and the permission is requested
            // again. The user has to tap scan again after granting.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Explain why the camera permission is needed.
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            IntentIntegrator.initiateScan(NewBeneficiaryInsideTheBank.this, R.layout.capture, R.id.viewfinder_view, R.id.preview_view, false);
        }

    }

    /**
     * Request codes with any of the upper 16 bits set are replaced by 333, the code
     * onActivityResult reads as a scan result. For example, 65606 & -65536 is 65536, so it becomes
     * 333, while 70 and -1 pass through unchanged.
     */
    @Override
    public void startActivityForResult(@SuppressLint("UnknownNullness") Intent intent, int requestCode) {
        int flag = 333;
        if (requestCode != -1) {
            if ((requestCode & -65536) != 0 && requestCode != 70) {
                Log.e(TAG, "startActivityForResult: in ??");
                requestCode = flag;
            }
        }
        super.startActivityForResult(intent, requestCode);

        // After launching the next activity, the Arabic locale is re-applied when the scan button
        // found an "ar" locale.
        if (isRTL)
            MyLocale.setLocaleAr(NewBeneficiaryInsideTheBank.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, including the session reload at the
        // end.
        if (resultCode == RESULT_OK) {

            // The branch picker returns a name for display and a code that the picker-form submit
            // check requires.
            if (requestCode == 70) {
                branchDesc = data.getStringExtra("branchName");
                branchCode = data.getStringExtra("branchCode");
                branchCodeTv.setText(branchDesc);

            } else if (requestCode == 333) {
                // Parsing uses the integrator's own request code rather than the code that
                // arrived, because that code was replaced with 333 on the way out.
                IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                if (result == null)
                    return;

                // Setting fromScan before the posted block runs means the radio listener, fired
                // when that block checks the account option, chooses the five-segment form.
                fromScan = true;
                String resultStr = result.getContents();

                Log.e(TAG, "onActivityResult:result  " + resultStr);

                // The scanned text is split on a run of five underscores and must give exactly
                // three parts: the bank part, the beneficiary name and the slashed account number.
                String[] vlas = resultStr.split("_____");

                // Posted to the main thread's queue, so the form updates run after
                // onActivityResult has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The bank code is the first part with 3 leading and 4 trailing characters
                        // removed; a 10-character part "abcXYZ1234" gives "XYZ". The third part
                        // must split into at least 5 slash-separated segments.
                        if (vlas.length == 3 && vlas[0].length() >= 7 && vlas[2].split("/").length >= 5) {
                            // Parts: bank info, name, account number.
                            // The bank code sits between the first 3 and the last 4 characters of the first part.

                            String bankCodeandBranchCode = vlas[2];
                            String bankCode = vlas[0].substring(3, vlas[0].length() - 4);


                            // Only the bank code matched here, ignoring case, is accepted; any
                            // other value, or a malformed scan, shows the read error as both a
                            // dialog and a toast.
                            if (bankCode.equalsIgnoreCase("YCB")) {
                                IBANNumberETxt.setVisibility(View.GONE);
                                accountNumberLay.setVisibility(View.VISIBLE);
                                AccNumberNew.setVisibility(View.GONE);

                                // Both options are disabled so a scanned account cannot be
                                // switched to IBAN. Checking the account option then fires the
                                // radio listener, which reveals the segment form.
                                accountRadio.setEnabled(false);
                                IBANnumberRadioButton.setEnabled(false);

                                //Account Number is selected
                                accountRadio.setChecked(true);
                                //IBAN Number is not selected
                                IBANnumberRadioButton.setChecked(false);

                                String[] accNumBerFormat = bankCodeandBranchCode.split("/");
                                // Branch Flag        4 char
                                // Customer id        7 char
                                // Currency Flag      3 char
                                // Ledger Flag        4 char
                                // Sub Account Flag   3 char

                                beneficiatyName.setText(vlas[1]);

                                // The segments are copied as scanned, without padding; lPad pads
                                // them on submit, and any segments after the fifth are ignored.
                                branchCodeETxt.setText(accNumBerFormat[0]);//Branch Flag
                                custNumETxt.setText(accNumBerFormat[1]);//Customer Id
                                currCodeETxt.setText(accNumBerFormat[2]);//Currency Flag
                                LedCodeETxt.setText(accNumBerFormat[3]); //Ledger Flag
                                subCodeETxt.setText(accNumBerFormat[4]);//Sub Account Flag
                            } else {
                                CustomDialog.showDialogFields(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError);
                                Toast.makeText(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            CustomDialog.showDialogFields(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError);
                            Toast.makeText(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError, Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
            // Runs after every OK result, refreshing the session values used by the scan button.
            session = new SessionManager(this);
            user = session.getSessionDetails();
        }
    }
    //endregion

    private Boolean validation() {

        // Both fields are checked independently, so both errors can show at once; when both are
        // empty, focus ends on the name field because it is requested last.
        Boolean result = true;
        if (benefNickname.getText().length() <= 0) {

            beneficiaryNicknameLayout.setError(getString(R.string.beneficiary_nickname_mandatory));
            benefNickname.requestFocus();
            result = false;
        } else {
            beneficiaryNicknameLayout.setError(null);
        }

        if (beneficiatyName.getText().length() <= 0) {

            beneficiaryNameLayout.setError(getString(R.string.beneficiary_name_mandatory));
            beneficiatyName.requestFocus();
            result = false;
        } else {
            beneficiaryNameLayout.setError(null);
        }
        return result;
    }

    //Left Padding method
    public String lPad(String theString, int pLen, String padString) {
        String s;
        // Null and blank inputs both return "", so a whitespace-only segment becomes empty rather
        // than padded.
        if (theString == null) {
            return "";
        }
        int i = 0;
        if (theString.trim().length() == 0) {
            return "";
        }
        s = theString;
        // Prepends padString pLen minus length times: lPad("12", 4, "0") gives "0012". Strings
        // already pLen or longer come back unchanged, and a multi-character pad is prepended whole
        // on each pass.
        for (i = 0; i < pLen - theString.length(); i = i + 1) {
            s = padString + s;
        }
        return s;
    }

    /**
     * Must run before any listener is attached in onCreate, because every field used there is
     * assigned here from the layout.
     */
    private void initView() {
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        scroll = (ScrollView) findViewById(R.id.Scroll);

        beneficiaryNicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
        beneficiaryNameLayout = findViewById(R.id.beneficiaryNameLayout);


        benefNickname = findViewById(R.id.beneficiaryNickname);
        beneficiatyName = findViewById(R.id.beneficiaryName);


        accountNumberLay = findViewById(R.id.accountNumberLay);

        branchCodeETxt = findViewById(R.id.branchCodeEditText);
        custNumETxt = findViewById(R.id.custNumEditText);
        currCodeETxt = findViewById(R.id.currCodeEditText);
        LedCodeETxt = findViewById(R.id.LedCodeEditText);
        subCodeETxt = findViewById(R.id.subCodeEditText);

        IBANNumberETxt = findViewById(R.id.IBANNumText);

        IBANNumberLayout = findViewById(R.id.IBANNumberLayout);

        accountRadio = findViewById(R.id.AccountNumberRadioButton);
        IBANnumberRadioButton = findViewById(R.id.IBANnumberRadioButton);
        acknowledgementCheckBox = findViewById(R.id.acknowledgementCheckBox);

        benefTypeLay = findViewById(R.id.benefTypeLay);
        benefTypeLabel = findViewById(R.id.benefTypeLabel);
        benCutSpinner = findViewById(R.id.benCutSpinner);


        radioAccountGroup = (RadioGroup) findViewById(R.id.radioGroupAccountNumber);
        addNewBenefInsideTheBank = (IButton) findViewById(R.id.addNewInsideTheBankBenef);


        AccNumberNew = findViewById(R.id.AccNumberNew);
        branchCodeLay = findViewById(R.id.branchCodeLay);
        currenySpinner = findViewById(R.id.currenySpinner);
        ledgerSpinner = findViewById(R.id.ledgerSpinner);
        accNumLayout = findViewById(R.id.accNumLayout);
        subAccNumLayout = findViewById(R.id.subAccNumLayout);
        accNumText = findViewById(R.id.accNumText);
        subAccNumText = findViewById(R.id.subAccNumText);
        branchCodeTv = findViewById(R.id.branchCodeTv);
    }
}
