/*
 * Displays a beneficiary request that was passed in through the "DT" extra, together with a
 * message string and optional type labels, also taken from intent extras. The account appears
 * either as the request's IBAN/BBAN value or as a preformatted number supplied by the caller,
 * depending on a flag in the request. Both the on-screen button and the system back key open
 * MainDashboard with "beneficiaryType" set to "1" and close this screen.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;

public class NewBeneficiaryInsideTheBankSucc extends TemplateMng {
    private static final String TAG = "NewBeneficiaryInsideThe";
    IButton backBtn;
    TextView benefNickname, beneficiaryName, errorMessagesTxt, accountNumberLable, accountNumberTxt;


    public NewBeneficiaryInsideTheBankSucc() {
        super(R.layout.new_benef_inside_the_bank_succ, R.string.Page_title_inside_the_bank_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BenefInsideReqDT benefInsideReqDT = (BenefInsideReqDT) getIntent().getSerializableExtra("DT");
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
        benefNickname = (TextView) findViewById(R.id.beneficiaryNickname);
        benefNickname.setText(benefInsideReqDT.getBeneficiaryNick());
        beneficiaryName = (TextView) findViewById(R.id.beneficiaryName);
        beneficiaryName.setText(benefInsideReqDT.getBeneficiaryName());
        // The type row is revealed only when the "benefTypeFlag" extra is true. Its label and
        // value come from the "benefTypeLabel" and "benCutDesc" extras.
        boolean benefTypeFlag = getIntent().getBooleanExtra("benefTypeFlag", false);
        LinearLayout benefTypeLay = findViewById(R.id.benefTypeLay);
        if (benefTypeFlag) {
            benefTypeLay.setVisibility(View.VISIBLE);
            ITextView benCutDesc = findViewById(R.id.benCutTxt);
            ITextView benefTypeTV = findViewById(R.id.benefTypeTV);
            benefTypeTV.setText(getIntent().getStringExtra("benefTypeLabel"));
            benCutDesc.setText(getIntent().getStringExtra("benCutDesc"));
        }
        accountNumberLable = (TextView) findViewById(R.id.accountNumberLable);
        accountNumberTxt = (TextView) findViewById(R.id.accountNumberTxt);
        // A flag of "0" shows the IBAN/BBAN label with the request's IBAN/BBAN number. Any other
        // value shows the account-number label with the "accountNumberFormat" extra. A null flag
        // throws here.
        if (benefInsideReqDT.getAddByAcctIbanFlag().equals("0")) {
            accountNumberLable.setText(R.string.IBANBBANLabel);
            accountNumberTxt.setText(benefInsideReqDT.getIbanBbanNum());
        } else {
            accountNumberLable.setText(R.string.beneficiary_account_number);
            accountNumberTxt.setText(getIntent().getStringExtra("accountNumberFormat"));
        }
        backBtn = (IButton) findViewById(R.id.backToInteideBenef);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button delegates to onBackPressed, so both ways out take the same route to
                // the dashboard.
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Instead of only returning to the previous screen, this opens MainDashboard with type "1"
        // and then closes this one.
        Intent intent = new Intent(NewBeneficiaryInsideTheBankSucc.this, MainDashboard.class);
        intent.putExtra("beneficiaryType", "1");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
