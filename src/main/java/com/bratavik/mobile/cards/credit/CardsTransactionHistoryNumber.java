/*
 * Shows a card's transaction history: the header takes the card number and type from the fragment
 * arguments, a dialog asks how many recent transactions to load, and a Retrofit call fills the
 * list from the response. The search box filters the adapter's rows, and tapping a row opens a
 * details screen with that transaction and card fields from the arguments. Rows and adapter live
 * in fields that each successful load replaces, so search and taps have an effect only after one
 * load has succeeded. Nothing is fetched until the user confirms the dialog.
 */
package com.bratavik.mobile.cards.credit;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IAlertDialog;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.emp.TransactionDT;
import com.bratavik.ws.datatransfer.emp.TransactionsReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionsRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsTransactionHistoryNumber extends Fragment {

    private IEditText searchITextView;
    private ListView list;
    /**
     * Rows the current adapter was built from; taps index into it by position, and it starts
     * empty.
     */
    public List<TransactionDT> CustomListViewValuesArr = new ArrayList<>();
    private MyCardsListTransactionHistory adapter;
    private TextView totalTransChargesTV, balanchLableTV;
    private EditText numberOfTransactionsEditText;
    /**
     * Sent as the card number in every transactions request.
     */
    String shadowAccount;
    private IButton filterBtn;
    /**
     * Last count entered in the filter dialog; starts at "10".
     */
    private String numOfTrans = "10";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fragment needs an arguments bundle, since getArguments() is dereferenced without a
        // null check.
        shadowAccount = getArguments().getString("shadowAccount");

        View view = inflater.inflate(R.layout.card_transaction_history_number, container, false);

        ((TextView) view.findViewById(R.id.cardNumTxt)).setText(getArguments().getString("hashCardNum"));
        ((TextView) view.findViewById(R.id.cardTypeTxt)).setText(getArguments().getString("cardType"));

        searchITextView = (IEditText) view.findViewById(R.id.searchTextView);

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased with the default locale before filtering; it reads the field rather
                // than the Editable, which hold the same text.
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());
                // The adapter is null until the first successful load, so typing earlier does
                // nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }

            }
        });

        totalTransChargesTV = (TextView) view.findViewById(R.id.peroidTransTV);
        balanchLableTV = (TextView) view.findViewById(R.id.balanchLableTV);

        filterBtn = (IButton) view.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog();
            }
        });

        list = (ListView) view.findViewById(R.id.listTransHistory);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list means nothing has loaded yet, so the tap is ignored.
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                    TransactionDT dt = CustomListViewValuesArr.get(position);
                    Intent intent = new Intent(getActivity(), CardsTransactionDetails.class);
                    Bundle bundle = new Bundle();
                    // Card fields use "" as the default, so a missing argument reaches the details
                    // screen as an empty string, not null.
                    bundle.putSerializable("DT", dt);

                    intent.putExtra("hashCardNum", getArguments().getString("hashCardNum", ""));
                    intent.putExtra("nameOnCard", getArguments().getString("nameOnCard", ""));
                    intent.putExtra("cardAccCurrDesc", getArguments().getString("cardAccCurrDesc", ""));
                    intent.putExtra("usedBal", getArguments().getString("usedBal", ""));
                    intent.putExtra("availableBal", getArguments().getString("availableBal", ""));
                    intent.putExtra("payDueAmt", getArguments().getString("payDueAmt", ""));
                    intent.putExtra("flag", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    private void filterDialog() {

        IAlertDialog builder = new IAlertDialog(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.filter_no_dialog_card, null);
        // The field is reassigned each time the dialog opens, and the OK listener reads the
        // current input field.
        numberOfTransactionsEditText = (EditText) dialogView.findViewById(R.id.numberOfTransactionsEditText);

        builder.setTitle(R.string.transactionsFilter);
        // Not cancelable, so only OK or Cancel closes it.
        builder.setCancelable(false);
        builder.setView(dialogView).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                // Checks rows from the previous load, not the one about to start: on the first
                // confirm the list is still empty, so the labels do not switch yet.
                if (CustomListViewValuesArr.size() > 0) {

                    balanchLableTV.setVisibility(View.GONE);
                    totalTransChargesTV.setVisibility(View.VISIBLE);
                }

                // Any non-empty text is accepted as is; for input "25", numOfTrans becomes "25",
                // the label is formatted from theLastTraVal with "25", and the request carries
                // transCount "25".
                if (numberOfTransactionsEditText.getText().length() > 0) {

                    numOfTrans = numberOfTransactionsEditText.getText().toString();
                    totalTransChargesTV.setText(getString(R.string.theLastTraVal, numOfTrans));
                    getTraHis(numberOfTransactionsEditText.getText().toString());
                } else {

                    numberOfTransactionsEditText.requestFocus();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.numberOfTransMandatory));
                }
            }
        }).setNegativeButton(R.string.cancel, null);

        builder.create();
        builder.show();
    }

    private void getTraHis(String transNum) {

        // Cancelling this dialog only hides it; the request below is not tied to it and still
        // completes.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        // Branch code and customer number come from the stored session.
        HashMap<String, String> mSession = new SessionManager(getActivity()).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        TransactionsReqDT dt = new TransactionsReqDT();

        dt.setBranchCode(mSession.get("branchCode"));
        dt.setCustomerNo(mSession.get("customerNumber"));
        dt.setCardNumber(shadowAccount);
        dt.setTransCount(transNum);
        dt.setCustomerNo(mSession.get("customerNumber"));

        // authMethod receives the request, the endpoint path and a code, and its result is cast
        // back and sent in place of dt.
        TransactionsReqDT transactionsReqDT = (TransactionsReqDT) myRetrofit.authMethod(dt, "empCards/getTransactions", "M01BAL40");

        // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, which lets them touch views.
        MyRetrofit.getInstance().create(getActivity()).getTransactions(transactionsReqDT).enqueue(new Callback<TransactionsRespDT>() {
            @Override
            public void onResponse(Call<TransactionsRespDT> call, Response<TransactionsRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" means success; a null code throws here and lands in the
                        // catch below.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // Replaces the list reference and builds a new adapter, so any search
                            // text already typed is not reapplied to the new rows.
                            CustomListViewValuesArr = response.body().getTransactionDt();

                            adapter = new MyCardsListTransactionHistory(getActivity(), CustomListViewValuesArr, false);
                            list.setAdapter(adapter);
                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // The success path leaves the dialog showing until here, while error paths
                    // dismissed it earlier, so the check avoids a second dismiss.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    // Any exception in handling, such as a null error code, only dismisses the
                    // dialog and prints the stack trace; the user sees no message.
                    mProgressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransactionsRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                // getString needs an attached fragment, so the error is shown only while the
                // fragment is still added.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
            }
        });
    }
}
