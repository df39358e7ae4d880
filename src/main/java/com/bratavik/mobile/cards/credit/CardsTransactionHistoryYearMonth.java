/*
 * Loads one card's transactions for a chosen month and year and lists them. The filter button
 * opens a dialog whose date field defaults to the current month, and tapping that field opens a
 * date picker that overwrites mMonth and mYear. Pressing OK calls getTraHis, which sends those
 * fields, the session's branch and customer number, and the shadowAccount argument to the service
 * asynchronously. A successful reply replaces CustomListViewValuesArr, installs a new adapter and
 * sizes the list to fit its rows. The search box filters that adapter, and tapping a row opens
 * CardsTransactionDetails with that transaction and the card details from the arguments.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsTransactionHistoryYearMonth extends Fragment {
    /**
     * Holds the rows from the last successful reply. Row taps use their position as an index into
     * this list.
     */
    public List<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();
    private IEditText searchITextView;
    private ListView list;
    private MyCardsListTransactionHistory adapter;
    private IButton filterBtn;

    private TextView fromDateET;
    private TextView periodTransTV;
    private TextView balanchLableTV;
    private String date = "";
    String shadowAccount;
    private String dateYearMonth;
    /**
     * The month is kept 1-based (January is 1), which is the form sent in the request.
     * filterDialog and the date picker both write these fields.
     */
    private int mYear;
    private int mMonth;
    private String errorCode="0";
    private String errorMsg="";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View wView = inflater.inflate(R.layout.card_transaction_history_number, container, false);

        // This needs arguments with these keys. Without arguments, getArguments() returns null and
        // this line throws.
        shadowAccount = getArguments().getString("shadowAccount");
        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab shadowAccount:" + shadowAccount);
        TextView cardNumTxt = (TextView) wView.findViewById(R.id.cardNumTxt);
        cardNumTxt.setText(getArguments().getString("hashCardNum"));

        TextView cardTypeTxt = (TextView) wView.findViewById(R.id.cardTypeTxt);
        cardTypeTxt.setText(getArguments().getString("cardType"));

        searchITextView = (IEditText) wView.findViewById(R.id.searchTextView);
        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is lower-cased with the device locale before filtering. Typing before
                // the first load does nothing because adapter is still null.
                String inputText = searchITextView.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(inputText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        periodTransTV = (TextView) wView.findViewById(R.id.peroidTransTV);
        balanchLableTV = (TextView) wView.findViewById(R.id.balanchLableTV);
        balanchLableTV.setVisibility(View.GONE);
        filterBtn = (IButton) wView.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog();
            }
        });
        list = (ListView) wView.findViewById(R.id.listTransHistory);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The check ignores taps while no rows are loaded. The tapped position is used as
                // an index into the last loaded list.
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                    TransactionDT dt = CustomListViewValuesArr.get(position);
                    Intent intent = new Intent(getActivity(), CardsTransactionDetails.class);
                    Bundle b1 = new Bundle();
                    // The transaction is sent as a Serializable under "DT". The card details are
                    // copied with empty strings as defaults.
                    b1.putSerializable("DT", dt);
                    intent.putExtra("hashCardNum", getArguments().getString("hashCardNum", ""));
                    intent.putExtra("nameOnCard", getArguments().getString("nameOnCard", ""));
                    intent.putExtra("cardAccCurrDesc", getArguments().getString("cardAccCurrDesc", ""));
                    intent.putExtra("usedBal", getArguments().getString("usedBal", ""));
                    intent.putExtra("availableBal", getArguments().getString("availableBal", ""));
                    intent.putExtra("payDueAmt", getArguments().getString("payDueAmt", ""));
                    intent.putExtras(b1);
                    startActivity(intent);
                }
            }
        });
        return wView;
    }

    private void calender(final TextView tx) {
        date = "";
        Calendar mcurrentDate = Calendar.getInstance();
        // The picker opens one year ahead of today, not on the current date.
        mcurrentDate.add(Calendar.YEAR, +1);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            boolean fired = false;

            @Override
            public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
                // Only the first onDateSet call for this picker instance is handled. Later calls
                // on the same listener return early.
                if (fired)
                    return;
                fired = true;

                // Calendar months start from zero
                month = month + 1;
                CardsTransactionHistoryYearMonth.this.date =  dayOfMonth+"/"+month+"/"+year;
                Log.e("HHHHHHHHHHHHHHH","HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH:"+ CardsTransactionHistoryYearMonth.this.date);
                // Example: picked month index 2 becomes 3, so the field shows "3/" followed by the
                // year, and mMonth is 3 for the next request.
                CardsTransactionHistoryYearMonth.this.dateYearMonth = month + "/" + year;
                mYear = year;
                mMonth = month;
                Log.e("HHHHHHHHHHHHHHH","HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH:"+ CardsTransactionHistoryYearMonth.this.dateYearMonth);

                tx.setText(CardsTransactionHistoryYearMonth.this.dateYearMonth);
            }
        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));

        mDatePicker.show();

    }
    /**
     * Sets the list's height to the sum of every measured row plus the dividers between them, so
     * its height fits all rows. For example, three rows of 100 px with 2 px dividers give 300 + 2
     * × 2 = 304 px.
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
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        //setting listview item in adapter
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        // Between count rows there are count − 1 dividers.
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        // print height of adapter on log
        Log.i("height of listItem:", String.valueOf(totalHeight));

    }
    private void filterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View layout = inflater.inflate(R.layout.filter_holder_dialog_card, null);
        builder.setTitle(R.string.transactionsFilter);
        builder.setCancelable(false);

        // Each time the dialog opens, mYear and mMonth are reset to the current month. A date
        // picked in an earlier dialog is not reused unless it is picked again.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar months start from zero; the request expects months from one
        mMonth = c.get(Calendar.MONTH) + 1;
        fromDateET = (TextView) layout.findViewById(R.id.fromDateET);
        // The layout is freshly inflated, so the field starts empty and is filled with the current
        // month as month/year.
        if (fromDateET.getText().length() <= 0) {
            fromDateET.setText(new StringBuilder().append(mMonth).append("/").append(mYear));
        }
        fromDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calender(fromDateET);


            }
        });


        builder.setView(layout)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // getTraHis only enqueues the request, so the reply arrives later on its
                        // callback. The period label is set right away from the field text.
                        getTraHis();

                        periodTransTV.setText(fromDateET.getText() == null ? "" : fromDateET.getText());
                        if(!errorCode.equalsIgnoreCase("0")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.error);
                            builder.setIcon(R.drawable.img_alert);
                            builder.setMessage(Html.fromHtml("<u><font color='#E7492E'>"+errorMsg+"</font></u>"))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                            AlertDialog alert1 = builder.create();
                            alert1.show();
                        }

                    }

                })
                .setNegativeButton(getResources().getString(R.string.cancel), null);


        builder.create();
        builder.show();
    }
    /**
     * Shows a cancelable progress dialog, then builds and sends the transactions request. The
     * month and year come from the fields that filterDialog and the picker set.
     */
    private void getTraHis() {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        TransactionsReqDT transactionsReqDT = new TransactionsReqDT();
        transactionsReqDT.setBranchCode(userDetails.get("branchCode"));
        transactionsReqDT.setCustomerNo(userDetails.get("customerNumber"));
        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab mMonth:" + mMonth);
        Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab mYear:" + mYear);

        transactionsReqDT.setCardNumber(shadowAccount);

        transactionsReqDT.setMonth(String.valueOf(mMonth));
        transactionsReqDT.setYear(String.valueOf(mYear));
        // The request goes through authMethod with the endpoint path and a code. The object it
        // returns replaces the one built above and is the one sent.
        transactionsReqDT = (TransactionsReqDT) myRetrofit.authMethod(transactionsReqDT, "empCards/getTransactionsHolderStat", "M01BAL40");

        Call<TransactionsRespDT> transactionsRespDTCall = MyRetrofit.getInstance().create(getActivity()).getTransactionsHolderStat(transactionsReqDT);
        // enqueue runs the call off the main thread and later delivers either onResponse or
        // onFailure.
        transactionsRespDTCall.enqueue(new Callback<TransactionsRespDT>() {
            @Override
            public void onResponse(Call<TransactionsRespDT> call, Response<TransactionsRespDT> response) {
                try {
                    if (response.body() != null) {
                        // An errorCode of "0" means success, and any other code shows the
                        // service's message. A null errorCode would throw here and be caught
                        // below, which closes the progress dialog.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            TransactionsRespDT resp = response.body();

                            CustomListViewValuesArr = resp.getTransactionDt();

                            // A new adapter is built for each reply, so the search box always
                            // filters the latest list.
                            adapter = new MyCardsListTransactionHistory(getActivity(), CustomListViewValuesArr, true);
                            list.setAdapter(adapter);
                            // The balance label stays hidden when the result is empty.
                            if(CustomListViewValuesArr.size()>0)
                                balanchLableTV.setVisibility(View.VISIBLE);
                            getListViewSize(list);

                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // The success path does not dismiss the progress dialog earlier, so this
                    // closes it after the list has been laid out.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception exp) {
                    // Any exception while handling the reply is only logged, after the progress
                    // dialog is closed.
                    mProgressDialog.dismiss();
                    exp.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransactionsRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                // The error dialog is shown only while the fragment is attached, because
                // getActivity() and getString need a host.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
            }
        });
    }
}
