/*
 * Base activity for the screens shown before login. A subclass passes its page layout and title
 * resource to the constructor, and onCreate places that page inside a shared frame with a toolbar
 * and bottom buttons. The language comes from the session's languageLocal value and falls back to
 * English. The FAQ, currency, locator and contact buttons all go through getDataHome, which sends
 * one app-info request with a mode code and, when the reply arrives, opens the matching screen
 * with the returned lists as serializable extras. The locator button first passes the
 * coarse-location permission check, and the permission callback resumes that same request.
 */
package com.bratavik.mobile.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MainTemplateMng is a template page for pre-login screens. 1) It sets up the tool bar.
 * 2) It inflates the given page layout into the shared container.
 * 3) It handles the home, FAQ, currency, locator and contact buttons.
 */
public class MainTemplateMng extends AppCompatActivity {
    /**
     * Request code that links the requestPermissions call in locationPermission to the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 2;
    // tool bar mToolbar
    private Toolbar mToolbar;
    // main template design resource
    private int pageLayout;
    // tool bar title resource
    private int titleId;
    private Button homeButton;
    private Button faqButton;
    private Button currencyButton;
    private Button locatorButton;
    private Button contactButton;
    /**
     * These lists are all refilled from every app-info response, whatever mode was asked for, and
     * only the list or lists matching that mode are forwarded to the next screen.
     */
    ArrayList<FAQsDT> faqList;
    private ArrayList<CurrencyDT> currList;
    private ArrayList<AtmsDT> atmList;
    private ArrayList<BranchDT> branchList;
    private ArrayList<BankInfoDT> bankInfoList;
    /**
     * Session details read in onCreate; onResume reads languageLocal from this copy again.
     */
    private HashMap<String, String> user;

