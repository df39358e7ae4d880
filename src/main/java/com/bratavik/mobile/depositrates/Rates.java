/*
 * Activity based on TemplateMng that hosts a tabbed ViewPager whose only page is a
 * FixedDepositRate fragment. The TabLayout is bound to the pager, and when a page is selected the
 * toolbar title is set from tabsTitles at that page's index.
 */
package com.bratavik.mobile.depositrates;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

/**
 * Rates Class This class hosts the fixed deposit rates tab
 *
 */

public class Rates extends TemplateMng {

    /**
     * Gives TemplateMng the paymentbulk layout id and the fixed deposit title string id.
     */
    public Rates() {
        super(R.layout.paymentbulk, R.string.page_title_fixed_deposit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewPager);

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // Add fragments to Tabs
        adapter.addFragment(new FixedDepositRate(), getString(R.string.page_title_fixed_deposit));
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // onPageSelected indexes this array by page position, so it needs one title for each tab
        // added above, in the same order.
        final String[] tabsTitles = {getResources().getString(R.string.page_title_fixed_deposit)};

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // If the toolbar is missing, the title is left unchanged.
                if (mToolbar != null) {
                    TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
                    textView.setText(tabsTitles[i]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
