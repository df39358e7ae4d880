package com.bratavik.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Joins a TabHost to a ViewPager: each tab added with addTab is one page holding a new fragment of
 * the given class with the given arguments. Picking a tab turns the pager to its page, and swiping
 * the pager selects the matching tab. The tabs' own content is an empty view, since the pages are
 * shown by the pager.
 */
public class TabsAdapter extends FragmentPagerAdapter
        implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final ArrayList<TabInfo> tabs = new ArrayList<>();

    private static final class TabInfo {
        private final Class<?> fragmentClass;
        private final Bundle args;

        TabInfo(Class<?> fragmentClass, Bundle args) {
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    /**
     * The tab host must already have had setup() called.
     */
    public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
        this.tabHost = tabHost;
        viewPager = pager;
        this.tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Adds a tab and its page. fragmentClass must be an androidx Fragment with a public no-argument
     * constructor; args (may be null) become its arguments.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        tabs.add(new TabInfo(fragmentClass, args));
        // The pager learns of the new page before the tab host, since adding the first tab selects
        // it and so turns the pager.
        notifyDataSetChanged();
        tabHost.addTab(tabSpec);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        Fragment fragment = fragmentManager.getFragmentFactory()
                .instantiate(context.getClassLoader(), info.fragmentClass.getName());
        fragment.setArguments(info.args);
        return fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        viewPager.setCurrentItem(tabHost.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab would move focus to the tab widget; blocking its descendants keeps
        // the focus where it was, for example in a field of the page.
        TabWidget widget = tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
