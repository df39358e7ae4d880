/*
 * Final screen after an account is opened. It shows the server message and the branch, account
 * type, currency and language descriptions passed on by OpenAccountConf. When a Key extra is
 * present, it also shows the opening amount, the debit amount, the rate and the debit account. The
 * debit amount arrives already rounded, so nothing is recomputed here. Its back button goes to
 * MainDashboard.
 */
package com.bratavik.mobile.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class OpenAccountSuccess extends TemplateMng {

    private static final String TAG = "OpenAccountConf";

    public OpenAccountSuccess() {
        super(R.layout.open_account_success, R.string.Page_title_sub_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made visible only in the Key branch; otherwise it keeps the visibility set in the
        // layout.
        LinearLayout moreInfo=findViewById(R.id.moreInfo);

        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));

        ITextView branchDescTxt = findViewById(R.id.branchDescTxt);
        branchDescTxt.setText(getIntent().getStringExtra("branchDesc"));

        ITextView accountTypeTxt = findViewById(R.id.accountTypeTxt);
        accountTypeTxt.setText(getIntent().getStringExtra("ledgerDesc"));

        ITextView currencyDescTxt = findViewById(R.id.currencyDescTxt);
        currencyDescTxt.setText(getIntent().getStringExtra("currencyDesc"));

        ITextView languageDesceTxt = findViewById(R.id.languageDesceTxt);
        languageDesceTxt.setText(getIntent().getStringExtra("languageDesc"));

        // OpenAccountConf sets Key to "withAccount", but any non-null value shows the section.
        if (getIntent().getStringExtra("Key") != null) {
            Log.e(TAG, "onCreate: not null..");
            moreInfo.setVisibility(View.VISIBLE);

            ITextView creditAmtTxt = findViewById(R.id.creditAmtTxt);
            // append adds to the label text from the layout. The debit side shows the amount at
            // the exchange rate that OpenAccountConf worked out, in the debit account's currency.
            creditAmtTxt.append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("creditCurDesc"));

            ITextView debitAmtTxt = findViewById(R.id.debitAmtTxt);
            // Shown as received: it is the two-place value from OpenAccountConf. A missing extra
            // appears as the text null.
            debitAmtTxt.append(getIntent().getStringExtra("debitAmount") + " " + getIntent().getStringExtra("debitCurDesc"));

            ITextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
            exchangeRateTxt.setText(getIntent().getStringExtra("exhRate"));

            ITextView fromAccountTxt = findViewById(R.id.fromAccountTxt);
            fromAccountTxt.setText(getIntent().getStringExtra("debitAccount"));

        }

        IButton backBtn=findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses CLEAR_TOP so that, if the dashboard is already in the task, the
                // account-opening screens above it are closed.
                Intent intent =   new Intent(getApplicationContext(), MainDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }
}
