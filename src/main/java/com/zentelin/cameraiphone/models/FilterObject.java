package com.zentelin.cameraiphone.models;

import com.zentelin.cameraiphone.ultils.GPUImageFilterTools.FilterType;

/**
 * One entry of the filter list. values is the adjustment (0 to 100) for adjustable types and a
 * drawable id otherwise (see Ultil.prepareFilter).
 */
public class FilterObject {
    private int drawable;
    private String name;
    private FilterType filter;
    private int values;

    public FilterObject(int drawable, String name, FilterType filter, int values) {
        this.drawable = drawable;
        this.name = name;
        this.filter = filter;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public FilterType getFilter() {
        return filter;
    }

    public int getValues() {
        return values;
    }
}
