/*
 * Shows the result of a completed transfer, taken from the "respDT" and "reqDT" extras that
 * CardToAccountConf passes. The done button returns to the Cards screen, clearing the transfer
 * screens above it.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraReqDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraRespDT;

public class CardToAccountSucc extends TemplateMng {

    private TextView accountNameTView, accountNumberTView,
            cardNumber,cardName,amount;
    private IButton backBtn;

    public CardToAccountSucc() {
        super(R.layout.card_to_account_succ, R.string.Page_title_transfer_from_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        CardToAccountTraRespDT respDT  = (CardToAccountTraRespDT) getIntent().getSerializableExtra("respDT");
        CardToAccountTraReqDT reqDT  = (CardToAccountTraReqDT) getIntent().getSerializableExtra("reqDT");

        accountNameTView.setText(getIntent().getStringExtra("accName"));
        accountNumberTView.setText(reqDT.getAccountNumber());
        cardNumber.setText(reqDT.getCardNumber());
        cardName.setText(getIntent().getStringExtra("cardHolderName"));
        // Unlike the confirmation screen, the amount is shown without the currency description.
        amount.setText(respDT.getFromattedAmount());

        backBtn.setOnClickListener(view -> {
            Intent intent = new Intent(CardToAccountSucc.this,Cards.class);
            // With CLEAR_TOP, if Cards is already in the task, the screens above it are removed
            // instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    private void initView(){
        accountNameTView = (TextView) findViewById(R.id.accountNameTView);
        accountNumberTView = (TextView) findViewById(R.id.accountNumberTView);
        cardNumber = (TextView) findViewById(R.id.cardNumber);
        cardName = (TextView) findViewById(R.id.cardName);
        amount = (TextView) findViewById(R.id.amount);

        // The backBtn field is bound to the doneBtn view.
        backBtn=(IButton) findViewById(R.id.doneBtn);
    }

}
