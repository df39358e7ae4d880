/*
 * Shows one account's balances, IBAN and most recent transactions, and offers actions on that
 * account. onCreate reads the AccountDT passed in the intent under "DT" and requests the account
 * details at once with getTransactionList. The asynchronous reply fills the text fields, the IBAN
 * and the transaction list, and it also sets ibanNumber and currDesc, which the share, QR and
 * list-click handlers read later. The quick-action menu hands the chosen item to menuSelector. For
 * each recognised item, menuSelector calls checkAuthority first and opens the target screen only
 * when authResult[0] is "0".
 */
package com.bratavik.mobile.accountdetails;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListTransactionHistory;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transactionhistory.TransactionDetails;
import com.bratavik.mobile.transactionhistory.TransactionHistoryTab;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout and page title go to TemplateMng through the constructor, and showGIFDialog and
 * hideDialog come from that base class.
 */
public class AccountDetails extends TemplateMng {
	private static final String TAG = "AccountDetails";

	 /**
	  * These views are looked up in onCreate and only written in the onResponse callback of
	  * getTransactionList.
	  */
	 private ITextView  accNumtxt, availableBalance,accountStatusTV, currentBalanceTxt,
	            availableBalanceTxt, openingDateTxt, accountNicknameTxt, branchNameTxt,
	            accNumberTxt, accDescTxt;
	    /**
	     * Read from the intent extra "DT" in onCreate; the request and every navigation handler
	     * dereference it, so the extra must be present.
	     */
	    private AccountDT accountDT = null;
	 /**
	  * Starts empty and is replaced by the server's list with its first entry removed, so its
	  * positions match the rows of the adapter built from it.
	  */
	 private List<TransactionDT> transactionDTList;

	    private ListView list;
	    private LinearLayout IBANLayoutInsideDetails;

	    private TextView ibanText,ibanText1;
	    private ImageButton shareButton;
	    /**
	     * Both stay empty strings until a successful response, so sharing or opening the QR screen
	     * before then passes an empty IBAN.
	     */
	    private  String ibanNumber="",currDesc="";

	/**
	 * Set by checkAuthority to a fresh two-element array: [0] is the server error code ("0" when
	 * the code is null), [1] is the server message shown when access is refused.
	 */
	private String[] authResult;
	public static final String ACC_NUM_ID = "accountNum";
	public static final String ACC_TYPE_ITEM_ID = "accountType";
	public static final String IBAN_ITEM_ID = "IBAN";
	public static final String POSITION = "positionFrom";

	public AccountDetails() {
		super(R.layout.account_deails_activity, R.string.Page_title_account_details);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The cast assumes the sender stored an AccountDT; any other Serializable under "DT"
        // throws ClassCastException here.
        accountDT = (AccountDT) intent.getSerializableExtra("DT");

        // An empty list, not null, lets the item-click guard work before the response arrives.
        transactionDTList = new ArrayList<>();

        /**
         * get Transactions List
         */
		getTransactionList();

		// The request above is already in flight, but its callback is delivered after onCreate
		// returns, so these fields are bound by the time it writes to them.
		accNumtxt = findViewById(R.id.accountNumberTxt);
		availableBalance = findViewById(R.id.availableAmountTxt);
		ImageButton qrBtn = findViewById(R.id.QRBtn);
		ImageButton chartsBtn = findViewById(R.id.chartBtn);
		ImageButton infoBtn = findViewById(R.id.infoBtn);
		ImageButton quickActionBtn = findViewById(R.id.quickActionBtn);
		IButton lessBtn = findViewById(R.id.lessBtn);
		ITextView trasactionHistoryBtn = findViewById(R.id.transactionHistoryBtn);
		LinearLayout detailsLayout = findViewById(R.id.accountDetailsLy);
		accountStatusTV = findViewById(R.id.accountStatusTV);
		currentBalanceTxt = findViewById(R.id.transAmtTxt);
		availableBalanceTxt = findViewById(R.id.transDateTxt);
		branchNameTxt = findViewById(R.id.branchNameTxt);
		accountNicknameTxt = findViewById(R.id.accountNicknameTxtView);
		openingDateTxt = findViewById(R.id.openingDateTxtView);
		list = findViewById(R.id.accountDetailsListView);
		ibanText = findViewById(R.id.ibanText);
		ibanText1 = findViewById(R.id.ibanText1);

        shareButton = findViewById(R.id.shareButton);
        IBANLayoutInsideDetails = findViewById(R.id.IBANLayout1);

		accDescTxt = findViewById(R.id.accDescTxt);
		accNumberTxt = findViewById(R.id.accNumberTxt);

        // Shares the IBAN from the last successful response as plain text through the system
        // chooser.
        shareButton.setOnClickListener((View.OnClickListener) v -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = ibanNumber;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        });

