/*
 * Shows a two-tab screen, exchange rates and a currency converter. TabsAdapter links the TabHost
 * with a ViewPager. Both tab indicators come from the tab_item layout with their own icon and
 * title. The current tab's tag is saved under "tab" in onSaveInstanceState and restored in
 * onCreate when the activity is recreated.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;

public class CurrencyTabActivity extends MainTemplateMng {

    public CurrencyTabActivity() {
        super(R.layout.tab_activity, R.string.Page_title_currencies);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost mTabHost = (TabHost) findViewById(R.id.tab_host);
        // A TabHost found with findViewById must have setup() called before any tab is added.
        mTabHost.setup();

        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);

        TabsAdapter mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

        // Inflated with no parent, so the view exists only to be used as the tab indicator.
        View tabview = getLayoutInflater().inflate(R.layout.tab_item, null);
        View tabIcon = tabview.findViewById(R.id.tabIcon);
        tabIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_exchange_));
        TextView tabText = (TextView) tabview.findViewById(R.id.tabText);
        tabText.setText(getResources().getString(R.string.Page_title_exc_rate));//tab title
        tabview.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));//tab background

        View tabview2 = getLayoutInflater().inflate(R.layout.tab_item, null);
        View tabIcon2 = tabview2.findViewById(R.id.tabIcon);
        tabIcon2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_calculator_white));
        TextView tabText2 = (TextView) tabview2.findViewById(R.id.tabText);
        tabText2.setText(getResources().getString(R.string.converterCurrency));//tab title
        tabview2.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));//tab background

        // The rates tab, under tag "one", shows ExchangeRate; the converter tab, under tag "two",
        // ExchangeCalculator.
        mTabsAdapter.addTab(mTabHost.newTabSpec("one").setIndicator(tabview), ExchangeRate.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("two").setIndicator(tabview2),
                ExchangeCalculator.class, null);

        // Restores the tag saved below, "one" or "two", only on recreation. A fresh start keeps
        // the TabHost's default tab.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TabHost mTabHost = (TabHost) findViewById(R.id.tab_host);
        // Saves the current tag so onCreate can select the same tab again after the activity is
        // recreated.
        outState.putString("tab", mTabHost.getCurrentTabTag()); //save the selected tab
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
