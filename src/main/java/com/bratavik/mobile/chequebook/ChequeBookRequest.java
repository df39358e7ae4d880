/*
 * A fragment that collects a cheque book request (account, cheque book type, count, receiver name
 * and collection branch), asks the server for its fees, and opens ChequeBookRequestConf with the
 * result. When the view is created it starts an asynchronous branch fetch. The account and branch
 * pickers return through onActivityResult under request codes 100 and 70, and the spinner listener
 * fills chequeBookCode and chequeBookDesc. All of these land in fields that the submit handler and
 * getChequeBookFees read later. Each server call shows the GIF dialog first, and every callback
 * path hides it again.
 */
package com.bratavik.mobile.chequebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.Branches;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChequeBookRequest extends Fragment {

    private static final String TAG = "ChequeBookRequest";
    private Button clearBtn, submitBtn;
    /**
     * errorMessagesTxt holds the single inline error message; a successful picker result clears
     * it.
     */
    private TextView accountNumberTView, accountNameTView, collectionBranchTView, errorMessagesTxt = null;
    private TextInputLayout NoOfChequeBookIl, receiverNameIl;
    private TextInputEditText NoOfChequeBookTxt, receiverNameTxt;
    private Spinner chequeBookList;
    /**
     * Filled only by a successful getBranches response, so it stays null if the branch picker is
     * opened before that response arrives.
     */
    private List<BranchDT> branches;
    private String accountNumber;
    private String accountDesc;
    /**
     * Set only from the branch picker result; the submit handler blocks while it is null.
     */
    private String branchCode;
    private String branchName;
    /**
     * The spinner listener sets the code and description; noOfChequeBookStr is captured from the
     * text field at submit time.
     */
    private String chequeBookCode, chequeBookDesc, noOfChequeBookStr;
    private ArrayList<TextTabAllParamsDT> chequeBook;
    /**
     * Rebuilt on each submit and kept in a field so the fee callback can forward the exact request
     * object to the confirmation screen.
     */
    private ChequeBookFeesReqDT chequeBookDt;
    /**
     * Sent to the account picker; nothing in this class changes it from -1.
     */
    private int positionFrom = -1;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View chequeBookRequestView = inflater.inflate(R.layout.cheque_book_requst, container, false);

        // The session map is read here only to prefill the receiver name below.
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // This call is asynchronous, and its callback writes receiverNameTxt; Retrofit callbacks
        // run on the main thread after this method has returned and the view fields are assigned.
        getBranches();

        errorMessagesTxt = chequeBookRequestView.findViewById(R.id.errorMessagesTxt);
        accountNumberTView = chequeBookRequestView.findViewById(R.id.accountNumberTView);
        accountNameTView = chequeBookRequestView.findViewById(R.id.accountNameTView);
        AccountBox fromAccountLay = chequeBookRequestView.findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        NoOfChequeBookIl = chequeBookRequestView.findViewById(R.id.NoOfChequeBookIl);
        receiverNameIl = chequeBookRequestView.findViewById(R.id.receiverNameIl);

        // The picker's result comes back to onActivityResult under request code 100.
        fromAccountLay.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AccountsList.class);
            intent.putExtra("CalledFrom", "chequeBooks");
            intent.putExtra("functionName", "M01CHQ10");
            intent.putExtra("FromAccountSelected", true);
            intent.putExtra("positionFrom", positionFrom);
            startActivityForResult(intent, 100);

        });
        // If the host activity was opened from a quick action, the account box labels are
        // prefilled from that activity's own intent extras.
        if (getActivity().getIntent() != null &&
                getActivity().getIntent().getExtras() != null &&
                getActivity().getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            fromAccountLay.setAccountNameTView(getActivity().getIntent().getStringExtra("AccountDesc"));
            fromAccountLay.setAccountNumberTView(getActivity().getIntent().getStringExtra("AccountNumber"));
        }

        //-----------load data-----------------
        chequeBook = ReadFromDB.getTextTabList("205", getResources().getString(R.string.selectChequeBook));

        chequeBookList = chequeBookRequestView.findViewById(R.id.chequeBookList);
        chequeBookList.setAdapter(new MyTextTabListAdapter(requireActivity(), chequeBook));
        // A Spinner also reports its initial position, so chequeBookCode and chequeBookDesc are
        // set from entry 0 without any user action. The empty-code check on submit therefore
        // depends on what that entry's tabEnt holds.
        chequeBookList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The spinner position indexes chequeBook directly; the adapter is built on the
                // same list, so the two stay aligned.
                TextTabAllParamsDT chequeBookListText = chequeBook.get(position);
                chequeBookDesc = chequeBookListText.getDescription();
                chequeBookCode = chequeBookListText.getTabEnt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        NoOfChequeBookTxt = chequeBookRequestView.findViewById(R.id.NoOfChequeBookTxt);
        collectionBranchTView = chequeBookRequestView.findViewById(R.id.collectionBranchTView);
        RelativeLayout collectionBranchList = chequeBookRequestView.findViewById(R.id.collectionBranchLay);
        collectionBranchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent collectionBranchListIntent = new Intent(getActivity(), Branches.class);
                Bundle b = new Bundle();
                // The branch list fetched earlier is handed to the picker as "DT"; the choice
                // returns under request code 70.
                b.putSerializable("DT", (Serializable) branches);
                collectionBranchListIntent.putExtras(b);

                startActivityForResult(collectionBranchListIntent, 70);
            }
        });
        receiverNameTxt = chequeBookRequestView.findViewById(R.id.receiverNameTxt);
        // This is only a first value: a successful branch response overwrites it with the customer
        // short name.
        receiverNameTxt.setText(user.get("clientName"));

        clearBtn = (Button) chequeBookRequestView.findViewById(R.id.clearBtn);
        // Clear resets only the account labels, the spinner and the error text. The stored
        // accountNumber, the branch, the count and the receiver name keep their values.
        clearBtn.setOnClickListener(view -> {
            accountNumberTView.setText("");
            accountNameTView.setText("");
            chequeBookList.setSelection(0);
            errorMessagesTxt.setText("");
        });

        submitBtn = (Button) chequeBookRequestView.findViewById(R.id.submitBtn);
        // Checks run in this order: account label, cheque book code, count and receiver, then
        // branch. The first failure stops the submit. For example, with an account and type chosen
        // but both text fields empty, both fields show errors and the branch is never checked.
        submitBtn.setOnClickListener(view -> {
            // This tests the visible label, not the accountNumber field.
            if (accountNumberTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.accountNumberMandatory);
                return;
            }
            if (chequeBookCode == null || !(chequeBookCode.length() > 0)) {
                errorMessagesTxt.setText(R.string.chequeBookMandatory);
                return;
            }
            if (validation().equals(false)) return;
            if (branchCode == null) {
                errorMessagesTxt.setText(R.string.collectionBranchMandatory);
                return;
            }
            // The count is sent as raw text; nothing here parses or bounds it.
            noOfChequeBookStr = NoOfChequeBookTxt.getText().toString();
            getChequeBookFees();

        });
        return chequeBookRequestView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier selections survive a back press.
        if (resultCode == Activity.RESULT_OK) {
            // Account picker response
            if (requestCode == 100) {
                // data is dereferenced without a check, so an OK result is expected to carry an
                // intent.
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accoutnDt = (AccountPickerDT) data.getSerializableExtra("DT");
                    accountNumber = accoutnDt.getAccountNumber();
                    accountDesc = accoutnDt.getDesEng();
                    accountNumberTView.setText(accountNumber);
                    accountNameTView.setText(accountDesc);
                    errorMessagesTxt.setText("");
                }
            }
            //-------------------------------------------
            if (requestCode == 70) {
                // If these extras are missing, branchCode becomes null again and submit stays
                // blocked.
                branchName = data.getStringExtra("branchName");
                branchCode = data.getStringExtra("branchCode");
                collectionBranchTView.setText(branchName);
                errorMessagesTxt.setText("");
            }
        }
    }

    /**
     * Both fields are always evaluated, so both errors can show at once, and focus ends on the
     * last failing field (the receiver name when both are empty). The boxed result is compared
     * with equals(false) by the caller.
     */
    private Boolean validation() {
        boolean flag = true;
        if (NoOfChequeBookTxt.getText().length() <= 0) {
            flag = false;
            NoOfChequeBookIl.setError(getResources().getString(R.string.transferAmountMandatory));
            NoOfChequeBookTxt.setFocusable(true);
            NoOfChequeBookTxt.requestFocus();

        } else {
            NoOfChequeBookIl.setError(null);
        }
        if (receiverNameTxt.getText().length() <= 0) {
            flag = false;
            receiverNameIl.setError(getResources().getString(R.string.receiverNameMandatory));
            receiverNameTxt.setFocusable(true);
            receiverNameTxt.requestFocus();
        } else {
            receiverNameIl.setError(null);
        }
        return flag;
    }

    private void getBranches() {

        // Any open dialog is dismissed before the GIF dialog is shown, so two loading dialogs do
        // not stack.
        TemplateMng.hideDialog();
        TemplateMng.showGIFDialog(getActivity());
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getSessionDetails();
        BranchReqDT requestDT = new BranchReqDT();
        requestDT.setLang(user.get("language"));
        requestDT.setClientId(user.get("clientID"));
        requestDT.setCustomerNo(user.get("customerNumber"));
        requestDT.setBranchCode(user.get("branchCode"));

        //call service branches---------------------------
        BranchReqDT branchDt = (BranchReqDT) new MyRetrofit(getActivity()).authMethod(requestDT, "chqBooks/getBranches", "");
        Call<BranchRespDT> call = MyRetrofit.getInstance().create(getActivity()).getBranches(branchDt);
        call.enqueue(new Callback<BranchRespDT>() {
            @Override
            public void onResponse(Call<BranchRespDT> call, Response<BranchRespDT> response) {
                try {
                    if (response.body() == null) {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), ((getString(R.string.responseIsNull))));
                        return;
                    }
                    // An error code of "0" means success. A null error code throws here, and the
                    // catch only hides the dialog, so nothing is shown to the user.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TemplateMng.hideDialog();
                        // This list feeds the branch picker; the customer short name replaces the
                        // session client name prefilled earlier.
                        branches = response.body().getBranchDT();
                        receiverNameTxt.setText(response.body().getCusShortName());
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), ((response.body().getErrorMessage())));
                    }
                    // The dialog is hidden again whichever branch ran above.
                    TemplateMng.hideDialog();

                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BranchRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                // isAdded keeps the error dialog from being shown after the fragment has left its
                // activity.
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });
    }

    //--------------------------------------------------------------------------------------
    private void getChequeBookFees() {

        TemplateMng.showGIFDialog(getActivity());

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // A fresh request is built from session values and the fields captured at submit.
        chequeBookDt = new ChequeBookFeesReqDT();
        chequeBookDt.setLang(user.get("language"));
        chequeBookDt.setClientId(user.get("clientID"));
        chequeBookDt.setAccountNumber(accountNumber);
        chequeBookDt.setChequeBookCode(chequeBookCode);
        chequeBookDt.setNumOfChequeBookTxt(noOfChequeBookStr);


        //call cheque book fees service---------------------------
        chequeBookDt = (ChequeBookFeesReqDT) new MyRetrofit(getActivity()).authMethod(chequeBookDt, "chqBooks/chequeBookFees", "");
        Call<ChequeBookFeesRespDT> call = MyRetrofit.getInstance().create(getActivity()).chequeBookFees(chequeBookDt);
        call.enqueue(new Callback<ChequeBookFeesRespDT>() {
            @Override
            public void onResponse(Call<ChequeBookFeesRespDT> call, Response<ChequeBookFeesRespDT> response) {
                try {
                    if (response.body() == null) {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), ((getString(R.string.responseIsNull))));
                        return;
                    }
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TemplateMng.hideDialog();

                        // On success, the fee response goes to the confirmation screen as
                        // "ChequeDT" and the sent request as "DT", together with display strings
                        // for the account, branch, cheque book type and receiver.
                        Intent intent = new Intent(getActivity(), ChequeBookRequestConf.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ChequeDT", response.body());
                        bundle.putSerializable("DT", chequeBookDt);
                        intent.putExtras(bundle);
                        intent.putExtra("ACCOUNT_DESC", accountDesc);
                        intent.putExtra("branchCode", branchCode);
                        intent.putExtra("branchName", branchName);
                        intent.putExtra("accountNumber", accountNumber);
                        intent.putExtra("chequeBookDesc", chequeBookDesc);
                        // The receiver name is read when the response arrives, so any edit made
                        // during the call is included.
                        intent.putExtra("receiverName", receiverNameTxt.getText().toString());

                        startActivity(intent);

                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), ((response.body().getErrorMessage())));
                    }
                    TemplateMng.hideDialog();

                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChequeBookFeesRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });
    }
}
