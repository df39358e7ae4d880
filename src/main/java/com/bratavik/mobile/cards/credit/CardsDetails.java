/*
 * Shows one credit card's details, taken entirely from the intent extras written by Cards, and
 * offers three ways onward. The two history buttons pass the same set of card values to the
 * transaction history screens. A floating button opens a shortcut menu whose items depend on an
 * authority check. Picking an item rebuilds a partial CardsDT from the stored fields and hands it
 * to MenuSelector. Nothing is fetched here, so the values are those present when the card list was
 * loaded.
 */
package com.bratavik.mobile.cards.credit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.emp.CardsDT;

public class CardsDetails extends TemplateMng {

    FloatingActionButton popOverMenu;
    /**
     * Kept as fields rather than locals because the button listeners and the menu dialog read them
     * after onCreate returns.
     */
    String cardName = null, expiryDate = null, cardType;
    String statusDesc = null, usedBal = null, availableBal = null;
    String shadowAccount = null;
    String hashCardNum = null;
    IButton pendingAuthHistoryBtn, transHistBtn;
    TextView cardNameTxt, expiryDateTxt, accountTypeTxt, cardNumTxt, payDueDateTxt, payDueAmtTxt, cardLimitTxt;
    TextView cardTypeTxt, usedBalTxt, availableBalTxt, overdueAmtTxt, currencyDescTxt, cardStatusTxt, cardTypeHTxt;
    String payDueAmt, cardCurrDesc, cardAccCurr;


