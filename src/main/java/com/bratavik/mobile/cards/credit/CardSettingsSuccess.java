/*
 * Shows a success screen for card settings, filling its text views from the launching intent's
 * "hashCardNum", "PROGRESS_LIMIT" and "nameOnCard" extras. The system back key and the back button
 * both open Cards, but only the button adds the clear-top and new-task flags and finishes this
 * screen.
 */
package com.bratavik.mobile.cards.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class CardSettingsSuccess extends TemplateMng {

        private static final String TAG = "CardSettings";
        private TextView cardLimitTv, cardNameTView, cardNumberTView;


        public CardSettingsSuccess() {
            super(R.layout.activity_card_settings_success, R.string.Page_title_card_settings);
        }

        @Override
        public void onBackPressed() {
            // super is not called, so this activity is not finished here and stays below the Cards
            // screen it starts.
            Intent i = new Intent(CardSettingsSuccess.this, Cards.class);
            startActivity(i);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
            cardLimitTv = findViewById(R.id.cardLimitTv);
            final IButton backBtn = findViewById(R.id.backBt);
            cardNameTView = findViewById(R.id.cardNameTView);
            cardNumberTView = findViewById(R.id.cardNumberTView);

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CardSettingsSuccess.this, Cards.class);
                    // CLEAR_TOP brings forward an existing Cards instance in the task and removes
                    // the activities above it. The finish() that follows also closes this screen.
                    // No code in this class reads request code 10001.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(i, 10001);
                    finish();
                }
            });

            errorMessagesTxt.setText(R.string.operationSucc);
            cardNumberTView.setText(getIntent().getStringExtra("hashCardNum"));
            // String concatenation turns a missing extra into the text "null", so the view would
            // show "null JOD".
            cardLimitTv.setText(getIntent().getStringExtra("PROGRESS_LIMIT") + " JOD");
            cardNameTView.setText(getIntent().getStringExtra("nameOnCard"));

        }

}
