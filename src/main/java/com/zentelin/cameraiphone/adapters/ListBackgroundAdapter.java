/*
 * Adapts a list of ShapeObject to square ImageViews, one per entry in list order, with each item's
 * id equal to its position. getView builds a fresh view for each call, sized from the screen
 * density.
 */
package com.zentelin.cameraiphone.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentelin.cameraiphone.models.ShapeObject;

import java.util.List;

/**
 * One square item per entry, showing its colour or drawable (a shape's thumbnail).
 */
public class ListBackgroundAdapter extends BaseAdapter {
    private List<ShapeObject> listShape;
    private Context context;

    public ListBackgroundAdapter(List<ShapeObject> listShape, Context context) {
        this.listShape = listShape;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listShape.size();
    }

    @Override
    public Object getItem(int position) {
        return listShape.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts 48 dp to pixels: at a density of 2.0 this is 96 px, so size / 12 gives 8 px of
        // padding on each side and leaves an 80 px image area.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
        imageView.setImageResource(listShape.get(position).getShapeDrawable());
        return imageView;
    }
}
