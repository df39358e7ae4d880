/*
 * Shows the details of one post-dated cheque, read-only. onCreate takes a PostDateChequeSuccRespDT
 * from the intent extra "DT", which PostDateChequeBook puts there after a successful detail
 * lookup. It then copies eleven of its values into text views and makes the back button close the
 * screen.
 */
package com.bratavik.mobile.postdatechequebook;

import android.os.Bundle;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;

public class PostDateBookRequestData extends TemplateMng {

	/**
	 * Passes the layout and the page title resource to TemplateMng.
	 */
	public PostDateBookRequestData() {
		super(R.layout.post_date_cheque_book_data, R.string.Page_title_post_date_chq_book);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ITextView accountNumberTV = (ITextView) findViewById(R.id.accountNumberTV);
		ITextView chequeDateTV = (ITextView) findViewById(R.id.chequeDateTV);
		ITextView currencyTV = (ITextView) findViewById(R.id.currencyTV);
		ITextView transactionAmtTV = (ITextView) findViewById(R.id.transactionAmtTV);
		ITextView chequeNumberTV = (ITextView) findViewById(R.id.chequeNumberTV);
		ITextView transactionDateTV = (ITextView) findViewById(R.id.transactionDateTV);
		ITextView drawnOnBankTV = (ITextView) findViewById(R.id.drawnOnBankTV);
		ITextView drawnOnBranchTV = (ITextView) findViewById(R.id.drawnOnBranchTV);
		ITextView drawnNameTV = (ITextView) findViewById(R.id.drawnNameTV);
		ITextView processStatusTV = (ITextView) findViewById(R.id.processStatusTV);
		ITextView processDateTV = (ITextView) findViewById(R.id.processDateTV);

		if (getIntent() != null) {

			// The key "DT" must match the key PostDateChequeBook uses in its bundle, or no
			// response object is found.
			PostDateChequeSuccRespDT resDt = (PostDateChequeSuccRespDT) getIntent().getSerializableExtra("DT");
			accountNumberTV.setText(resDt.getAccountNo());
			chequeDateTV.setText(resDt.getChequeDate());
			currencyTV.setText(resDt.getCurCode());
			// Only the amount is trimmed, so padding around it does not show; the other values are
			// displayed exactly as received.
			transactionAmtTV.setText(resDt.getTraAmt().trim());
			chequeNumberTV.setText(resDt.getDocNum());
			transactionDateTV.setText(resDt.getTraDate());
			drawnOnBankTV.setText(resDt.getBankName());
			// These views show codes from the response (branch code and process code), not
			// descriptions.
			drawnOnBranchTV.setText(resDt.getDraOnBraCode());
			drawnNameTV.setText(resDt.getDraName());
			processStatusTV.setText(resDt.getProCode());
			processDateTV.setText(resDt.getProDate());

		}
		IButton backBtn = (IButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does the same as the system back key, returning to the search list.
				PostDateBookRequestData.this.onBackPressed();
			}
		});
	}
}
