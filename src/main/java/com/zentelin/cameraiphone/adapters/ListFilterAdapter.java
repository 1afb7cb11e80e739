/*
 * Builds one vertical item per FilterObject: the same snapshot bitmap as the thumbnail on top and
 * the filter's name below, on a background taken from listColorFilter. Both lists are read at the
 * same position, so listColorFilter needs at least as many entries as listFilter, or List.get
 * throws for the later positions.
 */
package com.zentelin.cameraiphone.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentelin.cameraiphone.models.FilterObject;
import com.zentelin.cameraiphone.models.ShapeObject;

import java.util.List;

/**
 * One item per filter: the snapshot as its thumbnail and the filter's name, framed in the colour
 * of listColorFilter at the same position.
 */
public class ListFilterAdapter extends BaseAdapter {
    private List<FilterObject> listFilter;
    private Context context;
    private Bitmap bitmap;
    private List<ShapeObject> listColorFilter;

    public ListFilterAdapter(List<FilterObject> listFilter, Context context, Bitmap bitmap, List<ShapeObject> listColorFilter) {
        this.listFilter = listFilter;
        this.context = context;
        this.bitmap = bitmap;
        this.listColorFilter = listColorFilter;
    }

    @Override
    public int getCount() {
        return listFilter.size();
    }

    @Override
    public Object getItem(int position) {
        return listFilter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts 64 dp to pixels: at a density of 3.0 that is 192 px, so the thumbnail is 192 px
        // square and size / 16 gives 12 px of padding, a band of background colour that frames the
        // content.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(size / 16, size / 16, size / 16, size / 16);
        item.setBackgroundResource(listColorFilter.get(position).getShapeDrawable());
        ImageView thumbnail = new ImageView(context);
        // Crops the shared snapshot to fill the square without distorting it, so every item shows
        // the same crop and differs only in its name and frame colour.
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(bitmap);
        item.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setText(listFilter.get(position).getName());
        // The name is as wide as the thumbnail and as tall as its text, so a long name takes more
        // lines instead of widening the item.
        item.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }
}
