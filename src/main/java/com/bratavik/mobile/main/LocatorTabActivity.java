/*
 * Activity with two tabs, ATMs and branches, each backed by a fragment class that TabsAdapter
 * shows in a ViewPager linked to the TabHost. It first asks GPSTracker whether a location can be
 * obtained and shows its settings alert if not. The selected tab tag is saved in the instance
 * state and restored when the activity is recreated.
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
import com.bratavik.mobile.common.GPSTracker;

public class LocatorTabActivity extends MainTemplateMng {

    public LocatorTabActivity() {
        super(R.layout.tab_activity, R.string._locator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost mTabHost = findViewById(R.id.tab_host);
        // setup must be called on a TabHost found by id before any tab is added.
        mTabHost.setup();

        GPSTracker gpsTracker = new GPSTracker(this);
        if (!gpsTracker.canGetLocation())
            gpsTracker.showSettingsAlert();

        ViewPager mViewPager = findViewById(R.id.pager);
        TabsAdapter mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

        // Each indicator is a tab_item view given its own text, icon and selector background; the
        // branch indicator is built first but added second.
        View tabIndicator2 = getLayoutInflater().inflate(R.layout.tab_item, null);

        ((TextView) tabIndicator2.findViewById(R.id.tabText)).setText(getString(R.string.branchLabel));
        tabIndicator2.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_bank_building_new));

        tabIndicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));

        View tabIndicator = getLayoutInflater().inflate(R.layout.tab_item, null);

        ((TextView) tabIndicator.findViewById(R.id.tabText)).setText(getResources().getString(R.string.ATMsLabel));
        tabIndicator.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_baseline_local_atm_24));

        tabIndicator.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));

        // Tab "one" holds ATMLocator and comes first, tab "two" holds BranchLocator; these tags
        // are what onSaveInstanceState stores.
        mTabsAdapter.addTab(mTabHost.newTabSpec("one").setIndicator(tabIndicator),
                ATMLocator.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("two").setIndicator(tabIndicator2),
                BranchLocator.class, null);

        // With no saved state the TabHost keeps its default tab.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The TabHost is looked up again because onCreate keeps it only in a local variable.
        TabHost mTabHost = findViewById(R.id.tab_host);
        outState.putString("tab", mTabHost.getCurrentTabTag()); //save the selected tab
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
