/*
 * Shows the customer's accounts for picking and returns the chosen one to the caller as the
 * activity result. onCreate picks one of two requests: with a true fromClass extra it fetches the
 * general account list, and otherwise it fetches card accounts filtered by the cardCurrCode extra.
 * Both requests read branch and customer numbers from SessionManager and pass through
 * MyRetrofit.authMethod before sending. On a non-empty reply, customListArr is replaced by the
 * received list and a new adapter is attached. The click handler indexes customListArr, so picking
 * works only after a reply has filled it.
 */
package com.bratavik.mobile.cards.credit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateActivityForResult;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.emp.CardAccountReqDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardAccountsList extends TemplateActivityForResult {
    /**
     * Starts empty and is replaced by each received list. It must hold the same list the adapter
     * shows, because clicks are resolved by position against it.
     */
    public ArrayList<AccountDT> customListArr = new ArrayList<AccountDT>();
    ListView list;
    MyAccountListCommonAdapter adapter;
    SessionManager session;
    HashMap<String, String> user;

    public CardAccountsList() {
        super(R.layout.account_list_activity, R.string.Page_title_accountList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only an explicit true takes the general-list path; a missing extra or false falls
        // through to the card-currency request.
        if (getIntent().hasExtra("fromClass") && getIntent().getBooleanExtra("fromClass", false)) {

            accountList();
        } else {
            // Null when the extra is absent, and sent as is in the card currency field.
            String cardCurrCode = getIntent().getStringExtra("cardCurrCode");

            accountList(cardCurrCode);
        }


        // The lookup can follow the request because Retrofit's enqueue on Android posts onResponse
        // to the main thread, which runs only after onCreate has returned and assigned list.
        list = (ListView) findViewById(R.id.accountListView);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position indexes customListArr, which holds the same list last given to the
                // adapter, so the tapped row and the returned account match.
                AccountDT tempValues = customListArr.get(position);

                if (tempValues != null) {
                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();
                    // The whole AccountDT goes back as a Serializable under DT, and its account
                    // number also goes back as a separate extra, for the caller's
                    // onActivityResult.
                    bundle.putSerializable("DT", tempValues);
                    intent.putExtras(bundle);

                    intent.putExtra("AccountNumber", tempValues.getAccountNumber());
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                    // Called after finish so the closing screen fades out instead of using the
                    // default transition.
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    Log.e("AAAAAAAAAAAAA", "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC .. 3");
                }
            }
        });

    }

    /**
     * Sends the card-accounts request for the given currency code. The dialog cannot be cancelled,
     * so every response path must dismiss it. onFailure only logs, and the user stays on this
     * screen with an empty list.
     */
    void accountList(final String cardCurrCode) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        // Stores the session and its map in the fields, whereas the other overload keeps them
        // local.
        session = new SessionManager(this);
        user = session.getSessionDetails();

        CardAccountReqDT cardAccountReq = new CardAccountReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        cardAccountReq.setBranchCode(user.get("branchCode"));
        cardAccountReq.setCustomerNo(user.get("customerNumber"));
        cardAccountReq.setCardCurr(cardCurrCode);

        // authMethod is given the request and a service path, and its return value, cast back to
        // CardAccountReqDT, is what gets sent.
        cardAccountReq = (CardAccountReqDT) myRetrofit.authMethod(cardAccountReq, "empCards/getCardAccounts", "");

        Call<AccountRespDT> call = MyRetrofit.getInstance().create(CardAccountsList.this).getCardAccounts(cardAccountReq);

        Log.e("1!!!!!!!!!!!!!!!!!!!!>", "Request:" + cardAccountReq.toString());

        call.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {

                    // A null body throws here; the catch dismisses the dialog and prints the trace
                    // without showing any message.
                    ArrayList<AccountDT> accountList = response.body().getAccountList();
                    Log.e("1!!!!!!!!!!!!!!!!!!!!>", "Response:" + response.body());

                    if (accountList != null) {

                        // An empty list shows noDataFound and a null list shows responseIsNull.
                        // Only a non-empty list replaces customListArr and the adapter.
                        if (accountList.size() > 0) {

                            adapter = new MyAccountListCommonAdapter(CardAccountsList.this,
                                    accountList);
                            customListArr = accountList;

                            list.setAdapter(adapter);


                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(CardAccountsList.this, getString(R.string.noDataFound));
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(CardAccountsList.this, getString(R.string.responseIsNull));
                    }


                    // To dismiss the dialog
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure >>>>>>>>>", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Sends the general account-list request with language, branch, customer number and client id
     * from the session. Unlike the card overload, a null list only closes the dialog and shows no
     * message. A network failure also logs the user out through LogoutService.kickedOut.
     */
    void accountList() {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();

        AccountDebitReqDT accountList = new AccountDebitReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        accountList.setLang(user.get("language"));
        accountList.setBranchCode(user.get("branchCode"));
        accountList.setCustomerNo(user.get("customerNumber"));
        accountList.setClientId(user.get("clientID"));

        accountList = (AccountDebitReqDT) myRetrofit.authMethod(accountList, "ecc/accountList", "");

        RestApi myInterface = MyRetrofit.getInstance().create(CardAccountsList.this);

        Log.e("TransReq >>>>>>>>>", "TransReq:" + accountList.toString());

        Call<AccountRespDT> call = myInterface.eccAccountList(accountList);

        call.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {

                    // A null body throws here, and the catch dismisses the dialog and prints the trace.
                    ArrayList<AccountDT> accountDTList = response.body().getAccountList();
                    Log.e("nipTransResp >>>>>>>>>", "Resp:" + String.valueOf(accountDTList));
                    if (accountDTList != null) {

                        if (accountDTList.size() > 0) {

                            adapter = new MyAccountListCommonAdapter(CardAccountsList.this,
                                    accountDTList);
                            customListArr = accountDTList;

                            list.setAdapter(adapter);


                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(CardAccountsList.this, getString(R.string.noDataFound));
                        }
                    } else {
                        mProgressDialog.dismiss();
                    }


                    // To dismiss the dialog
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                LogoutService.kickedOut(CardAccountsList.this);

            }
        });
    }
}
