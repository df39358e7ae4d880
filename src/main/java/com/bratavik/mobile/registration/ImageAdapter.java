/*
 * Binds a list of ImageDT records to rows that each show one image. Picasso downloads each image
 * from the base URL joined with that record's image location. The constructor keeps the caller's
 * list for display and a separate copy in arrayList. getView reuses rows through a ViewHolder
 * stored as the view tag.
 */
package com.bratavik.mobile.registration;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private final ArrayList data;
    private String imagesBaseUrl;
    private LayoutInflater inflater = null;
    private ImageDT imageDT;
    private final ArrayList<ImageDT> arrayList;

    public ImageAdapter(Activity a, ArrayList d, String baseUrl) {
        data = d;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(d);
        this.imagesBaseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        // an empty list still shows one placeholder row
        if(data.size() <= 0){
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ImageDT, so callers look records up in their own
        // list by position, as ImageList does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        // Only a new row is inflated and has its ImageView looked up; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.image_list, null);
            holder = new ViewHolder();
            holder.image = vi.findViewById(R.id.verificationImage);
            vi.setTag(holder);
        } else holder = (ViewHolder) vi.getTag();
        // Cleared on every call, so it only ever holds the record of the row being bound.
        imageDT = null;
        if (data.size() > 0) {
            imageDT = (ImageDT) data.get(position);
            // The URL is the base and the location joined with no separator added. The placeholder
            // shows while loading and stays if the load fails.
            Picasso.get().load(imagesBaseUrl + imageDT.getImgLocation())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(holder.image);
        }
        return vi;
    }

    private static class ViewHolder {
        ImageView image;
    }
}
