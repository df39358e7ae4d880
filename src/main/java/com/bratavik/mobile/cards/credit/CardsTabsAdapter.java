package com.bratavik.mobile.cards.credit;

import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.adapter.TabsAdapter;

/**
 * The card history's tabs (by number, by period), each a page of the pager: the app's TabsAdapter.
 */
public class CardsTabsAdapter extends TabsAdapter {

    public CardsTabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
        super(activity, tabHost, pager);
    }
}
