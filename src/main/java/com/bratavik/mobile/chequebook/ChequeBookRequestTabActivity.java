/*
 * Hosts three cheque book tabs (new request, follow-up and cancel) over a ViewPager, each bound to
 * a fragment class through TabsAdapter. The tab indicators share one item layout and selector and
 * differ only in icon and label. The opening tab is chosen in order: tab 0, then an Intent "tab"
 * tag, then a saved-state tag, then index 2 when "selectCancelTap" is true, and each later step
 * overrides the earlier ones. Every touch resets the session timeout timer, and back returns to
 * the dashboard.
 */
package com.bratavik.mobile.chequebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;

public class ChequeBookRequestTabActivity extends TemplateMng {

    /**
     * passes the layout and page title to the parent template
     */
    public ChequeBookRequestTabActivity() {
        super(R.layout.internal_tab_currency, R.string.Page_title_chq_book_req);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TabHost tabHost = findViewById(R.id.tab_host);
        tabHost.setup();

        ViewPager _viewPager = findViewById(R.id.pager);
        TabsAdapter tabsAdapter = new TabsAdapter(this, tabHost, _viewPager);

        View tab1View = getLayoutInflater().inflate(R.layout.tab_item, null);
        View tabIconView = tab1View.findViewById(R.id.tabIcon);
        tabIconView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cheque_new));
        TextView tabTextView = tab1View.findViewById(R.id.tabText);
        tabTextView.setText(getResources().getString(R.string.tabChequeBookReq));
        tab1View.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));


        View tab2View = getLayoutInflater().inflate(R.layout.tab_item, null);
        View tab2IconView = tab2View.findViewById(R.id.tabIcon);
        tab2IconView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cheque_followup));
        TextView tab2TextView = tab2View.findViewById(R.id.tabText);
        tab2TextView.setText(getResources().getString(R.string.tabChequeBookFollowUp));
        tab2View.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));


        View tab3View = getLayoutInflater().inflate(R.layout.tab_item, null);
        View tab3IconView = tab3View.findViewById(R.id.tabIcon);
        tab3IconView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cheque_cancel));
        TextView tab3TextView = tab3View.findViewById(R.id.tabText);
        tab3TextView.setText(getResources().getString(R.string.tabChequeBookCancel));
        tab3View.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));

        // Tags "one", "two" and "three" are the values the "tab" extra and saved state must use;
        // the order in which tabs are added fixes the indices 0 to 2 used below.
        tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator(tab1View), ChequeBookRequest.class, null);
        tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator(tab2View), ChequeBookRequestView.class, null);
        tabsAdapter.addTab(tabHost.newTabSpec("three").setIndicator(tab3View), ChequeBookRequestCancel.class, null);

        tabHost.setCurrentTab(0);
        // a caller may name the tab to open by its tag
        if (getIntent() != null && getIntent().hasExtra("tab"))
            tabHost.setCurrentTabByTag(getIntent().getStringExtra("tab"));
        // A restored tag overrides the Intent tag, so a recreated activity keeps the tab the user
        // was on.
        if (savedInstanceState != null)
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));

        // open the cancel tab when the caller asks for it
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("selectCancelTap")) {
            // Index 2 is the cancel tab, the third one added; this runs last, so it overrides even
            // a restored tab.
            tabHost.setCurrentTab(2);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TabHost tabHost = findViewById(R.id.tab_host);
        outState.putString("tab", tabHost.getCurrentTabTag()); //save the selected tab
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, and then the dashboard is started explicitly, so back
        // always ends on the dashboard.
        super.onBackPressed();
        Intent intent = new Intent(ChequeBookRequestTabActivity.this, MainDashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts the inactivity timer; super still dispatches the event, but false is
        // returned whether or not it was consumed.
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(this).resetTimer();
        return false;
    }

}
