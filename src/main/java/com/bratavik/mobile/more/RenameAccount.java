/*
 * Lets the user give an account a new nickname. The account comes either from launch extras or
 * from AccountsList, which is opened with request code 100 and read back in onActivityResult. Both
 * paths fill the account views and the accountNo field. The submit button checks that an account
 * number is shown and a new name is typed. submitNewName then splits accountNo into its parts and
 * sends the rename request through Retrofit. On error code "0" it opens RenameAccountConf with the
 * old and new names, the account and the server message; other replies or a failed call show an
 * error dialog.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.client.RenameAccountReqDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenameAccount extends TemplateMng {

    private TextView errorMessagesTxt;
    private TextView accountNumberTView;
    private TextView accountNameTView;
    private TextView currentNikAccount;
    private TextInputLayout newNikAccountIl;
    private TextInputEditText newNikAccount;

    private IButton clearBtn;
    private IButton submitBtn;
    /**
     * Full account number, taken from the quick-action extras or from the picker. submitNewName
     * reads fixed character ranges from it, and while it is null the request carries no account
     * parts.
     */
    private String accountNo;

    public RenameAccount() {
        super(R.layout.rename_account, R.string.Page_title_rename_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNameTView = findViewById(R.id.accountNameTView);
        currentNikAccount = findViewById(R.id.currentNikAccount);
        newNikAccountIl = findViewById(R.id.newNikAccountIl);
        newNikAccount = findViewById(R.id.newNikAccountTxt);

        LinearLayout accountLay = findViewById(R.id.accountLay);
        // Tapping the account row opens AccountsList for a result. The same request code 100 must
        // be matched in onActivityResult for the choice to be read.
        accountLay.setOnClickListener(view -> {
                Intent intent = new Intent(this, AccountsList.class);
                intent.putExtra("Link", "accounts/getAccountsList");
                intent.putExtra("Method", "accountsList");
                intent.putExtra("isCurrentBalance", true);
                startActivityForResult(intent, 100);
        });

        // receive data if addAccountFromQuickAction is true
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Only a launch with addAccountFromQuickAction true fills the form. The
                // description goes to both the name view and the current-nickname view, so here
                // the current nickname is the whole description, not trimmed as in
                // onActivityResult.
                if (getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
                    accountNo = getIntent().getStringExtra("AccountNumber");
                    accountNumberTView.setText(accountNo);

                    // set Account Desc
                    String description = getIntent().getStringExtra("AccountDesc");
                    accountNameTView.setText(description);
                    currentNikAccount.setText(description);

                }
            }
        }

        clearBtn = findViewById(R.id.clearBtn);

        // Starts a new RenameAccount with CLEAR_TOP and no extras. The quick-action branch
        // therefore does not run, and the form opens with no account, name or typed text.
        clearBtn.setOnClickListener(view -> {
            // Initialing Class and Start Activity
            Intent service = new Intent(this, RenameAccount.class);
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(service);
        });

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(view -> {
            // The account check comes first: with no account shown, only the top error text is set
            // and the nickname field is not checked. An empty nickname sets the field error and
            // moves focus to it instead of sending anything.
            if (accountNumberTView.getText().length() > 0) {
                if (Objects.requireNonNull(newNikAccount.getText()).length() > 0) {
                    submitNewName(newNikAccount.getText().toString());
                } else {
                    newNikAccountIl.setError(getResources().getString(R.string.mandatoryNewNikAccount));
                    newNikAccount.setFocusable(true);
                    newNikAccount.requestFocus();
                }
            } else {
                errorMessagesTxt.setText(R.string.accountNumberMandatory);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 with an AccountPickerDT under "DT" changes the form. A
        // cancelled pick leaves the previous account and accountNo in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");
                    accountNameTView.setText(accountPickerDT.getDesEng());
                    accountNumberTView.setText(accountPickerDT.getAccountNumber());
                    accountNo = accountPickerDT.getAccountNumber();
                    // Keeps the text before the last space, so "Main Account X" becomes "Main
                    // Account". A description without a space is shown whole.
                    String desEng = accountPickerDT.getDesEng();
                    int lastSpace = desEng.lastIndexOf(" ");
                    currentNikAccount.setText(lastSpace >= 0 ? desEng.substring(0, lastSpace) : desEng);
                }
            }
        }
    }

    /**
     * Shows the loading dialog, builds the request and enqueues it; the dialog is hidden in the
     * callbacks. The branch code from the session is set first and is replaced by the account's
     * own branch part when accountNo is set. Language and client ID are set only in that case.
     */
    void submitNewName(@NonNull String newName) {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RenameAccountReqDT renameAccountReqDT = new RenameAccountReqDT();
        renameAccountReqDT.setBranchCode(user.get("branchCode"));

        if (accountNo != null) {
            // Expects accountNo to be at least 25 characters long. It takes characters 0-3, 5-11,
            // 13-15, 17-20 and 22-24 and skips positions 4, 12, 16 and 21. For example, a
            // 25-character value whose pieces are AAAA, BBBBBBB, CCC, DDDD and EEE yields those
            // five strings as branch, customer number, currency, ledger and sub-account. A shorter
            // value makes substring throw StringIndexOutOfBoundsException.
            String[] accountNoArr = {
                    accountNo.substring(0, 4),
                    accountNo.substring(5, 12),
                    accountNo.substring(13, 16),
                    accountNo.substring(17, 21),
                    accountNo.substring(22, 25)
            };

            renameAccountReqDT.setLang(user.get("language"));
            renameAccountReqDT.setClientId(user.get("clientID"));
            renameAccountReqDT.setBranchCode(accountNoArr[0]);
            renameAccountReqDT.setCustNo(accountNoArr[1]);
            renameAccountReqDT.setCurrencyCode(accountNoArr[2]);
            renameAccountReqDT.setLedCode(accountNoArr[3]);
            renameAccountReqDT.setSubAcctCode(accountNoArr[4]);
        }


        renameAccountReqDT.setTitle(newName);

        // authMethod runs after every field, including the title, is set. Its return value
        // replaces the request, so the object sent is the one it returns.
        renameAccountReqDT = (RenameAccountReqDT) myRetrofit.authMethod(renameAccountReqDT, "services/renameAccountN", "");
        MyRetrofit.getInstance().create(this).renameAccount(renameAccountReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Success needs both a body and error code "0". The confirm screen gets the
                    // names and account as read from the views when the reply arrives.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // Initialing Class and Start Activity
                        Intent intent = new Intent(RenameAccount.this, RenameAccountConf.class);
                        intent.putExtra("newNik", Objects.requireNonNull(newNikAccount.getText()).toString());
                        intent.putExtra("currentNik", currentNikAccount.getText());
                        intent.putExtra("AccountNumber", accountNumberTView.getText());
                        intent.putExtra("accountName", accountNameTView.getText().toString());
                        intent.putExtra("errorMessage", response.body().getErrorMessage());
                        intent.putExtra("errorCode", response.body().getErrorCode());
                        startActivity(intent);
                        hideDialog();
                    } else {
                        hideDialog();
                        // A null body counts as a connection error. Otherwise the server's own
                        // message is shown in a dialog and also left in the top error text.
                        CustomDialog.showDialogError(RenameAccount.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        errorMessagesTxt.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                hideDialog();
                // A transport failure shows the general error, not the connection error used for a
                // null body.
                CustomDialog.showDialogError(RenameAccount.this, getString(R.string.generalError));
            }
        });

    }

}
