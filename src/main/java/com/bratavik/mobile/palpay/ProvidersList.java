/*
 * Lists the payment providers for one kind of service and opens the matching payment screen for
 * the provider the user taps. onCreate reads the indicator extra and starts a chain of two calls.
 * getAuthCode obtains an access token, stores it in authCode, then calls getVendorsList with that
 * token and the same code as functionName. getVendorsList sorts every returned vendor by payment
 * type into three lists and shows the one the indicator selects through a ProvidersListAdapter.
 * The adapter filters that list from the search box and, on a tap, calls goToSubValidator,
 * goToTopUp or goToVouchers, which forward the vendor, function code and stored token.
 */
package com.bratavik.mobile.palpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.AuthCodeReqDT;
import com.bratavik.mobile.palpay.dt.AuthCodeRespDT;
import com.bratavik.mobile.palpay.dt.Companies;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.palpay.dt.VendorsListReqDT;
import com.bratavik.mobile.palpay.dt.VendorsListRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProvidersList extends TemplateMng {

    private static final String TAG = ProvidersList.class.getSimpleName();

    private RecyclerView providersList;
    private ProvidersListAdapter adapter;
    /**
     * Token from getAuthCode's response. It is set before any list is shown, so it is present
     * whenever a row calls one of the goTo methods.
     */
    private String authCode;
    private String indicator;

    /**
     * Filled in getVendorsList by payment type: "2" goes here, "1" or "3" into
     * billsPaymentProvidersList, "4" into vouchersProvidersList, and other types are left out.
     * Entries are only appended.
     */
    private ArrayList<Vendor> topupProvidersList = new ArrayList<>();
    private ArrayList<Vendor> billsPaymentProvidersList = new ArrayList<>();
    private ArrayList<Vendor> vouchersProvidersList = new ArrayList<>();

    public ProvidersList() {
        super(R.layout.providers_list, R.string.page_title_providers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        providersList = (RecyclerView) findViewById(R.id.providersList);

        SearchView searchView = (SearchView) findViewById(R.id.searchView);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // the adapter only exists once the vendor list has loaded
                if (adapter != null) {
                    // Filtering replaces only the adapter's displayed list; the source list stays
                    // whole.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // The indicator doubles as the function code for both requests and also selects which
        // provider list is shown.
        indicator = getIntent().getStringExtra("indicator");

        getAuthCode(indicator);
    }

    /**
     * Requests an access token for the function code. On success it stores the token and chains
     * straight into getVendorsList, so the vendor list is never requested without a token.
     */
    void getAuthCode(String functionName) {

        showGIFDialog(ProvidersList.this);

        SessionManager session = new SessionManager(ProvidersList.this);

        HashMap<String, String> hashMap = session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(ProvidersList.this);

        AuthCodeReqDT request = new AuthCodeReqDT();
        request.setBranchCode(hashMap.get("branchCode"));

        // authMethod receives the get-auth path and the function code, and the object it returns
        // is the one sent.
        request = (AuthCodeReqDT) retrofit.authMethod(request, "hbtf-palpay/get-auth", functionName);

        Call<AuthCodeRespDT> call = MyRetrofit.getInstance().create(ProvidersList.this).getAuthenticateCode(request);

        call.enqueue(new Callback<AuthCodeRespDT>() {
            @Override
            public void onResponse(@NonNull Call<AuthCodeRespDT> call, @NonNull Response<AuthCodeRespDT> response) {
                try {
                    // Error code "0" is success. Otherwise the server's message, or the connection
                    // error text when there is none, is shown and the chain stops here.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        hideDialog();

                        authCode = response.body().getAccessToken();
                        getVendorsList(response.body().getAccessToken(), functionName);

                    } else {

                        hideDialog();

                        CustomDialog.showDialogError(ProvidersList.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthCodeRespDT> call, @NonNull Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(ProvidersList.this,getString(R.string.generalError));
            }
        });
    }

    /**
     * Fetches the companies and their vendors, sending the token as userGenToken, then builds the
     * adapter for the requested service.
     */
    void getVendorsList(String authCode, String functionName) {

        showGIFDialog(ProvidersList.this);

        SessionManager session = new SessionManager(ProvidersList.this);

        HashMap<String, String> hashMap = session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(ProvidersList.this);

        VendorsListReqDT request = new VendorsListReqDT();
        request.setBranchCode(hashMap.get("branchCode"));
        request.setUserGenToken(authCode);

        request = (VendorsListReqDT) retrofit.authMethod(request, "hbtf-palpay/vendor-list", functionName);

        Call<VendorsListRespDT> call = MyRetrofit.getInstance().create(ProvidersList.this).getVendorsList(request);

        call.enqueue(new Callback<VendorsListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<VendorsListRespDT> call, @NonNull Response<VendorsListRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        hideDialog();

                        // Example: a company with vendors of types "2", "3" and "5" adds one
                        // vendor to topupProvidersList and one to billsPaymentProvidersList, and
                        // drops the third. Companies with a null vendor list are skipped.
                        for (int i = 0; i < response.body().getVendorList().size(); i++) {
                            Companies companies = response.body().getVendorList().get(i);

                            if (companies.getVendors() != null) {
                                for (int j = 0; j < companies.getVendors().size(); j++) {
                                    if (companies.getVendors().get(j).getPaymentType().equals("2")) {
                                        topupProvidersList.add(companies.getVendors().get(j));
                                    } else if (companies.getVendors().get(j).getPaymentType().equals("1") || companies.getVendors().get(j).getPaymentType().equals("3")) {
                                        billsPaymentProvidersList.add(companies.getVendors().get(j));
                                    } else if (companies.getVendors().get(j).getPaymentType().equals("4")) {
                                        vouchersProvidersList.add(companies.getVendors().get(j));
                                    }
                                }
                            }
                        }

                        // Only the codes M01PBP10, M01PTU10 and M01PVP10 show a list. Any other
                        // indicator leaves adapter null, so typing in the search box does nothing.
                        if (indicator.equals("M01PBP10")) {
                            adapter = new ProvidersListAdapter(ProvidersList.this, billsPaymentProvidersList, functionName);
                            providersList.setLayoutManager(new LinearLayoutManager(ProvidersList.this, RecyclerView.VERTICAL, false));
                            providersList.setAdapter(adapter);
                        } else if (indicator.equals("M01PTU10")) {
                            adapter = new ProvidersListAdapter(ProvidersList.this, topupProvidersList, functionName);
                            providersList.setLayoutManager(new LinearLayoutManager(ProvidersList.this, RecyclerView.VERTICAL, false));
                            providersList.setAdapter(adapter);
                        } else if (indicator.equals("M01PVP10")) {
                            adapter = new ProvidersListAdapter(ProvidersList.this, vouchersProvidersList, functionName);
                            providersList.setLayoutManager(new LinearLayoutManager(ProvidersList.this, RecyclerView.VERTICAL, false));
                            providersList.setAdapter(adapter);
                        }

                    } else {

                        hideDialog();

                        CustomDialog.showDialogError(ProvidersList.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                    hideDialog();
                } catch (Exception e) {
                    // An exception thrown while handling the body is caught and only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<VendorsListRespDT> call, @NonNull Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(ProvidersList.this,getString(R.string.generalError));
            }
        });
    }

    /**
     * Opens the subscription validation screen for a vendor tapped in the M01PBP10 list. The token
     * and function code go as extras, and the vendor goes in a bundle merged into the intent.
     */
    void goToSubValidator(Vendor vendor, String functionName) {
        Intent intent = new Intent(ProvidersList.this, SubscriptionValidator.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vendor", vendor);
        intent.putExtra("functionName", functionName);
        intent.putExtra("authCode", authCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the same extras as goToSubValidator but opens the top-up screen, for the M01PTU10 list.
     */
    void goToTopUp(Vendor vendor, String functionName) {
        Intent intent = new Intent(ProvidersList.this, TopUpPalPayment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vendor", vendor);
        intent.putExtra("functionName", functionName);
        intent.putExtra("authCode", authCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the same extras again and opens the voucher screen, for the M01PVP10 list.
     */
    void goToVouchers(Vendor vendor, String functionName) {
        Intent intent = new Intent(ProvidersList.this, VouchersPayment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vendor", vendor);
        intent.putExtra("functionName", functionName);
        intent.putExtra("authCode", authCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