    public CardsDetails() {
        super( R.layout.card_deails_activity ,R.string.Page_title_card_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key must match the one Cards puts in its intent. A missing key yields null, which
        // setText shows as empty text.
        final String custIDNo = getIntent().getStringExtra("custIDNo");
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        hashCardNum = getIntent().getStringExtra("hashCardNum");
        cardType = getIntent().getStringExtra("cardType");
        String cardAcc = getIntent().getStringExtra("cardAcc");
        cardName = getIntent().getStringExtra("nameOnCard");
        expiryDate = getIntent().getStringExtra("expiryDate");
        statusDesc = getIntent().getStringExtra("status");
        usedBal = getIntent().getStringExtra("usedBal");
        availableBal = getIntent().getStringExtra("availableBal");
        String openToBuy = getIntent().getStringExtra("openToBuy");
        String creditLimit = getIntent().getStringExtra("creditLimit");
        String payDueDate = getIntent().getStringExtra("payDueDate");
        payDueAmt = getIntent().getStringExtra("payDueAmt");
        String cardIssueDate = getIntent().getStringExtra("cardIssueDate");
        cardAccCurr = getIntent().getStringExtra("cardAccCurr");
        cardCurrDesc = getIntent().getStringExtra("cardAccCurrDesc");
        String bounusPoints = getIntent().getStringExtra("bounusPoints");

        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(cardName);

        expiryDateTxt =  findViewById(R.id.expiryDateTxt);
        expiryDateTxt.setText(expiryDate);

        accountTypeTxt =  findViewById(R.id.accountTypeTxt);

        cardNumTxt =  findViewById(R.id.cardNumTxt);
        // The card number view shows the hashCardNum value. shadowAccount is only passed on to
        // other screens and used to gate the menu.
        cardNumTxt.setText(hashCardNum);

        usedBalTxt =  findViewById(R.id.usedBalTxt);
        usedBalTxt.setText(usedBal);

        availableBalTxt =  findViewById(R.id.availableBalTxt);
        availableBalTxt.setText(availableBal);

        cardStatusTxt =  findViewById(R.id.cardStatusTxt);
        cardStatusTxt.setText(statusDesc);

        // The card type fills both cardTypeHTxt and cardTypeTxt.
        cardTypeHTxt =  findViewById(R.id.cardTypeHTxt);
        cardTypeHTxt.setText(cardType);

        cardTypeTxt =  findViewById(R.id.cardTypeTxt);
        cardTypeTxt.setText(cardType);

        cardLimitTxt =  findViewById(R.id.cardLimitTxt);
        cardLimitTxt.setText(creditLimit);

        payDueDateTxt =  findViewById(R.id.payDueDateTxt);
        payDueDateTxt.setText(payDueDate);

        payDueAmtTxt =  findViewById(R.id.payDueAmtTxt);
        payDueAmtTxt.setText(payDueAmt);

        currencyDescTxt =  findViewById(R.id.currencyDescTxt);
        currencyDescTxt.setText(cardCurrDesc);

        popOverMenu = findViewById(R.id.shourtCutBtn);
        popOverMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        // Both history buttons send the same eight extras, so the two history screens get
        // identical card context; only the target activity differs.
        pendingAuthHistoryBtn =  findViewById(R.id.pendingAuthHistoryBtn);
        pendingAuthHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CardsDetails.this, CardsTransactionHistoryPeriodAct.class);
                intent.putExtra("shadowAccount", shadowAccount);
                intent.putExtra("hashCardNum", hashCardNum);
                intent.putExtra("cardType", cardType);
                intent.putExtra("nameOnCard", cardName);
                intent.putExtra("cardAccCurrDesc", cardCurrDesc);
                intent.putExtra("usedBal", usedBal);
                intent.putExtra("availableBal", availableBal);
                intent.putExtra("payDueAmt", payDueAmt);
                startActivity(intent);
            }
        });

        transHistBtn = findViewById(R.id.transHistoryBtn);
        transHistBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CardsDetails.this, CardsTransactionHistoryTab.class);
                intent.putExtra("shadowAccount", shadowAccount);
                intent.putExtra("hashCardNum", hashCardNum);
                intent.putExtra("cardType", cardType);
                intent.putExtra("nameOnCard", cardName);
                intent.putExtra("cardAccCurrDesc", cardCurrDesc);
                intent.putExtra("usedBal", usedBal);
                intent.putExtra("availableBal", availableBal);
                intent.putExtra("payDueAmt", payDueAmt);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the shortcut dialog anew each time it is opened. The item list depends on
     * checkAuthority("M01IML10") and authResult, both inherited from TemplateMng. When the check
     * returns true, authResult[0] equal to "0" selects the full card_menu, and any other value
     * selects card_menu_no_shopping_limit.
     */
    public void showMenuDialog() {
        final ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
        AlertDialog.Builder itemBuilder = new AlertDialog.Builder(ctw);

        itemBuilder.setTitle(Html.fromHtml("&nbsp;") + getResources().getString(R.string.shortcuts));

        ArrayAdapter<String> arrayAdapter = null;

        if (checkAuthority("M01IML10")) {
            if (authResult[0].equals("0")) {
                arrayAdapter = new ArrayAdapter<>(CardsDetails.this, R.layout.select_dialog_item, getResources().getStringArray(R.array.card_menu));
            }else{
                arrayAdapter = new ArrayAdapter<>(CardsDetails.this, R.layout.select_dialog_item, getResources().getStringArray(R.array.card_menu_no_shopping_limit));
            }
        }

        itemBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Copied into a final local because the anonymous listener below can only capture
        // effectively final variables.
        final ArrayAdapter<String> finalArrayAdapter = arrayAdapter;
        itemBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String selectedItem = finalArrayAdapter.getItem(which);
                // Without a card number a selection does nothing. The CardsDT built here is filled
                // only with the fields set below, unlike the server object that Cards passes to
                // MenuSelector.
                if (shadowAccount != null) {
                    CardsDT dt = new CardsDT();
                    dt.setHashCardNo(hashCardNum);
                    dt.setCardType(cardType);
                    dt.setCardNo(shadowAccount);
                    dt.setHolderName(cardName);
                    dt.setStatus(statusDesc);
                    // The account currency code read from the extras is stored as the account
                    // currency.
                    dt.setCardAccCurr(cardAccCurr);
                    dt.setUsedBal(usedBal);
                    dt.setPayDueAmt(payDueAmt);

                    new MenuSelector(CardsDetails.this).menuSelector(dt, selectedItem);
                }
            }
        });

        itemBuilder.show();
    }
}
