/*
 * Lets the user change either the login password or the transfer password, chosen by the "Key"
 * intent extra ("login_in", "login_out" or "transfer"). That key sets the title, the field labels
 * and the password type sent to the server. While the new password is typed, a TextWatcher feeds
 * calculateStrength, which scores it and updates a label and a progress bar. Submit runs
 * validation, and only if every field passes does changePassword build a ChangePassReqDT from the
 * session and the three fields and post it asynchronously. A reply with code "0" or "14" opens
 * ChangePasswordConf and finishes this screen; any other reply shows an error dialog.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends Activity {

    private TextInputEditText passTxt, newPassTxt, verifyNewPassTxt;
    private TextInputLayout passIl, newPassIl, verifyNewPassIl;
    private ITextView tvPasswordStrength;
    private static final String TAG = "ChangePassword";
    private ProgressBar pb;
    private static Dialog dialog;
    private IButton submitBtn;
    private Toolbar mToolbar;
    private TextView vnewLabel;
    private TextView newLabel;
    private TextView currLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_tra_pass_activity);


        passTxt = findViewById(R.id.passwordTxt);
        newPassTxt = findViewById(R.id.newPasswordTxt);
        verifyNewPassTxt = findViewById(R.id.VerifyNewPasswordTxt);
        passIl = findViewById(R.id.passwordIl);
        newPassIl = findViewById(R.id.newPasswordIl);
        verifyNewPassIl = findViewById(R.id.VerifyNewPasswordIl);

        tvPasswordStrength = findViewById(R.id.tvPasswordStrength);
        pb = findViewById(R.id.progressBar);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        vnewLabel = findViewById(R.id.vnewLabel);
        newLabel = findViewById(R.id.newLabel);
        currLabel = findViewById(R.id.currLabel);


        // The title view is looked up inside the toolbar, so the layout must place toolbar_title
        // within toolbar_actionbar.
        TextView toolBarTxt = mToolbar.findViewById(R.id.toolbar_title);

        setAppBarHeight();


        // Objects.requireNonNull throws a NullPointerException if the screen was started without a
        // "Key" extra, so every caller must supply one. An unrecognised key matches no case and
        // keeps the layout's default title and labels.
        String key = getIntent().getStringExtra("Key");

        switch (Objects.requireNonNull(key)) {
            // "login_in" and "transfer" get a down-arrow navigation icon, while "login_out" keeps
            // the default icon and only sets the title.
            case "login_in":
                toolBarTxt.setText(getString(R.string.Page_title_change_login_password));
                mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
                break;

            case "login_out":
                toolBarTxt.setText(getString(R.string.Page_title_change_login_password));

                break;
            case "transfer":

                toolBarTxt.setText(getString(R.string.Page_title_change_transfer_password));
                mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);

                // Only the transfer variant relabels the three fields; both login variants keep
                // the layout's own label texts.
                vnewLabel.setText(getString(R.string.verify_tra_new_password));
                newLabel.setText(getString(R.string.new_tra_password));
                currLabel.setText(getString(R.string.curr_tra_password));
                break;

        }


        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Strength is recomputed after every edit of the new-password field, including deleting
        // back to empty, which calculateStrength shows as invalid.
        newPassTxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable et) {
                String pass = et.toString();
                calculateStrength(pass);
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }
        });

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(v -> {

            // The three strings are read only after validation passes, so none is empty and the
            // new and verify values are equal when changePassword receives them.
            if (validation()) {
                String pass = passTxt.getText().toString();
                String pass1 = newPassTxt.getText().toString();
                String pass2 = verifyNewPassTxt.getText().toString();
                changePassword(pass, pass1, pass2);

            }

        });


        IButton clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(v -> {

            // Clearing restarts this activity with the same intent, so the Key extra and the
            // chosen variant survive while all fields and the strength indicator start fresh;
            // finish then removes the old instance.
            startActivity(getIntent());
            finish();

        });
    }


    /**
     * Every reply path in the callbacks dismisses the progress dialog, either before showing an
     * error or after the confirmation screen has been started.
     */
    private void changePassword(String passwordCurr, String NewPassword, String NewPasswordForVerify) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        // A non-cancelable dialog cannot be closed with back or an outside touch while the request
        // is in flight.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        final MyRetrofit myRetrofit = new MyRetrofit(this);
        ChangePassReqDT changePassReqDT = new ChangePassReqDT();


        changePassReqDT.setLang(userDetails.get("language"));
        changePassReqDT.setClientId(userDetails.get("clientID"));
        changePassReqDT.setCurrPassword(passwordCurr);
        changePassReqDT.setNewPassword(NewPassword);
        changePassReqDT.setVerifyNewPassword(NewPasswordForVerify);


        // The password type follows the same Key: both login variants send "1" and transfer sends
        // "2", while any other key leaves it unset.
        String key = getIntent().getStringExtra("Key");

        switch (Objects.requireNonNull(key)) {
            case "login_in", "login_out" ->
                //Login password
                    changePassReqDT.setPasswordType("1");
            case "transfer" ->
                //Tansfer password
                    changePassReqDT.setPasswordType("2");
        }


        // authMethod receives the request, the endpoint path and an empty string, and its return
        // value replaces the request, so the object actually sent is whatever authMethod returns,
        // cast back to ChangePassReqDT.
        changePassReqDT = (ChangePassReqDT) myRetrofit.authMethod(changePassReqDT, "profile/changePasswordNew", "");


        // enqueue runs the call in the background and delivers onResponse or onFailure later, so
        // this method returns while the dialog is still showing.
        MyRetrofit.getInstance().create(ChangePassword.this).changePasswordNew(changePassReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    if (response.body() != null) {
                        // Codes "0" and "14" both lead to the confirmation screen, matched
                        // case-insensitively; ChangePasswordConf applies its success style only
                        // for these same two codes.
                        if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("14")) {

                            Intent intent = new Intent(ChangePassword.this, ChangePasswordConf.class);
                            intent.putExtra("errorCode", response.body().getErrorCode());
                            intent.putExtra("errorMsg", response.body().getErrorMessage());
                            // Key is passed twice, as Key and as Title, because ChangePasswordConf
                            // takes its title from Title and its navigation branch from Key. The
                            // new password travels under the extra name "sessionId", which
                            // ChangePasswordConf encrypts into the session.
                            intent.putExtra("Key", getIntent().getStringExtra("Key"));
                            intent.putExtra("Title", getIntent().getStringExtra("Key"));
                            intent.putExtra("sessionId", NewPassword);

                            startActivity(intent);
                            finish();

                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            CustomDialog.showDialogError(ChangePassword.this, response.body().getErrorMessage());
                        }
                        // This runs after both inner branches, so the dialog is also closed after
                        // the confirmation screen has been started.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    } else {
                        // Retrofit leaves body() null for a non-2xx status, so such replies also
                        // land here with the generic responseIsNull message.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        CustomDialog.showDialogError(ChangePassword.this, getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while reading the reply, such as a null error code reaching
                    // equalsIgnoreCase, only logs and closes the dialog; no message is shown to
                    // the user.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // Network or conversion failures show the same responseIsNull text as an empty
                // body.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                CustomDialog.showDialogError(ChangePassword.this, getString(R.string.responseIsNull));
            }
        });
    }

    /**
     * All three checks run without stopping at the first failure, so every bad field shows its own
     * error at once. Because each failing check calls requestFocus in turn, focus ends on the last
     * failing field.
     */
    private Boolean validation() {
        boolean flag = true;

        // current pass
        if (passTxt.getText() != null && passTxt.getText().length() <= 0) {
            passIl.setError(getResources().getString(R.string.password_msg));
            passTxt.setFocusable(true);
            passTxt.requestFocus();
            flag = false;
        } else {
            passIl.setError(null);
        }

        if (newPassTxt.getText() != null && newPassTxt.getText().length() <= 0) {
            newPassIl.setError(getResources().getString(R.string.new_password_msg));
            newPassTxt.setFocusable(true);
            newPassTxt.requestFocus();
            flag = false;
        } else {
            newPassIl.setError(null);
        }

        if (verifyNewPassTxt.getText() != null && verifyNewPassTxt.getText().length() <= 0) {
            verifyNewPassIl.setError(getResources().getString(R.string.verify_new_password_msg));
            verifyNewPassTxt.setFocusable(true);
            verifyNewPassTxt.requestFocus();
            flag = false;

        } else if (!newPassTxt.getText().toString().equals(verifyNewPassTxt.getText().toString())) {
            verifyNewPassIl.setError(getResources().getString(R.string.match_password_msg));
            verifyNewPassTxt.setFocusable(true);
            verifyNewPassTxt.requestFocus();
            flag = false;

        } else {
            verifyNewPassIl.setError(null);
        }


        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is passed on first, then the shared TimeoutThread timer is restarted, so any
        // touch on this screen counts as activity.
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(this).resetTimer();
        return false;
    }

    private void calculateStrength(String password) {
        int score = 0;
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean specialChar = false;
        boolean otherSpecialChar = false;
        int length = password.length();

        // An empty password is shown as invalid with the bar at 0 and returns before any scoring.
        if (password.length() == 0) {
            tvPasswordStrength.setText(R.string.invalid_password);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(0);
            return;
        }

        // Length earns 1 point for up to 5 characters, 2 points for 6 to 10 and 3 points for more
        // than 10.
        if (length <= 5) {
            score++;
        } else if (length <= 10) {
            score += 2;

        } else {
            score += 3;

        }
        // each character class counts once; characters other than letters, digits and _@$ count double
        for (int i = 0; i < length; i++) {
            char c = password.charAt(i);

            if (c >= 'a' && c <= 'z') {
                if (!lower) {
                    score++;
                }
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                if (!upper) {
                    score++;
                }
                upper = true;
            } else if (c >= '0' && c <= '9') {
                if (!digit) {
                    score++;
                }
                digit = true;
            } else if (c != '_' && c != '@' && c != '$') {
                if (!otherSpecialChar) {
                    score += 2;
                }
                otherSpecialChar = true;
            } else {
                if (!specialChar) {
                    score++;
                }
                specialChar = true;
            }
        }

        // A non-empty password scores at least 2 (one length point plus one class) and at most 9
        // (3+1+1+1+2+1), so these four bands cover every reachable score. For example "Abc123"
        // gets 2 for length plus 1 each for lowercase, uppercase and digit, totalling 5 and shown
        // as strong at 60; "a" scores 2 and is weak.
        if (score <= 2) {
            tvPasswordStrength.setText(R.string.password_strenght_weak);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(20);
        } else if (score <= 3) {
            tvPasswordStrength.setText(R.string.password_strenght_medium);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myOrangeColor));
            pb.setProgress(30);
        } else if (score <= 6) {
            tvPasswordStrength.setText(R.string.password_strenght_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myBlueColor));
            pb.setProgress(60);
        } else if (score <= 9) {
            tvPasswordStrength.setText(R.string.password_strenght_very_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myGreenColor));
            pb.setProgress(100);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The toolbar size is reapplied each time the screen returns to the foreground, as well as
        // in onCreate.
        setAppBarHeight();
    }

    /**
     * The height is the status bar height plus 41 dp, so the toolbar reaches behind the status
     * bar. For example, at density 2.0 with a 48 px status bar it is 48 + 82 = 130 px. The
     * LinearLayout.LayoutParams type suits a toolbar whose parent is a LinearLayout.
     */
    private void setAppBarHeight() {
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + dpToPx(41)));
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name, and an id of 0 means it
        // was not found, leaving the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 41 dp at density 2.75 is 112.75, which rounds to 113.
        return Math.round(dp * density);
    }

}
