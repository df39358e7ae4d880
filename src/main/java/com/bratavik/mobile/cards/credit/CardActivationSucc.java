/*
 * Shows the result of a successful card activation: the server message from the "errMsg" extra in
 * green on screen and in a success dialog, with the card number and name passed on from
 * CardActivationConf. The done button returns to Cards and closes this screen.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class CardActivationSucc extends TemplateMng {

    IButton doneBtn;
    TextView cardNumberTxt, cardNameTxt;
    TextView errorMessagesTxt;

    public CardActivationSucc() {
        super( R.layout.card_activation_succ,   R.string.Page_title_card_activation);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        String errorMsg = getIntent().getStringExtra("errMsg");
        errorMessagesTxt.setText(errorMsg);
        errorMessagesTxt.setTextColor(Color.parseColor("#127331"));
        CustomDialog.showDialogSuccess(CardActivationSucc.this, errorMsg);

        cardNumberTxt = findViewById(R.id.cardNumberTxt);
        cardNumberTxt.setText(getIntent().getStringExtra(CardConst.HASH_CARD_NUM));

        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra(CardConst.NAME_ON_CARD));

        doneBtn = findViewById(R.id.doneBtn);

        doneBtn.setOnClickListener(v -> {
            Intent i = new Intent(this, Cards.class);
            // If Cards is already in the task, CLEAR_TOP removes the activities above it,
            // including the confirmation screen, and finish() closes this one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        });
    }
}
