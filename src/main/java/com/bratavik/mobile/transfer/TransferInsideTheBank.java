/*
 * Collects the details of a transfer to another account in the same bank and sends them to the
 * server for confirmation. When the screen opens, a server call fetches two settings: one decides
 * whether the remark is free text, a list choice, or both, and the other decides whether a
 * currency can be chosen. The debit account, the beneficiary (from the saved list, a QR scan or
 * the launching intent) and the amount are gathered through pickers started for result, and
 * onActivityResult writes them into shared fields. After the checks pass, the next button builds a
 * confirmation request and opens the confirmation screen with the server's reply.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jim.h.common.android.zxinglib.integrator.IntentIntegrator;
import jim.h.common.android.zxinglib.integrator.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a transfer inside the bank; the layout and page title go to the TemplateMng
 * constructor.
 */
public class TransferInsideTheBank extends TemplateMng {

    //declarations
    private LinearLayout remarksEditTextLayout, currencyLinear;
    /**
     * Holds the list-based remark control; getSecCodes shows or hides it next to
     * remarksEditTextLayout.
     */
    private RelativeLayout remarksSpinnerLayout;
    private TextInputEditText remarkTxt, amountTView;
    private TextInputLayout amountLayout;
    private TextView beneficiaryNameITextView, beneficiaryNumberITextView, errorMessagesTxt, currLabel;
    private CheckBox saveBenef;
    private ScrollView scroll;
    private Spinner remarkSpinner, currList;
    private AccountBox fromAccountLay;
    /**
     * remarkTxtStr and remarkCode come from the remark list; secCodeRemark and secCodeCurrency
     * come from the server; remark, amount and accountNumber are captured on the next click and
     * read by transferBetweenMyAccountConf.
     */
    private String remarkTxtStr, currencyCode, fromCurrDesc,
            toCurrDesc, remarkCode, secCodeRemark, secCodeCurrency, selectedCurrCode, selectedCurrDesc, beneficiaryCat,
                   remark,amount,accountNumber;
    private AccountPickerDT accountDT;
    /**
     * Maps a currency description shown in currList to the code sent as the transfer currency.
     * Codes from the debit account are stored with a "00" prefix, while beneficiary codes are
     * stored as received.
     */
    private Map<String, String> currency;
    /**
     * Remark options shown in remarkSpinner, indexed by spinner position.
     */
    private ArrayList<TextTabAllParamsDT> ramarkList;
    private ArrayAdapter<String> spinnerAdapter;

    private static final String TAG = TransferInsideTheBank.class.getSimpleName();
    private SessionManager session;
    private HashMap<String, String> user;

    /**
     * Beneficiary being paid. Its account, IBAN/BBAN, name, nick and flag are copied into the
     * confirmation request.
     */
    private BeneficiaryDT benefInsideReqDT = null;
    /**
     * True while the beneficiary came from the saved list. Set to false for a scanned beneficiary
     * or one returned with request code 20, which marks the request as a new beneficiary and lets
     * the save box count.
     */
    private boolean ifExistBen = Boolean.TRUE;
    /**
     * fromBeneficiaryDetails stops a newly picked debit account from wiping the beneficiary, and
     * keeps toCurrDesc in fillCurrArray. isRTL is set once the session language contains "ar" and
     * is never reset.
     */
    private boolean fromBeneficiaryDetails = false, isRTL = Boolean.FALSE, isCheckedsaveBenef;