        qrBtn.setOnClickListener(v -> {
            Intent intent1 = new Intent(AccountDetails.this, QRCode.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
            intent1.putExtra("AccountNumber" , accountDT.getAccountNumber());
            intent1.putExtra("AccountDesc", accountDT.getDesEng());
            intent1.putExtra("IBAN", ibanNumber);
            startActivity(intent1);
        });

        chartsBtn.setOnClickListener(v -> {
            Intent intent1 = new Intent(AccountDetails.this, Charts.class);
            intent1.putExtra("AccountNumber" , accountDT.getAccountNumber());
            startActivity(intent1);

        });

        // Toggles the details panel: a hidden or gone panel is shown, a visible one is set to
        // GONE.
        infoBtn.setOnClickListener(v -> {

                if (detailsLayout.getVisibility() != View.VISIBLE){
                    detailsLayout.setVisibility(View.VISIBLE);
                    return;
                }
            detailsLayout.setVisibility(View.GONE);
        });

        quickActionBtn.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        // Only collapses the panel, whereas infoBtn also reopens it.
        lessBtn.setOnClickListener(v -> detailsLayout.setVisibility(View.GONE));

        trasactionHistoryBtn.setOnClickListener(v -> {
            Intent intent1 = new Intent(AccountDetails.this, TransactionHistoryTab.class);
            intent1.putExtra("AccountNum", accountDT.getAccountNumber());
            intent1.putExtra("CurrDesc", accountDT.getCurrencyCode());
            intent1.putExtra("DesEng", accountDT.getDesEng());
            startActivity(intent1);
        });

        // The position indexes transactionDTList directly, which matches the adapter because the
        // same list object was given to it; the size check ignores taps before any data is loaded.
        list.setOnItemClickListener((parent, view, position, id) -> {

            if (transactionDTList != null && transactionDTList.size() > 0) {
                TransactionDT transactionDT = transactionDTList.get(position);
                android.content.Intent intent1 = new Intent(AccountDetails.this, TransactionDetails.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", transactionDT);
                intent1.putExtra("AccountNum", accountDT.getAccountNumber());
                intent1.putExtra("CurrDesc", currDesc);

                intent1.putExtras( bundle);
                startActivity(intent1);
            }
        });
	}

	/**
	 * Matches the tapped menu text against string resources, so the acc_quick_actions array must
	 * contain exactly these strings for an item to do anything. Every branch calls checkAuthority,
	 * which blocks until the server replies and fills authResult, and then reads authResult[0].
	 */
	public void menuSelector(String strItem) {
        String accDesc = accountDT.getDesEng();
        String accountNumber = accountDT.getAccountNumber();

        if (strItem.equals(getResources().getString(R.string.QRCode))) {

            // When checkAuthority returns false, this branch shows nothing, unlike the three
            // branches below, which show the general error.
            if (checkAuthority("M01MON35")) {
                if (authResult[0].equals("0")) {

                    Intent qrIntent = new Intent(AccountDetails.this, QRCode.class);
                    qrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    qrIntent.putExtra("AccountNumber" , accountNumber);
                    qrIntent.putExtra("IBAN", ibanNumber);
                    qrIntent.putExtra("AccountDesc", accDesc);
                    startActivity(qrIntent);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name).setMessage(authResult[1])
                            .setNegativeButton(android.R.string.ok, (dialog, which) -> {})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            }
        } else if (strItem.equals(getResources().getString(R.string.Page_title_trans_my_account))) {

            if (checkAuthority("M01MON60")) {
                if (authResult[0].equals("0")) {

                    Intent regIntent = new Intent(this, TransferBetweenMyAccount.class);
                    regIntent.putExtra("addAccountFromQuickAction", true);
                    regIntent.putExtra("AccountDesc", accDesc);
                    regIntent.putExtra("AccountNumber", accountNumber);
                    // The constant is used both as the key and as the value of this extra.
                    regIntent.putExtra(POSITION, POSITION);
                    regIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    regIntent.putExtra("currencyCode", accountDT.getCurrencyCode());
                    regIntent.putExtra("currencyDesc", accountDT.getCurrencyDesc());
                    startActivity(regIntent);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name).setMessage(authResult[1])
                            .setNegativeButton(android.R.string.ok, (dialog, which) -> {})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            }else CustomDialog.showDialogError(AccountDetails.this, getString(R.string.generalError));

        } else if (strItem.equals(getResources().getString(R.string.Page_title_trans_inside_bank))) {

            // Uses the same function name as the QR branch, so one authority answer covers both
            // actions.
            if (checkAuthority("M01MON35")) {

                if (authResult[0].equals("0")) {

                    Intent transferIntent = new Intent(AccountDetails.this, TransferInsideTheBank.class);
                    transferIntent.putExtra("addAccountFromQuickAction", true);
                    transferIntent.putExtra("AccountDesc", accDesc);
                    transferIntent.putExtra("AccountNumber", accountNumber);
                    // An empty currency code is passed here, while the my-accounts transfer sends
                    // the account's real code and description.
                    transferIntent.putExtra("currencyCode","");
                    transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(transferIntent);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name).setMessage(authResult[1])
                            .setNegativeButton(android.R.string.ok, (dialog, which) -> {})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            }else CustomDialog.showDialogError(AccountDetails.this, getString(R.string.generalError));

        } else if (strItem.equals(getResources().getString(R.string.Page_title_rename_account))) {

            if (checkAuthority("M01ANN10")) {
                if (authResult[0].equals("0")) {

                    Intent regIntent = new Intent(this, RenameAccount.class);
                    regIntent.putExtra("addAccountFromQuickAction", true);
                    regIntent.putExtra("AccountDesc", accDesc);
                    regIntent.putExtra("AccountNumber", accountNumber);
                    regIntent.putExtra("currencyCode","");
                    regIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(regIntent);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name).setMessage(authResult[1])
                            .setNegativeButton(android.R.string.ok, (dialog, which) -> {})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            }else CustomDialog.showDialogError(AccountDetails.this, getString(R.string.generalError));

        }

    }

	/**
	 * Shows the loading dialog, builds a TransactionReqDT from the session values and the account
	 * number, and sends it asynchronously. Every path through the callbacks ends in hideDialog. On
	 * success, onResponse writes the result into the views and fields.
	 */
	private void getTransactionList() {

		showGIFDialog(this);

		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		TransactionReqDT request = new TransactionReqDT();

		request.setLang(user.get("language"));
		request.setClientId(user.get("clientID"));
		request.setCustomerNo(user.get("customerNumber"));
		request.setDebitAccount(accountDT.getAccountNumber());
		request.setTraFilter("1");
		request.setNumOfTransaction("5");

		final MyRetrofit myRetrofit = new MyRetrofit(this);
		String RestCallFrom = "accountsNew/getAccountDetails";
		// authMethod returns the request object, which is cast back to its concrete type before it
		// is sent.
		request = (TransactionReqDT) myRetrofit.authMethod(request, RestCallFrom, "");
		Call<TransactionAccountRespDT> call = MyRetrofit.getInstance().create(this).getTransactionList(request);

		call.enqueue(new Callback<TransactionAccountRespDT>() {
			@Override
			public void onResponse(Call<TransactionAccountRespDT> call, Response<TransactionAccountRespDT> response) {
				try {
					// A null body, such as on a non-2xx HTTP status, is reported as a null
					// response and stops processing.
					if (response.body() == null) {
						hideDialog();
						CustomDialog.showDialogError(AccountDetails.this,
								getString(R.string.responseIsNull));
						return;
					}
					// getErrorCode() must be non-null here; a null code throws, which the catch
					// below turns into the general error.
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {

						accNumtxt.setText(response.body().getAccountNumber());
						// A null balance becomes an empty string, so a currency description "USD"
						// yields " USD"; a balance " 100.00" with "USD" yields "100.00 USD".
						availableBalance.setText((response.body().getAvailableBalance()!=null?response.body().getAvailableBalance().trim():"")+" "+response.body().getCurrencyDesc());
						ibanNumber = response.body().getIbanBban();
						accountStatusTV.setText(response.body().getAccountStatus());

						currentBalanceTxt.setText((response.body().getCrentBal()==null?"":response.body().getCrentBal().trim())+" "+response.body().getCurrencyDesc());
						ibanText.setText(ibanNumber==null?"":ibanNumber);
						ibanText1.setText(ibanNumber==null?"":ibanNumber);

						// The IBAN section is hidden only on an empty or null IBAN and is never
						// made visible again here.
						if((ibanNumber == null) || ibanNumber.equals(""))
                            IBANLayoutInsideDetails.setVisibility(View.GONE);

						availableBalanceTxt.setText((response.body().getAvailableBalance()!=null?response.body().getAvailableBalance().trim():"")+" "+response.body().getCurrencyDesc());
						accountNicknameTxt.setText(response.body().getAccountNickname());
						openingDateTxt.setText(response.body().getOpeningDate());
						branchNameTxt.setText(response.body().getBranchName());
                        currDesc=response.body().getCurrencyDesc();

						/* Transaction List */
						transactionDTList = response.body().getAccountTransactionDt();

						accDescTxt.setText(response.body().getAccountDesc());
						accNumberTxt.setText(response.body().getAccountNumber());

						// The first returned transaction is dropped before display. The guard
						// tests list, not transactionDTList, so a null transaction list throws
						// here and lands in the catch.
						if (list != null && transactionDTList.size() > 0) {
							transactionDTList.remove(0);
						}

						MyListTransactionHistory adapter = new MyListTransactionHistory(AccountDetails.this, transactionDTList);
						list.setAdapter(adapter);
						// Must run after setAdapter, because the height method reads the adapter
						// from the ListView and returns false without one.
						justifyListViewHeightBasedOnChildren(list);

					} else {
						hideDialog();
						CustomDialog.showDialogError(AccountDetails.this, response.body().getErrorMessage());
					}
					// Runs after both branches, so the error branch calls hideDialog twice.
					hideDialog();
				} catch (Exception ex) {
					// Any exception while filling the views, including nulls from the body's
					// getters, ends with the general error message.
					hideDialog();
					CustomDialog.showDialogError(AccountDetails.this, getString(R.string.generalError));
				}
			}

			@Override
			public void onFailure(Call<TransactionAccountRespDT> call, Throwable t) {
				hideDialog();
				CustomDialog.showDialogFields(AccountDetails.this, R.string.connectionError);
			}
		});
	}

	/**
	 * Sums each row's measured height with zero measure specs, which means UNSPECIFIED, and sets
	 * the ListView height to two thirds of that total. For example, three rows of 60 px give 180
	 * px, and 180 / 1.5 = 120 px. Returns false only when there is no adapter.
	 */
	public boolean justifyListViewHeightBasedOnChildren(ListView listView) {

		ListAdapter adapter = listView.getAdapter();

		if (adapter == null)
			return false;
		ViewGroup vg = listView;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row view is created for each index by passing null as the convertView, so
			// measuring does not depend on recycled views.
			View listItem = adapter.getView(i, null, vg);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams par = listView.getLayoutParams();
		par.height = (int) (totalHeight / 1.5);
		listView.setLayoutParams(par);
		listView.requestLayout();
		return true;
	}

    /**
     * Builds a list dialog from the acc_quick_actions string array with a custom header view and a
     * cancel button; tapping an item passes its text to menuSelector.
     */
    public void showMenuDialog() {

		ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.CustomDialogTheme);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);