    /**
     * Both values are only stored here and used in onCreate: pageLayout is inflated into the
     * container and titleId becomes the toolbar title text.
     */
    public MainTemplateMng(int pageLayout, int titleId) {
        this.pageLayout = pageLayout;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar and the container that the page layout is inflated into are looked up in
        // this frame layout.
        setContentView(R.layout.activity_drawer_main_prelogin);

        // setup toolbar after page content view happen
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // Title, height, language and back navigation are only set when the frame has a toolbar;
        // otherwise user is never filled in.
        if (mToolbar != null) {
            TextView textView = mToolbar.findViewById(R.id.toolbar_title);
            textView.setText(titleId);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
            setAppBarHeight();

            final SessionManager session = new SessionManager(this);
            //Fetch user details
            user = session.getSessionDetails();

            // Arabic is chosen when languageLocal contains "ar" anywhere, such as "ar" or "ar_SA";
            // a null session, a missing or blank value, or any other value all end in English.
            if ((user != null) && (user.get("languageLocal") != null) &&
                    !user.get("languageLocal").trim().equals("")) {
                if (user.get("languageLocal").contains("ar")) {
                    MyLocale.setLocaleAr(this);
                } else {
                    MyLocale.setLocaleEn(this);
                }
            } else {
                MyLocale.setLocaleEn(this);
            }
            // The navigation arrow behaves like the back key, which also finishes this screen.
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // render target page layout
        View.inflate(this, pageLayout, (ViewGroup) findViewById(R.id.container));
        // Runs after the page is inflated so buttons from either layout can be found; each
        // listener below needs its button to be non-null.
        initView();

        // Home opens the login screen on top of this one without finishing it.
        homeButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginPage.class);
            startActivity(intent);
        });

        // Mode codes sent to getDataHome: "1" opens FAQs, "4" the currency screen and "3" bank
        // info; "2", the locator, is only sent after the permission check.
        faqButton.setOnClickListener(v -> {
            getDataHome("1");
        });
        currencyButton.setOnClickListener(v -> {
            getDataHome("4");
        });

        locatorButton.setOnClickListener(v -> {
            locationPermission();
        });

        contactButton.setOnClickListener(v -> {
            getDataHome("3");
        });

    }

    /**
     * Shows a progress dialog, builds the request from the mode and the session language, and
     * enqueues it. Nothing opens until the callback runs, and each click starts a new request.
     */
    public void getDataHome(String mode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        // Cancelling only hides the dialog; the request keeps running and still opens its screen
        // when it returns.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        final AppInfoReq appInfoReq = new AppInfoReq();
        appInfoReq.setDataMode(mode);

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        // Language code for the request: "2" when the stored locale contains "ar", otherwise "1".
        if (user.get("languageLocal").contains("ar")) {
            appInfoReq.setLang("2");
        } else {
            appInfoReq.setLang("1");
        }

        // enqueue returns at once, so the result is only handled in onResponse or onFailure below.
        MyRetrofit.getInstance().create(this).getAppInfo(appInfoReq)
                .enqueue(new Callback<ApplicationInfoRespDT>() {

                    @Override
                    public void onResponse(Call<ApplicationInfoRespDT> call, Response<ApplicationInfoRespDT> response) {
                        try {
                            // A null body, as Retrofit gives for a non-success HTTP status, closes
                            // the dialog and opens nothing.
                            if (response.body() != null) {
                                Log.e("response.body()", "onResponse: " + response.body().getCurrencyDTList().toString());
                                // The casts need each list to be an ArrayList so it can be put
                                // into the Bundle as Serializable; any other list type throws and
                                // ends in the catch below.
                                currList = (ArrayList<CurrencyDT>) response.body().getCurrencyDTList();
                                atmList = (ArrayList<AtmsDT>) response.body().getAtmList();
                                branchList = (ArrayList<BranchDT>) response.body().getBranchList();
                                bankInfoList = (ArrayList<BankInfoDT>) response.body().getBankInfoList();
                                faqList = (ArrayList<FAQsDT>) response.body().getFaqList();

                                // A mode other than these four opens no screen; the dialog is
                                // still closed afterwards.
                                switch (mode) {
                                    case "1": {

                                        Intent intent = new Intent(MainTemplateMng.this, FAQs.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("faqList", faqList);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    }
                                    // The locator gets both the ATM list and the branch list in
                                    // one bundle.
                                    case "2": {

                                        Intent intent = new Intent(MainTemplateMng.this, LocatorTabActivity.class);

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("atmList", atmList);
                                        bundle.putSerializable("branchList", branchList);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    }
                                    // The bank info screen opens without the crossfade transition
                                    // the other modes use.
                                    case "3": {
                                        Intent intent = new Intent(MainTemplateMng.this, BankInfo.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bankInfoList", bankInfoList);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;
                                    }
                                    case "4": {
                                        Intent intent = new Intent(MainTemplateMng.this, CurrencyTabActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("currList", currList);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    }
                                }

                            } else {
                                mProgressDialog.dismiss();
                            }
                            // Closes the dialog after a screen was started; the isShowing check
                            // skips the null-body path, which has already dismissed it.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body or starting the screen is only
                            // logged, but the dialog is still closed.
                            e.printStackTrace();
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplicationInfoRespDT> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("onFailure...", "getMessage:" + t.getMessage());
                    }
                });

    }

    /**
     * Only coarse location is asked for. When it is already granted the locator data is fetched at
     * once; otherwise the fetch waits for onRequestPermissionsResult.
     */
    public void locationPermission() {
        // Check if the location permission has been granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            getDataHome("2");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches only for this request code when the single requested permission was granted; a
        // denial, or an empty result array when the request is interrupted, does nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDataHome("2");
        }
    }

    private void initView() {
        homeButton = (Button) findViewById(R.id.homeButton);
        faqButton = findViewById(R.id.faqButton);
        currencyButton = findViewById(R.id.currencyButton);
        locatorButton = findViewById(R.id.locatorButton);
        contactButton = findViewById(R.id.contactButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAppBarHeight();
        // The language is applied again on every resume, so coming back from another screen
        // restores the session language read in onCreate.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }

    /**
     * Toolbar height is the status bar height plus 41dp. For example, a 24 px status bar at
     * density 2.0 gives 24 + 82 = 106 px. Setting both the layout height and the minimum height
     * keeps the toolbar at that size.
     */
    private void setAppBarHeight() {
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight() + dpToPx(41))
        );
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        int result = 0;
        // status_bar_height is read from the platform's own dimen resources; when it is not found
        // the result stays 0 and the toolbar is just 41dp.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dpToPx(int dp) {
        // Multiplies dp by the screen density and rounds: 41dp at density 2.75 is 112.75, which
        // becomes 113 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBackPressed() {
        // Calling finish after super ends this screen even when a fragment or a callback consumed
        // the back press.
        super.onBackPressed();
        finish();
    }
}
