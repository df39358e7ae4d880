/*
 * Activity that lists FAQ questions from the "faqList" intent extra and opens FAQsResponse with
 * the chosen question and answer. Each FAQsDT becomes a two-element array, question then answer,
 * held in faqItems, which both the adapter and the click handler read by position.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CustomAdapterList;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;

import java.util.ArrayList;
import java.util.List;

public class FAQs extends MainTemplateMng {

    private CustomAdapterList adapter;
    private ListView FAQListView;
    private List<String[]> faqItems;

    public FAQs() {
        super(R.layout.faq_activity, R.string.Page_title_FAQs);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FAQListView = findViewById(R.id.FAQsList);
        FAQListView.setItemsCanFocus(false);

        // The click position indexes faqItems directly, which matches the rows because the same
        // list backs the adapter.
        FAQListView.setOnItemClickListener((arg0, arg1, position, arg3) -> {

            startActivity(new Intent(FAQs.this, FAQsResponse.class)
                    .putExtra("question", faqItems.get(position)[0])
                    .putExtra("answer", faqItems.get(position)[1]));
        });

        // get datatransfer from the previous screen
        faqList = (ArrayList<FAQsDT>) getIntent().getSerializableExtra("faqList");
        faqItems = new ArrayList<>();

        // A null or empty list leaves the view without an adapter, so no rows are shown.
        if (faqList != null && faqList.size() > 0) {
            for (FAQsDT faq : faqList) {

                String[] faqItem = new String[]{faq.getQustion(), faq.getAnswer()};
                faqItems.add(faqItem);

            }

            adapter = new CustomAdapterList(this, R.layout.rowlist_activity, faqItems, "2", "V");
            FAQListView.setAdapter(adapter);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
