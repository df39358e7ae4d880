/*
 * Collects an international beneficiary's details on an Android screen, checks them and submits
 * them to the "ben/addLocalIntBen" service. onCreate binds the views and starts two asynchronous
 * lookups that fill the category spinner. Country and bank are chosen in separate activities, and
 * their results come back through onActivityResult under request codes 30 and 40. The add button
 * runs validation() and then a fixed sequence of further checks before calling submitNewBen(),
 * which builds a request and a BeneficiaryDT from the same fields. On success, the screen either
 * returns the BeneficiaryDT to its caller when it was opened with newBenefFromTransfer, or opens
 * NewBeneficiaryInternationalSucc.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.activities.Country;
import com.bratavik.mobile.adapter.MySpinnerListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBeneficiaryInternational extends TemplateMng {
    private static final String TAG = "NewBeneficiaryInternati";
    /**
     * Replaced in onCreate by a fresh instance, or by the "DT" extra when opened from a transfer.
     * submitNewBen overwrites its fields, and the transfer path returns it as the result.
     */
    private BeneficiaryDT benfDt = null;
    private TextInputEditText beneficiaryNickname;
    private TextInputEditText beneficiaryName;

    private TextInputEditText beneficiaryAddressTV;

    private TextInputLayout beneficiaryNicknameLayout;
    private TextInputLayout beneficiaryNameLayout;
    private TextInputLayout accountNumberLayout;
    private TextInputLayout bankAddressLayout;
    private TextInputLayout swiftCodeLayout;
    private TextInputEditText swiftCode;
    private TextInputEditText benefAccountIBAN;

    /**
     * The initial "0" is overwritten in onCreate by the "beneficiaryType" extra, which is null if
     * the extra is absent. The value is forwarded to Banks and to both success intents.
     */
    private String beneficiaryType = "0";
    /**
     * These three are set only by the country picker result (request 30). countryCode stays empty
     * until then, and the bank picker refuses to open while it is empty.
     */
    private String countryCode = "";
    private String countryDesc = "";
    private String currencyCode = "";

    private RadioGroup radioBankNameGroup;

    /**
     * Set only by the bank picker result (request 40). submitNewBen sends bankName and bankNumber
     * as they stand unless the typed-bank radio button is checked.
     */
    private String bankNumber = "";
    private String bankName = "";
    /**
     * Still null when onCreate copies it into swiftCode, because no bank result has arrived yet.
     */
    private String swiftCodeFList;


    // layouts
    private LinearLayout existBankNameLay;
    private LinearLayout notExistBankNameLay;
    private LinearLayout branchLay;

    private TextView BenefCountry;
    private TextView bankListTV;


    private IEditText bankNameText,clearingNum;

    private Spinner benCutSpinner;
    /**
     * Built by whichever server response fills the spinner, with a hint row inserted at index 0,
     * so spinner position n matches server entry n-1.
     */
    private ArrayList<TextTabDT> benCutList;
    private String benCutDesc;
    /**
     * Null until the category spinner reports a selection. When the category is required, the
     * submit check tests only for null.
     */
    private String benCutCode;

    private LinearLayout benefTypeLay;

    private TextView benefTypeLabel;
    private String benefTypeLabelStr;

    private Spinner branchSpinner;

    private CheckBox acknowledgementCheckBox;

    private TextView errorMessagesTxt;
    private ScrollView scroll;

    /**
     * Comes from the bank result and backs the branch spinner's adapter, so both use the same
     * indexes.
     */
    private List<SwiftDT> swiftDTList;
    /**
     * Set to true only when locIntSecCodes answers with valueSecCode "1". Once true, a category is
     * required at submit and the text-table response no longer replaces benCutList.
     */
    private Boolean benTypeFlag = false;
    /**
     * Server-supplied message shown when a required category is missing.
     */
    private String benCutErr = null;

    private IButton addNewInternationalBenef;

    private ImageView imageFlag;
    /**
     * Filled by the clearing-code spinner from table 1255. submitNewBen sends an empty string
     * while it is null.
     */
    private String clearingCodeStr;
    private String clearingCodeStrDesc;


    /**
     * Hands the layout and the page title resource to TemplateMng.
     */
    public NewBeneficiaryInternational() {
        super(R.layout.new_benef_external, R.string.Page_title_add_inter_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls are asynchronous and both replace benCutList and the benCutSpinner adapter.
        // Once the required category list is loaded, the text-table list does not replace it.
        // Their callbacks use benCutSpinner, benefTypeLay and benefTypeLabel, which must be
        // assigned in onCreate before a response is handled.
        getInsideSecCode();
        getTextTab();
        benfDt = new BeneficiaryDT();
        // The extra may be missing, in which case beneficiaryType becomes null rather than keeping
        // "0".
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.scrollView1);
        beneficiaryNickname = findViewById(R.id.beneficiaryNickname);
        beneficiaryName = findViewById(R.id.beneficiaryName);
        benefTypeLabel = findViewById(R.id.benefTypeLabel);
        benefTypeLay = findViewById(R.id.benefTypeLay);
        imageFlag = findViewById(R.id.imageFlag);


        // Tapping the country row opens Country with request code 30. The chosen code, name and
        // currency come back in onActivityResult.
        RelativeLayout ContryLay = findViewById(R.id.ContryLay);
        ContryLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewBeneficiaryInternational.this, Country.class);
                startActivityForResult(intent, 30);
            }
        });


        BenefCountry = findViewById(R.id.benCountry);
        // countryDesc and currencyCode still hold their initial empty values here. The label and
        // flag are set for real when the request-30 result arrives.
        BenefCountry.setText(countryDesc);
        ResourceUtility resourceUtility = new ResourceUtility();
        if (currencyCode != null) {
            imageFlag.setImageResource(resourceUtility.getIcon(currencyCode));
        }


        beneficiaryNicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
        beneficiaryNameLayout = findViewById(R.id.beneficiaryNameLayout);
        accountNumberLayout = findViewById(R.id.accountNumberLayout);
        bankAddressLayout = findViewById(R.id.bankAddressLayout);
        swiftCodeLayout = findViewById(R.id.swiftCodeLayout);
        benefAccountIBAN = findViewById(R.id.benefAccountIBAN);

        radioBankNameGroup = findViewById(R.id.radioGroupBankName);
        existBankNameLay = findViewById(R.id.existBankNameLay);
        notExistBankNameLay = findViewById(R.id.notExistBankNameLay);
        // Both bank-name sections stay hidden until a radio button in radioBankNameGroup is
        // checked.
        existBankNameLay.setVisibility(View.GONE);
        notExistBankNameLay.setVisibility(View.GONE);
        bankNameText = findViewById(R.id.bankNameText);
        branchLay = findViewById(R.id.branchLayout);
        branchSpinner = findViewById(R.id.branchSpinner);
        acknowledgementCheckBox = findViewById(R.id.acknowledgementCheckBox);
        // This spinner gets an adapter only when a bank result carries more than one SwiftDT.
        // Picking a branch overwrites whatever SWIFT code the user had typed.
        branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position copies the code of the entry at the same index in swiftDTList,
                // the list the adapter was built from.
                SwiftDT swiftDT = swiftDTList.get(position);
                swiftCode.setText(swiftDT.getSwiftCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        benCutSpinner = findViewById(R.id.benCutSpinner);
        benCutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View View, int position, long id) {
                // Position 0 is the hint row, which this code gives a description only, so
                // choosing it copies that row's unset code into benCutCode.
                TextTabDT textTabDT = benCutList.get(position);
                benCutDesc = textTabDT.getDescription();
                benCutCode = textTabDT.getTabEng();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bankListTV = findViewById(R.id.bankListTV);
        // Switching to the existing-bank option clears the typed name, arms the bank picker and
        // restores the last picked bankName. Switching to the typed option only clears the
        // displayed name; the bankName and bankNumber fields keep any earlier pick.
        radioBankNameGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.existingBankRadioButton) {
                existBankNameLay.setVisibility(View.VISIBLE);
                notExistBankNameLay.setVisibility(View.GONE);
                bankNameText.setText("");
                // The click listener is set again each time this radio button is checked,
                // replacing the previous one.
                existBankNameLay.setOnClickListener(view -> {
                    // A country must be picked first because Banks receives countryCode. Without
                    // one, the tap only shows the country error at the top of the form.
                    if (countryCode != null && !countryCode.equals("")) {
                        Intent intent = new Intent(NewBeneficiaryInternational.this, Banks.class);
                        intent.putExtra("bankType", "2");
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("beneficiaryType", beneficiaryType);
                        startActivityForResult(intent, 40);
                    } else {
                        errorMessagesTxt.setText(R.string.beneficiary_country_mandatory);
                        scroll.scrollTo(0, 0);
                        BenefCountry.requestFocus();
                    }


                });
                // Redisplays the stored pick, so switching options back and forth does not lose a
                // bank already chosen.
                bankListTV.setText(bankName);

            } else if (checkedId == R.id.notExisteBankButton) {
                bankListTV.setText("");
                notExistBankNameLay.setVisibility(View.VISIBLE);
                existBankNameLay.setVisibility(View.GONE);
            }
        });

        beneficiaryAddressTV = findViewById(R.id.bankAddress);

        swiftCode = findViewById(R.id.swiftCode);
        swiftCode.setText(swiftCodeFList);
        // Clearing-code choices come from local table 1255 through ReadFromDB, not from a server
        // call.
        ArrayList<TextTabAllParamsDT> clearingCode = ReadFromDB.getTextTabList("1255");

        TextTabAllParamsDT textTabClear = new TextTabAllParamsDT();
        textTabClear.setDescription(getResources().getString(R.string.hintClearingCode));
        // The hint row is inserted before entry 0 of table 1255, so every table row is offered.
        clearingCode.add(0, textTabClear);

        Spinner clearingCodeList = findViewById(R.id.clearingCodeList);

        clearingCodeList.setAdapter(new MyTextTabListAdapter(NewBeneficiaryInternational.this, clearingCode));

        clearingCodeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The hint row at position 0 has only a description set here, so selecting it
                // copies its unset tab value into clearingCodeStr.
                TextTabAllParamsDT textTabAllParamsDT = clearingCode.get(position);

                clearingCodeStrDesc = textTabAllParamsDT.getDescription();

                clearingCodeStr = textTabAllParamsDT.getTabEnt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        clearingNum = findViewById(R.id.clearingNum);

        addNewInternationalBenef= (IButton)findViewById(R.id.addNewEnternationalBenef);



        addNewInternationalBenef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validation() marks all four text fields at once. The checks after it stop at the
                // first failure and report it in errorMessagesTxt, in this order: country, bank
                // option, bank name for that option, category, address, SWIFT or clearing number,
                // SWIFT length, acknowledgement.
                if (validation()) {
                    if (BenefCountry.getText().length() <= 0) {
                        errorMessagesTxt.setText(R.string.beneficiary_country_mandatory);
                        scroll.scrollTo(0, 0);
                        BenefCountry.requestFocus();
                        return;
                    } else if (radioBankNameGroup.getCheckedRadioButtonId() == -1) {
                        errorMessagesTxt.setText(R.string.bank_name_mandatory);
                        scroll.scrollTo(0, 0);
                        return;
                    } else if (radioBankNameGroup.getCheckedRadioButtonId() == R.id.existingBankRadioButton) {
                        if (bankListTV.getText().length() <= 0) {
                            errorMessagesTxt.setText(R.string.bank_name_mandatory);
                            scroll.scrollTo(0, 0);
                            bankListTV.requestFocus();
                            return;
                        }
                    } else if (radioBankNameGroup.getCheckedRadioButtonId() == R.id.notExisteBankButton) {
                        if (bankNameText.getText().length() <= 0) {
                            errorMessagesTxt.setText(R.string.bank_name_mandatory);
                            scroll.scrollTo(0, 0);
                            bankNameText.requestFocus();
                            return;
                        }
                    }

                    // Applies only when locIntSecCodes made the category required. Unlike the
                    // other checks, this one does not scroll the form.
                    if (benTypeFlag && benCutCode == null) {
                        errorMessagesTxt.setText(benCutErr);
                        return;
                    }

                    if (beneficiaryAddressTV.getText().length() <= 0) {
                        errorMessagesTxt.setText(R.string.bank_address_mandatory);
                        scroll.scrollTo(0, 0);
                        beneficiaryAddressTV.requestFocus();
                        return;
                    }


                    // A SWIFT field that is empty or holds exactly one space counts as missing,
                    // and then a clearing number is required. For example, an empty SWIFT with
                    // clearing number 12345 passes, but both empty stops here.
                    if (swiftCode.getText().length() <= 0|| swiftCode.getText().toString().equals(" ")){
                        if(clearingNum.getText().length() <= 0)
                        {
                            errorMessagesTxt.setText(R.string.swift_clearing_mandatory);
                            scroll.scrollTo(0, 0);
                            return;
                        }
                    }
                    // A present SWIFT code must be 8 or 11 characters long. A 10-character code
                    // stops with swift_format even if a clearing number is filled.
                    if (swiftCode.getText().length() > 0 && !swiftCode.getText().toString().equals(" ")) {
                        if (!(swiftCode.getText().length() == 8 || swiftCode.getText().length() == 11)) {
                            errorMessagesTxt.setText(R.string.swift_format);
                            scroll.scrollTo(0, 0);
                            return;
                        }else
                        {
                            Log.e(TAG, "onClick: " );
                        }
                    }

                    // Checked last, so the acknowledgement message appears only after every field
                    // check has passed.
                    if (!acknowledgementCheckBox.isChecked()) {

                        errorMessagesTxt.setText(R.string.acceptAcknowledgement);
                        scroll.fullScroll(View.FOCUS_UP);
                        return;

                    }

                    submitNewBen();
                }
            }
        });


        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException if the activity was started without any extras; submitNewBen
        // relies on the same extras.
        Objects.requireNonNull(extras);
        boolean benefRef = extras.getBoolean("newBenefFromTransfer");
        // When opened from a transfer with a "DT" extra, only the views are filled from that
        // beneficiary.
        if (benefRef) {
            if (getIntent().getSerializableExtra("DT") != null) {
                BeneficiaryDT benDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
                benfDt = benDT;
                beneficiaryNickname.setText(benDT.getBeneficiaryNick());
                beneficiaryName.setText(benDT.getBeneficiaryName());
                benefAccountIBAN.setText(benDT.getBeneficiaryAccount());
                beneficiaryAddressTV.setText(benDT.getBeneficiaryAddress1());
                swiftCode.setText(benDT.getBankBIC());
                clearingNum.setText(benDT.getClearingCode());

                BenefCountry.setText(benDT.getCountryDesc());

                ResourceUtility resourceUtility1 = new ResourceUtility();
                imageFlag.setImageResource(resourceUtility1.getIcon(benDT.getCurrencyCode()));
                // A null bank number or "0" is treated as a typed-by-hand bank; any other value
                // selects the existing-bank option.
                if (benDT.getBankNumber() != null && !benDT.getBankNumber().equalsIgnoreCase("0")) {
                    RadioButton existingBankRadioButton = findViewById(R.id.existingBankRadioButton);
                    // setChecked fires the radioBankNameGroup listener, which writes bankName
                    // (still empty) into bankListTV, so the passed bank name must be set after
                    // this call.
                    existingBankRadioButton.setChecked(true);

                    bankListTV.setText(benDT.getBankName());
                } else {
                    RadioButton notExisteBankButton = findViewById(R.id.notExisteBankButton);
                    notExisteBankButton.setChecked(true);

                    bankNameText.setText(benDT.getBankName());
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. A cancelled picker leaves the earlier country or bank
        // values untouched.
        if (resultCode == RESULT_OK) {
            // Request 30 comes from Country and updates countryCode, the displayed name and the
            // flag for the returned currency.
            if (requestCode == 30) {                                //Country
                countryCode = data.getStringExtra("countryCode");
                countryDesc = data.getStringExtra("countryName");
                BenefCountry.setText(countryDesc);
                ResourceUtility resourceUtility = new ResourceUtility();
                currencyCode = data.getStringExtra("currencyCode");
                imageFlag.setImageResource(resourceUtility.getIcon(currencyCode));

            }
            // Request 40 comes from Banks. With exactly one SwiftDT, its code goes straight into
            // swiftCode and the branch row is hidden. Any other size, including zero, shows the
            // branch spinner built from the list.
            if (requestCode == 40) {                                //Bank
                bankNumber = data.getStringExtra("bankNumber");
                bankName = data.getStringExtra("bankName");
                swiftCodeFList = data.getStringExtra("swiftCode");
                swiftDTList = (List<SwiftDT>) data.getExtras().getSerializable("DT");
                bankListTV.setText(bankName);
                if (swiftDTList.size() == 1) {
                    branchLay.setVisibility(View.GONE);
                    swiftCode.setText(swiftDTList.get(0).getSwiftCode());
                } else {
                    branchLay.setVisibility(View.VISIBLE);
                    branchSpinner.setAdapter(new MySpinnerListAdapter(NewBeneficiaryInternational.this, swiftDTList));
                }

            }
        }
    }


    /**
     * Checks nickname, name, account/IBAN and address without stopping at the first failure, so
     * every empty field shows its error at once. Because each failing field requests focus in
     * turn, focus ends on the last failing one: with nickname and IBAN empty, focus lands on IBAN.
     */
    private Boolean validation() {
        boolean isValid = true;

        if (beneficiaryNickname.getText().length() <= 0) {
            beneficiaryNicknameLayout.setError(getString(R.string.beneficiary_nickname_mandatory));
            beneficiaryNickname.requestFocus();
            isValid = false;
        } else
            beneficiaryNicknameLayout.setError("");

        if (beneficiaryName.getText().length() <= 0) {
            beneficiaryNameLayout.setError(getString(R.string.beneficiary_name_mandatory));
            beneficiaryName.requestFocus();
            isValid = false;
        } else
            beneficiaryNameLayout.setError("");

        if (benefAccountIBAN.getText().length() <= 0) {
            accountNumberLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
            benefAccountIBAN.requestFocus();
            isValid = false;
        } else
            accountNumberLayout.setError("");

        if (beneficiaryAddressTV.getText().length() <= 0) {
            bankAddressLayout.setError(getString(R.string.bank_address_mandatory));
            beneficiaryAddressTV.requestFocus();
            isValid = false;
        } else
            bankAddressLayout.setError("");

        return isValid;
    }

    /**
     * Shows the progress dialog, then fills the request and benfDt from the same form values. The
     * request takes its branchCode from the session and always uses beneficiary type "2". The
     * callback hides the dialog on every path.
     */
    void submitNewBen() {
        showGIFDialog(NewBeneficiaryInternational.this);
        HashMap<String, String> sessionHashMap = new SessionManager(NewBeneficiaryInternational.this).getSessionDetails();

        final MyRetrofit myRetrofit = new MyRetrofit(NewBeneficiaryInternational.this);
        BeneficiaryReqDT request = new BeneficiaryReqDT();
        request.setBranchCode(sessionHashMap.get("branchCode"));

        request.setBenfType("2");
        request.setBeneficiaryName(beneficiaryName.getText().toString());
        request.setBeneficiaryAddress1(beneficiaryAddressTV.getText().toString());

        request.setBankName(bankName);
        request.setBankNumber(bankNumber);

        // For a bank typed by hand, the typed name replaces the picked bankName in the request,
        // and no picked bank number is sent.
        if (radioBankNameGroup.getCheckedRadioButtonId() == R.id.notExisteBankButton) {
            request.setBankName(bankNameText.getText().toString());
            request.setBankNumber("");
            benfDt.setBankName(bankNameText.getText().toString());
        }
        request.setCountry(countryCode);
        request.setBankBIC(swiftCode.getText().toString());
        request.setBeneficiaryAccount(benefAccountIBAN.getText().toString());
        request.setBeneficiaryNick(beneficiaryNickname.getText().toString());
        // An unselected clearing code is sent as an empty string instead of null.
        request.setClearingCode(clearingCodeStr == null ? "" : clearingCodeStr);
        request.setClearingNum(clearingNum.getText().toString());
        request.setBenfType("2");

        // May be null when the category is not required and the spinner never reported a
        // selection.
        request.setBeneficiaryCat(benCutCode);

        benfDt.setBeneficiaryName(beneficiaryName.getText().toString());
        benfDt.setBeneficiaryAddress1(beneficiaryAddressTV.getText().toString());
        benfDt.setBankName(bankName);
        benfDt.setBankNumber(bankNumber);
        benfDt.setCountry(countryCode);
        benfDt.setBankBIC(swiftCode.getText().toString());
        benfDt.setBeneficiaryAccount(benefAccountIBAN.getText().toString());
        benfDt.setBeneficiaryNick(beneficiaryNickname.getText().toString());
        benfDt.setClearingCode(clearingCodeStr == null ? "" : clearingCodeStr);
        benfDt.setBeneficiaryCat(benCutCode);

        // The object returned by authMethod for "ben/addLocalIntBen", cast back to
        // BeneficiaryReqDT, is the one sent and later passed to the success screen.
        final BeneficiaryReqDT finalReq = (BeneficiaryReqDT) myRetrofit.authMethod(request, "ben/addLocalIntBen", "");
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(NewBeneficiaryInternational.this)
                .addLocalIntBen(finalReq);
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // An errorCode of "0" is the only case treated as success.
                        if (response.body().getErrorCode().equals("0")) {

                            Bundle extras = getIntent().getExtras();
                            Objects.requireNonNull(extras);
                            boolean benefRef = extras.getBoolean("newBenefFromTransfer");
                            // When opened from a transfer, the caller gets benfDt, not the sent
                            // request, together with the beneficiary type, and this screen closes
                            // with RESULT_OK.
                            if (benefRef) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DT", benfDt);
                                intent.putExtras(bundle);
                                intent.putExtra("beneficiaryType", beneficiaryType);
                                setResult(RESULT_OK, intent);
                                finish();
                                hideDialog();
                                return;

                            } else {
                                Intent intent = new Intent(NewBeneficiaryInternational.this, NewBeneficiaryInternationalSucc.class);
                                Bundle bundle = new Bundle();
                                // The success screen receives the sent request plus display-only
                                // values: the country name, the clearing-code description, the
                                // category description and flag, and the category label.
                                bundle.putSerializable("DT", finalReq);
                                intent.putExtras(bundle);
                                intent.putExtra("errorMessage", response.body().getErrorMessage());
                                intent.putExtra("countryName", countryDesc);
                                intent.putExtra("beneficiaryType", beneficiaryType);
                                intent.putExtra("clearingCode", clearingCodeStrDesc);
                                intent.putExtra("clearingNum", clearingNum.getText().toString());
                                intent.putExtra("benCutDesc", benCutDesc);
                                intent.putExtra("benTypeFlag", benTypeFlag);
                                intent.putExtra("benefTypeLabel", benefTypeLabelStr);
                                startActivity(intent);
                                hideDialog();
                                finish();
                            }
                        } else {
                            // A non-zero errorCode shows the server message both in a dialog and
                            // at the top of the form.
                            hideDialog();
                            CustomDialog.showDialogError(NewBeneficiaryInternational.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                            errorMessagesTxt.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }

                    } else {
                        // A response with no body is reported as a connection error.
                        hideDialog();
                        CustomDialog.showDialogError(NewBeneficiaryInternational.this, getResources().getString(R.string.connectionError));
                        errorMessagesTxt.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                    }


                    // Hides the dialog again on the paths that reach here; the transfer path has
                    // already returned.
                    hideDialog();
                } catch (Exception e) {
                    // Any exception raised while reading the body, such as a null errorCode, is
                    // only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A network-level failure shows the general error dialog and leaves the form as it
                // was.
                hideDialog();
                CustomDialog.showDialogError(NewBeneficiaryInternational.this, getString(R.string.generalError));

            }
        });

    }

    /**
     * Asks "textTab/getTextTabNo" for table 303 in the session language. The answer fills the
     * category spinner only if locIntSecCodes has not already set benTypeFlag.
     */
    void getTextTab() {
        HashMap<String, String> sessionHashMap = new SessionManager(NewBeneficiaryInternational.this).getSessionDetails();

        final MyRetrofit retrofit = new MyRetrofit(NewBeneficiaryInternational.this);
        TextTabReqDT request = new TextTabReqDT();
        request.setLang(sessionHashMap.get("language"));
        request.setTabId("303");

        TextTabReqDT authRequest = (TextTabReqDT) retrofit.authMethod(request, "textTab/getTextTabNo", "");
        Call<TextTabRespDT> call = MyRetrofit.getInstance().create(NewBeneficiaryInternational.this)
                .getTextTabNo(authRequest);
        call.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    // This check keeps the required category list from being replaced when this
                    // response arrives second.
                    if (!benTypeFlag && response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        benCutList = new ArrayList<>(response.body().getTextTabDt());

                        TextTabDT textTabDT = new TextTabDT();
                        textTabDT.setDescription(getResources().getString(R.string.selectBeneficiaryType));

                        benCutList.add(0, textTabDT);

                        MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(NewBeneficiaryInternational.this, benCutList);
                        benCutSpinner.setAdapter(adapter);
                        // A failed call (onFailure below) leaves the spinner without an adapter
                        // and shows nothing to the user.
                        adapter.notifyDataSetChanged();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
            }
        });
    }

    /**
     * Asks "ben/locIntSecCodes" whether a beneficiary category is required. The request is a plain
     * RequestCommonDT passed through authMethod.
     */
    private void getInsideSecCode() {
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        final MyRetrofit retrofit = new MyRetrofit(this);
        RequestCommonDT requestCommonDT = new RequestCommonDT();

        Call<BenefSecCodRespDT> call = MyRetrofit.getInstance().create(this)
                .locIntSecCodes(retrofit.authMethod(requestCommonDT, "ben/locIntSecCodes", ""));
        call.enqueue(new Callback<BenefSecCodRespDT>() {
            @Override
            public void onResponse(Call<BenefSecCodRespDT> call, Response<BenefSecCodRespDT> response) {
                try {
                    // Only a successful answer with valueSecCode "1" makes the category mandatory.
                    // Any other answer leaves benTypeFlag false, so table 303 may fill the list
                    // and no category is required at submit.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0") && response.body().getValueSecCode().equals("1")) {
                        benTypeFlag = true;
                        benCutList = new ArrayList<>(response.body().getTxtTabDt());
                        benefTypeLay.setVisibility(View.VISIBLE);
                        // The label and error message come from the server, and the label is later
                        // passed to the success screen.
                        benefTypeLabel.setText(response.body().getLabelStr());
                        benefTypeLabelStr = response.body().getLabelStr();

                        benCutErr = response.body().getMsgStr();

                        TextTabDT textTabDT = new TextTabDT();
                        textTabDT.setDescription(getResources().getString(R.string.selectBeneficiaryType));

                        benCutList.add(0, textTabDT);

                        MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(NewBeneficiaryInternational.this, benCutList);
                        benCutSpinner.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BenefSecCodRespDT> call, Throwable t) {
                // Unlike a failed getTextTab call, a failure here shows the general error dialog.
                CustomDialog.showDialogError(NewBeneficiaryInternational.this, getString(R.string.generalError));
            }
        });

    }

}