    public TransferInsideTheBank() {
        super(R.layout.transfer_inside_bank_activity, R.string.Page_title_trans_inside_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getSecCodes runs before the views below are looked up. enqueue returns at once, and its
        // callback uses remarksEditTextLayout, remarksSpinnerLayout, currencyLinear and currLabel,
        // so it depends on the response arriving after this method has assigned them.
        super.onCreate(savedInstanceState);

        getSecCodes();

        session = new SessionManager(this);
        user = session.getSessionDetails();

        currency = new HashMap<>();
        benefInsideReqDT = new BeneficiaryDT();
        accountDT = new AccountPickerDT();

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        currencyLinear = findViewById(R.id.currencyLL);
        currList = findViewById(R.id.currencyList);
        scroll = findViewById(R.id.Scroll);

        fromAccountLay = findViewById(R.id.fromAccountLay);

        remarksEditTextLayout = findViewById(R.id.remarksLL);
        remarksSpinnerLayout = findViewById(R.id.remarkslistRL);

        remarkTxt = findViewById(R.id.remarkTxt);
        remarkSpinner = findViewById(R.id.remarkSpinner);

        beneficiaryNameITextView = findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberITextView = findViewById(R.id.beneficiaryNumberTextView);

        saveBenef = findViewById(R.id.saveBenef);

        amountTView = findViewById(R.id.amountTView);
        amountLayout = findViewById(R.id.amountLayout);
        currLabel = findViewById(R.id.currLabel);

        RelativeLayout selectBeneficiary = findViewById(R.id.beneficiaryLay);
        IButton selectBeneficiaryDrawable = findViewById(R.id.addBeneficiaryBtn);

        IButton QRScanBtn = findViewById(R.id.QRScanBtn);

        // One adapter is reused for the currency spinner; fillCurrArray clears and refills it with
        // at most two descriptions.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));

        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the account list for the debit account; the result arrives under request
                // code 100.
                errorMessagesTxt.setText("");
                Intent account = new Intent(TransferInsideTheBank.this, AccountsList.class);
                account.putExtra("Link", "accountsToBeDebited/getAccounts");
                account.putExtra("Method", "accountsToBeDebited");

                // Takes currencyCode from the launching intent on every click; a picked account
                // later replaces it in onActivityResult.
                currencyCode = getIntent().getStringExtra("currencyCode");
                startActivityForResult(account, 100);
            }
        });

        // A quick-action launch arrives with the debit account already chosen, so it is filled in
        // directly. The beneficiary fields are cleared here, because fromBeneficiaryDetails is
        // still false at this point.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            fromAccountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            currencyCode = getIntent().getStringExtra("currencyCode");
            fromCurrDesc = getIntent().getStringExtra("currencyDesc");
            selectedCurrCode = getIntent().getStringExtra("currencyCode");
            // The code is stored with a "00" prefix under its description; for example, a code
            // "12" becomes "0012".
            currency.put(getIntent().getStringExtra("currencyDesc"), "00" + getIntent().getStringExtra("currencyCode"));
            if (!fromBeneficiaryDetails) {
                benefInsideReqDT.setBeneficiaryAccount(null);
                benefInsideReqDT.setBeneficiaryName(null);
                benefInsideReqDT.setBeneficiaryNick(null);
                beneficiaryNameITextView.setText("");
                beneficiaryNumberITextView.setText("");
            }
            fillCurrArray();
        }

        // Loads the remark options from local text table "656", passing the select-remark text as
        // the label argument.
        ramarkList = ReadFromDB.getTextTabList("656", getResources().getString(R.string.selectRemark));
        remarkSpinner.setAdapter(new MyTextTabListAdapter(this, ramarkList));
        remarkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // An entry with a null tabEnt gives an empty remark text, so that remarkCode stays
                // null and the next-button check can reject it.
                TextTabAllParamsDT dt = ramarkList.get(position);
                remarkCode = dt.getTabEnt();
                if (remarkCode != null) {
                    remarkTxtStr = dt.getDescription();
                } else {
                    remarkTxtStr = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both the beneficiary row and its folder button open the saved-beneficiary list under
        // request code 10. Only the row also clears the error text, and both mark the beneficiary
        // as existing.
        selectBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                Intent beneficiariesIntent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                beneficiariesIntent.putExtra("beneficiaryType", "1");
                beneficiariesIntent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(beneficiariesIntent, 10);
                ifExistBen = Boolean.TRUE;
            }
        });

        selectBeneficiaryDrawable.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_open_folder));
        selectBeneficiaryDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent beneficiariesIntent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                beneficiariesIntent.putExtra("beneficiaryType", "1");
                beneficiariesIntent.putExtra("ChoseBeneficiary", true);

                startActivityForResult(beneficiariesIntent, 10);
                ifExistBen = Boolean.TRUE;
            }
        });

        QRScanBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_qr_code_h));
        QRScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                // requireNonNull throws if the session has no "languageLocal" entry. An Arabic
                // language sets isRTL, so the Arabic locale is set again after later launches.
                String appLang = user.get("languageLocal");
                Objects.requireNonNull(appLang);
                if (appLang.contains("ar")) {
                    isRTL = true;
                }
                showCamera(v);
            }
        });

        // A launch from a beneficiary's details page brings that beneficiary in the "DT" extra and
        // fixes it for the screen. Its currency is added under its own code, without a prefix.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("addBeneFromDetais")) {
            if (getIntent().getSerializableExtra("DT") != null) {
                fromBeneficiaryDetails = true;
                benefInsideReqDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
                benefInsideReqDT.setBeneficiaryAccount(benefInsideReqDT.getBeneficiaryAccount());
                benefInsideReqDT.setBeneficiaryName(benefInsideReqDT.getBeneficiaryName());
                benefInsideReqDT.setBeneficiaryNick(benefInsideReqDT.getBeneficiaryNick());
                benefInsideReqDT.setIbanBbanNum(benefInsideReqDT.getIbanBbanNum());
                beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
                beneficiaryCat = benefInsideReqDT.getBeneficiaryCat();
                toCurrDesc = benefInsideReqDT.getCurrencyDesc();
                currency.put(benefInsideReqDT.getCurrencyDesc(), benefInsideReqDT.getCurrencyCode());
                fillCurrArray();
            }
        }

        // The selected description is looked up in currency to get the code that is sent. A
        // description missing from the map gives a null code.
        currList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCurrCode = currency.get(parent.getItemAtPosition(position).toString());
                selectedCurrDesc = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        IButton clearBtn = findViewById(R.id.clear_btn);
        // Clearing restarts this screen with CLEAR_TOP and NEW_TASK, which drops every entered
        // value. When the screen was opened from beneficiary details, the same beneficiary object
        // is passed on so that it survives the restart.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent clearEntries = new Intent(TransferInsideTheBank.this, TransferInsideTheBank.class);
                clearEntries.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (fromBeneficiaryDetails) {
                    clearEntries.putExtra("beneficiaryType", 1);
                    clearEntries.putExtra("addBeneFromDetais", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DT", benefInsideReqDT);
                    clearEntries.putExtras(bundle);
                }
                startActivity(clearEntries);
            }
        });

        IButton nextBtn = findViewById(R.id.transferInsideTheBankConf);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order, and the first failure stops the click: debit account,
                // beneficiary, remark selection (only when secCodeRemark is "1" or "2"), then the
                // amount.
                if (fromAccountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    scroll.scrollTo(0, 0);
                    CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.accountNumberMandatory));
                    return;
                } else if (beneficiaryNameITextView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                    scroll.scrollTo(0, 0);
                    CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.beneficiary_mandatory));
                    return;
                }

                if ("2".equals(secCodeRemark) && (remarkCode == null || remarkCode.equals(""))) {
                    errorMessagesTxt.setText(R.string.selectTransferPurpose);
                    CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.selectTransferPurpose));
                    return;
                } else if ("1".equals(secCodeRemark) &&
                        (remarkCode == null || remarkCode.equals(""))) {
                    errorMessagesTxt.setText(R.string.selectRemark);
                    CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.selectRemark));
                    return;
                }

                if (validation()) {
                    amount = amountTView.getText().toString();

                    // The first character here is always '.', so the regex "." in replaceFirst
                    // matches it. For example, ".5" becomes "0.5" both in the field and in amount.
                    if (amount.startsWith(".")) {
                        amountTView.setText(amount.replaceFirst(".", "0."));
                        amount = amount.replaceFirst(".", "0.");
                    }
                    // Remark by setting: "1" uses only the list text; "2" joins the list text and
                    // the typed text with a space, as in "Rent" plus "June" giving "Rent June";
                    // any other value uses only the typed text.
                    if ("1".equals(secCodeRemark)) {
                        remark = remarkTxtStr;
                    } else if ("2".equals(secCodeRemark)) {
                        remark = remarkTxtStr + " " + remarkTxt.getText().toString();
                    } else {
                        remark = remarkTxt.getText().toString();
                    }
                    accountNumber = fromAccountLay.getAccountNumberTView().toString();
                    isCheckedsaveBenef = saveBenef.isChecked();
                    transferBetweenMyAccountConf();
                }
            }
        });
    }

    /**
     * Starts the scanner directly if the camera permission is already granted. Otherwise it
     * requests the permission with request code 1, and onRequestPermissionsResult starts the scan
     * once the permission is granted.
     */
    public void showCamera(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial a toast is shown and the permission is requested again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            IntentIntegrator.initiateScan(this, R.layout.capture, R.id.viewfinder_view,
                    R.id.preview_view, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one used by showCamera. Other codes go to the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentIntegrator.initiateScan(this, R.layout.capture, R.id.viewfinder_view,
                        R.id.preview_view, false);
            } else {
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Every launch from this screen passes through here, including the scanner's, which is why the
     * scan result comes back as 333.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // request codes outside the lower 16 bits (e.g. from the QR scanner) are mapped to 333
        if (requestCode != -1 && (requestCode & 0xffff0000) != 0) {
            requestCode = 333;
        }
        super.startActivityForResult(intent, requestCode);

        // When the language is Arabic, the Arabic locale is set again after each launch.
        if (isRTL) {
            MyLocale.setLocaleAr(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; cancelled pickers leave all fields as they were.
        if (resultCode == RESULT_OK) {

            if (requestCode == 10 && data.getSerializableExtra("DT") != null) {
                // A beneficiary chosen from the saved list cannot be saved again.
                // Code 20 shows the box instead.
                saveBenef.setVisibility(View.GONE);
                BeneficiaryDT beneDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                // Only the account, name and nick are copied into the existing object, so its
                // other fields, such as the IBAN/BBAN, keep their earlier values.
                benefInsideReqDT.setBeneficiaryAccount(beneDT.getBeneficiaryAccount());
                benefInsideReqDT.setBeneficiaryName(beneDT.getBeneficiaryName());
                benefInsideReqDT.setBeneficiaryNick(beneDT.getBeneficiaryNick());
                beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
                beneficiaryCat = beneDT.getBeneficiaryCat();
                toCurrDesc = beneDT.getCurrencyDesc();
                currency.put(beneDT.getCurrencyDesc(), beneDT.getCurrencyCode());
                // A beneficiary chosen from the list replaces one that came from the details page,
                // so picking a new debit account can clear it again.
                fromBeneficiaryDetails = false;
                fillCurrArray();
            }

            if (requestCode == 20 && data.getSerializableExtra("DT") != null) {
                saveBenef.setVisibility(View.VISIBLE);
                ifExistBen = Boolean.FALSE;
                // The returned object replaces benefInsideReqDT entirely. A flag of "1" means the
                // beneficiary was entered by IBAN/BBAN, so that number is shown instead of the
                // account.
                benefInsideReqDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());

                if (benefInsideReqDT.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
                    beneficiaryNumberITextView.setText(benefInsideReqDT.getIbanBbanNum());
                } else {
                    beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
                }
                fromAccountLay.setBackgroundResource(R.drawable.bottom_border);
            }

            if (requestCode == 100 && data.getSerializableExtra("DT") != null) {
                accountDT = ((AccountPickerDT) data.getSerializableExtra("DT"));
                fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                currencyCode = accountDT.getCurrencyCode();
                fromCurrDesc = accountDT.getCurrencyDesc();
                // Adds the account's currency with the "00" prefix. selectedCurrCode is set to the
                // unprefixed code, until the currency spinner fires its own selection.
                currency.put(accountDT.getCurrencyDesc(), "00" + accountDT.getCurrencyCode());
                selectedCurrCode = accountDT.getCurrencyCode();
                // A new debit account clears the chosen beneficiary, unless the beneficiary was
                // fixed by the details page.
                if (!fromBeneficiaryDetails) {

                    benefInsideReqDT.setBeneficiaryAccount(null);
                    benefInsideReqDT.setBeneficiaryName(null);
                    benefInsideReqDT.setBeneficiaryNick(null);
                    beneficiaryNameITextView.setText("");
                    beneficiaryNumberITextView.setText("");
                }
                fillCurrArray();
            }

            if (requestCode == 333) {
                // Result parsing is passed the library's own REQUEST_CODE, because the code this
                // screen received was replaced by 333.
                IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                if (result == null) {
                    return;
                }
                // A valid scan has three parts separated by five underscores: a prefix holding a
                // bank code, the beneficiary name, and the account.
                final String[] splitArray = result.getContents().split("_____");

                Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {
                        if (splitArray.length == 3 && splitArray[0].length() >= 7) {
                            String accNum = splitArray[2];
                            // The bank code sits between the first 3 and the last 4 characters of
                            // the prefix. For example, a 10-character prefix gives characters 3 to
                            // 5, and a 7-character prefix gives an empty code.
                            String bankCode = splitArray[0].substring(3, splitArray[0].length() - 4);
                            if (bankCode.equalsIgnoreCase("YCB")) {

                                ifExistBen = Boolean.FALSE;
                                benefInsideReqDT.setBeneficiaryAccount(accNum);
                                benefInsideReqDT.setBeneficiaryName(splitArray[1]);
                                benefInsideReqDT.setBeneficiaryNick(splitArray[1]);

                                if (accNum != null) {
                                    // Account text of up to 25 characters is flagged "0" (account
                                    // number); anything longer is flagged "1" (IBAN/BBAN). The
                                    // flag is sent because a scanned beneficiary counts as new.
                                    if (accNum.length() <= 25) {

                                        benefInsideReqDT.setAddByAcctIbanFlag("0");
                                    } else {
                                        benefInsideReqDT.setAddByAcctIbanFlag("1");
                                    }
                                }

                                beneficiaryNameITextView.setText(splitArray[1]);
                                beneficiaryNumberITextView.setText(splitArray[2]);

                                // Sets the Arabic locale again for Arabic users after returning
                                // from the scanner.
                                if (isRTL) {
                                    MyLocale.setLocaleAr(TransferInsideTheBank.this);
                                }
                            } else {
                                errorMessagesTxt.setText(R.string.readQRCodeError);
                                scroll.scrollTo(0, 0);
                                Toast.makeText(TransferInsideTheBank.this,
                                        R.string.readQRCodeError,
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            errorMessagesTxt.setText(R.string.readQRCodeError);
                            scroll.scrollTo(0, 0);
                            Toast.makeText(TransferInsideTheBank.this,
                                    R.string.readQRCodeError,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the confirmation request from the fields captured by the next click and sends it to
     * "newTransfers/traInsideBankConf". It must run after remark, amount, accountNumber and
     * isCheckedsaveBenef have been set. The amount and account numbers go through MyBase.encode,
     * while names, remark and currency are sent as they are.
     */
    private void transferBetweenMyAccountConf() {
        showGIFDialog(this);

        SessionManager session = new SessionManager(TransferInsideTheBank.this);
        HashMap<String, String> user = session.getSessionDetails();

        TransInsideConfReqDT transferReqDT = new TransInsideConfReqDT();
        transferReqDT.setBranchCode(user.get("branchCode"));
        transferReqDT.setTransferAmount(MyBase.encode(amount));
        transferReqDT.setDebitAccount(MyBase.encode(accountNumber));

        transferReqDT.setBeneficiaryCat(beneficiaryCat);
        transferReqDT.setCreditAccount(MyBase.encode(benefInsideReqDT.getBeneficiaryAccount()));

        // A saved beneficiary is sent as not new, with the flag and save option set to "0". A new
        // one carries its own flag, and the save option follows the checkbox state taken at click
        // time.
        if (ifExistBen) {
            transferReqDT.setNewBenfFlag("0");
            transferReqDT.setAddByAcctIbanFlag("0");
            transferReqDT.setSaveBeneficiary("0");
        } else {

            transferReqDT.setNewBenfFlag("1");
            transferReqDT.setAddByAcctIbanFlag(benefInsideReqDT.getAddByAcctIbanFlag());

            if (isCheckedsaveBenef) {
                transferReqDT.setSaveBeneficiary("1");
            } else {
                transferReqDT.setSaveBeneficiary("0");
            }
        }

        transferReqDT.setCreditIbanBban(MyBase.encode(benefInsideReqDT.getIbanBbanNum()));

        transferReqDT.setBeneficiaryName(benefInsideReqDT.getBeneficiaryName());
        transferReqDT.setBeneficiaryNick(benefInsideReqDT.getBeneficiaryNick());
        transferReqDT.setRemarks(remark);
        transferReqDT.setTransferCurrency(selectedCurrCode);

        // authMethod is given the request and endpoint and returns the object that is actually
        // sent; that same object is forwarded to the confirmation screen.
        final TransInsideConfReqDT finalTransferReqDT = (TransInsideConfReqDT)
                new MyRetrofit(TransferInsideTheBank.this).
                        authMethod(transferReqDT, "newTransfers/traInsideBankConf", "");

        Call<TransInsideConfRespDT> call = MyRetrofit.getInstance().create(this)
                .traInsideBankConf(finalTransferReqDT);

        call.enqueue(new Callback<TransInsideConfRespDT>() {
            @Override
            public void onResponse(Call<TransInsideConfRespDT> call, Response<TransInsideConfRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" opens the confirmation screen with the response, the sent
                        // request, the beneficiary category, the debit account name and the
                        // selected currency code.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Intent transferInsideConfIntent = new Intent(TransferInsideTheBank.this,
                                    TransferInsideTheBankConf.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("traDTResp", response.body());
                            bundle.putSerializable("traDT", finalTransferReqDT);
                            transferInsideConfIntent.putExtras(bundle);
                            transferInsideConfIntent.putExtra("BeneficiaryCat", beneficiaryCat);
                            transferInsideConfIntent.putExtra("fromAccountName", fromAccountLay.getAccountNameTView());
                            transferInsideConfIntent.putExtra("currencyCode", selectedCurrCode);
                            startActivity(transferInsideConfIntent);
                            errorMessagesTxt.setText("");
                        } else {
                            hideDialog();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(TransferInsideTheBank.this, response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(TransferInsideTheBank.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    // The progress dialog is hidden on every path, including after the
                    // confirmation screen is started.
                    hideDialog();
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransInsideConfRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(TransferInsideTheBank.this,
                        getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
            }
        });
    }

    /**
     * Fetches the remark and currency settings for the screen and applies them to the layout. A
     * failed or non-zero reply leaves the layout's default visibility in place and leaves
     * secCodeRemark null, in which case the remark is taken only from the text field.
     */
    private void getSecCodes() {

        SessionManager session = new SessionManager(TransferInsideTheBank.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(TransferInsideTheBank.this);
        RequestCommonDT reqComm = new RequestCommonDT();
        reqComm.setLang(user.get("language"));
        reqComm.setClientId(user.get("clientID"));
        // The same function code is set on the request and passed to authMethod with the endpoint.
        reqComm.setFunctionName("I01MON35");

        RequestCommonDT requestCommonDT = myRetrofit.authMethod(reqComm, "newTransfers/insideBankSecCodes", "I01MON35");

        Call<TransInsideSecCodRespDT> call = MyRetrofit.getInstance().create(TransferInsideTheBank.this).insideBankSecCodesNew(requestCommonDT);
        call.enqueue(new Callback<TransInsideSecCodRespDT>() {
            @Override
            public void onResponse(Call<TransInsideSecCodRespDT> call, Response<TransInsideSecCodRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            secCodeRemark = response.body().getRemarkSecCode();
                            // "0" shows only the free-text remark and "1" only the list; any other
                            // value shows both, and the next-button check treats "2" as requiring
                            // a list choice.
                            if (secCodeRemark.equals("0")) {
                                remarksEditTextLayout.setVisibility(View.VISIBLE);
                                remarksSpinnerLayout.setVisibility(View.GONE);
                            } else if (secCodeRemark.equals("1")) {
                                remarksSpinnerLayout.setVisibility(View.VISIBLE);
                                remarksEditTextLayout.setVisibility(View.GONE);
                            } else {
                                remarksEditTextLayout.setVisibility(View.VISIBLE);
                                remarksSpinnerLayout.setVisibility(View.VISIBLE);
                            }

                            secCodeCurrency = response.body().getCurrencySecCode();
                            // The currency chooser and its label are only ever made visible here,
                            // and only when the setting is "1".
                            if (secCodeCurrency.equals("1")) {
                                currencyLinear.setVisibility(View.VISIBLE);
                                currLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransInsideSecCodRespDT> call, Throwable t) {
                CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Only checks that the amount is not empty. On failure it shows the error on the amount field
     * and focuses it; on success it clears the error.
     */
    private Boolean validation() {
        Boolean check = Boolean.TRUE;

        if (amountTView.getText().length() <= 0) {
            amountLayout.setError(getResources().getString(R.string.transferAmountMandatory));
            amountTView.setFocusable(true);
            amountTView.requestFocus();
            check = Boolean.FALSE;
        } else {
            amountLayout.setError(null);
        }
        return check;
    }

    /**
     * Refills the currency spinner with the debit account's description and, if different, the
     * beneficiary's, so it holds zero to two entries. For example, with "A" as the debit currency
     * and "A" as the beneficiary's, only "A" is listed; with "A" and "B", both are listed.
     */
    private void fillCurrArray() {

        spinnerAdapter.clear();
        spinnerAdapter.notifyDataSetChanged();
        String fromCurrDesc = this.fromCurrDesc;
        if (fromCurrDesc == null) {
            fromCurrDesc = "";
        }

        String toCurrDesc = this.toCurrDesc;
        if (toCurrDesc == null) {
            toCurrDesc = "";
        }

        if (!fromCurrDesc.equals("")) {
            spinnerAdapter.add(fromCurrDesc);
            spinnerAdapter.notifyDataSetChanged();
        }

        if (!toCurrDesc.equals(fromCurrDesc) && !toCurrDesc.equals("")) {
            spinnerAdapter.add(toCurrDesc);
            spinnerAdapter.notifyDataSetChanged();
        }

        // The beneficiary's currency is forgotten after one refill, unless it came from the
        // details page. So a later refill, such as after picking a new account, lists only the
        // debit currency.
        if (!fromBeneficiaryDetails) {
            this.toCurrDesc = null;
        }

        // Setting the adapter again resets the spinner's selection, which updates selectedCurrCode
        // through the currency listener.
        currList.setAdapter(spinnerAdapter);
    }
}
