/*
 * Runs the first step of a flow that ends in UserRegistrationOTP. The user picks a branch and a
 * customer type, enters a customer number and an identifier, and picks a date. The form is then
 * sent as a step-one request. onCreate loads branches from the server in getBranchList, and the
 * branch row opens BranchesList with that list under request code 70; onActivityResult stores the
 * chosen code in branchCode. The radio group sets typeOfCustomerFlag, which drives both the labels
 * and the validation messages, and the submit handler calls sendOtp only when every check passes.
 */
package com.bratavik.mobile.registration;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistration extends AppCompatActivity {
    /**
     * 1 selects "M00REG10" as the function name in sendOtp and any other value "M00FOG10". The
     * value is also sent as the OnlRegForgPass flag.
     */
    private int registrationFlag = 0;
    private static final String TAG = "UserRegistration";
    /**
     * corpFlag comes from the branch response and is forwarded to the OTP screen. branchCode is
     * null until a branch is picked, which the first submit check relies on.
     */
    private String corpFlag, branchCode, branchDesc;
    private int titleId;
    /**
     * 0 is resident retail and is also the value before any radio change; 1 is non-resident retail
     * and 2 is corporate. Set by the radio group listener and sent as the CorpRetailFlag.
     */
    private int typeOfCustomerFlag = 0;
    private TextView branchCodeTv, dateOfBirthTv, errorMessagesTxt, dateOfBirthLbl;
    private ArrayList<BranchDT> branchesList;
    private RadioButton radCorporate;
    private TextInputEditText customerNumberTxt , natNumTxt;
    private TextInputLayout natNumInp;
    private Toolbar mToolbar;
    private HashMap<String, String> user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));
        user = new SessionManager(this).getSessionDetails();
        // English unless the session's languageLocal contains "ar"; chosen before setContentView
        // inflates the layout.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        setContentView(R.layout.user_registration_activity);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the layout is shown but no toolbar title, listener or branch request is
        // set up.
        if (bundle == null) return;
        registrationFlag = bundle.getInt("RegistrationFlag");
        Log.e("", "registrationFlag " + registrationFlag);
        titleId = bundle.getInt("PageTitle");

        mToolbar = findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = mToolbar.findViewById(R.id.toolbar_title);
        titleTextView.setText(titleId);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView fieldLabelTxt = findViewById(R.id.fieldLabel);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        RadioGroup radiosType = findViewById(R.id.radioGroupTypeOfCustomer);
        branchCodeTv = findViewById(R.id.branchCodeTv);
        LinearLayout branchContainer = findViewById(R.id.branchCodeLay);
        customerNumberTxt = findViewById(R.id.customerNumberTxt);
        natNumTxt = findViewById(R.id.natNumTxt);
        natNumInp = findViewById(R.id.natNumInp);
        dateOfBirthTv = findViewById(R.id.dateOfBirthTv);
        dateOfBirthLbl = findViewById(R.id.dateOfBirthLbl);
        Button submitButton = findViewById(R.id.submitBtn);

        branchesList = new ArrayList<>();
        radCorporate = findViewById(R.id.radCorporate);
        // Starts the asynchronous branch fetch; branchesList stays empty until its callback
        // replaces it.
        getBranchList();
        setAppBarHeight();

        // The lambda reads the branchesList field at click time, so it passes the server list once
        // the fetch has completed and an empty list before that. Request code 70 ties this launch
        // to onActivityResult.
        branchContainer.setOnClickListener(v -> {
            Intent intent = new Intent(UserRegistration.this, BranchesList.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("DT", branchesList);
            intent.putExtras(bundle1);
            startActivityForResult(intent, 70);
        });

        dateOfBirthTv.setOnClickListener(new View.OnClickListener() {
            // A one-element array lets the inner listener store the chosen date from inside the
            // anonymous class.
            final String[] date = {""};

            @Override
            public void onClick(final View v) {
                final Calendar c = Calendar.getInstance();
                // The picker opens on tomorrow's date; no minimum or maximum date is set.
                c.add(Calendar.DAY_OF_YEAR, 1);
                final DatePickerDialog mDatePicker;
                mDatePicker = new DatePickerDialog(UserRegistration.this, new DatePickerDialog.OnDateSetListener() {
                    // A new listener is made on each click, so each dialog can set the date once.
                    boolean fire = false;

                    public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {

                        // some devices deliver the callback twice
                        if (fire) return;
                        fire = true;
                        // The month is zero-based in the callback, hence + 1. There is no zero
                        // padding, so 5 March 1990 becomes "5/3/1990", which sendOtp later pads.
                        date[0] = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        dateOfBirthTv.setText(date[0]);
                    }


                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                mDatePicker.show();
            }
        });

        radiosType.setOnCheckedChangeListener((radioGroup, optionId) -> {
            // Only the label texts and the flag change; values already typed are kept when the
            // type changes.
            switch (optionId) {
                case R.id.radCorporate:
                    fieldLabelTxt.setText(getString(R.string.registrationNumber));
                    dateOfBirthTv.setHint(getString(R.string.establishDate));
                    dateOfBirthLbl.setText(getString(R.string.establishDate));
                    typeOfCustomerFlag = 2;
                    break;
                case R.id.radRetailNonResident:
                    fieldLabelTxt.setText(getString(R.string.passportHint));
                    dateOfBirthTv.setHint(getString(R.string.dateOfBirthLabel));
                    dateOfBirthLbl.setText(getString(R.string.dateOfBirthLabel));
                    typeOfCustomerFlag = 1;
                    break;
                case R.id.radRetailResident:
                    fieldLabelTxt.setText(getString(R.string.natNumHint));
                    dateOfBirthTv.setHint(getString(R.string.dateOfBirthLabel));
                    dateOfBirthLbl.setText(getString(R.string.dateOfBirthLabel));
                    typeOfCustomerFlag = 0;
                    break;
            }

        });

        submitButton.setOnClickListener(v -> {
            // Checks run in the order branch, customer number, identifier, date. The first failure
            // sets the inline error, shows a dialog and stops, so only one message appears at a
            // time.
            if (branchCode == null || branchCode.trim().length() == 0) {
                errorMessagesTxt.setText(getResources().getString(R.string.selectBranchIsMandatory));
                CustomDialog.showDialogError(UserRegistration.this, getString(R.string.selectBranchIsMandatory));
                return;
            }

            if (customerNumberTxt.getText() == null || customerNumberTxt.getText().toString().trim().length() == 0) {
                customerNumberTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.customerNumberIsMandatory));
                CustomDialog.showDialogError(UserRegistration.this, getString(R.string.customerNumberIsMandatory));
                return;
            }

            if (natNumTxt.getText() == null || natNumTxt.getText().toString().trim().length() == 0) {
                natNumTxt.requestFocus();
                // The missing-identifier message follows the customer type: national number for 0,
                // passport for 1, registration number for 2.
                if (typeOfCustomerFlag == 0) {
                    errorMessagesTxt.setText(getResources().getString(R.string.nationalNumberIsMandatory));
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.nationalNumberIsMandatory));
                } else if (typeOfCustomerFlag == 1) {
                    errorMessagesTxt.setText(getResources().getString(R.string.passportNumberIsMandatory));
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.passportNumberIsMandatory));
                } else if (typeOfCustomerFlag == 2) {
                    errorMessagesTxt.setText(getResources().getString(R.string.registrationNumberIsMandatory));
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.registrationNumberIsMandatory));
                }
                return;
            }

            // Corporate customers get the establish-date message; both retail types get the
            // birth-date one.
            if (dateOfBirthTv.getText() == null || dateOfBirthTv.getText().toString().trim().length() == 0) {
                if (typeOfCustomerFlag == 2) {
                    errorMessagesTxt.setText(getResources().getString(R.string.establishDateIsMandatory));
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.establishDateIsMandatory));
                } else {
                    errorMessagesTxt.setText(getResources().getString(R.string.dateOfBirthIsMandatory));
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.dateOfBirthIsMandatory));
                }
                return;
            }

            sendOtp();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns another result code and leaves any earlier branch choice in
        // place.
        if (requestCode == 70 && resultCode == RESULT_OK) {
            branchCode = data.getStringExtra("branchCode");
            branchDesc = data.getStringExtra("branchName");
            branchCodeTv.setText(branchDesc);
        }
    }

    void getBranchList() {
        TemplateMng.showGIFDialog(UserRegistration.this);
        BranchReqDT branchReqDT = new BranchReqDT();
        // Branch names are requested with language "2" when languageLocal contains "ar", else "1".
        branchReqDT.setLang(user.get("languageLocal").contains("ar") ? "2":"1");
        // prepare call in Retrofit
        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<BranchRegRespDT> callBack = myRetrofit.create(UserRegistration.this).getBankBranches(branchReqDT);
        callBack.enqueue(new Callback<BranchRegRespDT>() {
            @Override
            public void onResponse(Call<BranchRegRespDT> call, Response<BranchRegRespDT> response) {

                if (response.body() == null) {
                    errorMessagesTxt.setText(R.string.generalError);
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
                    TemplateMng.hideDialog();
                    return;
                }

                try {
                    // On error code "0", the returned branches replace the list, and a corpFlag of
                    // "1" hides the corporate option. Any other code only hides the loading dialog
                    // and leaves branchesList unchanged. A null error code or branch list throws
                    // and falls into the catch, which shows the general error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        branchesList = new ArrayList<>(response.body().getBranchDT());
                        corpFlag = response.body().getCorpFlag();
                        if (response.body().getCorpFlag().equals("1"))
                            radCorporate.setVisibility(View.GONE);
                        else
                            radCorporate.setVisibility(View.VISIBLE);
                        TemplateMng.hideDialog();
                    } else {
                        TemplateMng.hideDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMessagesTxt.setText(R.string.generalError);
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
                    TemplateMng.hideDialog();
                }
            }

            @Override
            public void onFailure(Call<BranchRegRespDT> call, Throwable t) {
                CustomDialog.showDialogError(UserRegistration.this, getString(R.string.connectionError));
                TemplateMng.hideDialog();
            }
        });
    }

    void sendOtp() {
        TemplateMng.showGIFDialog(UserRegistration.this);

        SimpleDateFormat mdformat;
        Calendar today = Calendar.getInstance(Locale.ENGLISH);

        mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String establishedDate = "";
        try {
            // Parsing with dd/MM/yyyy and formatting back pads the picker text: "5/3/1990" becomes
            // "05/03/1990". If parsing fails, the birth date is sent as an empty string.
            establishedDate = mdformat.format(mdformat.parse(dateOfBirthTv.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        // The same time string is sent in the request and passed to the OTP screen as
        // OriginalTime.
        String currentTime = hourFormat.format(today.getTime());

        RegistrationStepOneReqDT request = new RegistrationStepOneReqDT();
        // The language here comes from the session's "language" entry, not from languageLocal as
        // in getBranchList.
        request.setLang(user.get("language"));
        request.setFunctionName(("" + registrationFlag).equals("1") ? "M00REG10" : "M00FOG10");
        request.setCurrentTime(currentTime);
        request.setCorpRetailFlag("" + typeOfCustomerFlag);
        request.setBranchCode(branchCode);
        // The customer number fills both CustomerNo and ClientId.
        request.setCustomerNo(customerNumberTxt.getText().toString());
        request.setClientId(customerNumberTxt.getText().toString());
        request.setNationalNumber(natNumTxt.getText().toString());
        request.setBirthDate(establishedDate);
        request.setOnlRegForgPassFlag("" + registrationFlag);
        request.setIpAddress("");

        // prepare call in Retrofit
        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<RegistrationStepOneRespDT> callBack = myRetrofit.create(UserRegistration.this).stepOne(request);
        callBack.enqueue(new Callback<RegistrationStepOneRespDT>() {
            @Override
            public void onResponse(Call<RegistrationStepOneRespDT> call, Response<RegistrationStepOneRespDT> response) {
                if (response.body() == null) {
                    errorMessagesTxt.setText(R.string.generalError);
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
                    TemplateMng.hideDialog();
                    return;
                }

                try {
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Bundle extras = new Bundle();
                        // The request and response objects are passed whole as serializable
                        // extras, together with the title, corpFlag and the request time.
                        extras.putSerializable("StepOneRequest", request);
                        extras.putSerializable("StepOneResponse", response.body());
                        Intent intent = new Intent(UserRegistration.this, UserRegistrationOTP.class);
                        intent.putExtras(extras);
                        intent.putExtra("PageTitle", titleId);
                        intent.putExtra("CorpFlag", corpFlag);
                        intent.putExtra("OriginalTime", currentTime);
                        startActivity(intent);
                    } else {
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        CustomDialog.showDialogError(UserRegistration.this, response.body().getErrorMessage());
                        TemplateMng.hideDialog();
                    }
                    // Reached after both branches, so the loading dialog is also hidden once the
                    // OTP screen has been started.
                    TemplateMng.hideDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMessagesTxt.setText(R.string.generalError);
                    CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
                    TemplateMng.hideDialog();
                }
            }

            @Override
            public void onFailure(Call<RegistrationStepOneRespDT> call, Throwable t) {
                // A transport failure shows the connection message only; the inline error text is
                // left as it was.
                CustomDialog.showDialogError(UserRegistration.this, getString(R.string.connectionError));
                TemplateMng.hideDialog();
            }
        });
    }

    /**
     * Same sizing as BranchesList: the status bar height plus 41dp, used for both the layout
     * height and the minimum height.
     */
    private void setAppBarHeight() {
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight() + dpToPx(41));

        mToolbar.setLayoutParams(parms);
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        int result = 0;
        // An identifier of 0 means the dimension was not found, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("s", "getStatusBarHeight: result " + result);
        return result;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, for example 41dp at density 2.0 gives 82.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
