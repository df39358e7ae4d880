/*
 * Screen that shows terms text passed in the launching intent's "TermsAndConditions" extra, using
 * TemplateMng with its own layout and title.
 */
package com.bratavik.mobile.cards.credit;

import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class TermsAndConditions extends TemplateMng {

    public TermsAndConditions() {
        super(R.layout.activity_terms_and_conditions, R.string.terms_and_conditions_page_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView term=findViewById(R.id.termsTv);
        // If the extra is absent this is null, and TextView.setText shows empty text.
        String termsString = getIntent().getStringExtra("TermsAndConditions");

        term.setText(termsString);

    }
}
