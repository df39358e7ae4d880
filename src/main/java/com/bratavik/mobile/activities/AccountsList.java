/*
 * A screen for picking an account that hands the tapped account back to its caller as an activity
 * result. The accounts either come ready-made in an intent extra or are fetched from a server
 * endpoint. The "CalledFrom" and "Method" extras choose that endpoint. onCreate chooses the source
 * and installs the click listener, and getAccountList sends the request asynchronously. On
 * success, the response fills accountPickerDTS, stores the two security-code strings and rebinds
 * the adapter. The listener reads those same fields, so on the fetch path it has nothing to return
 * until the response has arrived.
 */
package com.bratavik.mobile.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsList extends AppCompatActivity  {
    private ListView list;
    private Call<AccountRespDT> call;
    /**
     * The list backing the adapter, shared with the click listener: a row position in the list
     * view indexes straight into it.
     */
    private ArrayList<AccountPickerDT> accountPickerDTS;
    private ArrayList<CurrencyDT> currencyDtList;
    private static final String TAG = "AccountsList";
    private SessionManager session;
    private String link;

    private MyAccountListCommonAdapter adapter;

    /**
     * The two secCode fields are set only from a successful server response, so they stay null
     * when the accounts came from the intent.
     */
    private String method, secCodeCurrList, secCodeRemark;
    private static Dialog dialog;
    private String calledFrom;
    private HashMap<String, String> user;
    /**
     * -2 means the caller gave no "positionFrom" extra; any other value only switches on returning
     * the clicked row position.
     */
    private int positionFrom;

    public AccountsList() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_list_activity);
        accountPickerDTS = new ArrayList<>();

        method = getIntent().getStringExtra("Method");
        calledFrom = getIntent().getStringExtra("CalledFrom");
        positionFrom = getIntent().getIntExtra("positionFrom",-2);

        list = (ListView) findViewById(R.id.accountListView);

        // The intent-supplied path is taken only when both extras are absent. The caller must then
        // supply "AccountListForOpenAccount", because addAll throws on a null list.
        if (method == null && calledFrom == null) {
            List<AccountPickerDT> accountsList = (List<AccountPickerDT>) getIntent().getSerializableExtra("AccountListForOpenAccount");
            accountPickerDTS.addAll(accountsList);
            adapter = new MyAccountListCommonAdapter(this,accountPickerDTS);
            list.setAdapter(adapter);
        } else {
            getAccountList();
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (accountPickerDTS != null && accountPickerDTS.size() > 0) {
                AccountPickerDT accountDT = accountPickerDTS.get(position);
                if (accountDT != null) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putSerializable("DT", accountDT);
                    // The currency list returned to the caller is always a new empty list.
                    extras.putSerializable("DTCurrency", new ArrayList<CurrencyDT>());
                    intent.putExtras(extras);
                    intent.putExtra("AccountNumber", accountDT.getAccountNumber());
                    intent.putExtra("secCodeCurrList", secCodeCurrList);
                    intent.putExtra("secCodeRemark", secCodeRemark);
                    intent.putExtra("AccountNumber", accountDT.getAccountNumber());

                    // When the caller gave any "positionFrom", the result carries the clicked row,
                    // not the value that was passed in. For example, passing 0 and tapping the
                    // third row returns 2.
                    if (positionFrom != -2){
                        intent.putExtra("positionFrom", position);
                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    // The fade animations replace the default transition of the finish just
                    // requested.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });




    }

    /**
     * Builds the account request from session details, picks the endpoint, and enqueues the call.
     * The progress dialog cannot be cancelled, so it stays up until one of the callback branches
     * dismisses it.
     */
    void getAccountList() {

        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(this);

        // This local map shadows the user field, which this method leaves untouched.
        HashMap<String, String> user = sessionManager.getSessionDetails();
        String branchCode = user.get("branchCode");
        String lang = user.get("language");
        String clientId = user.get("clientID");
        String customerNumber = user.get("customerNumber");

        AccountDebitReqDT accountDebitReqDT = new AccountDebitReqDT();
        accountDebitReqDT.setBranchCode(branchCode);
        accountDebitReqDT.setLang(lang);
        accountDebitReqDT.setClientId(clientId);
        accountDebitReqDT.setCustomerNo(customerNumber);


        // The API client and the authMethod wrapper are separate objects. authMethod gets the
        // request and an endpoint path, and its result is cast back to AccountDebitReqDT.
        RestApi client = MyRetrofit.getInstance().create(this);
        MyRetrofit request = new MyRetrofit(this);

        // "CalledFrom" is checked before "Method", so a recognised CalledFrom wins even when a
        // Method is also given.
        if (calledFrom != null && calledFrom.equals("chequeBooks")) {
            call = client.getChequeAccounts((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "chqBooks/getChequeAccounts", ""));
        } else if (calledFrom != null && calledFrom.equals("eFawaterCom")) {
            call = client.getEfawaterAccounts((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "madfuatCom/getEfawaterAccounts", ""));
        } else if (calledFrom != null && calledFrom.equals("prepaidCard")) {
            // "prepaidCard" uses the same client method and path as "eFawaterCom".
            call = client.getEfawaterAccounts((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "madfuatCom/getEfawaterAccounts", ""));
        }  else {

            // Callers must pass a CalledFrom or Method value that matches one of these cases.
            // Otherwise call is still unset when enqueue runs below.
            if (method != null) {

                switch (method) {
                    case "accountsList":
                        call = client.getAccountsListNew((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "accountsNew/mainAccountsList", ""));
                        break;
                    case "M01BLC10":
                        // Uses the same client method as "accountsList" but sends a different
                        // endpoint path.
                        call = client.getAccountsListNew((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "BLC/getAccounts", ""));
                        break;
                    case "localTransfersAccounts":
                        // The three credited-account cases share one path but call different
                        // client methods.
                        call = client.getLocalTransfersAccounts((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "accountsToBeCredited/getAccountsNew", ""));
                        break;
                    case "internationalTransfersAccounts":
                        call = client.getInternationalTransfersAccounts((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "accountsToBeCredited/getAccountsNew", ""));
                        break;
                    case "accountsToBeCredited":
                        call = client.accountsToBeCreditedNew((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "accountsToBeCredited/getAccountsNew", ""));
                        break;
                    case "accountsToBeDebited":
                        call = client.getAccountsToBeDebitedNew((AccountDebitReqDT) request.authMethod(accountDebitReqDT, "accountsToBeDebited/getAccountsNew", ""));
                        break;
                }
            }


        }


        call.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {
                    // Retrofit leaves the body null for a non-2xx HTTP response, so that case
                    // shows the null-response message.
                    if (response.body() != null) {
                        // Error code "0", in any case, means success. A null error code throws
                        // into the catch below, which dismisses the dialog and shows an error.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            secCodeRemark = response.body().getSecCodeRemark();
                            secCodeCurrList = response.body().getSecCodeCurrList();
                            List<AccountDT> account = response.body().getAccountList();
                            // The accounts are appended to whatever the list already holds, and it
                            // starts empty. A null account list throws into the catch below.
                            accountPickerDTS.addAll(account);
                            // A new adapter is built on the filled list instead of notifying the
                            // old one.
                            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
                            list.setAdapter(adapter);
                        } else {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            CustomDialog.showDialogError(AccountsList.this, response.body().getErrorMessage());
                        }
                    } else {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        CustomDialog.showDialogFields(AccountsList.this, R.string.responseIsNull);
                    }
                    // This closes the dialog whichever branch above ran.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    CustomDialog.showDialogFields(AccountsList.this, R.string.responseIsNull);
                }
            }

            // Called on network or conversion failures, which never reach onResponse.
            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                CustomDialog.showDialogFields(AccountsList.this, R.string.connectionError);
            }
        });

    }



    /**
     * Only delegates to the superclass; no reload happens on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
