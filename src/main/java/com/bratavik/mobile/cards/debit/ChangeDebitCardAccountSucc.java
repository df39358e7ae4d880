/*
 * Shows the outcome of a primary-account change: the masked card number from "cardInfo" and the
 * account number from the "reqDT" request, both put there by ChangeDebitCardAccount.
 */
package com.bratavik.mobile.cards.debit;

import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;
import com.bratavik.mobile.design.TemplateMng;

public class ChangeDebitCardAccountSucc extends TemplateMng {

    private TextView cardNumTxt, accNumTxt;


    public ChangeDebitCardAccountSucc() {
        super(R.layout.debit_card_change_acc_succ,R.string.page_title_change_card_acc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs first so both text views exist before the extras are written into them.
        ChangeDebitCardsPrimaryAccReqDT reqData = (ChangeDebitCardsPrimaryAccReqDT)getIntent().getSerializableExtra("reqDT");
        DebitCardData infoData= (DebitCardData)getIntent().getSerializableExtra("cardInfo");
        cardNumTxt.setText(infoData.getMaskedCardNumber());
        // Shows the account number the user submitted, not a value returned by the server.
        accNumTxt.setText(reqData.getAcctNum());
    }

    private void initView() {
        cardNumTxt = findViewById(R.id.cardNumTxt);
        accNumTxt = findViewById(R.id.accNumTxt);
    }
}
