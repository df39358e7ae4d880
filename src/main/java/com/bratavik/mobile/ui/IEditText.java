package com.bratavik.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field: an AppCompatEditText drawn in the app font, like ITextView.
 */
public class IEditText extends AppCompatEditText {

    public IEditText(Context context) {
        super(context);
        ITextView.applyAppFont(this);
    }

    public IEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ITextView.applyAppFont(this);
    }

    public IEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITextView.applyAppFont(this);
    }
}
