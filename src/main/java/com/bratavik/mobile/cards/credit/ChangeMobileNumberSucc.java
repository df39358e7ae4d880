/*
 * Final screen of the mobile-number change. It shows the card name, card number and new mobile
 * number from the intent extras. Done and the system back action both go through onBackPressed,
 * which returns to Cards and finishes this screen.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class ChangeMobileNumberSucc extends TemplateMng {

    TextView cardNumberTxt, cardNameTxt, mobileNumberTxt, errorMessagesTxt;
    IButton doneBtn;
    String mobileNo, shadowAccount;

    public ChangeMobileNumberSucc() {
        super(R.layout.change_mobile_number_succ, R.string.Page_title_change_mobile_number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        getIntent().getStringExtra("errMsg");
        cardNumberTxt = findViewById(R.id.cardNumberTxt);
        cardNumberTxt.setText(getIntent().getStringExtra("hashCardNum"));
        cardNameTxt = findViewById(R.id.cardNameTxt);
        cardNameTxt.setText(getIntent().getStringExtra("nameOnCard"));
        mobileNumberTxt = findViewById(R.id.mobileNumberTxt);
        mobileNo = getIntent().getStringExtra("mobileNo");
        mobileNumberTxt.setText(mobileNo);

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * After the default back handling, Cards is started with FLAG_ACTIVITY_CLEAR_TOP. If Cards is
     * already in the task, the activities above it, including the earlier change screens, are
     * cleared. FLAG_ACTIVITY_NEW_TASK is added as well, and finish then closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent cardsIntent = new Intent(ChangeMobileNumberSucc.this, Cards.class);
        cardsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(cardsIntent);
        finish();
    }

}
