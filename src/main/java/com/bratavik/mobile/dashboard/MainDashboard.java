/*
 * Home screen after login. It shows the client's name and last login date, shortcut buttons to
 * payments, beneficiaries and transaction history, an account strip and an image slider. On every
 * resume, onResume sets the locale and calls checkTransPass. When the server returns error code
 * "0", getAccountsList runs next. After a successful account load, getAccountsList calls
 * getFeatures to fill the slider, and it then calls getTextTab to store text parameters locally.
 * Each request object passes through MyRetrofit.authMethod with its endpoint path before it is
 * enqueued, and the returned object is what gets sent. Back and logout both end the session
 * through one confirmation dialog.
 */
package com.bratavik.mobile.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.AccountListAdapter;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.WriteToDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.home.SliderAdapterExample;
import com.bratavik.mobile.home.SliderItem;
import com.bratavik.mobile.home.dt.FeaturesReqDT;
import com.bratavik.mobile.home.dt.FeaturesRespDT;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.more.ForceSetTransPass;
import com.bratavik.mobile.payments.YemenBillersList;
import com.bratavik.mobile.transactionhistory.TransactionHistoryTab;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassReqDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDashboard extends TemplateMng {
    private static final String TAG = "Dashboard";
    /**
     * Horizontal strip of account cards. It gets a fresh adapter on each successful account load.
     */
    private RecyclerView accountsList;
    private RecyclerView dashboardMenu;
    /**
     * Rebuilt from scratch on every successful load. Position 0 is always the placeholder card,
     * and the server's accounts follow it.
     */
    private ArrayList<AccountDT> accountDTArrayList;
    private AccountListAdapter accountListAdapter;
    /**
     * Kept so the logout dialogs can call logoutUser on it.
     */
    SessionManager session;
    private TextView nameTV;
    private TextView lastLoginDateTV;
    protected ImageButton logoutBtn;
    /**
     * Session details read once in onCreate and reused by onResume and getAccountsList.
     * checkTransPass, getTextTab and getFeatures each read a fresh copy instead.
     */
    private HashMap<String, String> user;
    private SliderView sliderView;
    private Button paymentsLayout;
    private Button beneficiaryLayout;
    private Button traHistoryLayout;

    public MainDashboard() {
        super(R.layout.homepage_layout3, R.string.Page_title_accountList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup happens only here. Data loading is left to onResume, which also runs right after
        // onCreate, so the first load happens there too.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(
                ContextCompat.getColor(this, R.color.myPrimaryDarkColor));

        session = new SessionManager(MainDashboard.this);
        user = session.getSessionDetails();
        String indicator = getIntent().getStringExtra("indicator");

        accountsList = findViewById(R.id.accountsList);
        sliderView = findViewById(R.id.imageSlider);
        nameTV = findViewById(R.id.nameTV);
        lastLoginDateTV = findViewById(R.id.lastLoginDateTV);
        logoutBtn = findViewById(R.id.logoutBTN);
        paymentsLayout = findViewById(R.id.paymentsLayout);
        beneficiaryLayout = findViewById(R.id.beneficiaryLayout);
        traHistoryLayout = findViewById(R.id.traHistoryLayout);

        // Both values come straight from the session map under these keys, with no formatting.
        lastLoginDateTV.setText(user.get("lastLoginDate"));
        nameTV.setText(user.get("clientName"));

        logoutBtn.setOnClickListener((v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainDashboard.this);
            builder.setTitle(getResources().getString(R.string.exitTheApplication));
            // The dialog can't be cancelled, so only OK or Cancel closes it. OK logs out with an
            // empty string argument, and Cancel does nothing.
            builder.setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> session.logoutUser(MainDashboard.this, ""))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    });
            builder.show();
        });

        paymentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainDashboard.this, YemenBillersList.class);
                startActivity(i);
            }
        });
        beneficiaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainDashboard.this, BeneficiaryType.class);
                startActivity(i);
            }
        });
        traHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainDashboard.this, TransactionHistoryTab.class);
                startActivity(i);
            }
        });
    }

    /**
     * super is not called, so Back never closes the dashboard directly. It only opens the same
     * exit dialog as the logout button.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainDashboard.this);
        builder.setTitle(getResources().getString(R.string.exitTheApplication));
        builder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> session.logoutUser(MainDashboard.this, ""))
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                });
        builder.show();
    }

    /**
     * First step of the load chain started by onResume. A null body shows an error and stops.
     * Error code "0" moves on to getAccountsList. Any other code branches on getGlobalPar, and the
     * account list loads only through the message-page route. No wait dialog is shown or hidden on
     * the success path; only onFailure calls hideDialog.
     */
    private void checkTransPass() {
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        ChackTraPassReqDT dt = new ChackTraPassReqDT();
        dt.setBranchCode(user.get("branchCode"));
        dt.setLang(user.get("language"));
        dt.setCustomerNo(user.get("customerNumber"));
        dt.setClientId(user.get("clientID"));
        // authMethod receives the request before it is sent and returns the object that is
        // actually enqueued, cast back to ChackTraPassReqDT.
        dt = (ChackTraPassReqDT) myRetrofit.authMethod(dt, "profile/checkTraPass", "");
        MyRetrofit.getInstance().create(this).checkTraPass(dt).enqueue(new Callback<ChackTraPassRespDT>() {
            @Override
            public void onResponse(Call<ChackTraPassRespDT> call, Response<ChackTraPassRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(MainDashboard.this, getString(R.string.responseIsNull));
                        return;
                    } else if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        getAccountsList();
                    } else {
                        // Values not listed fall to the empty default. The screen then stays
                        // without an account list until the next resume.
                        switch (response.body().getGlobalPar()) {
                            case "GLOBAL_SETTRA_PASS":
                                Intent i = new Intent(MainDashboard.this, ForceSetTransPass.class);
                                MainDashboard.this.startActivity(i);
                                break;
                            case ("GLOBAL_CHANGE_PASSWORD"): {
                                Intent intent = new Intent(MainDashboard.this, ChangePassword.class);
                                // These two extras are read by ChangePassword, which is not shown
                                // here.
                                intent.putExtra("Key", "transfer");
                                intent.putExtra("responseKey", "inside");
                                MainDashboard.this.startActivity(intent);
                                break;
                            }
                            case ("GLOBAL_MESSAGE_PAGE"): {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainDashboard.this);
                                // Both buttons continue to getAccountsList, so this message only
                                // pauses the chain.
                                builder.setMessage(response.body().getTextMsg())
                                        .setPositiveButton(R.string.ok, (dialog, id) -> MainDashboard.this.getAccountsList())
                                        .setNegativeButton(R.string.cancel, (dialog, id) -> MainDashboard.this.getAccountsList());
                                builder.show();
                                break;
                            }
                            default:
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChackTraPassRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(MainDashboard.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Shows the wait dialog and requests the main account list. On error code "0" it rebuilds the
     * account strip and starts getFeatures. For a non-null body it then calls getTextTab, whether
     * the server reported success or an error.
     */
    private void getAccountsList() {
        showGIFDialog(this);

        final MyRetrofit myRetrofit = new MyRetrofit(this);
        AccountDebitReqDT accountDebitReqDT = new AccountDebitReqDT();
        accountDebitReqDT.setBranchCode(user.get("branchCode"));
        // The server expects a numeric language code. For example, "ar" gives "2" and "en" gives
        // "1". Any languageLocal containing "ar" counts as Arabic.
        accountDebitReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        accountDebitReqDT.setClientId(user.get("clientID"));
        accountDebitReqDT.setCustomerNo(user.get("customerNumber"));
        accountDebitReqDT = (AccountDebitReqDT) myRetrofit.authMethod(accountDebitReqDT, "accountsNew/mainAccountsList", "");

        Call<AccountRespDT> callingWS = MyRetrofit.getInstance().create(this).getAccountsListNew(accountDebitReqDT);
        callingWS.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {
                    // Returning here skips the getTextTab call below, so a null body is the only
                    // response that doesn't refresh the text tables.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(MainDashboard.this, getString(R.string.responseIsNull));
                        return;
                    } else if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        hideDialog();
                        if (response.body().getAccountList().size() != 0) {
                            int accountsSize = response.body().getAccountList().size();
                        }
                        // First entry is a placeholder card for opening a new account
                        AccountDT a = new AccountDT();
                        a.setAccountNumber("new Acc");
                        accountDTArrayList = new ArrayList<>();
                        // The placeholder is inserted into an empty list and addAll then appends
                        // the server accounts. With three accounts from the server, the adapter
                        // holds four items, and server account k sits at position k+1.
                        accountDTArrayList.add(0, a);
                        accountDTArrayList.addAll(response.body().getAccountList());
                        accountListAdapter = new AccountListAdapter(MainDashboard.this, accountDTArrayList);
                        // A horizontal GridLayoutManager with span count 2 gives two rows that
                        // scroll sideways. Items fill each column top to bottom: positions 0 and 1
                        // share the first column, and 2 and 3 the second.
                        accountsList.setLayoutManager(new GridLayoutManager(MainDashboard.this, 2, GridLayoutManager.HORIZONTAL, false));
                        accountsList.setAdapter(accountListAdapter);
                        // The slider is loaded only after accounts load successfully, never on a
                        // server error.
                        getFeatures();
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(MainDashboard.this, response.body().getErrorMessage());
                    }
                    // Reached after both the success and the error branch. hideDialog runs again
                    // even though the branch above already called it.
                    hideDialog();
                    getTextTab();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                hideDialog();
            }
        });
    }

    /**
     * Fetches the text parameter tables through createFawateerConn rather than create. On error
     * code "0" it writes the whole response to the local database through WriteToDB.textTabList. A
     * failed call is ignored without any message. An exception while storing the response triggers
     * LogoutService.kickedOut, which removes the user from the session.
     */
    void getTextTab() {
        HashMap<String, String> user = (new SessionManager(this)).getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        RequestCommonDT commonDTReq = new RequestCommonDT();
        commonDTReq.setLang(user.get("language"));
        commonDTReq.setClientId(user.get("clientID"));
        commonDTReq.setCustomerNo(user.get("customerNumber"));
        commonDTReq = (RequestCommonDT) retrofit.authMethod(commonDTReq, "textTab/getTextTabNew", "");
        MyRetrofit.getInstance().createFawateerConn(this).getTextTabNew(commonDTReq).enqueue(new Callback<TextTabAllParamsRespDT>() {
            @Override
            public void onResponse(Call<TextTabAllParamsRespDT> call, Response<TextTabAllParamsRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        new WriteToDB(MainDashboard.this).textTabList(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogoutService.kickedOut(MainDashboard.this);
                }
            }

            @Override
            public void onFailure(Call<TextTabAllParamsRespDT> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the slider images through the "features" endpoint. With error code "0" and at least
     * one row, each row adds one image URL. Arabic sessions use getImgNatLang and all others use
     * getImgRefLang, both trimmed. Zero rows leave an adapter built in empty mode with no items.
     * Any other response shows the server message, or the connection error text when the body or
     * message is null.
     */
    void getFeatures() {
        final HashMap<String, String> user = (new SessionManager(this)).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        FeaturesReqDT req = new FeaturesReqDT();
        // The object returned by authMethod is the one whose table, customer and client fields are
        // then set. Those three values are therefore filled in after authMethod has processed the
        // request, not before.
        req = (FeaturesReqDT) myRetrofit.authMethod(req, "features", "");
        req.setTableId("3");
        // Customer and client numbers are sent as a single space instead of the session values.
        req.setCustomerNo(" ");
        req.setClientId(" ");
        MyRetrofit.getInstance().create(this).getFeatures(req).enqueue(new Callback<FeaturesRespDT>() {
            @Override
            public void onResponse(Call<FeaturesRespDT> call, Response<FeaturesRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The first adapter is used only when the row list is empty. When there
                        // are rows, it is replaced by one built with loadEmpty set to false.
                        boolean loadEmpty = true;
                        SliderAdapterExample adapter = new SliderAdapterExample(MainDashboard.this, loadEmpty);
                        if (response.body().getRowInfo().size() > 0) {
                            loadEmpty = false;
                            adapter = new SliderAdapterExample(MainDashboard.this, loadEmpty);
                            for (int i = 0; i < response.body().getRowInfo().size(); i++) {
                                if (!user.get("languageLocal").contains("ar")) {
                                    SliderItem item = new SliderItem();
                                    item.setImageUrl(response.body().getRowInfo().get(i).getImgRefLang().trim());
                                    adapter.addItem(item);
                                } else {
                                    SliderItem item = new SliderItem();
                                    item.setImageUrl(response.body().getRowInfo().get(i).getImgNatLang().trim());
                                    adapter.addItem(item);
                                }
                            }
                        }
                        sliderView.setSliderAdapter(adapter);
                        sliderView.setIndicatorMargin(0);
                        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                        // Selected and unselected indicator dots get the same color, so the
                        // current page can't be told apart by color.
                        sliderView.setIndicatorSelectedColor(getColor(R.color.transparent_light));
                        sliderView.setIndicatorUnselectedColor(getColor(R.color.transparent_light));
                        // Each image shows for 4 seconds. Auto-cycling runs forward to the last
                        // image and then back toward the first.
                        sliderView.setScrollTimeInSec(4);
                        sliderView.startAutoCycle();

                    } else {
                        // Falls back to the connection error text when the body or the message is
                        // null.
                        CustomDialog.showDialogError(MainDashboard.this, response.body() == null || response.body().getErrorMessage() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FeaturesRespDT> call, Throwable t) {
                // The failure message is both shown to the user and logged.
                CustomDialog.showDialogError(MainDashboard.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Runs after onCreate and on every return to this screen. Each time, it resets the locale and
     * restarts the whole chain: checkTransPass, then getAccountsList, then getFeatures and
     * getTextTab. Coming back from any screen therefore re-fetches every list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!user.get("languageLocal").contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
        checkTransPass();
    }
}
