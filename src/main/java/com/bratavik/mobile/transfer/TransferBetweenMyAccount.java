/*
 * Collects a transfer between two of the customer's own accounts and sends it for confirmation.
 * The debit and credit accounts are chosen in AccountsList (request codes 100 and 101), or the
 * debit is preset by a quick action. Each pick records its currency description and code in a
 * shared map, and fillCurrArray turns the known descriptions into the currency spinner. The credit
 * pick also returns two flags that choose between a remark list and a typed remark and that show
 * the currency row. The confirm button checks the fields; transferBetweenMyAccountConf then posts
 * the request with Retrofit and, on success, opens TransferBetweenMyAccountConf with the response
 * and the displayed details.
 */
package com.bratavik.mobile.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferBetweenMyAccount extends TemplateMng {

    /**
     * Maps a currency description, as shown in the spinner, to its code. Entries are added for
     * each picked or preset account and never removed, so a lookup finds any currency seen on this
     * screen.
     */
    private Map<String, String> currency;
    private TextInputLayout amountLayout;
    private TextInputEditText amountTView;

    private String selectedCurrCode;

    private Spinner remarkSpinner;
    private TextInputEditText remarkTxt;
    
    private TextView errorMessagesTxt;
    private String fromCurrencyCode;
    private AccountBox fromAccountLay;
    private AccountBox toAccountLay;

    private String fromCurrDesc;
    private String selectedCurrDesc;

    /**
     * Position of the chosen debit account in the picker list, -1 when none; it is sent to both
     * pickers and refreshed from the debit pick result.
     */
    private int positionFrom = -1;

    private ArrayList<TextTabAllParamsDT> ramarkList;

    private String remarkCode;
    private String remarkTxtStr;
    private ArrayAdapter<String> spinnerAdapter;
    private RelativeLayout remarksRL;
    private LinearLayout remarksLL;
    private LinearLayout currencyLL;
    private String toCurrDesc;
    private static final String TAG = "TransferBetweenMyAccoun";

    private String amount;
    public TransferBetweenMyAccount(){
        super(R.layout.tra_bet_acc_activity, R.string.Page_title_trans_my_account);
    }

    /**
     * Flags returned with the credit account pick. The value "1" switches the remark to a list
     * choice and shows the currency row.
     */
    private String secCodeCurrList,secCodeRemark;
    private TextView currLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);

        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        toAccountLay = findViewById(R.id.toAccountLay);
        toAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        toAccountLay.setHint(getString(R.string.selectAccountNumber));

        currency = new HashMap<>();

        remarksLL = findViewById(R.id.remarksLL);
        remarksRL = findViewById(R.id.remarkslistRL);
        currencyLL = findViewById(R.id.currencyLL);
        currLabel = findViewById(R.id.currLabel);


        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferBetweenMyAccount.this, AccountsList.class);
                intent.putExtra("Method","accountsToBeDebited");
                intent.putExtra("FromAccountSelected",true);
                intent.putExtra("positionFrom",positionFrom);
                startActivityForResult(intent, 100);
            }
        });
        // A quick action can preset the debit account; its name, number, currency and position
        // come from the extras.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            fromAccountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            fromCurrencyCode = getIntent().getStringExtra("currencyCode");
            fromCurrDesc = getIntent().getStringExtra("currencyDesc");
            // Seeding the map lets the spinner resolve this currency's code, but the spinner
            // itself stays empty until fillCurrArray runs after a pick.
            currency.put(fromCurrDesc, fromCurrencyCode);
            positionFrom = getIntent().getIntExtra("positionFrom", -1);
            // The credit account box is made visible only once a debit account is known, either
            // here or after a debit pick.
            toAccountLay.setVisibility(View.VISIBLE);
        }

        toAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferBetweenMyAccount.this, AccountsList.class);
                intent.putExtra("Method","accountsToBeCredited");
                intent.putExtra("ToAccountSelected",true);
                intent.putExtra("positionFrom",positionFrom);
                // Request code 101 marks a credit account pick in onActivityResult; 100 above
                // marks a debit pick.
                startActivityForResult(intent, 101);
            }
        });




        amountTView = findViewById(R.id.amountTView);
        amountLayout = findViewById(R.id.amountLayout);

        remarkTxt = findViewById(R.id.remarkTxt);

        final Spinner spinner = findViewById(R.id.currencyList);

        // Starts empty; fillCurrArray refills it with the debit and credit currency descriptions.
        spinnerAdapter = new ArrayAdapter<>(
                this,android.R.layout.simple_spinner_item,android.R.id.text1
        );
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner shows descriptions, so the code is looked up in the currency map; a
                // description with no entry yields a null code.
                selectedCurrCode = currency.get(parent.getItemAtPosition(position).toString());
                selectedCurrDesc=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedCurrCode = currency.get(parent.getItemAtPosition(0).toString());
                selectedCurrDesc=parent.getItemAtPosition(0).toString();
            }
        });

        // The remark choices come from the local database; the second argument is the localized
        // select-remark prompt.
        ramarkList = ReadFromDB.getTextTabList("653",
            getResources().getString(R.string.selectRemark));

        remarkSpinner = (Spinner) findViewById(R.id.remarkSpinner);
        MyTextTabListAdapter remarkListAdapter = new MyTextTabListAdapter(this, ramarkList);
        remarkSpinner.setAdapter(remarkListAdapter);
        remarkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextTabAllParamsDT remarkDT = ramarkList.get(position);
                remarkCode = remarkDT.getTabEnt();
                // An entry with a null tab entry keeps remarkCode null and sets empty text, which
                // the confirm check rejects when secCodeRemark is "1".
                if(remarkCode!=null){
                    remarkTxtStr = remarkDT.getDescription();
                }else {
                    remarkTxtStr = "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        IButton clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the form by launching this screen again with NEW_TASK and CLEAR_TOP
                // rather than by resetting each field.
                Intent intent = new Intent(TransferBetweenMyAccount.this, TransferBetweenMyAccount.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        IButton confirmBtn = findViewById(R.id.traBetMyAccountConf);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: debit account, credit account, the remark when required,
                // then the amount through validation(). Each of the first three failures is
                // written to the error line and shown in a dialog, and no request is sent.
                if(fromAccountLay.getAccountNumberTView().length() <= 0){
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    CustomDialog.showDialogError(TransferBetweenMyAccount.this, getString(R.string.accountNumberMandatory));

                }else if(toAccountLay.getAccountNumberTView().length() <= 0){
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    CustomDialog.showDialogError(TransferBetweenMyAccount.this, getString(R.string.accountNumberMandatory));

                }else if ("1".equals(secCodeRemark) && (remarkCode==null||remarkCode.equals(""))){
                    errorMessagesTxt.setText(R.string.selectRemark);
                    CustomDialog.showDialogError(TransferBetweenMyAccount.this, getString(R.string.selectRemark));
                }else {
                    // With "1", the remark sent is the description of the chosen list entry;
                    // otherwise it is the free text field, which may be empty.
                    String remark = "1".equals(secCodeRemark) ? remarkTxtStr:
                            remarkTxt.getText().toString();

                    if (validation()) {
                        amount = amountTView.getText().toString();
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" both in the
                        // field and in the amount sent, while "12.5" is left alone.
                        if (amount.startsWith("."))
                        {
                            amountTView.setText(amount.replaceFirst("\\.", "0."));
                            amount = amount.replaceFirst("\\.", "0.");
                        }
                        String fromAcc = fromAccountLay.getAccountNumberTView().toString();
                        String toAcc = toAccountLay.getAccountNumberTView().toString();
                        // The currency sent is whatever selectedCurrCode holds from the last debit
                        // pick or spinner selection.
                        transferBetweenMyAccountConf(amount, fromAcc,toAcc,remark);
                    }
                }
            }
        });

    }
    /**
     * Shows the progress dialog first, then fills the request with language, client id and
     * customer number from the session. The account numbers and amount go through MyBase.encode,
     * while the currency code and remark go as they are. authMethod returns the request to send
     * for the given path, and the call runs asynchronously.
     */
    private void transferBetweenMyAccountConf(String amount,String fromAcc,String toAcc,String remark) {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionMap = sessionManager.getSessionDetails();

        TransBetAccountConfReqDT reqDT = new TransBetAccountConfReqDT();
        reqDT.setLang(sessionMap.get("language"));
        reqDT.setClientId(sessionMap.get("clientID"));
        reqDT.setCustomerNo(sessionMap.get("customerNumber"));

        reqDT.setDebitAccount(MyBase.encode(fromAcc));
        reqDT.setCreditAccount(MyBase.encode(toAcc));
        reqDT.setTransferAmount(MyBase.encode(amount));
        reqDT.setTransferCurrency(selectedCurrCode);
        reqDT.setRemarks(remark);
        MyRetrofit myRetrofit = new MyRetrofit(this);
        reqDT = (TransBetAccountConfReqDT) myRetrofit.authMethod(reqDT, "newTransfers/traBetweenMyAccountConf", "");
        Call<TransBetAccountConfRespDT> dtCall = MyRetrofit.getInstance().create(this).transferBetweenMyAccountConf(reqDT);
        dtCall.enqueue(new Callback<TransBetAccountConfRespDT>() {
            @Override
            public void onResponse(Call<TransBetAccountConfRespDT> call, Response<TransBetAccountConfRespDT> response) {
                // Every callback path ends in hideDialog, including the success path after the
                // confirmation screen is started.
                try {
                    if (response.body() != null) {
                        // Error code "0" means success, and any other code shows the server's
                        // message. A null error code throws inside the try and ends in the catch,
                        // which hides the dialog and only prints the trace.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            TransBetAccountConfRespDT dataTransfer = response.body();

                            Intent intent = new Intent(TransferBetweenMyAccount.this, TransferBetweenMyAccountConf.class);
                            Bundle bundle = new Bundle();
                            // The confirmation screen gets the whole response plus the labels and
                            // values as this screen displays them, including the amount text after
                            // the leading-dot fix.
                            bundle.putSerializable("TraDT", dataTransfer);
                            intent.putExtras(bundle);

                            // The charge fields are trimmed, so a null charge would throw and end
                            // in the catch.
                            intent.putExtra("totalCharge", response.body().getTotalCharge().trim());
                            intent.putExtra("totalDebCharge", response.body().getTotalDebitAmt().trim());
                            intent.putExtra("fromAccountName",fromAccountLay.getAccountNameTView().toString());
                            intent.putExtra("fromAccountNumber",fromAccountLay.getAccountNumberTView().toString());
                            intent.putExtra("toAccountName",toAccountLay.getAccountNameTView().toString());
                            intent.putExtra("toAccountNumber",toAccountLay.getAccountNumberTView().toString());
                            intent.putExtra("currencyCode",fromCurrencyCode);
                            intent.putExtra("transferAmount",amountTView.getText().toString());
                            intent.putExtra("currencyDesc",selectedCurrDesc);

                            startActivity(intent);
                        } else {
                            hideDialog();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(TransferBetweenMyAccount.this, response.body().getErrorMessage());
                        }
                        hideDialog();
                    } else {
                        hideDialog();
                        CustomDialog.showDialogError(TransferBetweenMyAccount.this, getResources().getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    hideDialog();
                    e.printStackTrace();
                }

            }
            // Network or conversion failures land here and show a generic connection error.
            @Override
            public void onFailure(Call<TransBetAccountConfRespDT> call, Throwable t) {
                hideDialog();
                CustomDialog.showDialogError(TransferBetweenMyAccount.this,
                        getResources().getString(R.string.connectionError));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A debit pick fills the debit box, makes the debit currency the selected one, then
            // clears the credit box, so a credit account must be chosen again after every debit
            // change.
            if (requestCode == 100) {
                if(data.getSerializableExtra("DT") != null){
                    AccountDT accountDT = (AccountDT) data.getSerializableExtra("DT");
                    fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                    fromCurrencyCode = accountDT.getCurrencyCode();
                    selectedCurrCode = accountDT.getCurrencyCode();
                    selectedCurrDesc = accountDT.getPreferCurDesc();

                    positionFrom = data.getIntExtra("positionFrom", -1);
                    toAccountLay.setVisibility(View.VISIBLE);
                    toAccountLay.setAccountNumberTView("");
                    toAccountLay.setAccountNameTView("");
                     errorMessagesTxt.setText("");
                     fromCurrDesc= accountDT.getCurrencyDesc();
                     // The debit currency is registered before fillCurrArray so the spinner's
                     // description maps back to a code.
                     currency.put(accountDT.getCurrencyDesc(),accountDT.getCurrencyCode());
                     fillCurrArray();

                }
            }
            if (requestCode == 101) {
                if(data.getSerializableExtra("DT") != null){
                    AccountDT accountDT = (AccountDT) data.getSerializableExtra("DT");
                    toAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    toAccountLay.setAccountNameTView(accountDT.getDesEng());
                    errorMessagesTxt.setText("");
                    // toCurrDesc lives only until the next fillCurrArray, which adds it to the
                    // spinner and resets it to null.
                    toCurrDesc= accountDT.getCurrencyDesc();
                    currency.put(accountDT.getCurrencyDesc(),accountDT.getCurrencyCode());
                     secCodeCurrList = data.getStringExtra("secCodeCurrList");
                     secCodeRemark = data.getStringExtra("secCodeRemark");
                    // The flags are applied only when both came back. The currency row is only
                    // ever made visible here, so once shown it stays shown on this screen.
                    if (secCodeRemark != null && secCodeCurrList != null) {
                        if (secCodeRemark.equals("1")) {
                            remarksLL.setVisibility(View.GONE);
                            remarksRL.setVisibility(View.VISIBLE);
                        } else {
                            remarksLL.setVisibility(View.VISIBLE);
                            remarksRL.setVisibility(View.GONE);
                        }
                        if (secCodeCurrList.equals("1")){
                            currencyLL.setVisibility(View.VISIBLE);
                            currLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    fillCurrArray();
                }
            }

        }
    }

    /**
     * Rebuilds the spinner from scratch: the debit description first if known, then the credit one
     * if known and different. For example, debit "US Dollar" and credit "Euro" give two entries,
     * both "US Dollar" give one, and with no credit yet only the debit appears.
     */
    private void fillCurrArray(){
        spinnerAdapter.clear();//clearing to populate again
        spinnerAdapter.notifyDataSetChanged();
        String fromCurr = fromCurrDesc==null?"":fromCurrDesc;
        String toCurr = toCurrDesc==null?"":toCurrDesc;
            if (!fromCurr.equals("")){
                spinnerAdapter.add(fromCurr);
                spinnerAdapter.notifyDataSetChanged();
            }
            if (!toCurr.equals(fromCurr)&&!toCurr.equals("")){
                spinnerAdapter.add(toCurr);
                spinnerAdapter.notifyDataSetChanged();
            }
        // Because of this reset, a later debit pick, which clears the credit account, shows only
        // the debit currency.
        toCurrDesc=null;
    }

    /**
     * Only checks that an amount was typed. On empty input it sets the error on the layout,
     * focuses the field and returns false; the format and value of the amount are not checked
     * here.
     */
    private Boolean validation(){
        boolean isValid = true;
        if(amountTView.getText().length() <= 0){
            amountLayout.setError(
                    getResources().getString(R.string.transferAmountMandatory));
            amountTView.setFocusable(true);
            amountTView.requestFocus();
            isValid = false;
        }
        return isValid;
    }
}
