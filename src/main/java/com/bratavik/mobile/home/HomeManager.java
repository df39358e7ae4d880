/*
 * Base activity that puts a page layout inside a shared home frame with five bottom buttons and
 * loads the app-info data those buttons open. onCreate inflates activity_main_home, adds the
 * layout passed to the constructor into the container view, binds the buttons and applies the
 * session language through MyLocale. Every button except home calls getDataHome with a mode
 * string. getDataHome sends one AppInfoReq through MyRetrofit and, on a non-null body, starts
 * FAQs, LocatorTabActivity, BankInfo or CurrencyTabActivity with the matching lists. The locator
 * button first goes through locationPermission, so mode "2" is requested only once coarse location
 * is granted.
 */
package com.bratavik.mobile.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.BankInfo;
import com.bratavik.mobile.main.CurrencyTabActivity;
import com.bratavik.mobile.main.FAQs;
import com.bratavik.mobile.main.LocatorTabActivity;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeManager extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location prompt
     * started by locationPermission.
     */
    private static final int REQUEST_LOCATION = 2;
    private Button homeButton, faqButton, currencyButton, locatorButton, contactButton;
    private HashMap<String, String> user;
    /**
     * Lists from the last successful response; each response overwrites all five, and the chosen
     * mode decides which of them are forwarded.
     */
    private ArrayList<BankInfoDT> bankInfoList;
    private ArrayList<CurrencyDT> currList;
    private ArrayList<AtmsDT> atmList;
    private ArrayList<BranchDT> branchList;
    private ArrayList<FAQsDT> faqList;
    /**
     * Layout resource id inflated into the container in onCreate; it is set only by the
     * constructor.
     */
    private int pageLayout;


    public HomeManager(int layout) {
        this.pageLayout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myPrimaryColor));

        // The page layout is attached into the shared frame's container before initView, so the
        // button lookups there can find views from either layout.
        View.inflate(this, pageLayout, (ViewGroup) findViewById(R.id.container));
        initView();


        user = new SessionManager(this).getSessionDetails();

        // A blank or missing language falls back to English, and any value containing "ar" selects
        // Arabic. For example, "ar" gives Arabic and "en_US" gives English.
        if (user != null
                && user.get("languageLocal") != null
                && !user.get("languageLocal").trim().equals("")) {

            if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
                MyLocale.setLocaleAr(this);
            } else {
                MyLocale.setLocaleEn(this);
            }
        } else {
            MyLocale.setLocaleEn(this);
        }

        // Home opens LoginPage directly, without a network request.
        homeButton.setOnClickListener(clickedView -> startActivity(new Intent(this, LoginPage.class)));

        faqButton.setOnClickListener(clickedView -> getDataHome("1"));

        currencyButton.setOnClickListener(clickedView -> getDataHome("4"));

        // Locator goes through the permission check instead of straight to getDataHome("2").
        locatorButton.setOnClickListener(clickedView -> locationPermission());

        contactButton.setOnClickListener(clickedView -> getDataHome("3"));
    }

    /**
     * Mode strings map to screens in the switch below: "1" FAQs, "2" locator with the ATM and
     * branch lists, "3" bank info and "4" currencies. The progress dialog is cancelable, so the
     * user can close it while the request is pending; the response handler still opens the screen
     * afterwards.
     */
    public void getDataHome(String dataMode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        //DataTransfer in
        AppInfoReq req = new AppInfoReq();
        req.setDataMode(dataMode);
        // Language code sent to the server is "2" when the stored language contains "ar" and "1"
        // otherwise. For example, "ar" gives "2" and "en" gives "1".
        String lang = new SessionManager(this).getSessionDetails().get("languageLocal").contains("ar") ? "2" : "1";
        req.setLang(lang);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread. That is why the callbacks can start activities and dismiss
        // the dialog directly.
        MyRetrofit.getInstance().create(this)
                .getAppInfo(req)
                .enqueue(new Callback<ApplicationInfoRespDT>() {
                    @Override
                    public void onResponse(Call<ApplicationInfoRespDT> call, Response<ApplicationInfoRespDT> response) {
                        try {
                            if (response.body() != null) {
                                Log.e("response.body()", "onResponse: " + response.body().getCurrencyDTList().toString());
                                // The casts assume the response lists are ArrayList instances,
                                // which putSerializable accepts as Serializable. Any other list
                                // type throws ClassCastException, which is caught below, so only
                                // the dialog is dismissed.
                                currList = (ArrayList<CurrencyDT>) response.body().getCurrencyDTList();
                                atmList = (ArrayList<AtmsDT>) response.body().getAtmList();
                                branchList = (ArrayList<BranchDT>) response.body().getBranchList();
                                bankInfoList = (ArrayList<BankInfoDT>) response.body().getBankInfoList();
                                faqList = (ArrayList<FAQsDT>) response.body().getFaqList();
                                // A mode matching no case starts nothing, and only the dialog is
                                // dismissed.
                                switch (dataMode) {
                                    case "1":
                                        Intent faqsIntent = new Intent(HomeManager.this, FAQs.class);
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putSerializable("faqList", faqList);
                                        faqsIntent.putExtras(bundle3);
                                        startActivity(faqsIntent);
                                        // The cross-fade transition is applied for FAQs, locator
                                        // and currency, while bank info uses the default
                                        // transition.
                                        HomeManager.this.overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    case "2":
                                        Intent locatorIntent = new Intent(HomeManager.this, LocatorTabActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("atmList", atmList);
                                        bundle.putSerializable("branchList", branchList);
                                        locatorIntent.putExtras(bundle);
                                        startActivity(locatorIntent);
                                        HomeManager.this.overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    case "3":
                                        Intent bankinfoIntent = new Intent(HomeManager.this, BankInfo.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("bankInfoList", bankInfoList);
                                        bankinfoIntent.putExtras(bundle2);
                                        startActivity(bankinfoIntent);
                                        break;
                                    case "4":
                                        Intent currencyIntent = new Intent(HomeManager.this, CurrencyTabActivity.class);
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putSerializable("currList", currList);
                                        currencyIntent.putExtras(bundle4);
                                        startActivity(currencyIntent);
                                        HomeManager.this.overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                }
                            } else {
                                mProgressDialog.dismiss();
                            }
                            // Covers the success path, where the switch did not dismiss the
                            // dialog. The null-body branch already dismissed it, and isShowing
                            // prevents a second dismiss.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body or starting the activity ends
                            // here; the dialog is closed and no screen opens.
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

    public void locationPermission() {

        // If the permission is not yet granted, the system prompt is shown and the flow continues
        // in onRequestPermissionsResult; otherwise the locator data loads at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeManager.this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            getDataHome("2");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array, as when the prompt is interrupted, does nothing, so
        // the locator opens only after an explicit grant.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDataHome("2");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language read in onCreate on each resume; any value without "ar" is
        // treated as English.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }

    /**
     * Looks up the buttons after the page layout is attached in onCreate.
     */
    private void initView() {
        homeButton = findViewById(R.id.homeButton);
        faqButton = findViewById(R.id.faqButton);
        currencyButton = findViewById(R.id.currencyButton);
        locatorButton = findViewById(R.id.locatorButton);
        contactButton = findViewById(R.id.contactButton);
    }
}
