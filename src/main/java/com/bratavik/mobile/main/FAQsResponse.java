/*
 * Activity that shows one FAQ question and its answer, passed as the "question" and "answer"
 * intent extras, under a fixed information icon.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

public class FAQsResponse extends MainTemplateMng {

    public FAQsResponse() {
        super(R.layout.faq_response_activity, R.string.Page_title_FAQs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imageView = findViewById(R.id.faqImage);
        imageView.setImageResource(R.drawable.ic_information_green);

        // FAQs sets these extras when a list row is tapped.
        String question = getIntent().getStringExtra("question");
        String answer = getIntent().getStringExtra("answer");

        ((ITextView) findViewById(R.id.textviewQustion)).setText(question);
        ((ITextView) findViewById(R.id.textviewAnswer)).setText(answer);
    }

}
