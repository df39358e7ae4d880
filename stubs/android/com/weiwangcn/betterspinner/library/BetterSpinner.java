/*
 * Stand-in for the BetterSpinner library (com.weiwangcn.betterspinner.library): a drop-down picker
 * built on AutoCompleteTextView, as used by payments.PaymentBottomSheetFragment. Not the library's
 * own source.
 */
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An AutoCompleteTextView used as a spinner: it cannot be typed into, and a click or touch shows the
 * whole list of its adapter. Picking an item puts the item's text in the field and calls the item
 * click listener.
 */
public class BetterSpinner extends AppCompatAutoCompleteTextView {

    public BetterSpinner(Context context) {
        super(context);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // No key listener: no keyboard and no typing.
        setKeyListener(null);
        setCursorVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (getAdapter() != null) {
            showDropDown();
        }
        return true;
    }

    /** Filters with an empty text whatever is shown, so the list is never narrowed. */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering("", keyCode);
    }
}
