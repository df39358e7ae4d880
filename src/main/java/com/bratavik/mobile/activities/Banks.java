/*
 * Lets the user pick a bank from a server-provided list, fetches the SWIFT branches of the tapped
 * bank and returns them, with the bank's details, to the calling activity. onCreate copies the
 * bankType, beneficiaryType and countryCode extras into fields that both requests reuse, starts
 * the bank request, and wires the search box and list clicks. bankList fills bankArrayList and
 * creates the adapter only when the response arrives, so search and clicks have nothing to act on
 * until then. A qualifying click calls swiftBranches, whose success path sets RESULT_OK with the
 * branch list and finishes the activity.
 */
package com.bratavik.mobile.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBankListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.bank.BankReqDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Banks extends TemplateMng {

    private static final String TAG = "Banks";
    private ListView bankList;
    /**
     * Backing list shared by the adapter and the click handler; it is created empty in onCreate
     * and only ever appended to, by setListData.
     */
    private ArrayList<BankDT> bankArrayList;
    /**
     * Stays null until the first successful bank response, which is why the search watcher checks
     * it before filtering.
     */
    private MyBankListAdapter adapter;
    private IEditText bankSearchView;
    /**
     * The "0" default is replaced in onCreate by the intent extra. "4" makes both requests send
     * country code 588, and "2" or "4" decides whether swiftBranches returns a result.
     */
    private String bankType = "0";
    /**
     * "4" selects the local banks service, and with it any bank tap fetches branches regardless of
     * bankType.
     */
    private String beneficiaryType = "0";
    /**
     * Sent as the country code for every bankType other than "4".
     */
    private String countryCode = "";

    public Banks() {
        super(R.layout.banks_activity, R.string.Page_title_banks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankArrayList = new ArrayList<>();

        // Callers must pass bankType and beneficiaryType, since bankList and the click handler
        // call methods on them; a missing countryCode becomes an empty string instead.
        bankType = getIntent().getStringExtra("bankType");
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");
        countryCode = getIntent().getStringExtra("countryCode") == null ? "" : getIntent().getStringExtra("countryCode");

        bankList = findViewById(R.id.listView);
        // Starts the asynchronous bank request before the search box is wired; the banks reach
        // bankArrayList later, through the callback.
        bankList();

        bankSearchView = findViewById(R.id.searchView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bankSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type a search at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        bankList.setTextFilterEnabled(true);

        bankSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercases with the default locale before handing the text to the adapter's
                // filter; requireNonNull throws if the field returns no Editable.
                String text = Objects.requireNonNull(bankSearchView.getText()).toString().toLowerCase(Locale.getDefault());

                // Calling filter from Adapter
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        bankList.setOnItemClickListener((arg0, arg1, position, arg3) -> {

            // Ignores taps before the list has loaded. Only beneficiaryType "4" or bankType "2"
            // leads to a branch request; any other combination ignores the tap.
            if (bankArrayList != null && bankArrayList.size() > 0) {

                BankDT obj = bankArrayList.get(position);
                if (beneficiaryType.equals("4")) {
                    swiftBranches(obj);
                } else if (bankType.equalsIgnoreCase("2")) {
                    swiftBranches(obj);
                }
            }
        });
    }

    /**
     * Appends the response's banks to the existing list rather than replacing it. A null bank list
     * makes addAll throw NullPointerException, which onResponse catches and reports as a general
     * error.
     */
    public void setListData(BankRespDT list) {
        List<BankDT> bankDt = list.getBankDt();
        bankArrayList.addAll(bankDt);
    }

    /**
     * Sends one bank request and binds the results on errorCode "0". Example: beneficiaryType "4"
     * with bankType "4" posts to ben/retLocBanks with country code 588, while beneficiaryType "1"
     * with bankType "0" and countryCode "X" posts to ben/retIntBanks with "X".
     */
    void bankList() {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(Banks.this);

        final BankReqDT request = new BankReqDT();

        request.setLang(sessionDetails.get("language"));
        request.setCountryCode(bankType.equalsIgnoreCase("4") ? "588" : countryCode);
        request.setCustomerNo(sessionDetails.get("customerNumber"));
        request.setBenfType(beneficiaryType);

        RestApi service = MyRetrofit.getInstance().create(Banks.this);

        // Local beneficiaries use the local banks service, all others the international one
        Call<BankRespDT> call = beneficiaryType.equalsIgnoreCase("4")
                ? service.retLocBanks((BankReqDT) myRetrofit.authMethod(request, "ben/retLocBanks", ""))
                : service.retIntBanks((BankReqDT) myRetrofit.authMethod(request, "ben/retIntBanks", ""));

        call.enqueue(new Callback<BankRespDT>() {
            @Override
            public void onResponse(Call<BankRespDT> call, Response<BankRespDT> response) {
                try {
                    // A missing body and a non-zero error code both take the else branch; the
                    // dialog then shows the connection error for the first and the server's
                    // message for the second.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        setListData(response.body());
                        // The adapter is built on the same list the click handler indexes into.
                        adapter = new MyBankListAdapter(Banks.this, bankArrayList);
                        bankList.setAdapter(adapter);
                        hideDialog();
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(Banks.this,
                                response.body() == null ? getResources().getString(R.string.connectionError)
                                        : response.body().getErrorMessage());
                    }

                    hideDialog();

                } catch (Exception e) {
                    // errors while handling the response close the dialog and show the general error
                    hideDialog();
                    CustomDialog.showDialogError(Banks.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(Call<BankRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(Banks.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Requests SWIFT branches for the tapped bank, using the session's branch code and the same
     * country code rule as bankList. On a non-empty result with bankType "4" or "2" it returns the
     * bank's code, name, address and beneficiaryType plus the branch list, then finishes.
     */
    void swiftBranches(final BankDT bankDT) {
        showGIFDialog(this);

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(Banks.this);

        final BankReqDT request = new BankReqDT();

        request.setBraCode(sessionDetails.get("branchCode"));
        request.setBankCode(bankDT.getBankCode());
        request.setBenfType(beneficiaryType);
        request.setCountryCode(bankType.equalsIgnoreCase("4") ? "588" : countryCode);

        // authMethod receives the endpoint path along with the request, and its return value is
        // cast back to BankReqDT before being sent.
        BankReqDT reqDT = (BankReqDT) myRetrofit.authMethod(request, "banks/swiftBranchs", "");
        final RestApi service = MyRetrofit.getInstance().create(Banks.this);

        Call<SwiftBraRespDT> call = service.swiftBranch(reqDT);
        call.enqueue(new Callback<SwiftBraRespDT>() {
            @Override
            public void onResponse(Call<SwiftBraRespDT> call, Response<SwiftBraRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equals("0")) {
                            if (response.body().getSwiftBraListDt() != null && response.body().getSwiftBraListDt().size() > 0) {
                                if (bankType.equalsIgnoreCase("4")) {

                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("bankNumber", bankDT.getBankCode());
                                    resultIntent.putExtra("bankName", bankDT.getBankName());
                                    resultIntent.putExtra("bankAddress", bankDT.getAddress());
                                    resultIntent.putExtra("beneficiaryType", beneficiaryType);

                                    Bundle bundle = new Bundle();

                                    // The branch list travels as a Serializable under "DT"; if the
                                    // cast fails, the ClassCastException is caught below and shown
                                    // as an error dialog.
                                    bundle.putSerializable("DT", (Serializable) response.body().getSwiftBraListDt());
                                    resultIntent.putExtras(bundle);

                                    // Only the bankType "4" result also carries the list's
                                    // String.valueOf text under "DT2".
                                    resultIntent.putExtra("DT2", String.valueOf(response.body().getSwiftBraListDt()));

                                    setResult(Activity.RESULT_OK, resultIntent);
                                    Banks.this.finish();
                                }
                                if (bankType.equalsIgnoreCase("2")) {

                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("bankNumber", bankDT.getBankCode());
                                    resultIntent.putExtra("bankName", bankDT.getBankName());
                                    resultIntent.putExtra("bankAddress", bankDT.getAddress());
                                    resultIntent.putExtra("beneficiaryType", beneficiaryType);

                                    Bundle bundle = new Bundle();

                                    bundle.putSerializable("DT", (Serializable) response.body().getSwiftBraListDt());
                                    resultIntent.putExtras(bundle);
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    Banks.this.finish();
                                }

                            } else {
                                // A successful response with a null or empty branch list shows
                                // noSwiftFound and keeps the user on the bank list.
                                hideDialog();
                                CustomDialog.showDialogError(Banks.this, getString(R.string.noSwiftFound));
                            }
                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(Banks.this, response.body().getErrorMessage());
                        }
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(Banks.this, getString(R.string.connectionError));
                    }

                    // Runs after every path that does not throw, so the dialog also closes when
                    // bankType is neither "4" nor "2" and no result is set.
                    hideDialog();

                } catch (Exception e) {
                    // On an exception the message comes from the body when there is one, otherwise
                    // from the general error text.
                    CustomDialog.showDialogError(Banks.this,
                            response.body() == null ? getResources().getString(R.string.generalError)
                                    : response.body().getErrorMessage());
                    hideDialog();
                }

            }

            @Override
            public void onFailure(Call<SwiftBraRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(Banks.this, getString(R.string.generalError));
            }
        });
    }
}
