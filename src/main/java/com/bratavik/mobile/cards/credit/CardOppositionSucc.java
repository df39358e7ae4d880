/*
 * Result screen after a successful card opposition. It shows the server's message in a success
 * dialog and redisplays the card name, masked number, reason and ISO description received as
 * intent extras from CardOppositionConf. The done button returns to the CardOpposition screen and
 * closes this one.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class CardOppositionSucc extends TemplateMng {
    TextView cardNameTxt;
    TextView cardNumberTxt;
    TextView reasonStoppingTxt;
    TextView isoRespCodeTxt;
    TextView errorMessagesTxt;
    IButton doneBtn;

    public CardOppositionSucc() {super(R.layout.change_opposition_succ, R.string.Page_title_card_opposition);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        // The dialog opens as soon as the screen is created, using the server message that
        // CardOppositionConf passed as "errMsg".
        CustomDialog.showDialogSuccess(CardOppositionSucc.this, getIntent().getStringExtra("errMsg"));

        cardNumberTxt = findViewById(R.id.cardNumberTxt);
        cardNumberTxt.setText(getIntent().getStringExtra("hashCardNum"));

        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra("nameOnCard"));

        reasonStoppingTxt = findViewById(R.id.reasonStoppingTxt);
        // The reason text arrives under the "mobileNo" key, matching the key used by the sender.
        reasonStoppingTxt.setText(getIntent().getStringExtra("mobileNo"));

        isoRespCodeTxt = findViewById(R.id.isoRespCodeTxt);
        isoRespCodeTxt.setText(getIntent().getStringExtra("isoDesc"));

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cardop = new Intent(CardOppositionSucc.this, CardOpposition.class);
                // CLEAR_TOP removes the activities above an existing CardOpposition instance in
                // the task, such as the confirmation screen, and finish() closes this screen as
                // well.
                cardop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cardop);
                finish();
            }
        });
    }

}
