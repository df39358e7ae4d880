/*
 * Shows the outcome of a bill registration. The server message appears both in the text view and
 * in a success dialog, and the biller, service type, nickname and billing number are read from the
 * extras EfawaterComRegNewBills puts in the intent.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class EfawaterComRegNewBillsSucc extends TemplateMng {

    private IButton backBtn;

    public EfawaterComRegNewBillsSucc() {
        super(R.layout.e_fawater_reg_new_bills_succ, R.string.Page_title_efawatercom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        String message = getIntent().getStringExtra("errorMessage");
        errorMessagesTxt.setText(message);
        CustomDialog.showDialogSuccess(EfawaterComRegNewBillsSucc.this, message);

        ((TextView) findViewById(R.id.billerCodeTView)).setText(getIntent().getStringExtra("billerDesc"));
        ((TextView) findViewById(R.id.serviceTypeTView)).setText(getIntent().getStringExtra("serviceTypeDesc"));
        ((TextView) findViewById(R.id.billNicknameTView)).setText(getIntent().getStringExtra("billNickname"));
        ((TextView) findViewById(R.id.billingNoTView)).setText(getIntent().getStringExtra("billingNo"));

        backBtn = (IButton) findViewById(R.id.backBtn);
        // The button goes through onBackPressed, so it and the system back key leave the same way.
        backBtn.setOnClickListener(backBack -> EfawaterComRegNewBillsSucc.this.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then a fresh registration form is started. With CLEAR_TOP,
        // any activities above an existing form instance in the task are cleared. The started form
        // has no KEY extra, so it opens empty and editable.
        super.onBackPressed();
        Intent intent = new Intent(EfawaterComRegNewBillsSucc.this, EfawaterComRegNewBills.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectRegBills", true);
        startActivity(intent);
        finish();
    }
}
