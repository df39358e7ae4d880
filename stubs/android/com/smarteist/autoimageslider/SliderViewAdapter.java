/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider): the adapter that gives a
 * SliderView its pages (extended by home.SliderAdapterExample). Not the library's own source.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link SliderView}: how many there are, a view holder for a page, and the
 * binding of a page's data into that holder. Call {@link #notifyDataSetChanged()} after the data
 * changes so the slider shows it.
 *
 * @param <VH> the adapter's view holder type
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView slider;

    /** Creates the holder for a page, whose view will be shown inside {@code parent}. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** Puts the data of the page at {@code position} into {@code viewHolder}. */
    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Number of pages. */
    public abstract int getCount();

    /** Tells the slider showing this adapter that the pages changed. */
    public void notifyDataSetChanged() {
        if (slider != null) {
            slider.onDataSetChanged();
        }
    }

    void attach(SliderView sliderView) {
        slider = sliderView;
    }

    ViewHolder createHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    void bindHolder(ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    /** Holds the view of one page. */
    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
