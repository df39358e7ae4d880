/*
 * Collects a new local beneficiary (nickname, name, account or IBAN, bank, branch SWIFT and, when
 * the server asks for one, a category) and submits it through "ben/addLocalIntBen". onCreate
 * starts two lookups that fill the category spinner and wires the views. The bank picker result,
 * handled in onActivityResult, sets bankName, bankNumber and swiftCode, and the spinners set the
 * branch and category fields. The submit button runs validation, the extra checks and then
 * submitNewBen, which reads all of that shared state. On success the beneficiary is handed back to
 * the launching screen when it came from a transfer; otherwise NewBeneficiaryLocalSucc is opened.
 */
package com.bratavik.mobile.beneficiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.adapter.MySwiftListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Covers the raw List cast of the branch list returned by the bank picker in onActivityResult.
 */
@SuppressWarnings("unchecked")
public class NewBeneficiaryLocal extends TemplateMng {

    private static final String TAG = "NewBeneficiaryLocal";

    TextView bankNameText, errorMessagesTxt;
    LinearLayout benefBankLay;
    TextInputEditText beneficiaryName, benefAccountIBAN, beneficiaryNickname;
    TextInputLayout  beneficiaryNameLayout,
            benefAccountIBANLayout, beneficiaryNicknameLayout;

    /**
     * Set only from the bank picker result and sent unchanged in the add request.
     */
    String bankNumber;
    private String bankName;
    IButton addNewLocalBenef;
    /**
     * Overwritten in onCreate from the "beneficiaryType" extra, which may be absent, and only
     * passed on to the bank picker and the success screen; the add request always uses type "4".
     */
    String beneficiaryType = "0";

    LinearLayout swiftBraLay;
    Spinner swiftBraSpinner;
    /**
     * Branch list from the bank picker; when it has more than one entry, index 0 is a placeholder
     * with only its branch name set.
     */
    List<SwiftDT> swiftBraList;

    /**
     * Gathers the bank from onActivityResult and the form values from submitNewBen; it is returned
     * to the caller only when the screen was opened from a transfer.
     */
    BeneficiaryDT beneficiaryDt = null;

    /**
     * Reset to null each time a new bank is picked, so a branch of the previous bank cannot be
     * submitted.
     */
    String swiftBraName, swiftBraCode, swiftCode;

    Spinner benCutSpinner;
    /**
     * Category entries with a placeholder at index 0 that has only its description set; spinner
     * positions index this list directly.
     */
    ArrayList<TextTabDT> benCutList;
    /**
     * benCutCode comes from the selected entry's getTabEng and is sent as the beneficiary
     * category; benCutDesc is shown on the success screen.
     */
    String benCutCode, benCutDesc,benefTypeLabelStr;
    private ScrollView scroll;
    /**
     * Becomes true only when the category lookup answers "1"; it makes the category mandatory on
     * submit and stops the text-table response from replacing the list.
     */
    private Boolean flag=false;
    private TextView benefTypeLabel;
    private LinearLayout benefTypeLay;
    private CheckBox acknowledgementCheckBox;
    /**
     * Message text from the category lookup response.
     */
    private String benCutErr=null;

