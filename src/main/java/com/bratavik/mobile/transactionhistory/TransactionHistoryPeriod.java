/*
 * Shows an account's transaction history for a chosen period and lets the user filter and search
 * it. The filter button opens a dialog with from/to dates, an amount mode with one or two amounts,
 * and a debit/credit type. Its spinner listeners write the choices into fields. The OK button
 * checks them and passes them to getTransactionList, which sends one asynchronous request. On
 * success the response list becomes the ListView adapter, and the search box then filters that
 * adapter. Tapping a row opens TransactionDetails for that transaction, with an account number
 * taken from the fragment arguments or the account-statement session.
 */
package com.bratavik.mobile.transactionhistory;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request depends on fields the dialog's spinner listeners have set, so filterDialog must run
 * before getTransactionList is useful.
 */
public class TransactionHistoryPeriod extends Fragment {

    /**
     * Session details are stored here only by the row click handler, when the fragment arguments
     * carry no account number.
     */
    private HashMap<String, String> user;

    private ListView list;

    private EditText searchITextView;

    private TextView amountFilterTV;

    private TextView balanchLableTV;

    private TextView totalTransChargesTV;

    private Spinner filterAmountSpinner;

    /**
     * Holds the amount mode sent as the request's amount filter. The amount spinner replaces the
     * initial "0" with ALL, BETWEEN, LESS, GREATER or EQUAL, and getTransactionList compares
     * against those words to choose which amount setters to call.
     */
    private String amountValueFilter = "0";

    private TextView fromDateET;

    private TextView toDateET;

    /**
     * Last date picked through calender, in d/M/yyyy form; reset to empty each time calender
     * opens.
     */
    private String date;

    private LinearLayout amountFilterLay, toAmountLay;

    private TextView firsAmountLable, secondAmountLable;

    private EditText firstAmountEditText, secondAmountEditText;

    private Spinner transTypeSpinner;

    /**
     * Label shown in transactionTypeTV after OK. The type spinner sets it, and the OK handler
     * colours the label by its first letter and length.
     */
    private String transTypeStr = null;

    private TextView transactionTypeTV;

    private Button filterBtn;

    /**
     * Created only after a successful response, so the search watcher checks it for null before
     * filtering.
     */
    private MyListTransactionHistory adapter;

