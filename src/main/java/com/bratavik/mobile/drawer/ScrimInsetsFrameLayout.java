package com.bratavik.mobile.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * FrameLayout that wraps the drawer fragment. It takes the system window insets and darkens the
 * strip under the status bar, so the drawer content reads as sliding beneath it.
 * NavigationDrawerFragment opens and closes this wrapper instead of the fragment view.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    private static final int SCRIM_COLOR = Color.argb(0x44, 0, 0, 0);

    private int topInset;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        topInset = insets.getSystemWindowInsetTop();
        invalidate();
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (topInset > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), topInset);
            canvas.drawColor(SCRIM_COLOR);
            canvas.restore();
        }
    }
}