    public NewBeneficiaryLocal() {
        super(R.layout.new_benef_local, R.string.Page_title_add_local_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both requests are asynchronous and both replace benCutList and the category spinner
        // adapter. Once the required category list is loaded, the text-table list does not replace it.
        getTextTab();
        getInsideSecCode();

        // Retrofit delivers the callbacks of the two requests above on the main thread, so they
        // run after onCreate has found benCutSpinner and benefTypeLay.
        beneficiaryDt = new BeneficiaryDT();
        // May be null if the extra was not supplied.
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll=findViewById(R.id.Scroll);

        beneficiaryNickname =  findViewById(R.id.beneficiaryNickname);
        beneficiaryName =  findViewById(R.id.beneficiaryName);
        benefTypeLabel=findViewById(R.id.benefTypeLabel);
        benefTypeLay=findViewById(R.id.benefTypeLay);
        benefAccountIBAN =  findViewById(R.id.benefAccountIBAN);

        beneficiaryNicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
        beneficiaryNameLayout = findViewById(R.id.beneficiaryNameLayout);
        benefAccountIBANLayout = findViewById(R.id.benefAccountIBANLayout);
        acknowledgementCheckBox = findViewById(R.id.acknowledgementCheckBox);


        benefBankLay = findViewById(R.id.benefBankLay);
        benefBankLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the bank picker with request code 40, which is the only code
                // onActivityResult handles.
                Intent intent = new Intent(NewBeneficiaryLocal.this, Banks.class);
                intent.putExtra("bankType", "4");
                intent.putExtra("beneficiaryType", beneficiaryType);
                startActivityForResult(intent, 40);

            }
        });

        bankNameText =  findViewById(R.id.bankTV);
        // bankName is still null here, because it is set only in onActivityResult.
        bankNameText.setText(bankName);

        swiftBraLay =  findViewById(R.id.swiftBraLay);

        swiftBraSpinner =  findViewById(R.id.swiftBraSpinner);

        swiftBraSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is built from swiftBraList, so positions match; picking the
                // placeholder at index 0 copies its SWIFT code, and the placeholder was created
                // with only a branch name set.
                SwiftDT obj = swiftBraList.get(position);
                swiftBraName = obj.getBraName();
                swiftBraCode = obj.getBraCode();
                swiftCode = obj.getSwiftCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        benCutSpinner =  findViewById(R.id.benCutSpinner);
        benCutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner also reports the first entry once an adapter is set, so the placeholder
                // is selected at first and its code is copied; the placeholder has only its
                // description set.
                TextTabDT obj = benCutList.get(position);
                benCutDesc = obj.getDescription();
                benCutCode = obj.getTabEng();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addNewLocalBenef =  findViewById(R.id.addNewEnternationalBenef);
        addNewLocalBenef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order (text fields, category when required, bank, branch
                // or SWIFT, acknowledgement), and the first failure shows its message and stops
                // the submit.
                if (validation()) {
                    if(flag && benCutCode==null){
                        errorMessagesTxt.setText(R.string.selectBeneficiaryType);
                        scroll.scrollTo(0,0);
                        return;
                    }

                    // The bank label is the only proof that a bank was picked, or at least
                    // prefilled from a transfer.
                    if (bankNameText.getText().length() <= 0) {

                        errorMessagesTxt.setText(R.string.beneficiary_bank_mandatory);
                        scroll.scrollTo(0,0);
                        bankNameText.requestFocus();
                        return;
                    }

                    // A visible branch row means there are several branches and the user must
                    // choose one; hidden means a single branch was taken automatically or no
                    // branch data exists, so a missing code means no SWIFT was found.
                    if (swiftBraLay.getVisibility() == View.VISIBLE) {
                        if ((swiftCode == null || swiftCode.equals(""))) {
                            errorMessagesTxt.setText(R.string.branch_mandatory);
                            CustomDialog.showDialogFields(NewBeneficiaryLocal.this, R.string.branch_mandatory);
                            return;
                        }

                    } else {
                        if (swiftCode == null || swiftCode.equals("")) {
                            errorMessagesTxt.setText(R.string.noSwiftFound);
                            CustomDialog.showDialogFields(NewBeneficiaryLocal.this, R.string.noSwiftFound);
                            return;
                        }
                    }
                    if(!acknowledgementCheckBox.isChecked()){
                        errorMessagesTxt.setText(R.string.acceptAcknowledgement);
                        scroll.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    }
                    else{
                        // Sends the raw field text; the three fields are known to be non-empty
                        // because validation passed.
                        submitNewBen(beneficiaryName.getText().toString(), benefAccountIBAN.getText().toString(), beneficiaryNickname.getText().toString());
                    }
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        // Only the text fields and the bank label are prefilled here; bankName, bankNumber and
        // swiftCode stay unset until a bank is picked, so the SWIFT check fails until then.
        if (extras.getBoolean("newBenefFromTransfer")) {

            if (getIntent().getSerializableExtra("DT") != null) {

                BeneficiaryDT beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");

                beneficiaryNickname.setText(beneficiaryDT.getBeneficiaryNick());
                beneficiaryName.setText(beneficiaryDT.getBeneficiaryName());
                bankNameText.setText(beneficiaryDT.getBankName());
                benefAccountIBAN.setText(beneficiaryDT.getBeneficiaryAccount());

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks leave the current bank and branch state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 40:

                    bankNumber = data.getStringExtra("bankNumber");
                    bankName = data.getStringExtra("bankName");
                    // Clears the branch row, spinner and SWIFT state first, so a branch of a
                    // previously picked bank is never kept.
                    swiftBraLay.setVisibility(View.GONE);
                    swiftBraSpinner.setAdapter(new MySwiftListAdapter(this, new ArrayList<>()));
                    swiftBraName = null;
                    swiftBraCode = null;
                    swiftCode = null;

                    if (data.hasExtra("DT")) {

                        if (data.getSerializableExtra("DT") != null) {
                            swiftBraList = (List) data.getSerializableExtra("DT");
                            if (swiftBraList.size() > 0) {
                                // A single branch is taken directly with no spinner. For example,
                                // three branches become a four-item list with the placeholder
                                // first, and the row is shown.
                                if (swiftBraList.size() == 1) {

                                    swiftBraLay.setVisibility(View.GONE);
                                    swiftBraSpinner.setAdapter(new MySwiftListAdapter(this, new ArrayList<>()));
                                    swiftBraName = swiftBraList.get(0).getBraName();
                                    swiftBraCode = swiftBraList.get(0).getBraCode();
                                    swiftCode = swiftBraList.get(0).getSwiftCode();

                                } else if (swiftBraList.size() > 1) {
                                    swiftBraLay.setVisibility(View.VISIBLE);

                                    // Copies into an ArrayList so add(0, ...) works whatever list
                                    // type came out of the extras, and the extra itself is not
                                    // changed.
                                    swiftBraList = new ArrayList<>(swiftBraList);
                                    SwiftDT beg = new SwiftDT();
                                    beg.setBraName(getResources().getString(R.string.select_branch));
                                    swiftBraList.add(0, beg);

                                    MySwiftListAdapter swiftListAdapter = new MySwiftListAdapter(this, swiftBraList);
                                    swiftBraSpinner.setAdapter(swiftListAdapter);
                                }
                            } else {
                                // No branches: swiftCode stays null, so submitting later stops at
                                // the noSwiftFound check.
                                errorMessagesTxt.setText(getString(R.string.noSwiftFound));
                            }
                        }
                    }

                    beneficiaryDt.setBankName(bankName);
                    beneficiaryDt.setBankNumber(bankNumber);
                    // With several branches swiftCode is still null at this point; submitNewBen
                    // sets the BIC again from the chosen branch.
                    beneficiaryDt.setBankBIC(swiftCode);

                    bankNameText.setText(bankName);
                    break;

            }

        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every empty field shows
     * its error at once; setting "" clears an error left over from an earlier attempt.
     */
    private Boolean validation() {

        Boolean allValid = true;

        if (beneficiaryNickname.getText().length() <= 0) {
            beneficiaryNicknameLayout.setError(getString(R.string.beneficiary_nickname_mandatory));
            allValid = false;
        } else {
            beneficiaryNicknameLayout.setError("");
        }

        if (beneficiaryName.getText().length() <= 0) {
            beneficiaryNameLayout.setError(getString(R.string.beneficiary_name_mandatory));
            allValid = false;
        } else {
            beneficiaryNameLayout.setError("");
        }

        if (benefAccountIBAN.getText().length() <= 0) {
            benefAccountIBANLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
            allValid = false;
        } else {
            benefAccountIBANLayout.setError("");

        }
        return  allValid;
    }

    /**
     * Shows the loading dialog, builds the request from the session's branch code, the form values
     * and the bank and branch state, and mirrors the same values into beneficiaryDt for the
     * caller. The request passes through authMethod with its endpoint path before it is sent.
     */
    void submitNewBen(String beneficiaryName, String benefAccountIBAN, String beneficiaryNickname) {

        showGIFDialog(this);

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        BeneficiaryReqDT beneficiaryReqDt = new BeneficiaryReqDT();
        beneficiaryReqDt.setBranchCode(user.get("branchCode"));
        beneficiaryReqDt.setBeneficiaryName(beneficiaryName);
        beneficiaryReqDt.setBeneficiaryAccount(benefAccountIBAN);
        beneficiaryReqDt.setBeneficiaryNick(beneficiaryNickname);
        beneficiaryReqDt.setBenfType("4");
        beneficiaryReqDt.setBankName(bankName);
        beneficiaryReqDt.setBankNumber(bankNumber);
        beneficiaryReqDt.setBankBIC(swiftCode);
        beneficiaryReqDt.setBeneficiaryCat(benCutCode);

        beneficiaryDt.setBeneficiaryName(beneficiaryName);
        beneficiaryDt.setBeneficiaryAccount(benefAccountIBAN);
        beneficiaryDt.setBeneficiaryNick(beneficiaryNickname);
        beneficiaryDt.setBankBIC(swiftCode);
        beneficiaryDt.setBeneficiaryCat(benCutCode);

        BeneficiaryReqDT finalUrl = (BeneficiaryReqDT) myRetrofit.authMethod(beneficiaryReqDt, "ben/addLocalIntBen", "");

        MyRetrofit.getInstance().create(NewBeneficiaryLocal.this).addLocalIntBen(finalUrl).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Success means a body with error code "0"; anything else goes to the error
                    // branch.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // When opened from a transfer, the finished beneficiaryDt is returned as
                        // "DT" and this screen closes.
                        if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {

                            Intent output2 = new Intent();
                            Bundle b2 = new Bundle();
                            b2.putSerializable("DT", beneficiaryDt);
                            output2.putExtras(b2);
                            setResult(Activity.RESULT_OK, output2);
                            finish();
                            hideDialog();
                            return;

                        } else {

                            Intent intent = new Intent(NewBeneficiaryLocal.this, NewBeneficiaryLocalSucc.class);

                            Bundle b = new Bundle();
                            // The success screen receives the request object that was sent, not
                            // beneficiaryDt.
                            b.putSerializable("DT", finalUrl);
                            intent.putExtras(b);

                            intent.putExtra("errorMessage", response.body().getErrorMessage());
                            intent.putExtra("benCutDesc", benCutDesc);
                            intent.putExtra("beneficiaryType",beneficiaryType);
                            intent.putExtra("flag",flag);
                            intent.putExtra("benefTypeLabel",benefTypeLabelStr);

                            // This screen is not finished on this path; the dialog is hidden by
                            // the call after the if.
                            startActivity(intent);

                        }
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(NewBeneficiaryLocal.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        // A missing body is reported as a connection error; otherwise the server's
                        // message is shown in the dialog and on the form.
                        errorMessagesTxt.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    hideDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception while handling the response shows the server message when a
                    // body exists, or a general error.
                    CustomDialog.showDialogError(NewBeneficiaryLocal.this, response.body() == null ? getResources().getString(R.string.generalError) : response.body().getErrorMessage());
                    hideDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Requests text table "303" in the session language as the default category list.
     */
    void getTextTab() {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        TextTabReqDT textTabReqDT = new TextTabReqDT();
        textTabReqDT.setLang(user.get("language"));
        textTabReqDT.setTabId("303");

        TextTabReqDT finalUrl = (TextTabReqDT) myRetrofit.authMethod(textTabReqDT, "textTab/getTextTabNo", "");

        MyRetrofit.getInstance().create(NewBeneficiaryLocal.this).getTextTabNo(finalUrl).enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TextTabRespDT> call, @NonNull Response<TextTabRespDT> response) {
                try {

                    // Skipped once the category lookup has set flag, so the required list is never
                    // replaced by this one.
                    if (!flag && response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // Copies before adding the placeholder so the list from the response body
                        // is not changed.
                        benCutList = new ArrayList<>(response.body().getTextTabDt());
                        TextTabDT beg = new TextTabDT();
                        beg.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                        benCutList.add(0, beg);
                        MyTextTabNewListAdapter typeListAdapter = new MyTextTabNewListAdapter(NewBeneficiaryLocal.this, benCutList);
                        benCutSpinner.setAdapter(typeListAdapter);
                        typeListAdapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TextTabRespDT> call, @NonNull Throwable t) {
                CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Asks the server whether a category is required; only a "1" answer sets flag, shows the
     * category row with the server's label and refills the spinner with the server's list.
     */
    private void getInsideSecCode() {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        RequestCommonDT requestCommonDT = new RequestCommonDT();

        RequestCommonDT finalUrl = (RequestCommonDT) myRetrofit.authMethod(requestCommonDT, "ben/locIntSecCodes", "");

        MyRetrofit.getInstance().create(NewBeneficiaryLocal.this).locIntSecCodes(finalUrl).enqueue(new Callback<BenefSecCodRespDT>() {
            @Override
            public void onResponse(@NonNull Call<BenefSecCodRespDT> call, @NonNull Response<BenefSecCodRespDT> response) {
                try {

                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // Any other value leaves flag false, the category row unchanged and the
                        // text-table list in place.
                        if(!response.body().getValueSecCode().equals("1"))
                            return;

                        flag = true;

                        benCutList = new ArrayList<>(response.body().getTxtTabDt());
                        benefTypeLay.setVisibility(View.VISIBLE);

                        benefTypeLabel.setText(response.body().getLabelStr());
                        // Kept so the success screen can show the same label.
                        benefTypeLabelStr=response.body().getLabelStr();
                        benCutErr=response.body().getMsgStr();

                        TextTabDT beg = new TextTabDT();
                        beg.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                        benCutList.add(0, beg);

                        MyTextTabNewListAdapter typeListAdapter = new MyTextTabNewListAdapter(NewBeneficiaryLocal.this, benCutList);
                        benCutSpinner.setAdapter(typeListAdapter);
                        typeListAdapter.notifyDataSetChanged();

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BenefSecCodRespDT> call, @NonNull Throwable t) {
                CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
            }
        });
    }

}
