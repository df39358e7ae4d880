/*
 * Shows the result of adding a local beneficiary: the server message and the nickname, name, bank
 * and account from the BeneficiaryReqDT passed as "DT", plus the category row only when "flag" is
 * true. Both the button and system back open MainDashboard with beneficiaryType "4" and close this
 * screen.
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

public class NewBeneficiaryLocalSucc extends TemplateMng {

    TextView errorMessagesTxt, beneficiaryNickname, beneficiatyName, beneficiaryBank, accountNumberTxt,beneficiaryType;
    IButton backBtn;

    public NewBeneficiaryLocalSucc() {
        super(R.layout.new_benef_local_succ, R.string.Page_title_local_beneficiary);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "DT" extra must be present, since every field below reads from it.
        BeneficiaryReqDT beneficiaryReqDT = (BeneficiaryReqDT) getIntent().getSerializableExtra("DT");
        errorMessagesTxt =  findViewById(R.id.errorMessagesTxt);
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));

        beneficiaryNickname =  findViewById(R.id.beneficiaryNickname);
        beneficiaryNickname.setText(beneficiaryReqDT.getBeneficiaryNick());

        beneficiatyName =  findViewById(R.id.beneficiaryName);
        beneficiatyName.setText(beneficiaryReqDT.getBeneficiaryName());
        // Mirrors the previous screen's flag, which is true only when a category was required and
        // chosen.
        boolean flag=getIntent().getBooleanExtra("flag",false);
        LinearLayout lay=findViewById(R.id.benefTypeLay);
        if(flag){
            lay.setVisibility(View.VISIBLE);
            TextView typeBen=findViewById(R.id.beneficiaryType);
            TextView typeLabelBen=findViewById(R.id.benefTypeLabel);

            typeLabelBen.setText(getIntent().getStringExtra("benefTypeLabel"));
            typeBen.setText(getIntent().getStringExtra("benCutDesc"));
        }


        beneficiaryBank =  findViewById(R.id.beneficiaryBank);
        beneficiaryBank.setText(beneficiaryReqDT.getBankName());

        accountNumberTxt =  findViewById(R.id.accountNumberTxt);
        accountNumberTxt.setText(beneficiaryReqDT.getBeneficiaryAccount());

        backBtn =  findViewById(R.id.backLocalBenef);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses onBackPressed so the button and system back behave the same.
                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard on the beneficiary type "4" view rather than returning to the form,
        // which is still open below.
        Intent intent = new Intent(this, MainDashboard.class);
        intent.putExtra("beneficiaryType", "4");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