		View v = inflater.inflate(R.layout.custom_header_dialog, null);

		builder.setCustomTitle(v);
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.select_dialog_item,
				getResources().getStringArray(R.array.acc_quick_actions));

		builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

		builder.setAdapter(adapter, (dialog, which) -> {

			String strItem = adapter.getItem(which);
			Log.e("", "strItem " + strItem);

			menuSelector(strItem);

		});
		builder.show();
	}

	/**
	 * Runs the authority request synchronously with execute(), so the result is in authResult when
	 * the method returns. It returns true whenever a body arrives, whether or not access is
	 * granted, and false on a null body or any exception; in those cases authResult may hold stale
	 * values or nulls.
	 */
	@Override
	public boolean checkAuthority(String functionName) {
		showGIFDialog(this);
		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		final MyRetrofit myRetrofit = new MyRetrofit(this);

		RequestCommonDT request = new RequestCommonDT();
		request.setLang(user.get("language"));
		request.setClientId(user.get("clientID"));
		request.setCustomerNo(user.get("customerNumber"));
		request.setFunctionName(functionName);

		String RestCallFrom = "clientAuthority/getClientAuthorityN";
		request = (RequestCommonDT) myRetrofit.authMethod(request, RestCallFrom, functionName);

		Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).getClientAuthorityN(request);

		try {
			retrofit2.Response<ResponseCommonDT> response = call.execute();

			authResult = new String[2];
			if (response.body() != null) {
				// A missing error code counts as "0", so a body without a code is treated as
				// permitted.
				authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
				authResult[1] = response.body().getErrorMessage();
			} else {
				hideDialog();
				return false;
			}
			hideDialog();
			return true;

		} catch (Exception t) {
			t.printStackTrace();
			hideDialog();
			return false;
		}
	}

}
