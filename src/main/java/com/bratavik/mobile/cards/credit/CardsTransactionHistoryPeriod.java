/*
 * Shows a card's transactions for a user-chosen date range inside a fragment. onCreateView reads
 * the card from the fragment arguments and wires two controls: a search box that filters the
 * current adapter, and a filter button that opens the period dialog. The dialog collects two dates
 * through calender and checks their order. It then rewrites them as zero-padded dd/MM/yyyy strings
 * and calls getTraHis. getTraHis posts the request asynchronously; on success it replaces
 * CustomListViewValuesArr and the adapter, then stretches the list to its full height. Tapping a
 * row opens CardsTransactionDetails with that row's transaction and the card figures copied from
 * the arguments.
 */
package com.bratavik.mobile.cards.credit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.emp.TransactionDT;
import com.bratavik.ws.datatransfer.emp.TransactionsReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionsRespDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsTransactionHistoryPeriod extends Fragment {

    /**
     * Rows from the last successful response. The item click handler indexes this list by clicked
     * position, so getTraHis swaps it together with the adapter.
     */
    public List<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();
    /**
     * Card identifier taken from the "shadowAccount" argument and sent as the card number of every
     * transactions request.
     */
    String shadowAccount;
    private TextView fromDateET, toDateET;
    private IButton filterBtn;
    private ListView list;
    private MyCardsListTransactionHistory adapter;
    /**
     * Text of the last date picked in calender, as day/month/year without zero padding; it is
     * cleared each time a picker opens.
     */
    private String date = "";
    private IEditText searchITextView;
    private TextView periodTransTV;
    private TextView balanchLableTV;
    /**
     * Label text "from ... to ..." built when the dialog's OK is pressed and then shown in
     * periodTransTV.
     */
    private String peroidTrans;
    private String errorCode = "0";
    private String errorMsg = "";


    public CardsTransactionHistoryPeriod() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.card_transaction_history_number, container, false);


        // Every argument read in this class assumes the fragment was created with a non-null
        // arguments bundle carrying the card extras.
        shadowAccount = getArguments().getString("shadowAccount");
        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab shadowAccount:" + shadowAccount);

        ((TextView) rootView.findViewById(R.id.cardNumTxt)).setText(getArguments().getString("hashCardNum"));
        ((TextView) rootView.findViewById(R.id.cardTypeTxt)).setText(getArguments().getString("cardType"));


        searchITextView = (IEditText) rootView.findViewById(R.id.searchTextView);

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The query is lower-cased with the device locale on every edit and handed to the
                // current adapter. Before the first successful response there is no adapter, so
                // typing has no effect.
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());

                if (adapter != null) {
                    adapter.filter(text);
                }

            }
        });

        periodTransTV = (TextView) rootView.findViewById(R.id.peroidTransTV);
        balanchLableTV = (TextView) rootView.findViewById(R.id.balanchLableTV);
        // The balance label stays hidden until a response brings at least one transaction.
        balanchLableTV.setVisibility(View.GONE);


        filterBtn = (IButton) rootView.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog();
            }
        });

        list = (ListView) rootView.findViewById(R.id.listTransHistory);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                // Ignores clicks while the list is empty; otherwise the row is taken from
                // CustomListViewValuesArr at the clicked position.
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {

                    TransactionDT dt = CustomListViewValuesArr.get(position);
                    Intent intent = new Intent(getActivity(), CardsTransactionDetails.class);
                    Bundle b = new Bundle();
                    b.putSerializable("DT", dt);
                    // Card figures are copied from the fragment arguments with "" as the default,
                    // so the details screen gets a non-null string for each key.
                    intent.putExtra("hashCardNum", getArguments().getString("hashCardNum", ""));
                    intent.putExtra("nameOnCard", getArguments().getString("nameOnCard", ""));
                    intent.putExtra("cardAccCurrDesc", getArguments().getString("cardAccCurrDesc", ""));
                    intent.putExtra("usedBal", getArguments().getString("usedBal", ""));
                    intent.putExtra("availableBal", getArguments().getString("availableBal", ""));
                    intent.putExtra("payDueAmt", getArguments().getString("payDueAmt", ""));
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    /**
     * Opens a date picker and writes the chosen date into the given text view; both date fields of
     * the filter dialog use this.
     */
    private void calender(final TextView tx) {

        date = "";
        final Calendar c = Calendar.getInstance();
        // Moving one day of year forward presets the picker to tomorrow rather than today.
        c.add(Calendar.DAY_OF_YEAR, 1);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),

                new DatePickerDialog.OnDateSetListener() {

                    boolean fired = false;

                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
                                          final int dayOfMonth) {

                        // The fired flag belongs to this picker's listener, so only the first
                        // onDateSet call writes the text and later calls return at once; each new
                        // picker gets a fresh listener.
                        if (fired) {
                            return;
                        }
                        // set to true, so next call will be ignored.
                        fired = true;
                        // Display Selected date in the Edit Text
                        date = dayOfMonth + "/" + (monthOfYear + 1) + "/"
                                + year;

                        // The month index is zero-based, hence the +1: dayOfMonth 5 and
                        // monthOfYear 2 give "5/3/" followed by the year, with no zero padding.
                        tx.setText(date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Sets the list's height to the sum of all its rows so every row is laid out at once. Each row
     * is built through the adapter and measured with unspecified size (0, 0), then the dividers
     * between rows are added. For example, three rows of 100 px with a 2 px divider give 300 + 2 ×
     * 2 = 304. It returns without change when no adapter is set.
     */
    private void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        //set listAdapter in loop for getting final size
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // fit the list height to all its items plus dividers
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        // print height of adapter on log
        Log.i("height of listItem:", String.valueOf(totalHeight));
    }

    /**
     * Shows a non-cancelable dialog with from and to date fields, each of which opens calender
     * when tapped. OK with both fields filled parses the two texts and rejects a from date later
     * than the to date with an error dialog; otherwise it starts getTraHis. Cancel only closes the
     * dialog.
     */
    private void filterDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.filter_period_dialog_card, null);


        alertDialog.setTitle(R.string.transactionsFilter);
        alertDialog.setCancelable(false);

        fromDateET = (TextView) dialoglayout
                .findViewById(R.id.fromDateET);

        fromDateET.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calender(fromDateET);
            }
        });


        // Today's date, used only to prefill the to field.
        final Calendar cd = Calendar.getInstance();
        int currentYear = cd.get(Calendar.YEAR);
        int currentMonth = cd.get(Calendar.MONTH);
        int currentDay = cd.get(Calendar.DAY_OF_MONTH);


        toDateET = (TextView) dialoglayout.findViewById(R.id.toDateET);
        toDateET.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calender(toDateET);
            }
        });

        // An empty to field gets today in the same unpadded day/month/year shape that calender
        // writes, with the zero-based month shifted by one.
        if (toDateET.getText().length() <= 0) {
            toDateET.setText(currentDay + "/" + (currentMonth + 1) + "/" + currentYear);
        }
        alertDialog.setView(dialoglayout).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (fromDateET.getText().length() > 0 && toDateET.getText().length() > 0) {

                    Date d1 = null;
                    Date d2 = null;
                    try {
                        // The "dd/MM/yyyy" pattern with default lenient parsing also accepts the
                        // unpadded text that calender and the default to date produce.
                        d1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(fromDateET
                                .getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        d2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(toDateET
                                .getText().toString());


                        // An inverted range shows an error and returns before the label and the
                        // request are touched, so the previously loaded list stays on screen.
                        if (d1.after(d2)) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.error).setMessage(R.string.invalidDateRange)

                                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();

                            return;


                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The label keeps the dates as they were typed, while the request dates below
                    // are re-formatted.
                    peroidTrans = getResources().getString(R.string.from) + " "
                            + fromDateET.getText().toString() + "  "
                            + getResources().getString(R.string.to)
                            + " " + toDateET.getText().toString();


                    String myFormat = "dd/MM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                    // Formatting the parsed dates back through dd/MM/yyyy zero-pads them, so
                    // "5/3/" becomes "05/03/" with the year unchanged; these padded strings are
                    // what the server receives.
                    String newDate = sdf.format(d1);

                    SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                    String newToDate = sdf2.format(d2);


                    getTraHis(newDate, newToDate);
                }

                // This runs even when a field was empty; peroidTrans then still holds the label
                // from the previous accepted OK, or null if there was none.
                periodTransTV.setText(peroidTrans);

                if (!errorCode.equalsIgnoreCase("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.error);
                    builder.setIcon(R.drawable.img_alert);
                    builder
                            .setMessage(
                                    Html.fromHtml("<u><font color='#E7492E'>"
                                            + errorMsg
                                            + "</font></u>"))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                        }
                                    });
                    builder.show();

                }

            }
        }).setNegativeButton(getResources().getString(R.string.cancel), null);
        alertDialog.create();
        alertDialog.show();

    }

    /**
     * Fetches the card's transactions between the two dd/MM/yyyy strings. It shows a cancelable
     * loading dialog and fills the request from the session's branch and customer numbers plus
     * shadowAccount. authMethod then returns the request object that is actually sent. The call is
     * enqueued, so this method returns before any result; the callbacks either update the list or
     * show an error.
     */
    private void getTraHis(String formDate, String ToDate) {

        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        TransactionsReqDT reqDT = new TransactionsReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        reqDT.setCustomerNo(user.get("customerNumber"));

        Log.e("122  Request>>>>>>", "actNo:" + shadowAccount);

        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab fromDate:" + formDate);
        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab toDate:" + ToDate);

        reqDT.setCardNumber(shadowAccount);
        reqDT.setDateFrom(formDate);
        reqDT.setDateTo(ToDate);

        // The object returned by authMethod replaces reqDT, and the cast assumes it is still a
        // TransactionsReqDT. The service path and code passed here go in with it.
        reqDT = (TransactionsReqDT) myRetrofit.authMethod(reqDT, "empCards/getTransactions", "M01BAL40");

        Call<TransactionsRespDT> call = MyRetrofit.getInstance().create(getActivity()).getTransactions(reqDT);
        call.enqueue(new Callback<TransactionsRespDT>() {
            @Override
            public void onResponse(Call<TransactionsRespDT> call, Response<TransactionsRespDT> response) {
                try {
                    if (null != response.body()) {
                        // Only error code "0" counts as success. Any other code shows the server's
                        // message and keeps the old list and adapter.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // List and adapter are replaced together so that row clicks and the
                            // search filter act on the same new data.
                            CustomListViewValuesArr = response.body().getTransactionDt();
                            adapter = new MyCardsListTransactionHistory(getActivity(),
                                    CustomListViewValuesArr, false);
                            list.setAdapter(adapter);
                            if (CustomListViewValuesArr.size() > 0) {
                                balanchLableTV.setVisibility(View.VISIBLE);
                            }
                            // This must follow setAdapter, because getListViewSize measures rows
                            // through the list's current adapter.
                            getListViewSize(list);
                        } else {

                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }

                    // This covers the success path, which does not close the loading dialog
                    // itself.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } catch (Exception err) {
                    // Any exception while handling the response, such as a null error code, closes
                    // the loading dialog and is only printed.
                    mProgressDialog.dismiss();
                    err.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransactionsRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("onFailure... ", "getMessage:" + t.getMessage());

                // The error dialog needs getActivity and getString, so it is skipped once the
                // fragment is no longer attached.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
            }
        });
    }

}