    /**
     * Latest list from the server. The row click handler uses the clicked position as an index
     * into it, and the OK handler checks it to decide whether to show the period label.
     */
    private ArrayList<TransactionDT> transactionDTS;
    private String peroidTrans;
    /**
     * Type code "0", "1" or "2" from the type spinner, sent unchanged as the request's transaction
     * type.
     */
    private String transactionTypeFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.transaction_history_number, container,
                false);

        searchITextView = view.findViewById(R.id.searchTextView);

        // Puts a search icon at the end of the search box on API 21 and above; older versions get
        // no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchITextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_search_black_24px, 0);
        }

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Lower-cases with the device locale before asking the adapter to filter. Every
                // keystroke filters again, and typing before the first response does nothing
                // because adapter is still null.
                String text = searchITextView.getText().toString()
                        .toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                // Empty Function
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Empty Function
            }
        });
        totalTransChargesTV = view.findViewById(R.id.peroidTransTV);

        amountFilterTV = view.findViewById(R.id.amountFilterTV);
        amountFilterTV.setText(R.string.all);

        transactionTypeTV = view.findViewById(R.id.transactionTypeTV);
        transactionTypeTV.setText(getString(R.string.allDebitCredit));

        balanchLableTV = view.findViewById(R.id.balanchLableTV);

        filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(v -> filterDialog());

        list = view.findViewById(R.id.listTransHistory);

        list.setOnItemClickListener((parent, view1, position, id) -> {
            TransactionDT dt;
            // Clicks are ignored until a response has filled transactionDTS, because an empty or
            // null list would have no row to open.
            if (transactionDTS != null && transactionDTS.size() > 0) {
                dt = transactionDTS.get(position);

                Intent intent = new Intent(getActivity(),
                        TransactionDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", dt);

                // An account number passed in the fragment arguments wins. Otherwise the
                // customerNumber from the account-statement session is used.
                if (!Objects.requireNonNull(getArguments()).getString("AccountNum", "").equalsIgnoreCase("")
                        && getArguments().getString("AccountNum", "") != null) {

                    intent.putExtra("AccountNum", getArguments().getString("AccountNum", ""));
                } else {

                    SessionAccountStatement session = new SessionAccountStatement(getActivity());

                    user = session.getSessionDetails();

                    intent.putExtra("AccountNum", user.get("customerNumber"));
                }

                // The TransactionDT travels as a Serializable under the key "DT", next to the
                // AccountNum extra.
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });

        return view;
    }

    /**
     * Replaces transactionDTS with the list from a response without touching the adapter. An empty
     * result clears the period label.
     */
    public void filterListData(TransactionHistoryRespDT list) {

        transactionDTS = new ArrayList<>();
        transactionDTS.addAll(list.getTransactionDt());

        if (transactionDTS == null || transactionDTS.size() <= 0) {
            totalTransChargesTV.setText("");

        }
    }

    /**
     * Measures every row so the ListView can be as tall as all its rows, as for a list placed
     * inside a scrolling parent. For example, three rows measured at 100 px with a 2 px divider
     * give 300 + 2 × 2 = 304 px.
     */
    void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            // Measuring with 0, 0 (UNSPECIFIED) lets each row report its natural height, whatever
            // width is available.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight
                + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }

    /*
     * calender
     */

    protected void calender(final ITextView tx) {

        date = "";

        // The picker opens on tomorrow's date, because one day is added to the current calendar.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.DAY_OF_YEAR, 1);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            // Keeps a second onDateSet call for the same dialog from writing the text again; only
            // the first date chosen is applied.
            boolean fired = false;

            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
                                  final int dayOfMonth) {

                if (fired) {
                    return;
                }
                fired = true;

                // Months from DatePicker start at 0, hence the + 1, and values are not
                // zero-padded. For example, dayOfMonth 5 and monthOfYear 2 give "5/3/" followed by
                // the year.
                date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

                tx.setText(date);

            }
        };
        DatePickerDialog dialog = new DatePickerDialog(Objects.requireNonNull(getActivity()), dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    /**
     * Builds and shows the non-cancelable filter dialog. The spinner listeners fill the
     * amountValueFilter, transactionTypeFilter and transTypeStr fields, and the OK handler
     * validates them, updates the summary labels and starts the request.
     */
    public void filterDialog() {

        // The one-element array lets the spinner listener and the OK lambda share the chosen
        // amount-mode label, since a lambda can only capture effectively final locals.
        String[] person;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.filter_period_dialog, null);

        builder.setTitle(R.string.transactionsFilter);

        builder.setCancelable(false);

        fromDateET = view.findViewById(R.id.fromDateET);

        // Both date fields open ResourceUtility.calender with the activity and the field to fill
        // in.
        fromDateET.setOnClickListener(v -> ResourceUtility.calender(getActivity(), fromDateET));

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);

        toDateET = view.findViewById(R.id.toDateET);

        // The dialog view is inflated fresh each time, so the to-date starts as today in d/M/yyyy
        // form. For example, day 5 in month index 2 gives "5/3/" plus the year.
        if (toDateET.getText().length() <= 0) {

            toDateET.setText(day + "/" + (month + 1) + "/" + year);
        }

        toDateET.setOnClickListener(v -> ResourceUtility.calender(getActivity(), toDateET));

        /*
         *
         * Amount
         * 0 ==> 0 ALL
         * 1 ==> 1 BETWEEN
         * 2 ==> 2 LESS
         * 3 ==> 3 GREATER
         * 4 ==> 4 Equal */

        firsAmountLable = view.findViewById(R.id.firsAmountLable);
        secondAmountLable = view.findViewById(R.id.secondAmountLable);
        firstAmountEditText = view.findViewById(R.id.amountEditText);
        secondAmountEditText = view.findViewById(R.id.toAmountEditText);
        amountFilterLay = view.findViewById(R.id.amountFilterLay);
        toAmountLay = view.findViewById(R.id.toAmountLay);
        filterAmountSpinner = view.findViewById(R.id.filterAmountSpinner);

        // Each entry pairs a code with its shown label. The listener switches on the code and
        // shows the label, so the order here must match the code comment above.
        ArrayList<String[]> filterAmountList = new ArrayList<>();
        filterAmountList.add(new String[]{"0", getResources().getString(R.string.all)});
        filterAmountList.add(new String[]{"1", getResources().getString(R.string.between)});
        filterAmountList.add(new String[]{"2", getResources().getString(R.string.lessThan)});
        filterAmountList.add(new String[]{"3", getResources().getString(R.string.greaterThan)});
        filterAmountList.add(new String[]{"4", getResources().getString(R.string.equal)});

        person = new String[1];

        filterAmountSpinner.setAdapter(new MyListAdapter(getActivity(), filterAmountList));
        filterAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> arg0, View arg1,
                    int position, long id) {
                // Changing the mode clears both amounts and moves focus to the first field, so an
                // amount typed for one mode is never sent under another.
                firstAmountEditText.setText("");
                firstAmountEditText.requestFocus();
                secondAmountEditText.setText("");

                String[] info = filterAmountList.get(position);

                if (info[0].equalsIgnoreCase("0")) {
                    amountValueFilter = "ALL";
                    amountFilterLay.setVisibility(View.GONE);
                }

                if (info[0].equalsIgnoreCase("1")) {
                    amountValueFilter = "BETWEEN";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.VISIBLE);
                    firsAmountLable.setText(R.string.fromAmt);
                    secondAmountLable.setText(R.string.toAmt);

                }

                if (info[0].equalsIgnoreCase("2")) {
                    amountValueFilter = "LESS";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    // The single-amount modes show only the first field and reuse the mode's label
                    // as its caption. BETWEEN instead uses the from/to captions and shows both
                    // fields.
                    firsAmountLable.setText(info[1]);
                }

                if (info[0].equalsIgnoreCase("3")) {
                    amountValueFilter = "GREATER";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    firsAmountLable.setText(info[1]);

                }

                if (info[0].equalsIgnoreCase("4")) {
                    amountValueFilter = "EQUAL";
                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);
                    firsAmountLable.setText(info[1]);

                }

                // Saves the mode's label as the first argument of the amount summary built in the
                // OK handler.
                person[0] = info[1];

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        /*
         *
         * 0 ==> all
         * 1 ==> debit
         * 2 ==> credit
         *
         */
        transTypeSpinner = view.findViewById(R.id.transTypeSpinner);
        ArrayList<String[]> transList = new ArrayList<>();
        transList.add(new String[]{"0", getResources().getString(R.string.all)});
        // Adding the Spanned from Html.fromHtml to "" turns it into plain text, so the label holds
        // only the words and not the font colour.
        String debitTxt = "" + Html.fromHtml("<font color='#E7492E'>" + getString(R.string.debit) + "</font>");
        String creditTxt = "" + Html.fromHtml("<font color='#32AC71'>" + getString(R.string.credit) + "</font>");
        transList.add(new String[]{"1", debitTxt});
        transList.add(new String[]{"2", creditTxt});
        transTypeSpinner.setAdapter(new MyListAdapter(getActivity(), transList));
        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> arg0, View arg1,
                    int position, long id) {

                String[] info = transList.get(position);

                transactionTypeFilter = info[0];
                transTypeStr = info[1];
                // For code "0" the shown label becomes the combined debit/credit string instead of
                // the spinner text "all".
                if (info[0].equalsIgnoreCase("0")) {
                    transTypeStr = getResources().getString(R.string.allDebitCredit);
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        builder.setView(view)
                .setPositiveButton(R.string.ok, (dialog, id) -> {

                    // Single-amount modes need the first amount, and BETWEEN is checked only on
                    // its second amount. A failed check shows an error and returns before any
                    // label changes or any request.
                    if (amountValueFilter.equalsIgnoreCase("LESS") || amountValueFilter.equalsIgnoreCase("GREATER") || amountValueFilter.equalsIgnoreCase("EQUAL")) {
                        if (firstAmountEditText.getText().length() <= 0) {
                            firstAmountEditText.requestFocus();
                            CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
                            return;
                        }
                    }

                    if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                        if (secondAmountEditText.getText().length() <= 0) {
                            secondAmountEditText.requestFocus();
                            CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
                            return;
                        }
                    }

                    transactionTypeTV.setText(transTypeStr);

                    // Labels starting with "D" or with the character "م" turn red. Otherwise a
                    // label of eight characters or fewer turns green and a longer one gets the
                    // primary colour.
                    if (transTypeStr.startsWith("D")
                            || transTypeStr.startsWith("م")) {
                        transactionTypeTV.setTextColor(ContextCompat
                                .getColor(Objects.requireNonNull(getActivity()), R.color.red_color));
                    } else {
                        if (transactionTypeTV != null
                                && transactionTypeTV.getText().length() <= 8) {
                            transactionTypeTV
                                    .setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.myGreenColor));
                        } else {
                            transactionTypeTV
                                    .setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.myPrimaryColor));
                        }
                    }

                    // The period label replaces the balance label only when an earlier response
                    // has already filled transactionDTS.
                    if (transactionDTS != null && transactionDTS.size() > 0) {

                        balanchLableTV.setVisibility(View.GONE);
                        totalTransChargesTV.setVisibility(View.VISIBLE);
                    }

                    // The amount summary fills the amountFilterVal string with the mode label, the
                    // first amount and the second amount, in that order.
                    String amountCritera = String.format(getString(R.string.amountFilterVal),
                            person[0],
                            firstAmountEditText.getText().toString(),
                            secondAmountEditText.getText().toString());

                    // Looks at the second-to-last character of the summary. If it is a comma, the
                    // last two characters are cut off so the shown text does not end in a
                    // separator.
                    if (amountCritera.trim().substring(amountCritera.length() - 2, amountCritera.length() - 1).contains(",")) {
                        amountCritera = amountCritera.substring(0, amountCritera.length() - 2);
                    }

                    amountFilterTV.setText(amountCritera);

                    // Nothing is sent unless both dates have text. Because the to-date is
                    // prefilled, in practice the user must pick a from-date.
                    if (fromDateET.getText().length() > 0
                            && toDateET.getText().length() > 0) {

                        String dateStart, dateEnd;
                        try {
                            // Dates are parsed in the device locale but formatted again with
                            // Locale.ENGLISH before sending, so the request always gets Latin
                            // digits in dd/MM/yyyy. For example, "5/3/…" is sent as "05/03/…".
                            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                            Date d1 = dateSimpleDateFormat.parse(fromDateET.getText().toString());

                            SimpleDateFormat dateSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                            Date d2 = dateSimpleDateFormat2.parse(toDateET.getText().toString());

                            // A start date later than the end date shows an error and returns
                            // before any request is sent or the spinners are reset. Equal dates
                            // are allowed.
                            if (d1.after(d2)) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(
                                        getActivity());

                                alert.setTitle(R.string.error)
                                        .setMessage(R.string.invalidDateRange)
                                        .setNegativeButton(android.R.string.ok, (dialog1, which) -> {
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                                return;
                            }

                            dateStart = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                                    .format(d1);
                            dateEnd = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                                    .format(d2);
                            getTransactionList(dateStart, dateEnd, firstAmountEditText.getText().toString(), secondAmountEditText.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        peroidTrans = getString(R.string.from) + " " + fromDateET.getText().toString() + "  " + getString(R.string.to) + " " + toDateET.getText().toString();
                        totalTransChargesTV.setText(peroidTrans);

                        // Both spinners are set back to their first entry after the request has
                        // been started, so the values it used have already been captured.
                        filterAmountSpinner.setSelection(0);
                        transTypeSpinner.setSelection(0);
                    }

                }).setNegativeButton(getResources().getString(R.string.cancel), null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Builds a TransactionHistoryReqDT from session values, the account number and the filter
     * fields, then sends it asynchronously. The loading GIF shown here must be hidden on every
     * exit path, including the early return for a missing account.
     */
    private void getTransactionList(String dateStart, String dateEnd, String from, String to) {
        TemplateMng.showGIFDialog(getActivity());

        SessionManager sessionManager = new SessionManager(this.getContext());
        HashMap<String, String> sessionDateList = sessionManager.getSessionDetails();

        TransactionHistoryReqDT req = new TransactionHistoryReqDT();

        req.setLang(sessionDateList.get("language"));
        req.setClientId(sessionDateList.get("clientID"));
        req.setCustomerNo(sessionDateList.get("customerNumber"));

        // Starts with the activity intent's account number, then replaces it with the fragment
        // argument or, failing that, the session's customerNumber. So the intent value only
        // matters when the argument is non-empty, since both branches overwrite it.
        req.setAccountNumber(Objects.requireNonNull(getActivity()).getIntent().getStringExtra("AccountNum"));

        if (!Objects.requireNonNull(getArguments()).getString("AccountNum", "").equalsIgnoreCase("")
                && getArguments().getString("AccountNum", "") != null) {

            req.setAccountNumber(getArguments().getString("AccountNum", ""));
        } else {

            SessionAccountStatement session = new SessionAccountStatement(getActivity());
            HashMap<String, String> customNum = session.getSessionDetails();

            req.setAccountNumber(customNum.get("customerNumber"));

            if (req.getAccountNumber() == null || req.getAccountNumber().equals("")) {

                CustomDialog.showDialogError(getActivity(), getString(R.string.selectAccountNumberFirstPage));
                TemplateMng.hideDialog();
                return;
            }
        }

        req.setFromDate(dateStart);
        req.setToDate(dateEnd);
        // The "2" is sent as a fixed traFilter value for every request made from this screen.
        req.setTraFilter("2");
        // Only the setter that matches the mode receives amounts. BETWEEN sends both from and to,
        // LESS, GREATER and EQUAL send the first amount, and ALL sends none.
        if (amountValueFilter != null) {
            req.setAmountFilter(amountValueFilter);
            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                req.setFromAmount(from);
                req.setToAmount(to);
            }
            if (amountValueFilter.equalsIgnoreCase("LESS")) {
                req.setAmountLess(from);
            }
            if (amountValueFilter.equalsIgnoreCase("GREATER")) {
                req.setAmountGreater(from);

            }
            if (amountValueFilter.equalsIgnoreCase("EQUAL")) {
                req.setAmountEqual(from);
            }
        }

        req.setTraType(transactionTypeFilter);

        MyRetrofit retrofitReq = new MyRetrofit(getActivity());
        // authMethod takes the plain request and the endpoint path and returns the object actually
        // sent, which is cast back to the request type.
        TransactionHistoryReqDT encryptedReq = (TransactionHistoryReqDT) retrofitReq.authMethod(req, "accountsNew/retrieveTransHistory", "");

        Call<TransactionHistoryRespDT> call = MyRetrofit.getInstance().create(getActivity())
                .retrieveTransHistory(encryptedReq);
        // enqueue runs the call off the main thread and delivers onResponse or onFailure later, so
        // the fragment may no longer be attached when they run.
        call.enqueue(new Callback<TransactionHistoryRespDT>() {

            @Override
            public void onResponse(@NonNull Call<TransactionHistoryRespDT> call, @NonNull Response<TransactionHistoryRespDT> response) {

                try {
                    // A missing body hides the loading dialog and shows the "response is null"
                    // error without touching the list.
                    if (response.body() == null) {

                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }

                    // Error code "0" means success. Any other code shows the server's errorMessage
                    // and leaves the old list and adapter in place.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        transactionDTS = new ArrayList<>();

                        transactionDTS.addAll(response.body().getTransactionDt());

                        if (transactionDTS == null || transactionDTS.size() <= 0) {
                            totalTransChargesTV.setText("");
                        }

                        // A fresh adapter replaces the old one on every success, so text already
                        // typed in the search box does not filter the new list until it changes
                        // again.
                        adapter = new MyListTransactionHistory(getActivity(), transactionDTS);
                        list.setAdapter(adapter);

                        // Height is worked out after setAdapter, because getListViewSize measures
                        // rows through the list's current adapter.
                        getListViewSize(list);

                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(),
                                response.body().getErrorMessage());
                    }

                    // Hides the loading dialog after both branches. On the error branch this is a
                    // second hide after the one above.
                    TemplateMng.hideDialog();

                } catch (Exception ex) {
                    TemplateMng.hideDialog();
                    ex.printStackTrace();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));

                }

            }

            @Override
            public void onFailure(@NonNull Call<TransactionHistoryRespDT> call, @NonNull Throwable t) {

                TemplateMng.hideDialog();
                // The connection error is shown only while the fragment is still attached to an
                // activity, but the loader is hidden either way.
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(),
                            R.string.connectionError);

            }

        });

    }

}
