/*
 * Collects the last registration details (user ID, login password, an optional transaction
 * password, verification text and a chosen image) and submits them as the step-three registration
 * request. onCreate reads the extras passed from the earlier steps, sets the locale and toolbar,
 * and wires the click listeners. The image row opens ImageList with request code 80, and
 * onActivityResult keeps the chosen image ID for userRegistrationConfirm. Password tips come from
 * the step-two response, and the terms text is fetched on demand. A successful step-three response
 * opens UserRegistrationSucc and closes this screen.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the extras "PageTitle", "StepOneRequest", "StepTwoResponse" and "secCodeTraPass"; without
 * any extras, onCreate returns before the views are wired.
 */
public class UserRegistrationConf extends AppCompatActivity {
    private TextInputEditText confPassTxt;
    private TextInputEditText confTransactionPassTxt;
    private TextInputEditText loginPasswordTxt;
    private TextView errorMessagesTxt;
    private TextInputEditText userIDTxt;
    private TextInputEditText transactionPassTxt;
    private TextInputEditText verificationTxt;
    private ImageView imageViewLocation;
    /**
     * Stays null until the image picker returns a result; userRegistrationConfirm then sends "1"
     * in its place.
     */
    private String imageId;
    /**
     * Image list from the step-two response, handed to ImageList so the user can choose one.
     */
    private ArrayList<ImageDT> imagesList;
    /**
     * String resource ID shown in the toolbar and forwarded unchanged to the success screen.
     */
    private int titleId;
    /**
     * Session map; "languageLocal" picks the UI locale and "language" is sent with both server
     * requests.
     */
    private HashMap<String, String> user;
    /**
     * Source of the function name, branch code, customer number and registration flag copied into
     * the step-three request.
     */
    private RegistrationStepOneReqDT stepOneReq;
    /**
     * Supplies the image base URL, the selectable images and the five password tip values.
     */
    private RegistrationStepTwoRespDT stepTwoResp;
    private CheckBox confirmCheckBox;
    private static final String TAG = "UserRegistrationConf";
    /**
     * When equal to "1", the transaction password fields are hidden and their checks are skipped.
     */
    private String secCodeForTraPass;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_conf_activity);
        // Paints the whole window in the accent colour.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));

        // Without extras none of the fields or listeners below are set, so the screen shows the
        // bare layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;

        titleId = bundle.getInt("PageTitle");

        LinearLayout imageLayout = findViewById(R.id.imageLay);

        SessionManager session = new SessionManager(this);
        user = session.getSessionDetails();

        // Arabic is chosen when "languageLocal" contains "ar"; a missing, blank or other value
        // falls back to English.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")
                && user.get("languageLocal").contains("ar"))
            MyLocale.setLocaleAr(this);
        else
            MyLocale.setLocaleEn(this);


        mToolbar = findViewById(R.id.toolbar_actionbar);
        TextView mToolbarText = mToolbar.findViewById(R.id.toolbar_title);
        mToolbarText.setText(titleId);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation icon acts as back, closing this screen.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());


        stepOneReq = (RegistrationStepOneReqDT) bundle.getSerializable("StepOneRequest");
        secCodeForTraPass = bundle.getString("secCodeTraPass");

        imageViewLocation = findViewById(R.id.imageLocation);

        TextInputLayout userIDLay = findViewById(R.id.userIDLay);
        TextInputLayout loginPassLay = findViewById(R.id.loginPassLay);
        TextInputLayout confLogPassLay = findViewById(R.id.confLogPassLay);
        TextInputLayout transactionPassLay = findViewById(R.id.transactionPassLay);
        TextInputLayout confTransactionPassLay = findViewById(R.id.confTransactionPassLay);
        TextView transPassLabel = findViewById(R.id.transPassLabel);
        TextView confirmTransPassLabel = findViewById(R.id.confirmTransPassLabel);
        ImageButton passwordTipsButton = findViewById(R.id.passwordTipsImageButton);
        TextView termsConditionView = findViewById(R.id.termsConditionTextView);

        stepTwoResp = (RegistrationStepTwoRespDT) bundle.getSerializable("StepTwoResponse");

        // Must follow reading stepTwoResp, since the image list comes from it.
        imagesList = stepTwoResp.getImages();
        Button submitBtn = findViewById(R.id.submitBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        userIDTxt = findViewById(R.id.userIDTxt);
        loginPasswordTxt = findViewById(R.id.loginPasswordTxt);
        confPassTxt = findViewById(R.id.confPassTxt);
        transactionPassTxt = findViewById(R.id.transactionPassTxt);
        confTransactionPassTxt = findViewById(R.id.confTransactionPassTxt);
        verificationTxt = findViewById(R.id.verificationTxt);
        confirmCheckBox = findViewById(R.id.confirmCheckBox);
        ImageButton traPassTipButton = findViewById(R.id.traPassTipImageButton);

        // Shows or hides all five transaction password widgets together so the form matches the
        // checks in the submit handler.
        if (secCodeForTraPass.equals("1")) {
            transactionPassLay.setVisibility(View.GONE);
            confTransactionPassLay.setVisibility(View.GONE);
            traPassTipButton.setVisibility(View.GONE);
            confirmTransPassLabel.setVisibility(View.GONE);
            transPassLabel.setVisibility(View.GONE);
        } else {
            transactionPassLay.setVisibility(View.VISIBLE);
            confTransactionPassLay.setVisibility(View.VISIBLE);
            traPassTipButton.setVisibility(View.VISIBLE);
            confirmTransPassLabel.setVisibility(View.VISIBLE);
            transPassLabel.setVisibility(View.VISIBLE);
        }

        // Request code 80 here must match the check in onActivityResult, or the chosen image is
        // ignored.
        imageLayout.setOnClickListener(v -> {

            Intent intent = new Intent(UserRegistrationConf.this, ImageList.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putSerializable("DT", imagesList);
            // ImageList gets the base URL so it can build each image address from the list
            // entries.
            dataBundle.putString("ImagesBaseUrl", stepTwoResp.getImgLocation());
            intent.putExtras(dataBundle);
            startActivityForResult(intent, 80);
        });

        termsConditionView.setOnClickListener(v -> getTermsAndConds());

        passwordTipsButton.setOnClickListener(v -> displayPasswordTips());
        traPassTipButton.setOnClickListener(v -> displayPasswordTips());

        // Needs mToolbar, which is assigned above.
        setAppBarHeight();
        // Runs the checks in a fixed order and stops at the first failure, which focuses that
        // field, writes the message under the form and also shows it in a dialog.
        submitBtn.setOnClickListener(v -> {

            if (userIDTxt.getText() == null || userIDTxt.getText().toString().trim().length() == 0) {
                userIDTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.userIDIsMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.userIDIsMandatory));

            } else if (userIDTxt.getText().toString().length() < 4) {
                userIDTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.userIDLength));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.userIDLength));

            } else if (loginPasswordTxt.getText() == null || loginPasswordTxt.getText().toString().trim().length() == 0) {
                loginPasswordTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.loginPasswordMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.loginPasswordMandatory));

            } else if (confPassTxt.getText() == null || confPassTxt.getText().toString().trim().length() == 0) {
                confPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.confLoginPasswordMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.confLoginPasswordMandatory));

            } else if (!loginPasswordTxt.getText().toString().equals(confPassTxt.getText().toString())) {
                loginPasswordTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.match_password_msg));
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.match_password_msg));

            } else if (!(secCodeForTraPass.equals("1"))) {

                if (transactionPassTxt.getText() == null || transactionPassTxt.getText().toString().trim().length() == 0) {
                    transactionPassTxt.requestFocus();
                    errorMessagesTxt.setText(getResources().getString(R.string.transPassMandatory));
                    CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.transPassMandatory));


                } else if (loginPasswordTxt.getText().toString().equals(transactionPassTxt.getText().toString())) {

                    transactionPassTxt.requestFocus();
                    errorMessagesTxt.setText(getResources().getString(R.string.loginPassNotEqualUserId));
                    CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.loginPassNotEqualUserId));
                } else if (confTransactionPassTxt.getText() == null || confTransactionPassTxt.getText().toString().trim().length() == 0) {
                    confTransactionPassTxt.requestFocus();
                    errorMessagesTxt.setText(getResources().getString(R.string.confTransPassMandatory));
                    CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.confTransPassMandatory));

                } else if (!transactionPassTxt.getText().toString().equals(confTransactionPassTxt.getText().toString())) {
                    transactionPassTxt.requestFocus();
                    errorMessagesTxt.setText(getResources().getString(R.string.matchTransPassMessage));
                    CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.matchTransPassMessage));

                }else if (!confirmCheckBox.isChecked()) {
                    confirmCheckBox.requestFocus();
                    errorMessagesTxt.setText(R.string.confirmMandatory);
                    CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.confirmMandatory));
                } else {
                    userRegistrationConfirm();
                }

            } else if (!confirmCheckBox.isChecked()) {
                confirmCheckBox.requestFocus();
                errorMessagesTxt.setText(R.string.confirmMandatory);
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.confirmMandatory));
            } else {
                userRegistrationConfirm();
            }

        });


    }

    /**
     * Builds the tips text from the step-two response; each of the five tips is added only when
     * its value is not "0".
     */
    private void displayPasswordTips() {

        StringBuilder messageBuilder = new StringBuilder();

        // For example, tip1 "8" gives the minPassLength text, " 8 ", then the minPassLengCh text,
        // followed by a newline.
        if (!stepTwoResp.getTip1().equals("0")) {
            messageBuilder.append(getString(R.string.minPassLength));
            messageBuilder.append(" ");
            messageBuilder.append(stepTwoResp.getTip1());
            messageBuilder.append(" ");
            messageBuilder.append(getString(R.string.minPassLengCh));
            messageBuilder.append("\n");
        }
        if (!stepTwoResp.getTip2().equals("0")) {

            messageBuilder.append(getString(R.string.passAlpha));
            messageBuilder.append(" ");
            messageBuilder.append(stepTwoResp.getTip2());
            messageBuilder.append(" ");
            messageBuilder.append(getString(R.string.passAlphaCh));
            messageBuilder.append("\n");

        }
        if (!stepTwoResp.getTip3().equals("0")) {
            messageBuilder.append(getString(R.string.passNum));
            messageBuilder.append(" ");
            messageBuilder.append(stepTwoResp.getTip3());
            messageBuilder.append(" ");
            messageBuilder.append(getString(R.string.passNumLast));
            messageBuilder.append("\n");
        }
        if (!stepTwoResp.getTip4().equals("0")) {
            messageBuilder.append(getString(R.string.passCap));
            messageBuilder.append(" ");
            messageBuilder.append(stepTwoResp.getTip4());
            messageBuilder.append(" ");
            messageBuilder.append(getString(R.string.passCapLast));
            messageBuilder.append("\n");
        }
        if (!stepTwoResp.getTip5().equals("0")) {
            messageBuilder.append(getString(R.string.passSpecial));
            messageBuilder.append(" ");
            messageBuilder.append(stepTwoResp.getTip5());
            messageBuilder.append(" ");
            messageBuilder.append(getString(R.string.passSpecialLast));
            messageBuilder.append("\n");
        }
        // These two closing lines are always present, so the dialog is never empty even when every
        // tip is "0".
        messageBuilder.append(getString(R.string.notSimilerUserId));
        messageBuilder.append("\n");
        messageBuilder.append(getString(R.string.repCharacter));
        String message = messageBuilder.toString();

        CustomDialog.showCommonDialog(UserRegistrationConf.this,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick from the image picker is handled; a cancel keeps any earlier
        // imageId and preview.
        if (requestCode == 80 && resultCode == RESULT_OK) {

            imageId = data.getStringExtra("ImageID");
            String imageLocation = data.getStringExtra("ImageLocation");

            // The address is the base URL and the returned location joined directly, e.g. base
            // "imgs/" and location "7.png" give "imgs/7.png"; the placeholder shows while loading
            // and on failure.
            Picasso.get().
                    load(stepTwoResp.getImgLocation() + imageLocation).
                    placeholder(R.drawable.ic_placeholder).
                    error(R.drawable.ic_placeholder).
                    into(imageViewLocation);
        }
    }

    /**
     * Shows the progress dialog first; every callback path below hides it again.
     */
    private void userRegistrationConfirm() {

        TemplateMng.showGIFDialog(UserRegistrationConf.this);

        RegistrationStepThreeReqDT registrationReq = new RegistrationStepThreeReqDT();
        registrationReq.setLang(user.get("language"));
        registrationReq.setFunctionName(stepOneReq.getFunctionName());
        registrationReq.setBranchCode(stepOneReq.getBranchCode());
        registrationReq.setCustomerNo(stepOneReq.getCustomerNo());
        // The user ID is sent upper-cased, e.g. "abcd" becomes "ABCD", but not trimmed.
        registrationReq.setClientId(userIDTxt.getText().toString().toUpperCase());
        registrationReq.setOnlRegForgPassFlag(stepOneReq.getOnlRegForgPassFlag());

        registrationReq.setUserPwd(loginPasswordTxt.getText().toString()); //User Password
        registrationReq.setConfirmUserPwd(confPassTxt.getText().toString()); //Confirm User Password

        // The field's current text is sent whether or not the transaction fields are shown.
        registrationReq.setTransactionPwd(transactionPassTxt.getText().toString()); //Transaction PWD

        registrationReq.setConfirmTransPwd(confTransactionPassTxt.getText().toString());// Confirm Transaction Password
        registrationReq.setTextVerf(verificationTxt.getText().toString());
        // Falls back to "1" when no image was picked.
        registrationReq.setImgId(imageId != null ? imageId : "1");
        // The IP address is always sent empty.
        registrationReq.setIpAddress("");

        MyRetrofit.getInstance().create(UserRegistrationConf.this).stepThree(registrationReq).enqueue(new Callback<RegistrationStepThreeRespDT>() {
            @Override
            public void onResponse(Call<RegistrationStepThreeRespDT> call, Response<RegistrationStepThreeRespDT> response) {
                Log.d(TAG, "userRegistrationConfirm onResponse: starts");
                // A response without a body is treated as a general error and ends the callback.
                if (response.body() == null) {
                    errorMessagesTxt.setText(R.string.generalError);
                    CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.generalError));
                    TemplateMng.hideDialog();
                    return;
                }
                Log.d(TAG, "userRegistrationConfirm: response Message: " + response.body().getErrorMessage());
                Log.d(TAG, "userRegistrationConfirm: response Code: " + response.body().getErrorCode());
                try {
                    // Error code "0", compared ignoring case, marks success; a null code throws
                    // and lands in the catch as a general error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // Passes on the title and the registration flag so the success screen can
                        // word itself to match.
                        Intent userRegistrationSuccIntent = new Intent(UserRegistrationConf.this, UserRegistrationSucc.class);
                        userRegistrationSuccIntent.putExtra("PageTitle", titleId);
                        userRegistrationSuccIntent.putExtra("RegistrationFlag", stepOneReq.getOnlRegForgPassFlag());

                        startActivity(userRegistrationSuccIntent);
                        // Finishing removes this form from the back stack so the user cannot
                        // resubmit it.
                        UserRegistrationConf.this.finish();

                    } else {
                        // Any other code shows the server's own error message both under the form
                        // and in a dialog.
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        CustomDialog.showDialogError(UserRegistrationConf.this,response.body().getErrorMessage());
                        TemplateMng.hideDialog();

                    }
                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    TemplateMng.hideDialog();
                    CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.generalError));
                }
                Log.d(TAG, "userRegistrationConfirm onResponse: ends");
            }

            @Override
            public void onFailure(Call<RegistrationStepThreeRespDT> call, Throwable error) {
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.connectionError));
                TemplateMng.hideDialog();
            }
        });
    }

    /**
     * Sets the toolbar height to the status bar height plus 41 dp, e.g. a 72 px status bar at
     * density 3 gives 72 + 123 = 195 px.
     */
    private void setAppBarHeight() {
        // Replaces the toolbar's layout params, so it must be called after the toolbar is found.
        LinearLayout.LayoutParams toolbarLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight() + dpToPx(41));
        mToolbar.setLayoutParams(toolbarLayoutParam);
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        // Stays 0 when the platform does not define the status_bar_height dimension.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        Log.e("s", "getStatusBarHeight: result " + result);
        return result;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 41 dp at density 2.625 is 107.625, giving 108 px.
        return Math.round(dp * (getResources().getDisplayMetrics().density));
    }

    /**
     * Fetches the terms text from the system info service and shows it in a plain dialog.
     */
    void getTermsAndConds() {

        TemplateMng.showGIFDialog(UserRegistrationConf.this);

        SessionManager session = new SessionManager(UserRegistrationConf.this);
        HashMap<String, String> userdata = session.getSessionDetails();
        new MyRetrofit(UserRegistrationConf.this);
        SysInfoReqDT sysReq = new SysInfoReqDT();
        sysReq.setLang(userdata.get("language"));
        // Language "1" requests data mode "5"; any other language value requests "8".
        if (userdata.get("language").equals("1"))
            sysReq.setDataMode("5");
        else sysReq.setDataMode("8");

        MyRetrofit.getInstance().create(UserRegistrationConf.this).getSystemInfoDB(sysReq).enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onResponse(Call<TermsCondetionsDT> call, Response<TermsCondetionsDT> response) {
                // A missing body or text throws here and is shown as a general error.
                try {
                    TemplateMng.hideDialog();
                    CustomDialog.showCommonDialog(UserRegistrationConf.this,response.body().getText());

                } catch (Exception ex) {
                    ex.printStackTrace();
                    CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<TermsCondetionsDT> call, Throwable error) {
                // A failed call hides the progress dialog and shows a general error rather than a
                // connection error.
                TemplateMng.hideDialog();
                CustomDialog.showDialogError(UserRegistrationConf.this,getString(R.string.generalError));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
