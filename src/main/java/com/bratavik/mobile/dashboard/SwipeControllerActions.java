/*
 * Callbacks for left or right clicks at a position; both do nothing unless overridden.
 */
package com.bratavik.mobile.dashboard;

public abstract class SwipeControllerActions {

    public void onLeftClicked(int position) {
    }

    public void onRightClicked(int position) {
    }
}
