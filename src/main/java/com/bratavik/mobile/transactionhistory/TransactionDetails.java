/*
 * Shows the details of one transaction: it reads the TransactionDT stored under the "DT" intent
 * extra and writes its remarks, amount, value date, transaction date and available-balance fields
 * into text views.
 */
package com.bratavik.mobile.transactionhistory;

import android.content.Intent;
import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

public class TransactionDetails extends TemplateMng {

	public TransactionDetails() {
		super(R.layout.transaction_details_activity, R.string.transaction_details);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		TransactionDT tempVal = (TransactionDT) i.getSerializableExtra("DT");

		ITextView transRemarkTxt = (ITextView) findViewById(R.id.transRemarkTxt);
		// Null remarks become an empty string, so the view is cleared rather than given null.
		transRemarkTxt.setText(tempVal.getRemarks() == null ? "" : tempVal.getRemarks());

		ITextView transAmtTxt = (ITextView) findViewById(R.id.transAmtTxt);
		// With no debit amount the credit amount is shown, so only one of the two appears, as in
		// the list adapter's rows.
		if (tempVal.getDebitAmount() == null)
			transAmtTxt.setText(tempVal.getCreditAmount());
		else
			transAmtTxt.setText(tempVal.getDebitAmount());

		ITextView transValueDateTxt = (ITextView) findViewById(R.id.transValueDateTxt);
		transValueDateTxt.setText(tempVal.getTheDate());

		ITextView transDateTxt = (ITextView) findViewById(R.id.transDateTxt);
		transDateTxt.setText(tempVal.getTransactionDate());

		ITextView availableBalanceTxt = (ITextView) findViewById(R.id.availableBalanceTxt);
		availableBalanceTxt.setText(tempVal.getTransactionAmount());

	}

}
