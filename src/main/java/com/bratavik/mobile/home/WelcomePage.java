/*
 * Start-screen activity holding a one-page ViewPager menu, a side-menu button that opens
 * BottomSheetFragment and a login button that opens LoginPage. Its getDataHome is called by that
 * menu fragment and by the bottom sheet. It sends an AppInfoReq with the given mode and opens the
 * FAQs, locator, bank info or currency screen with lists from the response. At start it also asks
 * ProviderInstaller to update the security provider asynchronously. If the user can resolve a
 * failure, the Google Play services dialog is shown, and returning from it sets
 * retryProviderInstall so that onPostResume installs again.
 */
package com.bratavik.mobile.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.button.MaterialButton;
import com.bratavik.mobile.R;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomePage extends AppCompatActivity implements ProviderInstaller.ProviderInstallListener {

    private static final String TAG = "ZiraatLoginPage";
    /**
     * Request code for the Google Play services error dialog; onActivityResult checks it to
     * schedule a retry.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    private ImageButton sideMenuBTN;
    private ViewPager mainMenuGV;
    private MaterialButton loginBTN;
    /**
     * Set only in onActivityResult and cleared in onPostResume, so each return from the error
     * dialog triggers at most one new install attempt.
     */
    private boolean retryProviderInstall;

    /**
     * Lists from the last response; no FAQ list is stored, because the FAQ case reads it straight
     * from the body.
     */
    private ArrayList<BankInfoDT> bankInfoList;
    private ArrayList<CurrencyDT> currList;
    private ArrayList<AtmsDT> atmList;
    private ArrayList<BranchDT> branchList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ziraat_welcome_layout);

        initView();

        // Runs in the background and reports back to onProviderInstalled or
        // onProviderInstallFailed on this activity.
        ProviderInstaller.installIfNeededAsync(this, this);

        // The adapter supplies the single menu fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        mainMenuGV.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        sideMenuBTN.setOnClickListener(view -> {
            // Starts an endlessly repeating rotation as the sheet opens; changeDrawable replaces
            // it with the other rotation when the sheet is closed or cancelled.
            Animation animation = AnimationUtils.loadAnimation(WelcomePage.this, R.anim.rotate_horizantally);
            animation.setRepeatCount(Animation.INFINITE);
            sideMenuBTN.startAnimation(animation);

            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        });

        loginBTN.setOnClickListener(view -> {
            Intent loginIntent = new Intent(WelcomePage.this, LoginPage.class);
            startActivity(loginIntent);
        });
    }

    private void initView() {
        sideMenuBTN = findViewById(R.id.side_menu);
        mainMenuGV = findViewById(R.id.main_menu);
        loginBTN = findViewById(R.id.login);
    }

    /**
     * Called by BottomSheetFragment on close or cancel. Starting this animation replaces the
     * running one, and it also repeats forever.
     */
    public void changeDrawable() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_virtically);
        animation.setRepeatCount(Animation.INFINITE);
        sideMenuBTN.startAnimation(animation);
    }

    /**
     * Empty override, so back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Follows the same flow as HomeManager.getDataHome: "1" FAQs, "2" locator, "3" bank info, "4"
     * currencies, and any other mode opens nothing. Unlike there, only the FAQs case uses the
     * cross-fade transition, and failures are not logged.
     */
    public void getDataHome(String dataMode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        //DataTransfer in
        AppInfoReq req = new AppInfoReq();
        req.setDataMode(dataMode);
        // Sends "2" when the stored language contains "ar" and "1" otherwise.
        String lang = new SessionManager(this).getSessionDetails().get("languageLocal").contains("ar") ? "2" : "1";
        req.setLang(lang);
        MyRetrofit.getInstance().create(this)
                .getAppInfo(req)
                .enqueue(new Callback<ApplicationInfoRespDT>() {
                    @Override
                    public void onResponse(Call<ApplicationInfoRespDT> call, Response<ApplicationInfoRespDT> response) {
                        try {
                            if (response.body() != null) {
                                currList = (ArrayList<CurrencyDT>) response.body().getCurrencyDTList();
                                atmList = (ArrayList<AtmsDT>) response.body().getAtmList();
                                branchList = (ArrayList<BranchDT>) response.body().getBranchList();
                                bankInfoList = (ArrayList<BankInfoDT>) response.body().getBankInfoList();
                                switch (dataMode) {
                                    case "1":
                                        Intent faqsIntent = new Intent(WelcomePage.this, FAQs.class);
                                        // The FAQ list goes into the intent directly, with the
                                        // cast selecting the Serializable putExtra overload. It
                                        // ends up as the same "faqList" extra that HomeManager
                                        // passes through a Bundle.
                                        faqsIntent.putExtra("faqList", (ArrayList<FAQsDT>) response.body().getFaqList());
                                        startActivity(faqsIntent);
                                        WelcomePage.this.overridePendingTransition(R.anim.crossfade, R.anim.crossfade);
                                        break;
                                    case "2":
                                        Intent locatorIntent = new Intent(WelcomePage.this, LocatorTabActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("atmList", atmList);
                                        bundle.putSerializable("branchList", branchList);
                                        locatorIntent.putExtras(bundle);
                                        startActivity(locatorIntent);
                                        break;
                                    case "3":
                                        Intent bankinfoIntent = new Intent(WelcomePage.this, BankInfo.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("bankInfoList", bankInfoList);
                                        bankinfoIntent.putExtras(bundle2);
                                        startActivity(bankinfoIntent);
                                        break;
                                    case "4":
                                        Intent currencyIntent = new Intent(WelcomePage.this, CurrencyTabActivity.class);
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putSerializable("currList", currList);
                                        currencyIntent.putExtras(bundle4);
                                        startActivity(currencyIntent);
                                        break;
                                }
                            } else {
                                mProgressDialog.dismiss();
                            }
                            // Closes the dialog after the screen is started. The null-body path
                            // already dismissed it, so isShowing avoids a second call.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a failed list cast, only closes the
                            // dialog.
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
                    }

                });
    }

    /**
     * A successful install needs no further action here.
     */
    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // If the user can fix the error, the Play services dialog is shown and its result returns
        // through onActivityResult with ERROR_DIALOG_REQUEST_CODE. Errors the user cannot fix, and
        // a cancelled dialog, go to onProviderInstallerNotAvailable, which does nothing.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (googleApiAvailability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            googleApiAvailability.showErrorDialogFragment(
                    this,
                    errorCode,
                    ERROR_DIALOG_REQUEST_CODE,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The user chose not to take the recovery action
                            onProviderInstallerNotAvailable();
                        }
                    });
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is checked after fragments resume and cleared on every resume, so each return
        // from the error dialog retries once.
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        retryProviderInstall = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so even a dismissed dialog schedules a retry on the next resume.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            // Set a flag here, which will cause the installation to be
            // retried in onPostResume.
            retryProviderInstall = true;
        }
    }

    /**
     * This method is only called if the provider is out of date and the user cannot
     * install it.
     */
    private void onProviderInstallerNotAvailable() {
    }

    /**
     * Single-page adapter: getCount returns 1, so getItem is asked only for position 0.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // newInstance does not keep the activity argument; the fragment reaches its
                    // host later through getActivity.
                    return ZiraatLoginMenuFirstFragment.newInstance(WelcomePage.this);
            }

            return null;
        }

        @Override
        public int getCount() {

            return 1;
        }
    }
}
