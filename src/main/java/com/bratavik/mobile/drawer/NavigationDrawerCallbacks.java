package com.bratavik.mobile.drawer;

/**
 * Told which drawer entry the user picked; NavigationDrawerFragment calls it from selectItem.
 */
public interface NavigationDrawerCallbacks {

    void onNavigationDrawerItemSelected(int position);
}
