/*
 * Lists font files by name, each shown in its own typeface loaded from assets/fonts, and reports a
 * tap on an item to ItemFontCallback with that file name. Every getView call loads the typeface
 * again and attaches a new click listener that captures the item's name.
 */
package com.zentelin.cameraiphone.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentelin.cameraiphone.callbacks.ItemFontCallback;
import com.zentelin.cameraiphone.models.FontObject;

import java.util.List;

/**
 * One item per font under assets/fonts: its name in its own typeface. A tap hands the name to
 * the callback.
 */
public class ListFontTextAdapter extends BaseAdapter {
    private List<FontObject> listFont;
    private Context context;
    private ItemFontCallback callback;

    public ListFontTextAdapter(List<FontObject> listFont, Context context, ItemFontCallback callback) {
        this.listFont = listFont;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return listFont.size();
    }

    @Override
    public Object getItem(int position) {
        return listFont.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener below can capture it; the same string serves as
        // both the asset file name and the visible label.
        final String nameFont = listFont.get(position).getNameFont();
        TextView textView = new TextView(context);
        // Converts 12 dp to pixels, 24 px at a density of 2.0; the one-argument setTextSize below
        // is in sp.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(18);
        textView.setTextColor(Color.WHITE);
        // The asset path is "fonts/" plus the bare file name; a name with no matching asset makes
        // createFromAsset fail with an exception, so the list holds only names of files that exist
        // there.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + nameFont));
        textView.setText(nameFont);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.itemFontClickListenner(nameFont);
            }
        });
        return textView;
    }
}
