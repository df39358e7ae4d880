/*
 * Lets the user set a transaction password by entering their login password, a new transaction
 * password and a confirmation. Each edit of the new password re-scores it in calculateStrength,
 * which updates a label and a progress bar. Submit runs validation() and, if every field is
 * filled, changePassword() sends the request asynchronously while a progress dialog is shown.
 * Error codes "0" and "14" open ForceSetTransPassSucc and finish this screen; any other code
 * leaves the user here with an error dialog. Back does not return to a previous screen: it offers
 * to log the user out.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForceSetTransPass extends Activity {

    private Toolbar mToolbar;
    private TextView title;
    private IButton submitBTN;
    private IButton clearBTN;
    /**
     * Static so the static hideDialog() can reach it; it holds the progress dialog most recently
     * shown by changePassword().
     */
    private static Dialog dialog;
    private ITextView tvPasswordStrength;
    private ProgressBar pb;
    private TextInputEditText loginPassET, newTransPassET, verifyTransPassET;
    private TextInputLayout loginPassLay, newTransPassLay, verifyTransPassLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_transaction_password);
        initViews();
        mToolbar.setVisibility(View.VISIBLE);
        title.setText(R.string.set_trans_password_label);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));
        // Only afterTextChanged does work, so the strength display is recalculated from the whole
        // text after every edit, including deletions down to empty.
        newTransPassET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable password) {
                calculateStrength(password.toString());
            }
        });

        submitBTN.setOnClickListener(v -> {
            if (validation()) {
                changePassword(loginPassET.getText().toString(), newTransPassET.getText().toString(), verifyTransPassET.getText().toString());
            }
        });
        clearBTN.setOnClickListener(v -> {

            // Clearing relaunches this activity with CLEAR_TOP instead of emptying each field and
            // error by hand, so the form comes back empty.
            Intent source = new Intent(ForceSetTransPass.this, ForceSetTransPass.class);
            source.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            source.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(source);

        });
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar_actionbar);
        title = mToolbar.findViewById(R.id.toolbar_title);
        loginPassET = findViewById(R.id.loginPassET);
        newTransPassET = findViewById(R.id.transPassET);
        verifyTransPassET = findViewById(R.id.verifyTransPassET);
        loginPassLay = findViewById(R.id.loginPassLay);
        newTransPassLay = findViewById(R.id.transPassLay);
        verifyTransPassLay = findViewById(R.id.verifyTransPassLay);
        clearBTN = findViewById(R.id.clearBTN);
        submitBTN = findViewById(R.id.submitBTN);
        tvPasswordStrength = findViewById(R.id.tvPasswordStrength);
        pb = findViewById(R.id.progressBar);
    }

    /**
     * Scores the password from 1 to 3 points for length, then adds points once per character class
     * found. For example, "abc12" gets 1 (length 5) + 1 (lower) + 1 (digit) = 3, which is Medium
     * at 30%. "Abc_12345!x" gets 3 (length 11) + 1 + 1 + 1 + 1 + 2 = 9, which is Very strong at
     * 100%.
     */
    private void calculateStrength(String password) {
        int n = password.length();
        // An empty field shows the invalid-password text and resets the bar to 0, which is why the
        // empty case is checked before scoring.
        if (n == 0) {
            tvPasswordStrength.setText(R.string.invalid_password);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(0);
        } else {
            int strength = 0;
            if (n <= 5) {
                strength++;
            } else if (n <= 10) {
                strength += 2;
            } else {
                strength += 3;
            }
            boolean lower = false;
            boolean upper = false;
            boolean digit = false;
            boolean special = false;
            boolean symbol = false;
            int len = password.length();
            for (int i = 0; i < len; i++) {
                char ch = password.charAt(i);
                if (ch >= 'a' && ch <= 'z') {
                    // Each flag makes its class count once, so repeated lowercase letters add no
                    // further points.
                    if (!lower) {
                        strength++;
                    }
                    lower = true;
                } else if (ch >= 'A' && ch <= 'Z') {
                    if (!upper) {
                        strength++;
                    }
                    upper = true;
                } else if (ch >= '0' && ch <= '9') {
                    if (!digit) {
                        strength++;
                    }
                    digit = true;
                } else if (ch == '_' || ch == '@' || ch == '$') {
                    if (!symbol) {
                        strength += 1;
                    }
                    symbol = true;
                } else {
                    if (!special) {
                        strength += 2;
                    }
                    special = true;
                }
            }


            // A non-empty password scores at least 2 and at most 9 (3+1+1+1+1+2), so these four
            // ranges cover every possible score: up to 2 is weak, 3 is medium, 4 to 6 is strong
            // and 7 to 9 is very strong.
            if (strength <= 2) {
                tvPasswordStrength.setText(R.string.password_strenght_weak);
                tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
                pb.setProgress(20);
            } else if (strength <= 3) {
                tvPasswordStrength.setText(R.string.password_strenght_medium);
                tvPasswordStrength.setTextColor(getResources().getColor(R.color.myOrangeColor));
                pb.setProgress(30);
            } else if (strength <= 6) {
                tvPasswordStrength.setText(R.string.password_strenght_strong);
                tvPasswordStrength.setTextColor(getResources().getColor(R.color.myBlueColor));
                pb.setProgress(60);
            } else if (strength <= 9) {
                tvPasswordStrength.setText(R.string.password_strenght_very_strong);
                tvPasswordStrength.setTextColor(getResources().getColor(R.color.myGreenColor));
                pb.setProgress(100);
            }
        }
    }

    /**
     * Each field is checked separately rather than stopping at the first failure, so every empty
     * field is flagged at once and old errors are cleared on filled ones. Only emptiness is
     * checked here; both the new and verify values go into the request.
     */
    private Boolean validation() {
        Boolean isValidated = true;

        if (loginPassET.getText() == null || loginPassET.getText().toString().equals("")) {
            loginPassLay.setError(getResources().getString(R.string.empty_field_vali));
            isValidated = false;
        } else {
            loginPassLay.setError(null);
        }

        if (newTransPassET.getText() == null || newTransPassET.getText().toString().equals("")) {
            newTransPassLay.setError(getResources().getString(R.string.empty_field_vali));
            isValidated = false;
        } else {
            newTransPassLay.setError(null);
        }

        if (verifyTransPassET.getText() == null || verifyTransPassET.getText().toString().equals("")) {
            verifyTransPassLay.setError(getResources().getString(R.string.empty_field_vali));
            isValidated = false;
        } else {
            verifyTransPassLay.setError(null);
        }
        return isValidated;
    }

    private void changePassword(String lPass, String nPass, String vPass) {
        // A non-cancelable dialog blocks further taps until one of the callbacks calls
        // hideDialog(), which stops repeated submissions.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // Kept so that hideDialog() can dismiss it from the callback
        dialog = progressDialog;

        SessionManager sessionManager = new SessionManager(this);
        // The request fields are read from the session map under the keys "language", "clientID",
        // "clientName" and "email".
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();


        MyRetrofit retrofitObject = new MyRetrofit(this);
        ChangePassReqDT changePassReqDT = new ChangePassReqDT();
        changePassReqDT.setLang(userDetails.get("language"));
        changePassReqDT.setClientId(userDetails.get("clientID"));
        changePassReqDT.setUserName(userDetails.get("clientName"));
        changePassReqDT.setPasswordType("2");
        changePassReqDT.setCurrPassword(lPass);
        changePassReqDT.setNewPassword(nPass);
        changePassReqDT.setVerifyNewPassword(vPass);
        changePassReqDT.setCusEmail(userDetails.get("email"));
        // The object returned by authMethod, cast back to the request type, is what gets sent, not
        // the changePassReqDT built above.
        ChangePassReqDT reqDT = (ChangePassReqDT) retrofitObject.authMethod(changePassReqDT, "profile/changePasswordNew", "");

        // enqueue runs the request off the main thread; on Android, Retrofit delivers onResponse
        // and onFailure on the main thread, so the callbacks can touch views and start activities.
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).changePasswordNew(reqDT);
        call.enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses, and that case
                    // shows the generic null-response error.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(ForceSetTransPass.this, getString(R.string.responseIsNull));
                        return;
                    }

                    // If getErrorCode() returned null, this line would throw; the catch below
                    // would then only dismiss the dialog, with no message shown.
                    if (!response.body().getErrorCode().equalsIgnoreCase("0") && !response.body().getErrorCode().equalsIgnoreCase("14")) {
                        hideDialog();
                        CustomDialog.showDialogError(ForceSetTransPass.this, response.body().getErrorMessage());
                    } else {
                        Intent source = new Intent(ForceSetTransPass.this, ForceSetTransPassSucc.class);
                        source.putExtra("errorCode", response.body().getErrorCode());
                        source.putExtra("errorMsg", response.body().getErrorMessage());
                        // The new password travels under the extra name "sessionId";
                        // ForceSetTransPassSucc as shown reads only "errorMsg".
                        source.putExtra("sessionId", nPass);
                        startActivity(source);
                        finish();
                    }
                    // On the error path the dialog is already hidden; the isShowing check in
                    // hideDialog makes this second call do nothing.
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A network failure dismisses the dialog and shows an error.
                hideDialog();
                CustomDialog.showDialogError(ForceSetTransPass.this, getString(R.string.responseIsNull));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the user must pick OK, which logs out through
        // SessionManager, or Cancel, which keeps this screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.exitTheApplication));

        alertDialog
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    SessionManager sessionManager = new SessionManager(MyApplication.getContext());
                    sessionManager.logoutUser(this, "");
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                });

        alertDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet or it is already dismissed.
     */
    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
