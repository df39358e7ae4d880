/*
 * Runs the second step of user registration, in which the user enters the one-time password sent
 * to their mobile. It gets the step-one request and response through intent extras and shows the
 * masked number. On submit it checks how long it has been since the original time against the OTP
 * timeout in minutes. It then requires a non-blank entry before checkOtp sends a step-two request
 * built from stepOneReq and the session language. A success code forwards the step-two response
 * and the carried values to UserRegistrationConf; any other outcome shows an error inline or in a
 * dialog.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistrationOTP extends AppCompatActivity {
    /**
     * String resource id used for this toolbar's title and passed unchanged to the next screen.
     */
    private int titleId;
    private Toolbar mToolbar;
    /**
     * Session map read in onCreate and used again in checkOtp for the request language, so
     * checkOtp relies on onCreate having run past the extras check.
     */
    private HashMap<String, String> user;
    private TextInputEditText transferPasswordET;
    private TextInputLayout transferPasswordLayout;
    private RegistrationStepOneReqDT stepOneReq;
    /**
     * otpTimeout holds a number of minutes as text, and orgTime holds a clock time in HH:mm:ss
     * form; only the submit handler reads them.
     */
    private String maskNumber, mobileNumber, secCodeForTraPass, otpTimeout, orgTime, corpFlag;
    private TextView errorMessagesTxt;
    private static final String TAG = "UserRegistrationOTP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_otp_activity);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));


        final Button button = (Button) findViewById(R.id.submitBtn);
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        transferPasswordET = (TextInputEditText) findViewById(R.id.transferPasswordET);
        transferPasswordLayout = (TextInputLayout) findViewById(R.id.transactionPasswordLayout);
        TextView otpNoteTv = (TextView) findViewById(R.id.otpNoteTv);

        Bundle extras = getIntent().getExtras();
        // With no extras the method stops here, so the toolbar is never set up and the submit
        // button never gets a listener.
        if (extras == null) {
            return;
        }
        stepOneReq = (RegistrationStepOneReqDT) extras.getSerializable("StepOneRequest");
        RegistrationStepOneRespDT stepOneResp = (RegistrationStepOneRespDT) extras.getSerializable("StepOneResponse");
        maskNumber = stepOneResp.getMobileNumberMasked();
        secCodeForTraPass = stepOneResp.getSecCodeForTraPass();
        otpTimeout = stepOneResp.getOtpTimeout();
        titleId = extras.getInt("PageTitle");
        orgTime = extras.getString("OriginalTime");
        corpFlag = extras.getString("CorpFlag");

        // The masked number is appended after a single space to the localized OTP message.
        otpNoteTv.setText(String.format(getString(R.string.otpMessage) + " %s", maskNumber));


        SessionManager sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();
        // Arabic is used only when languageLocal contains "ar"; a null session, a missing key or a
        // blank value all fall back to English.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")
                && user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }
        mToolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setAppBarHeight();

        button.setOnClickListener(v -> {

            Calendar calendar = Calendar.getInstance();
            // Both times are parsed with this same time-only pattern, so they fall on the same
            // date and their difference is just the clock gap in milliseconds.
            SimpleDateFormat cdf = new SimpleDateFormat("HH:mm:ss");
            String curentTime = "" + cdf.format(calendar.getTime());
            try {
                Date dateCurr = cdf.parse(curentTime);
                Date otpOrgTime = cdf.parse(orgTime);
                // Worked example: orgTime 10:00:00 and now 10:03:30 give 210000 ms, and otpTimeout
                // "3" gives 180000 ms, so the entry is rejected as timed out.
                int timeDiff = Integer.parseInt("" + (dateCurr.getTime() - otpOrgTime.getTime()));
                int otpTimeoutInt = Integer.parseInt(otpTimeout) * 60 * 1000;
                if (timeDiff > otpTimeoutInt) {
                    errorMessagesTxt.setText(getResources().getString(R.string.otpTimeOut));
                    return;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                errorMessagesTxt.setText(ex.getMessage());
                return;

            }


            // Only a blank entry after trimming is refused; a non-blank entry is sent untrimmed by
            // checkOtp.
            if (transferPasswordET.getText() == null || transferPasswordET.getText().toString().trim().length() == 0) {
                transferPasswordET.requestFocus();
                transferPasswordLayout.setError(getResources().getString(R.string.transfer_password_msg));
            } else {
                checkOtp();
            }

        });

    }

    /**
     * Shows the progress dialog before sending, and each outcome of the callback hides it again.
     */
    void checkOtp() {
        TemplateMng.showGIFDialog(this);
        RegistrationStepTwoReqDT registrationStepTwoReqDT = new RegistrationStepTwoReqDT();
        registrationStepTwoReqDT.setLang(user.get("language"));
        registrationStepTwoReqDT.setFunctionName(stepOneReq.getFunctionName());
        registrationStepTwoReqDT.setTraPassword(transferPasswordET.getText().toString());
        registrationStepTwoReqDT.setCustomerNo(stepOneReq.getCustomerNo());
        // The customer number from step one is sent both as the customer number and as the client
        // id.
        registrationStepTwoReqDT.setClientId(stepOneReq.getCustomerNo());
        Call<RegistrationStepTwoRespDT> call = MyRetrofit.getInstance().create(this).stepTwo(registrationStepTwoReqDT);
        call.enqueue(new Callback<RegistrationStepTwoRespDT>() {
            @Override
            public void onResponse(Call<RegistrationStepTwoRespDT> call, Response<RegistrationStepTwoRespDT> response) {
                Log.d(TAG, "checkOtp onResponse: starts");

                // Retrofit also leaves the body null for non-2xx responses, so those show the
                // general error as well.
                if (response.body() == null) {
                    errorMessagesTxt.setText(R.string.generalError);
                    TemplateMng.hideDialog();
                    return;
                }
                try {
                    // Only an error code of "0" (case-insensitive) counts as success. A null code
                    // throws into the catch below, which hides the dialog and shows the general
                    // error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // The next screen gets the step-two response and the original request as
                        // serializable extras, plus the title, the corp flag, the masked number
                        // and the security code from step one.
                        Bundle extras = new Bundle();
                        extras.putSerializable("StepTwoResponse", response.body());
                        extras.putSerializable("StepOneRequest", stepOneReq);
                        Intent intent = new Intent(UserRegistrationOTP.this, UserRegistrationConf.class);
                        intent.putExtras(extras);
                        intent.putExtra("PageTitle", titleId);
                        intent.putExtra("CorpFlag", corpFlag);
                        intent.putExtra("MaskNumber", maskNumber);
                        intent.putExtra("secCodeTraPass", secCodeForTraPass);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the confirmation
                        // screen does not return to the OTP entry.
                        finish();
                    } else {
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        TemplateMng.hideDialog();
                    }
                    TemplateMng.hideDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMessagesTxt.setText(R.string.generalError);
                    TemplateMng.hideDialog();
                }
                Log.d(TAG, "checkOtp onResponse: ends");

            }

            @Override
            public void onFailure(Call<RegistrationStepTwoRespDT> call, Throwable t) {
                // Transport failures show a dialog instead of the inline error text.
                CustomDialog.showDialogError(UserRegistrationOTP.this, getString(R.string.connectionError));
                TemplateMng.hideDialog();
            }
        });
    }

    private void setAppBarHeight() {
        // The toolbar height is the status bar height plus 41 dp, for example 72 px + 123 px = 195
        // px at density 3.
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight() + dpToPx(41)));
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));

    }

    private int getStatusBarHeight() {
        int result = 0;
        // The platform dimension is looked up by name; if it is not found, the id is 0 and the
        // status bar adds nothing to the height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("s", "getStatusBarHeight: result " + result);
        return result;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 41 dp at density 2.625 gives 107.625, which becomes 108.
        return Math.round(dp * (getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
