/*
 * Shows the outcome of a password change started from ChangePassword and, on leaving, writes the
 * new password, encrypted, back into the stored session before returning to the dashboard.
 * onCreate sets the locale from the session, the title from the "Title" extra and the message from
 * "errorMsg", styling it as success for codes "0" and "14". Both the back key and the button go
 * through onBackPressed, which rebuilds the session with createSession and starts MainDashboard.
 * Touches reset the TimeoutThread timer.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ConstantsParams;
import com.bratavik.mobile.common.CryptLib;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.ui.IButton;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ChangePasswordConf extends Activity {
    IButton backBtn;
    TextView errorMessagesTxt;
    String errorCode;
    Toolbar mToolbar;
    String sessionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pass_conf_activity);


        SessionManager sessionManager = new SessionManager(ChangePasswordConf.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // A missing, null or blank languageLocal falls back to English, and any value containing
        // "ar" selects Arabic.
        if (userDetails != null && userDetails.get("languageLocal") != null && !Objects.requireNonNull(userDetails.get("languageLocal")).trim().equals("")) {
            //user here keeps set language from setting page set to be local
            if (Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar")) {
                //ar
                MyLocale.setLocaleAr(ChangePasswordConf.this);
            } else {
                //en
                MyLocale.setLocaleEn(ChangePasswordConf.this);
            }
        } else {
            MyLocale.setLocaleEn(ChangePasswordConf.this);
        }


        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myPrimaryColor));

        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setVisibility(View.VISIBLE);
        TextView toolBarTxt = mToolbar.findViewById(R.id.toolbar_title);


        String title = getIntent().getStringExtra("Title");

        // requireNonNull throws if no Title extra was passed, and an unknown value leaves the
        // layout's default title.
        switch (Objects.requireNonNull(title)) {
            case "login_in", "login_out" ->
                    toolBarTxt.setText(getString(R.string.Page_title_change_login_password));
            case "transfer" ->
                    toolBarTxt.setText(getString(R.string.Page_title_change_transfer_password));
        }


        setAppBarHeight();

        errorCode = getIntent().getStringExtra("errorCode");
        sessionId = getIntent().getStringExtra("sessionId");
        String errorMsg = getIntent().getStringExtra("errorMsg");

        backBtn = findViewById(R.id.backBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        // Only codes "0" and "14" get the success style and the Done label; any other code keeps
        // the layout's default style and button text.
        if (errorCode.equals("0") || errorCode.equals("14")) {
            errorMessagesTxt.setTextAppearance(ChangePasswordConf.this, R.style.SuccessStyle);
            backBtn.setText(R.string.done);
        }

        errorMessagesTxt.setText(errorMsg);
        // The button reuses onBackPressed, so both ways out share the session update and the
        // navigation.
        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, but the rest of the method still runs
        // because finishing takes effect only after it returns.
        super.onBackPressed();
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        CryptLib cryptLib = null;
        String sesIdEnc = "";
        try {
            cryptLib = new CryptLib();
            // The sessionId extra, which carries the new password, is encrypted with
            // ConstantsParams.REQUEST_SERIAL and the vi_ string resource. If any of the listed
            // exceptions is thrown, sesIdEnc stays empty and that empty value is stored.
            sesIdEnc = cryptLib.encrypt(sessionId, ConstantsParams.REQUEST_SERIAL, getString(R.string.vi_));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String loggedIn = "false";
        if (userDetails.get("false") != null)
            loggedIn = userDetails.get("false");
        // requireNonNull throws if no languageLocal is stored, unlike onCreate, which falls back
        // to English.
        String languageLocal = Objects.requireNonNull(userDetails.get("languageLocal"));
        // Language code "2" is stored when languageLocal contains "ar" and "1" otherwise. The
        // session-id slot gets the encrypted value, and the remaining fields are copied from the
        // current session.
        sessionManager.createSession(loggedIn, (languageLocal.contains("ar") ? "2" : "1"), /*customer num*/
                userDetails.get("customerNumber"), userDetails.get("clientID"), /*ses. id*/sesIdEnc, userDetails.get("branchCode"), userDetails.get("clientName"), userDetails.get("SessionNum"), userDetails.get("lastLoginDate"), userDetails.get("email"));
        // Both branches clear back to MainDashboard in a new task, and only the "login_out"
        // variant adds fromLoginPage=true.
        if (Objects.requireNonNull(getIntent().getStringExtra("Key")).equals("login_out")) {
            Intent intent = new Intent(ChangePasswordConf.this, MainDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromLoginPage", true);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ChangePasswordConf.this, MainDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(this).resetTimer();
        return false;
    }

    /**
     * Uses the same status-bar-plus-41-dp sizing as ChangePassword, but it is applied only in
     * onCreate because onResume here does not reapply it.
     */
    private void setAppBarHeight() {
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + dpToPx(41)));
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
