/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider): SliderView, with the
 * setters dashboard.MainDashboard calls. Not the library's own source.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows one page of a {@link SliderViewAdapter} at a time, with a row of indicator dots along the
 * bottom edge (the current page's dot in the selected colour). Once {@link #startAutoCycle()} is
 * called it moves to another page every scroll time, in the auto cycle direction: right (0, wrapping
 * to the first page), left (1, wrapping to the last) or back and forth (2).
 */
public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            showPage(nextPosition());
            handler.postDelayed(this, scrollTimeMillis);
        }
    };

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean forward = true;
    private boolean cycling;

    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private long scrollTimeMillis = 2000;
    private int indicatorMargin;
    private int indicatorSelectedColor = Color.WHITE;
    private int indicatorUnselectedColor = Color.GRAY;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.WORM;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Shows the given adapter's pages, starting again at the first. */
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.attach(null);
        }
        adapter = sliderAdapter;
        adapter.attach(this);
        removeAllViews();
        holder = null;
        position = 0;
        forward = true;
        showPage(0);
    }

    /** Gap in pixels between the indicator dots and the bottom edge. */
    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
        invalidate();
    }

    /** How the indicator moves between dots (only the plain switch is drawn here). */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /** How one page changes into the next (only the simple replacement exists). */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    /** One of the AUTO_CYCLE_DIRECTION_ constants. */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
        invalidate();
    }

    /** Seconds each page stays before the auto cycle moves on. */
    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
        if (cycling) {
            handler.removeCallbacks(cycleStep);
            handler.postDelayed(cycleStep, scrollTimeMillis);
        }
    }

    /** Starts moving to another page every scroll time. */
    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(cycleStep);
        handler.postDelayed(cycleStep, scrollTimeMillis);
    }

    void onDataSetChanged() {
        int count = adapter.getCount();
        showPage(count == 0 ? 0 : Math.min(position, count - 1));
    }

    private void showPage(int page) {
        int count = adapter == null ? 0 : adapter.getCount();
        position = page;
        if (count == 0) {
            if (holder != null) {
                removeView(holder.itemView);
            }
        } else {
            if (holder == null) {
                holder = adapter.createHolder(this);
            }
            if (holder.itemView.getParent() == null) {
                addView(holder.itemView);
            }
            adapter.bindHolder(holder, position);
        }
        invalidate();
    }

    private int nextPosition() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return position;
        }
        switch (autoCycleDirection) {
            case AUTO_CYCLE_DIRECTION_LEFT:
                return (position - 1 + count) % count;
            case AUTO_CYCLE_DIRECTION_BACK_AND_FORTH:
                if (forward && position >= count - 1) {
                    forward = false;
                } else if (!forward && position <= 0) {
                    forward = true;
                }
                return forward ? position + 1 : position - 1;
            default:
                return (position + 1) % count;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(cycleStep);
            handler.postDelayed(cycleStep, scrollTimeMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 8 * density;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() - indicatorMargin - radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == position ? indicatorSelectedColor : indicatorUnselectedColor);
            canvas.drawCircle(x, y, radius, dotPaint);
            x += 2 * radius + gap;
        }
    }
}
