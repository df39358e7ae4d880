/*
 * Fetches the transaction history for the account number passed in the "AccountNum" extra and
 * lists it. onCreate binds the list view and starts the request. The request is built from session
 * details and sent asynchronously through Retrofit behind a loading dialog; on success it fills
 * CustomListViewValuesArr and attaches an adapter over it. Tapping a row opens TransactionDetails
 * with that row's record and the same account number. The click handler indexes
 * CustomListViewValuesArr directly, so row positions must match that list.
 */
package com.bratavik.mobile.transactionhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.client.AccountDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistory extends TemplateMng {
	AccountDT  accountDT = null;
	private ListView list;
	/**
	 * Shared between the network callback, which fills it, and the click handler, which reads it
	 * by position.
	 */
	public ArrayList<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();
	com.bratavik.mobile.adapter.MyListTransactionHistory adapter;
	HashMap<String, String> user;
	SessionManager session;

	public TransactionHistory() {
		super(R.layout.transaction_activity, R.string.Page_title_Transaction_History);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list must be found before the request starts because the response callback sets its
		// adapter.
		list = (ListView) findViewById(R.id.listTransHistory);
		getTransactionList();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores clicks when no records are loaded.
				if(null!=CustomListViewValuesArr && CustomListViewValuesArr.size() > 0){
					TransactionDT tempValues = CustomListViewValuesArr.get(position);
					Intent i = null;
					i = new Intent(getApplicationContext(), TransactionDetails.class);
					Bundle getVal = new Bundle();
					getVal.putSerializable("DT", tempValues);
					i.putExtra("AccountNum", getIntent().getStringExtra("AccountNum"));
					i.putExtras(getVal);
					startActivity(i);
				}
			}
		});
	}

	private void getTransactionList() {
		showGIFDialog(this);

		// Language, client ID and customer number come from the saved session; the account number
		// comes from this screen's intent.
		HashMap<String, String> user = new SessionManager(this).getSessionDetails();
		TransactionHistoryReqDT transactionHistoryReqDT = new TransactionHistoryReqDT();

		transactionHistoryReqDT.setLang(user.get("language"));
		transactionHistoryReqDT.setClientId(user.get("clientID"));
		transactionHistoryReqDT.setCustomerNo(user.get("customerNumber"));
		transactionHistoryReqDT.setAccountNumber(getIntent().getStringExtra("AccountNum"));
		transactionHistoryReqDT.setTraFilter("20");

		// The request object returned by authMethod replaces the one built above and is the one
		// sent.
		transactionHistoryReqDT = (TransactionHistoryReqDT) new MyRetrofit(this).authMethod(transactionHistoryReqDT, "accountsNew/retrieveTransHistory", "");

		Call<TransactionHistoryRespDT> call = MyRetrofit.getInstance().create(this).retrieveTransHistory(transactionHistoryReqDT);

        call.enqueue(new Callback<TransactionHistoryRespDT>() {
			@Override
			public void onResponse(Call<TransactionHistoryRespDT> call, Response<TransactionHistoryRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(TransactionHistory.this, getString(R.string.responseIsNull));
                    } else {
                        // An error code of "0" is the success case; any other code shows the
                        // server's error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                List<TransactionDT> data = response.body().getTransactionDt();
                                CustomListViewValuesArr.addAll(data);
                                // The first returned record is dropped before display, so a
                                // response with 5 records shows 4 rows.
                                if (CustomListViewValuesArr.size() > 0)
                                    CustomListViewValuesArr.remove(0);

                                adapter = new com.bratavik.mobile.adapter.MyListTransactionHistory(TransactionHistory.this, CustomListViewValuesArr);
                                list.setAdapter(adapter);
                        } else {
                            hideDialog();
                            CustomDialog.showDialogError(TransactionHistory.this, response.body().getErrorMessage());
                        }
                    }
                    // The loading dialog is closed for every response that arrives; an exception
                    // while handling the body is caught, closes the dialog and is only printed.
                    hideDialog();
                } catch (Exception ex) {
                    hideDialog();
                    ex.printStackTrace();
                }
			}

			@Override
			public void onFailure(Call<TransactionHistoryRespDT> call, Throwable t) {
                // On a network-level failure the dialog is closed and a connection error is shown.
                hideDialog();
                CustomDialog.showDialogFields(TransactionHistory.this, R.string.connectionError);
            }
		});
	}
}
