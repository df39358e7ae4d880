/*
 * Shows an account's transaction history. The filter button opens a dialog whose spinners and
 * fields set the amount mode, the debit/credit type and the number of transactions. OK validates
 * the input, updates the summary labels and calls getTransactionHistoryList, which builds a
 * request from session data and the fragment's "AccountNum" argument and sends it through
 * Retrofit. On success the response replaces the list data and adapter, the list is stretched to
 * its full height, and the search box filters that adapter. No request is sent until the dialog's
 * OK passes validation, and the filter fields are shared state written by the dialog and read by
 * the request builder.
 */
package com.bratavik.mobile.transactionhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IAlertDialog;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryNumber extends Fragment {

    // listView
    private ListView list;
    /**
     * Stays null until the first successful response, then a new instance is built on each one;
     * the search watcher checks for null before filtering.
     */
    private com.bratavik.mobile.adapter.MyListTransactionHistory adapter;

    // dataList
    private ArrayList<TransactionDT> CustomListViewValuesArr;

    // textviews
    private TextView totalTransChargesTV, amountFilterTV, transactionTypeTV, firsAmountLable, secondAmountLable;
    /**
     * Hidden in favour of the period label once OK is pressed while the list already holds data.
     */
    private TextView balanchLableTV;

    // to show the type filter
    private String transTypeStr = null;
    /**
     * Holds the mode word set by the amount spinner: "ALL", "BETWEEN", "LESS", "GREATER" or
     * "EQUAL". The initial "0" matches none of the words that validation and the request builder
     * compare against.
     */
    private String amountValueFilter = "0";

    /**
     * Overwritten with the parsed count on OK and used only to fill the "last N transactions"
     * label.
     */
    private int numOfTrans = 10; // initial value

    // spinner
    private Spinner filterAmountSpinner, transTypeSpinner;

    /**
     * Rebound every time filterDialog inflates a new view, so these always point at the most
     * recent dialog's widgets.
     */
    private EditText numberOfTransactionsEditText, firstAmountEditText, secondAmountEditText;

    /**
     * Wraps both amount inputs; hidden for "ALL", shown for every other mode.
     */
    private LinearLayout amountFilterLay;
    /**
     * Wraps only the second amount input, which is visible just for "BETWEEN".
     */
    private LinearLayout toAmountLay;

    // for webService
    private String transactionTypeFilter, numOfTransaction, fromAmount, toAmount;

    private EditText searchITextView;

    /**
     * Only inflates the layout and wires the listeners; the list stays empty until the filter
     * dialog triggers the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.transaction_history_number, container, false);
        /*----------------------Search TextView---------------------------*/
        searchITextView = (EditText) view.findViewById(R.id.searchTextView);

        // The trailing search icon is set only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only for Lollipop and newer versions
            searchITextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Lower-cases the text with the device locale before passing it to the adapter.
                // While adapter is still null, typing has no effect.
                String  text = Objects.requireNonNull(searchITextView.getText()).toString()
                        .toLowerCase(Locale.getDefault());
                if (adapter != null)
                    adapter.filter(text);
            }
        });

        // This label later shows the "last N transactions" text built from numOfTrans.
        totalTransChargesTV = (TextView) view.findViewById(R.id.peroidTransTV);
        balanchLableTV = (TextView) view.findViewById(R.id.balanchLableTV);
        amountFilterTV = (TextView) view.findViewById(R.id.amountFilterTV);
        amountFilterTV.setText(R.string.all);
        transactionTypeTV = (TextView) view.findViewById(R.id.transactionTypeTV);
        transactionTypeTV.setText(getString(R.string.allDebitCredit));

        Button filterBtn = (Button) view.findViewById(R.id.filterBtn);
        // All loading goes through the filter dialog.
        filterBtn.setOnClickListener(view1 -> filterDialog());

        list = (ListView) view.findViewById(R.id.listTransHistory);

        // Position i indexes CustomListViewValuesArr directly. The tapped TransactionDT is sent to
        // TransactionDetails serialized under "DT", along with an account number under
        // "AccountNum".
        list.setOnItemClickListener((view12, view2, i, l) -> {
            if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                TransactionDT dt = CustomListViewValuesArr.get(i);

                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, TransactionDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", dt);
                // A non-empty "AccountNum" fragment argument wins. Otherwise the "customerNumber"
                // stored by SessionAccountStatement is passed instead, matching how
                // getTransactionHistoryList picks the account.
                if (!getArguments().getString("AccountNum", "").equalsIgnoreCase("") && getArguments().getString("AccountNum", "") != null)
                    intent.putExtra("AccountNum", getArguments().getString("AccountNum", ""));
                else {
                    FragmentActivity activity1 = getActivity();
                    SessionAccountStatement sessionAccount = new SessionAccountStatement(activity1);
                    intent.putExtra("AccountNum", sessionAccount.getSessionDetails().get("customerNumber"));
                }
                // The bundle carrying "DT" is merged into the extras next to "AccountNum".
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        return view;
    }

    // to show the full list without scroll
    private void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        // Without an adapter there is nothing to measure, so the layout is left unchanged.
        if (myListAdapter == null)
            return;
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            // Both measure specs of 0 are MeasureSpec.UNSPECIFIED, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }

    // dialog for filter
    private void filterDialog() {
        IAlertDialog dialog = new IAlertDialog(getActivity());
        FragmentActivity mActivity = getActivity();
        Objects.requireNonNull(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.filter_no_dialog, null);

        // Rebinding the fields here lets the spinner listener and the OK handler read this
        // dialog's inputs.
        numberOfTransactionsEditText = view.findViewById(R.id.numberOfTransactionsEditText);
        firstAmountEditText = view.findViewById(R.id.amountEditText);
        secondAmountEditText = view.findViewById(R.id.toAmountEditText);
        amountFilterLay = view.findViewById(R.id.amountFilterLay);
        toAmountLay = view.findViewById(R.id.toAmountLay);
        firsAmountLable = view.findViewById(R.id.firsAmountLable);
        secondAmountLable = view.findViewById(R.id.secondAmountLable);

        dialog.setTitle(R.string.transactionsFilter);
        // The dialog can only be closed through its OK or Cancel buttons.
        dialog.setCancelable(false);

        // A one-element array lets the spinner listener store the chosen option text that the OK
        // lambda reads later. Captured locals must be effectively final, so a plain String could
        // not be reassigned.
        final String[] strListAmountFilter = new String[1];

        // amount filter
        filterAmountSpinner = view.findViewById(R.id.filterAmountSpinner);
        // Each entry pairs a code with its display text. The listener maps the code to a mode
        // word, and the text is reused for labels.
        final ArrayList<String[]> filterAmountList = new ArrayList<>();
        filterAmountList.add(new String[]{"0", getResources().getString(R.string.all)});
        filterAmountList.add(new String[]{"1", getResources().getString(R.string.between)});
        filterAmountList.add(new String[]{"2", getResources().getString(R.string.lessThan)});
        filterAmountList.add(new String[]{"3", getResources().getString(R.string.greaterThan)});
        filterAmountList.add(new String[]{"4", getResources().getString(R.string.equal)});
        filterAmountSpinner.setAdapter(new MyListAdapter(getActivity(), filterAmountList));

        // to remove data when change amount filter
        filterAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long arg3) {

                // clear fields
                firstAmountEditText.setText("");
                firstAmountEditText.requestFocus();
                secondAmountEditText.setText("");

                // The position indexes filterAmountList, which is in the same order as the spinner
                // items.
                String[] strListAmountFilterTemp = filterAmountList.get(id);
                if (strListAmountFilterTemp[0].equalsIgnoreCase("0")) {
                    amountValueFilter = "ALL";
                    amountFilterLay.setVisibility(View.GONE);
                }

                // "BETWEEN" is the only mode that shows both fields, labelled as from and to.
                if (strListAmountFilterTemp[0].equalsIgnoreCase("1")) {
                    amountValueFilter = "BETWEEN";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.VISIBLE);
                    firsAmountLable.setText(R.string.fromAmt);
                    secondAmountLable.setText(R.string.toAmt);
                }

                // Single-value modes show one field, labelled with the option's own text.
                if (strListAmountFilterTemp[0].equalsIgnoreCase("2")) {
                    amountValueFilter = "LESS";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    firsAmountLable.setText(strListAmountFilterTemp[1]);
                }

                if (strListAmountFilterTemp[0].equalsIgnoreCase("3")) {
                    amountValueFilter = "GREATER";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    firsAmountLable.setText(strListAmountFilterTemp[1]);
                }

                if (strListAmountFilterTemp[0].equalsIgnoreCase("4")) {
                    amountValueFilter = "EQUAL";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    firsAmountLable.setText(strListAmountFilterTemp[1]);
                }

                // The option text is kept for the amount summary label built on OK.
                strListAmountFilter[0] = strListAmountFilterTemp[1];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        transTypeSpinner = view.findViewById(R.id.transTypeSpinner);
        final ArrayList<String[]> transList = new ArrayList<>();

        // Concatenating with "" turns the Spanned result into its plain text.
        String debitLable = "" + Html.fromHtml("<font color='#E7492E'>" + getString(R.string.debit) + "</font>");
        String creditLable = "" + Html.fromHtml("<font color='#32AC71'>" + getString(R.string.credit) + "</font>");

        transList.add(new String[]{"0", getResources().getString(R.string.all)});
        transList.add(new String[]{"1", debitLable});
        transList.add(new String[]{"2", creditLable});

        transTypeSpinner.setAdapter(new MyListAdapter(getActivity(), transList));

        // Stores the type code sent to the service and the label shown on screen. Code "0" shows
        // the combined debit/credit label instead of "All".
        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long arg3) {
                String[] strings = transList.get(id);
                transactionTypeFilter = strings[0];
                transTypeStr = strings[1];

                if (strings[0].equalsIgnoreCase("0"))
                    transTypeStr = getResources().getString(R.string.allDebitCredit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Each validation failure shows an error and returns before any label is updated or any
        // request is sent.
        dialog.setView(view).setPositiveButton(R.string.ok, (dialog1, which) -> {
            // first validate
            if ((amountValueFilter.equalsIgnoreCase("LESS") || amountValueFilter.equalsIgnoreCase("GREATER") || amountValueFilter.equalsIgnoreCase("EQUAL")) && (firstAmountEditText.getText().length() <= 0)) {
                firstAmountEditText.requestFocus();
                CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
                return;
            }
            // For "BETWEEN" the check here is on the to-amount field.
            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                if (secondAmountEditText.getText().length() <= 0) {
                    secondAmountEditText.requestFocus();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
                    return;
                }
            }

            // Labels starting with "D" or "م" are coloured red. Otherwise a label longer than 8
            // characters gets the primary colour and a shorter one gets green.
            transactionTypeTV.setText(transTypeStr);
            if (transTypeStr.startsWith("D") || transTypeStr.startsWith("م"))
                transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));

            else if (transactionTypeTV != null && transactionTypeTV.getText().length() > 8)
                transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.myPrimaryColor));
            else
                transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.myGreenColor));

            // The period label replaces the balance label only when data from an earlier request
            // is already loaded.
            if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                balanchLableTV.setVisibility(View.GONE);
                totalTransChargesTV.setVisibility(View.VISIBLE);
            }

            // for lables
            String amountfilter = String.format(getString(R.string.amountFilterVal), strListAmountFilter[0], firstAmountEditText.getText().toString(), secondAmountEditText.getText().toString());

            // Drops a trailing separator left by an empty second amount. Example: "Less, 50, "
            // trims to "Less, 50,", whose character at index 8 is ',', so substring(0, 8) gives
            // "Less, 50".
            if (amountfilter.trim().substring(amountfilter.length() - 2, amountfilter.length() - 1).contains(","))
                amountfilter = amountfilter.substring(0, amountfilter.length() - 2);

            amountFilterTV.setText(amountfilter);

            // call service
            if (numberOfTransactionsEditText.getText().length() > 0) {
                numOfTrans = Integer.parseInt(numberOfTransactionsEditText.getText().toString());
                totalTransChargesTV.setText(getString(R.string.theLastTraVal, numOfTrans + ""));
                numOfTransaction = numberOfTransactionsEditText.getText().toString();
                fromAmount = firstAmountEditText.getText().toString();
                toAmount = secondAmountEditText.getText().toString();

                getTransactionHistoryList(numOfTransaction, fromAmount, toAmount);
                // Both spinners go back to their first item once the request has been sent.
                filterAmountSpinner.setSelection(0);
                transTypeSpinner.setSelection(0);
            } else {
                numberOfTransactionsEditText.requestFocus();
                CustomDialog.showDialogError(getActivity(), getString(R.string.numberOfTransMandetory));
            }
        }).setNegativeButton(R.string.cancel, null);

        // show dialog
        dialog.create();
        dialog.show();
    }

    // service
    private void getTransactionHistoryList(String numOfTransaction, String fromAmount, String toAmount) {
        TemplateMng.showGIFDialog(getActivity());

        SessionManager session = new SessionManager(getContext());
        HashMap<String, String> user = session.getSessionDetails();

        TransactionHistoryReqDT req = new TransactionHistoryReqDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));

        // Uses the same account resolution as the item click. Only in the session fallback does an
        // empty value stop the request with an error.
        if (!getArguments().getString("AccountNum", "").equalsIgnoreCase("") && getArguments().getString("AccountNum", "") != null) {
            req.setAccountNumber(getArguments().getString("AccountNum", ""));
        } else {
            FragmentActivity activity = getActivity();
            SessionAccountStatement sessionAccount = new SessionAccountStatement(activity);
            req.setAccountNumber(sessionAccount.getSessionDetails().get("customerNumber"));

            if (req.getAccountNumber() == null || req.getAccountNumber().equals("")) {
                CustomDialog.showDialogError(getActivity(), getString(R.string.selectAccountNumberFirstPage));
                TemplateMng.hideDialog();
                return;
            }
        }

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        // An empty count falls back to "10", the same as numOfTrans's initial value.
        if (numOfTransaction != null && numOfTransaction.length() > 0) {
            req.setNumOfTra(numOfTransaction);
        } else {
            req.setNumOfTra("10");
        }

        // The transaction filter flag is sent as "1" on every request.
        req.setTraFilter("1");
        // "BETWEEN" sends both amounts. Each single-value mode sends the first field in its own
        // request property.
        if (amountValueFilter != null) {
            req.setAmountFilter(amountValueFilter);
            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                req.setFromAmount(fromAmount);
                req.setToAmount(toAmount);
            }

            if (amountValueFilter.equalsIgnoreCase("LESS"))
                req.setAmountLess(fromAmount);
            if (amountValueFilter.equalsIgnoreCase("GREATER"))
                req.setAmountGreater(fromAmount);
            if (amountValueFilter.equalsIgnoreCase("EQUAL"))
                req.setAmountEqual(fromAmount);
        }

        // With no type chosen yet, "0" is sent, the same code the spinner uses for all types.
        if (transactionTypeFilter != null) {
            req.setTraType(transactionTypeFilter);
        } else {
            req.setTraType("0");
        }

        // The request goes through myRetrofit.authMethod with the endpoint path, and its result
        // replaces req before sending.
        req = (TransactionHistoryReqDT) myRetrofit.authMethod(req, "accountsNew/retrieveTransHistory", "");
        Call<TransactionHistoryRespDT> call = MyRetrofit.getInstance().create(getActivity()).retrieveTransHistory(req);
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so views can be updated directly.
        call.enqueue(new Callback<TransactionHistoryRespDT>() {
            @Override
            public void onResponse(Call<TransactionHistoryRespDT> call, Response<TransactionHistoryRespDT> response) {
                try {
                    // An empty body hides the progress dialog and reports an error without
                    // touching the current list.
                    if (response.body() == null) {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }
                    // Error code "0" marks success; any other code shows the server's error
                    // message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // A fresh list replaces the old one, so the click handler and the new
                        // adapter see only the latest result.
                        CustomListViewValuesArr = new ArrayList<>();
                        CustomListViewValuesArr.addAll(response.body().getTransactionDt());
                        // addAll never leaves the list null, so only the empty case applies, and
                        // it clears the period label.
                        if (CustomListViewValuesArr == null || CustomListViewValuesArr.size() <= 0)
                            totalTransChargesTV.setText("");

                        FragmentActivity mContext = getActivity();
                        Objects.requireNonNull(mContext);
                        adapter = new com.bratavik.mobile.adapter.MyListTransactionHistory(mContext, CustomListViewValuesArr);
                        list.setAdapter(adapter);
                        // The list must be resized after setAdapter, because getListViewSize
                        // measures rows through the adapter.
                        getListViewSize(list);
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }
                    // This is reached on both success and server error, so the progress dialog is
                    // always hidden once a body is handled.
                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransactionHistoryRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                // The error dialog is shown only while the fragment is still attached to its
                // activity.
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(),  R.string.connectionError);
            }
        });
    }
}
