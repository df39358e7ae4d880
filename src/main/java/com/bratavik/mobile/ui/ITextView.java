package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.bratavik.mobile.R;

/**
 * The app's text view: an AppCompatTextView drawn in the app font (R.font.assawtdecorative, the
 * font LoginPage also applies). IButton and IEditText use the same font through applyAppFont.
 */
public class ITextView extends AppCompatTextView {

    public ITextView(Context context) {
        super(context);
        applyAppFont(this);
    }

    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont(this);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont(this);
    }

    /**
     * Sets the app font on the view, keeping the style (bold, italic) the view already has. When
     * the font resource is missing the view keeps its current typeface.
     */
    static void applyAppFont(TextView view) {
        Typeface font;
        try {
            font = ResourcesCompat.getFont(view.getContext(), R.font.assawtdecorative);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if (font == null) {
            return;
        }
        Typeface current = view.getTypeface();
        view.setTypeface(font, current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
