/*
 * Feeds the dashboard slider. Callers add SliderItems one at a time, and onBindViewHolder loads
 * each image with Glide. In empty mode it shows one placeholder slide, whatever items were added.
 */
package com.bratavik.mobile.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides of the dashboard feature slider, one per SliderItem added, each showing the item's image
 * loaded from its URL. In empty mode (no features came back) it shows a single placeholder slide
 * instead.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private final Context context;
    private final boolean loadEmpty;
    private final List<SliderItem> items = new ArrayList<>();

    public SliderAdapterExample(Context context, boolean loadEmpty) {
        this.context = context;
        this.loadEmpty = loadEmpty;
    }

    public void addItem(SliderItem item) {
        items.add(item);
        // Notifies on every add, so the slider refreshes once per item.
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.slider_item, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Empty mode binds only position 0 and never reads items.
        if (loadEmpty) {
            viewHolder.imageView.setImageResource(R.drawable.ic_placeholder);
            return;
        }
        // Glide ties the request to the row view and shows the placeholder while loading and when
        // the load fails.
        Glide.with(viewHolder.itemView)
                .load(items.get(position).getImageUrl())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(viewHolder.imageView);
    }

    @Override
    public int getCount() {
        // For example, with three items added, empty mode still gives one slide; otherwise there
        // is one slide per item.
        return loadEmpty ? 1 : items.size();
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        final ImageView imageView;

        SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.sliderImage);
        }
    }
}
