/*
 * Displays an international beneficiary request read from the "DT" extra. Several values arrive as
 * separate extras: the message, country name, clearing code and number, and the optional type
 * labels. The on-screen button opens Beneficiaries with the incoming "beneficiaryType" extra,
 * while the system back key opens MainDashboard with type "2". Both paths finish this screen.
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
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;

public class NewBeneficiaryInternationalSucc extends TemplateMng {
    TextView beneficiatyName, beneficiaryBank, beneficiaryNickname,
            beneficiaryCountry, beneficiaryType, errorMessagesTxt,
            accountNumberIBAN, bankAddressTxt,
            clearingCodeTxt, clearingNumTxt, swiftCodeTxt, clearingSlach;
    IButton backBtn;

    public NewBeneficiaryInternationalSucc() {
        super(R.layout.new_benef_external_succ, R.string.Page_title_add_inter_beneficiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeneficiaryReqDT benefInsideReqDT = (BeneficiaryReqDT) getIntent().getSerializableExtra("DT");
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
        beneficiaryNickname = (TextView) findViewById(R.id.beneficiaryNickname);
        beneficiaryNickname.setText(benefInsideReqDT.getBeneficiaryNick());
        beneficiatyName = (TextView) findViewById(R.id.beneficiaryName);
        beneficiatyName.setText(benefInsideReqDT.getBeneficiaryName());
        // The key here is "benTypeFlag", not "benefTypeFlag" as read by the inside-the-bank
        // screen, so the caller must set this exact key to reveal the type row.
        boolean benTypeFlag = getIntent().getBooleanExtra("benTypeFlag", false);
        LinearLayout benefTypeLay = findViewById(R.id.benefTypeLay);
        if (benTypeFlag) {
            benefTypeLay.setVisibility(View.VISIBLE);
            TextView beneficiaryTypeTxt = findViewById(R.id.beneficiaryType);
            TextView benefTypeLabel = findViewById(R.id.benefTypeLabel);
            benefTypeLabel.setText(getIntent().getStringExtra("benefTypeLabel"));
            beneficiaryTypeTxt.setText(getIntent().getStringExtra("benCutDesc"));
        }
        beneficiaryCountry = (TextView) findViewById(R.id.beneficiaryCountry);
        beneficiaryCountry.setText(getIntent().getStringExtra("countryName"));
        accountNumberIBAN = (TextView) findViewById(R.id.accountNumberIBAN);
        // The account field shows getBeneficiaryAccount as it is, whether that holds an IBAN or a
        // plain account number.
        accountNumberIBAN.setText(benefInsideReqDT.getBeneficiaryAccount());
        beneficiaryBank = (TextView) findViewById(R.id.beneficiaryBank);
        beneficiaryBank.setText(benefInsideReqDT.getBankName());
        // The view with id creditAccountTxt receives the beneficiary's first address line.
        bankAddressTxt = (TextView) findViewById(R.id.creditAccountTxt);
        bankAddressTxt.setText(benefInsideReqDT.getBeneficiaryAddress1());
        swiftCodeTxt = (TextView) findViewById(R.id.swiftCodeTxt);
        swiftCodeTxt.setText(benefInsideReqDT.getBankBIC());
        String clearingCode = getIntent().getStringExtra("clearingCode");
        String clearingNum = getIntent().getStringExtra("clearingNum");
        clearingSlach = findViewById(R.id.clearingSlach);
        // The separator appears only when the clearing number is non-null and non-empty; the
        // clearing code is not checked. For example, code "X" with an empty number shows no
        // separator.
        if (!(clearingNum == null || clearingNum.equalsIgnoreCase(""))) {
            clearingSlach.setVisibility(View.VISIBLE);
        }
        clearingCodeTxt = (TextView) findViewById(R.id.clearingCodeTxt);
        // Both clearing texts are set unconditionally, so a missing extra is passed to setText as
        // null.
        clearingCodeTxt.setText(clearingCode);
        clearingNumTxt = (TextView) findViewById(R.id.clearingNumTxt);
        clearingNumTxt.setText(clearingNum);
        backBtn = (IButton) findViewById(R.id.backInternationalBenef);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Beneficiaries with the incoming type and then finishes this screen.
                Intent intent = new Intent(NewBeneficiaryInternationalSucc.this, Beneficiaries.class);
                // The type extra received by this screen is forwarded unchanged, so it is null if
                // the caller did not supply it.
                intent.putExtra("beneficiaryType", getIntent().getStringExtra("beneficiaryType"));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key always uses type "2", unlike the on-screen button, which forwards
        // the incoming type to Beneficiaries.
        Intent intent = new Intent(NewBeneficiaryInternationalSucc.this, MainDashboard.class);
        intent.putExtra("beneficiaryType", "2");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
