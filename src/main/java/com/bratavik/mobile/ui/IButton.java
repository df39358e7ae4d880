/*
 * A button that looks like an AppCompatButton but is drawn in the app font, which each constructor
 * sets through ITextView.applyAppFont.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button: an AppCompatButton drawn in the app font, like ITextView.
 */
public class IButton extends AppCompatButton {

    public IButton(Context context) {
        super(context);
        // This runs after super so the view already has any bold or italic style from its
        // attributes, and applyAppFont keeps that style.
        ITextView.applyAppFont(this);
    }

    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ITextView.applyAppFont(this);
    }

    public IButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITextView.applyAppFont(this);
    }
}
