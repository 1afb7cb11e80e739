package com.zentelin.cameraiphone.adapters;

import android.content.Context;

import com.zentelin.cameraiphone.models.ShapeObject;

import java.util.List;

/**
 * The shape list: each entry's thumbnail, shown as ListBackgroundAdapter shows it.
 */
public class ListShapeAdapter extends ListBackgroundAdapter {
    public ListShapeAdapter(List<ShapeObject> listShape, Context context) {
        super(listShape, context);
    }
}
