/*
 * Shows one card transaction, passed in as a serialized TransactionDT under "DT", along with card
 * context from string extras. Two boolean extras shape the layout. "flag", treated as true when
 * absent, hides the billing amount value. "pendingAuthFlag" hides the credit/debit row and colours
 * the amounts green; without it, the amount-type code chooses green for credit or the error colour
 * for debit.
 */
package com.bratavik.mobile.cards.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.emp.TransactionDT;

public class CardsTransactionDetails extends TemplateMng {

    TextView currencyDescTV, transAmtTxt, transTypeTxt, transRemarkTxt, cardNumTxt, transDateTxt, transTypeLabelTxt;
    /**
     * Stays false unless the extra is present and true.
     */
    boolean pendingAuthFlag = false;
    TextView cardNameTxt;
    String cardCurrDesc, usedBal, availableBal, payDueAmt;
    ImageView imageLight;

    public CardsTransactionDetails() {
        super(R.layout.card_transaction_details_activity, R.string.Page_title_transDetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("pendingAuthFlag")) {
            pendingAuthFlag = getIntent().getBooleanExtra("pendingAuthFlag", false);
        }

        // The "DT" extra is required: without it dt is null and the first getter call below
        // throws.
        TransactionDT dt = (TransactionDT) getIntent().getSerializableExtra("DT");

        transRemarkTxt = (TextView) findViewById(R.id.transRemarkTxt);
        transRemarkTxt.setText(dt.getMerNameAndLoc() == null ? "" : dt.getMerNameAndLoc());

        cardNumTxt = (TextView) findViewById(R.id.cardNumTxt);
        cardNumTxt.setText(getIntent().getStringExtra("hashCardNum"));

        cardNameTxt = (TextView) findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra("nameOnCard"));

        // Defaults to an empty string because it is appended to the billing amount text.
        cardCurrDesc = getIntent().getStringExtra("cardAccCurrDesc") == null ? "" : getIntent().getStringExtra("cardAccCurrDesc");

        usedBal = getIntent().getStringExtra("usedBal");

        availableBal = getIntent().getStringExtra("availableBal");

        payDueAmt = getIntent().getStringExtra("payDueAmt");

        currencyDescTV = (TextView) findViewById(R.id.currencyDescTV);
        // This currency view is always blanked; the currency appears next to the amount instead.
        currencyDescTV.setText("");

        transAmtTxt = (TextView) findViewById(R.id.transAmtTxt);
        transTypeTxt = (TextView) findViewById(R.id.transTypeTxt);
        transTypeLabelTxt = (TextView) findViewById(R.id.transTypeLabelTxt);

        TextView usedBalTxt = (TextView) findViewById(R.id.usedBalTxt);
        usedBalTxt.setText(usedBal == null ? "" : usedBal);

        TextView payDueAmtTxt = (TextView) findViewById(R.id.payDueAmtTxt);
        payDueAmtTxt.setText(payDueAmt == null ? "" : payDueAmt);

        TextView availableBalTxt = (TextView) findViewById(R.id.availableBalTxt);
        availableBalTxt.setText(availableBal);

        imageLight = (ImageView) findViewById(R.id.imagelight);

        // The amount is trimmed and joined to the transaction currency with two spaces, so
        // getAmt() must not be null. For example, " 25.00" and "EUR" show as "25.00  EUR".
        transAmtTxt.setText(dt.getAmt().trim() + "  " + dt.getCurr());
        TextView billAmtLable = (TextView) findViewById(R.id.billAmtLabelTV);
        TextView billAmtTxt = (TextView) findViewById(R.id.billAmtTV);

        // A missing "flag" extra counts as true, so the billing amount is shown only when the
        // caller sends flag=false. It is then shown with the card account's currency description,
        // e.g. "30.10 " becomes "30.10 " plus that description.
        if (getIntent().getBooleanExtra("flag", true)) {
            billAmtTxt.setVisibility(View.GONE);
        } else {
            billAmtTxt.setText(dt.getBillingAmt().trim() + " " + cardCurrDesc);
        }

        if (!pendingAuthFlag) {

            // Only "C", in either case, is shown as a green credit; any other code is treated as a
            // debit and shown in the error colour. The billing colour is set only when the billing
            // amount is visible.
            if (dt.getTraAmtType().equalsIgnoreCase("C")) {

                transTypeTxt.setText(getResources().getString(R.string.credit));
                transTypeTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
                transAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
                if (!(getIntent().getBooleanExtra("flag", true))) {
                    billAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
                }
            } else {
                transTypeTxt.setText(getResources().getString(R.string.debit));
                transTypeTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.error_color));
                transAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.error_color));
                if (!(getIntent().getBooleanExtra("flag", true))) {
                    billAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.error_color));
                }
            }
        } else {
            // A pending authorisation hides the type row and colours the amounts green whatever
            // their direction; the colour set on the hidden type text is never seen.
            transTypeTxt.setVisibility(View.GONE);
            transTypeLabelTxt.setVisibility(View.GONE);
            transTypeTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
            transAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
            if (!(getIntent().getBooleanExtra("flag", true))) {
                billAmtTxt.setTextColor(ContextCompat.getColor(CardsTransactionDetails.this, R.color.GreenColor));
            }
        }

        // Both dates are shown exactly as received, without reformatting.
        transDateTxt = (TextView) findViewById(R.id.transDateTxt);
        transDateTxt.setText(dt.getTransDate());

        TextView processDateTxt = (TextView) findViewById(R.id.processDateTxt);
        processDateTxt.setText(dt.getPostDate());
    }
}
