/*
 * Final settlement screen, showing the account and card details forwarded by CardSettlementConf.
 * The done button and the back key both go to Cards through onBackPressed, using the clear-top and
 * new-task flags, and then finish this screen.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.emp.CardSettlementRespDT;

public class CardSettlementSucc extends TemplateMng {

	String accountNumStr;

	String accountNameStr;

	private IButton doneBtn;

	public CardSettlementSucc() {
		super(R.layout.card_settlement_succ, R.string.Page_title_credit_card_settlements);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        CardSettlementRespDT ccsRespDT = (CardSettlementRespDT) getIntent().getSerializableExtra("DT");
         accountNameStr = getIntent().getStringExtra("accountName");
         accountNumStr = getIntent().getStringExtra("accountNum");
        TextView accountNameTView = findViewById(R.id.accountNameTView);
        TextView accountNumberTView = findViewById(R.id.accountNumberTView);
         accountNameTView.setText(accountNameStr);
         accountNumberTView.setText(accountNumStr);
        TextView cardName = findViewById(R.id.cardName);
         cardName.setText(getIntent().getStringExtra("nameOnCard"));
        TextView cardNo = findViewById(R.id.cardNumber);
         cardNo.setText(getIntent().getStringExtra("hashCardNum"));
        TextView amount = findViewById(R.id.amount);
        TextView rate = findViewById(R.id.exchangeRateTxt);
        TextView equAmount = findViewById(R.id.equivalentAmountTxt);
         doneBtn = findViewById(R.id.doneBtn);
         doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                 // Done shares the back path, so both exits reach Cards in the same way.
                 onBackPressed();
			}
		});
	}

	@Override
    public void onBackPressed() {
        // The default back handling already finishes this activity before Cards is started.
        // CLEAR_TOP then brings forward an existing Cards instance and removes the settlement
        // screens above it in the task.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Cards.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
         finish();

     }


}
